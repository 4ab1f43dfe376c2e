/*
 * Shows a full-screen no-network notice, inflating a vertical or landscape layout according to the
 * app's screen orientation flag. It then shows either the text tip or, when the language is "ar",
 * the image tip, with padding chosen per orientation. initView finds its children in the mRoot set
 * by initContentView. Tapping anywhere on the root closes the activity.
 */
package com.jalnoren.activity;

import android.view.View;
import android.widget.ImageView;

import com.jalnoren.app.App;
import com.jalnoren.base.BaseAppActivity;
import com.jalnoren.baseservice.R;
import com.jalnoren.utils.UIUtil;
import com.superdo.magina.autolayout.util.LayoutUtil;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * 描述：满足阿拉伯
 */
public class CommonUnNetworkActivity extends BaseAppActivity {

    private View mRoot;
    /**
     * 阿拉伯文字区域
     */
    private ImageView tipsImageView;
    private AutoTextView tipsTextView;

    @Override
    protected View initContentView() {
        // The same flag is checked again in initView, so the padding always matches the layout
        // inflated here.
        if (App.get().isScreenVertical) {
            mRoot = getLayoutInflater().inflate(R.layout.common_unnetwork_activity_vertical, null);
        } else {
            mRoot = getLayoutInflater().inflate(R.layout.common_unnetwork_activity, null);
        }
        return mRoot;
    }

    @Override
    protected void setScreenRotation() {
        //不需要设置横竖屏
    }

    @Override
    protected void initView() {
        super.initView();
        tipsTextView = (AutoTextView) mRoot.findViewById(R.id.common_unnetwork_activity_tips);
        tipsImageView = (ImageView) mRoot.findViewById(R.id.common_unnetwork_activity_tips_ar);

        // Exactly one tip view is visible: the image replaces the text for Arabic. The padding
        // values passed to LayoutUtil differ by language and orientation.
        if ("ar".equals(UIUtil.getLanguage())) {

            tipsTextView.setVisibility(View.GONE);
            tipsImageView.setVisibility(View.VISIBLE);

            if (App.get().isScreenVertical) {
                LayoutUtil.setViewPadding(tipsImageView,550f,20f,130f,0f);
            }else{
                LayoutUtil.setViewPadding(tipsImageView,680f,150f,130f,0f);
            }

        } else {

            tipsTextView.setVisibility(View.VISIBLE);
            tipsImageView.setVisibility(View.GONE);

            if (App.get().isScreenVertical) {
                LayoutUtil.setViewPadding(tipsTextView,500f,80f,50f,80f);
            }else{
                LayoutUtil.setViewPadding(tipsTextView,680f,210f,130f,80f);
            }
        }

        // The listener sits on the root view, so a tap anywhere on the screen finishes the
        // activity.
        mRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
