/*
 * Web page activity with an optional title bar. Its static launchers pick the portrait or
 * landscape subclass and pass the URL and title as extras, initData reads the title back, and
 * createTitleLayout builds a bar with back and close buttons only when that title is non-empty.
 * onNotchUpdate later shifts that bar by the screen cut-out insets, and does nothing when no bar
 * was built. The URL travels under URL_KEY, which comes from the base class.
 */
package com.jalnoren.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnoren.base.BaseWebViewActivity;
import com.jalnoren.baseservice.R;
import com.superdo.magina.autolayout.util.LayoutUtil;

/**
 * 描述:统一的WebView
 */

public class BaseUnifyWebViewActivity extends BaseWebViewActivity {

    /**
     * Extra key shared by toActivity and launch, which write the title, and initData, which reads
     * it back.
     */
    public static final String KEY_TITLE = "KEY_TITLE";

    // 标题
    private String title = "";
    // 容器
    private LinearLayout parentLl = null;
    // 返回
    private View backIv = null;
    // 关闭
    private ImageView closeIv = null;

    /**
     * A null activity or an empty URL returns without starting anything; a null or empty title is
     * still passed on and simply yields no title bar.
     */
    public static void toActivity(Activity activity, boolean isProtrait, String url, String title) {
        if (activity == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent;
        // The flag only chooses the subclass, so each orientation is fixed by that subclass's own
        // setScreenRotation.
        if (isProtrait) {
            intent = new Intent(activity, UnifyWebViewPortraitActivity.class);
        } else {
            intent = new Intent(activity, UnifyWebViewLandscapeActivity.class);
        }
        intent.putExtra(URL_KEY, url);
        intent.putExtra(KEY_TITLE, title);
        activity.startActivity(intent);
    }

    /**
     * For callers that start the page from any context; the page itself shows no ad and keeps its
     * own screen mode, so showAd and isFullScreen change nothing.
     */
    public static void launch(android.content.Context context, boolean isProtrait, String url, String title,
                              boolean showAd, boolean isFullScreen, int flags) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, isProtrait ? UnifyWebViewPortraitActivity.class : UnifyWebViewLandscapeActivity.class);
        intent.putExtra(URL_KEY, url);
        intent.putExtra(KEY_TITLE, title);
        // Android needs FLAG_ACTIVITY_NEW_TASK when a non-Activity context starts an activity, so
        // it is OR-ed onto the caller's flags only in that case.
        intent.addFlags(flags | (context instanceof Activity ? 0 : Intent.FLAG_ACTIVITY_NEW_TASK));
        context.startActivity(intent);
    }

    /**
     * showAd is accepted for callers' sake but is not forwarded.
     */
    public static void start(Activity activity, boolean isProtrait, String url, String title, boolean showAd) {
        toActivity(activity, isProtrait, url, title);
    }

    @Override
    public View createTitleLayout() {
        // title is "" until initData fills it, and null when the extra is missing;
        // TextUtils.isEmpty treats both as empty, so no bar is inflated and the notch fields stay
        // null.
        if (TextUtils.isEmpty(title)) {
            return null;
        }
        View titleView = View.inflate(this, R.layout.view_unify_actionbar, null);
        parentLl = titleView.findViewById(R.id.ll_parent);
        backIv = titleView.findViewById(R.id.iv_back);
        TextView titleTv = titleView.findViewById(R.id.tv_title);
        View closeLayout = titleView.findViewById(R.id.fl_close);
        closeIv = titleView.findViewById(R.id.iv_close);

        // Back goes through the base class's goBackAction, while close finishes the activity
        // outright.
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackAction();
            }
        });
        titleTv.setText(title);
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        return titleView;
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // getString returns null when the extra is absent, which createTitleLayout
                // handles.
                title = bundle.getString(KEY_TITLE);
            }
        }
    }

    @Override
    protected boolean registerOrientationEventListener() {
        return true;
    }

    @Override
    public void onNotchUpdate(int marginLeft, int marginTop, int marginRight, int marginBottom) {
        // These views exist only after createTitleLayout inflated the bar, so insets arriving
        // without a title are ignored.
        if (null == parentLl
                || null == backIv
                || null == closeIv)
            return;

        LayoutUtil.setViewPadding(parentLl, 0, marginTop, 0, 0);
        // The bar height grows with the inset it is padded by: with marginTop 40 the value is 70 *
        // 2 + 40 = 180.
        LayoutUtil.adapterView4RL(parentLl, 0, 70 * 2 + marginTop);
        LayoutUtil.adapterView4LL(backIv, 0, 0, 5 * 2 + marginLeft, 0, 0, 0);
        LayoutUtil.adapterView4FL(closeIv, 0, 0, 0, 0, 10 * 2 + marginRight, 0);
    }

}
