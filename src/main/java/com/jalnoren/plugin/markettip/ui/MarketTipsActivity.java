/*
 * Base page for market tips: start() packs the app key, name, source and channel into an intent
 * for the portrait or landscape subclass. On creation the page reads those extras, quits if the
 * key is empty, and inflates the matching stub and background. After layout it scales the
 * background to the view width and passes the stub and that width to the subclass's setupView.
 * notifyNextMedia forwards the extras, plus whether back was pressed, to the media layer.
 */
package com.jalnoren.plugin.markettip.ui;

import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.jalnoren.base.BaseAppActivity;
import com.jalnoren.plugin.markettip.R;
import com.jalnoren.plugin.markettip.databinding.MarketTipsActivityLayoutMainBinding;
import com.jalnoren.plugin.markettip.manager.MarketTipsManager;
import com.jalnoren.plugins.pao.AdBasePao;
import com.ralbetec.jalnoren.base.BBHelper;

public abstract class MarketTipsActivity<T extends ViewBinding> extends BaseAppActivity {

    private static final String EXTRA_APP_KEY = "APP_KEY", EXTRA_APP_NAME = "APP_NAME", EXTRA_FROM = "FROM", EXTRA_CHANNEL = "CHANNEL";
    private String appKey, appName, source, channel;
    private MarketTipsActivityLayoutMainBinding mainBinding;
    protected T binding;
    private View contentView;
    /**
     * This is set before notifyNextMedia in onBackPressed, so the media layer can tell a back
     * press from other exits.
     */
    private boolean backPressed = false;

    @Override
    protected View initContentView() {
        mainBinding = MarketTipsActivityLayoutMainBinding.inflate(getLayoutInflater());
        return mainBinding.getRoot();
    }

    @Override
    protected void initData() {
        super.initData();
        appKey = getIntent().getStringExtra(EXTRA_APP_KEY);
        appName = getIntent().getStringExtra(EXTRA_APP_NAME);
        source = getIntent().getStringExtra(EXTRA_FROM);
        channel = getIntent().getStringExtra(EXTRA_CHANNEL);
    }

    @Override
    protected void initView() {
        super.initView();

        // Without a key nothing is inflated, and setupView is never called.
        if (TextUtils.isEmpty(appKey)) {
            MarketTipsManager.logError("appKey 为空，异常");
            finish();
            return;
        }

        if (isPortrait()) {
            mainBinding.mainImage.setImageResource(R.drawable.market_tip_bg_main_portrait);
            contentView = mainBinding.portraitStub.inflate();
        } else {
            mainBinding.mainImage.setImageResource(R.drawable.market_tips_bg_main_landscape);
            contentView = mainBinding.vsLandScape.inflate();
        }
        // This waits until the image has been measured, because the scaling reads its width.
        mainBinding.mainImage.post(new Runnable() {
            @Override
            public void run() {
                scaleImageToWidth(mainBinding.mainImage);
            }
        });
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
        backPressed = true;
        notifyNextMedia();
    }

    public static void start(boolean isPortrait,
                             String appKey,
                             String appName,
                             String from,
                             String channel) {
        try {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_APP_KEY, appKey);
            intent.putExtra(EXTRA_APP_NAME, appName);
            intent.putExtra(EXTRA_FROM, from);
            intent.putExtra(EXTRA_CHANNEL,channel);
            if (isPortrait) {
                intent.setClass(BBHelper.getCurActivity(), PortraitMarketTipsActivity.class);
            } else {
                intent.setClass(BBHelper.getCurActivity(), LandscapeMarketTipsActivity.class);
            }
            // Any exception while building or starting the intent is printed, and onTipStarted is
            // then skipped.
            BBHelper.getCurActivity().startActivity(intent);
            MarketTipsManager.getInstance().onTipStarted();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fits the image to the view's width only, keeping its aspect ratio and top-left alignment.
     * For example, a 1080 px wide drawable in a 1440 px view is scaled by 1.333, so its height may
     * overflow or fall short. It then calls setupView, which is the only path to setupView here.
     */
    private void scaleImageToWidth(ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) return;

        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();
        int viewWidth = imageView.getWidth();
        int viewHeight = imageView.getHeight();

        // 计算缩放比例，只考虑宽度
        float scale = (float) viewWidth / drawableWidth;

        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);

        matrix.postTranslate(0, 0);

        imageView.setImageMatrix(matrix);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.invalidate();
        setupView(contentView,viewWidth);
    }

    protected void notifyNextMedia() {
        AdBasePao.INSTANCE.weMediaNext(appKey, appName, source, backPressed);
    }

    /**
     * Called once after the background has been scaled, with the inflated stub and the image
     * view's width in pixels.
     */
    protected abstract void setupView(View view, int width);

    abstract boolean isPortrait();

    @Override
    protected void setScreenRotation() {

    }
}
