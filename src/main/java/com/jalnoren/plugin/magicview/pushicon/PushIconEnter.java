/*
 * Shows a configurable icon that links out, using the first WelcomeScene_Push_Icon config entry.
 * The constructor hides the view, loads the image with Glide and wires up clicks. The icon becomes
 * visible only once both the image has loaded and showIcon has been called, in either order,
 * through the two flags in updateVisibility. A click records an event and then either shows
 * parental verification or opens the URL.
 */
package com.jalnoren.plugin.magicview.pushicon;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.jalnoren.app.App;
import com.jalnoren.config.ConfigConstants;
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager;
import com.jalnoren.plugin.magicview.bean.ContactPushIconBean;
import com.jalnoren.plugins.pao.GooglePlayPurchasesPao;
import com.jalnoren.plugins.pao.VerifyPao;
import com.jalnoren.utils.ApkUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;

import java.util.List;

/**
 * Description : 谷歌自定义图标入口
 */

public class PushIconEnter {

    private static final String TAG = "GoogleCustomIconEnterManager";
    private ImageView iconView;
    private ContactPushIconBean iconBean;
    private boolean imageReady = false;
    private boolean shouldShow = false;

    public PushIconEnter(ImageView iconView) {
        try {
            // Without the purchases plugin or a view, nothing is set up; iconView and iconBean
            // stay null, so every other method does nothing.
            if (GooglePlayPurchasesPao.INSTANCE.getPlugin() == null || null == iconView) {
                return;
            }
            this.iconView = iconView;
            // Hidden first so it stays hidden when config is missing, showIcon() is false, or the
            // image fails to load.
            iconView.setVisibility(View.GONE);
            List<ContactPushIconBean> data = ConfigManager.getInstance().getAllConfig(ConfigConstants.WelcomeScene_Push_Icon, ContactPushIconBean.class);
            if (null != data && !data.isEmpty()) {
                iconBean = data.get(0);
            }
            if (null == iconBean || !iconBean.showIcon()) {
                return;
            }
            Glide.with(App.get().curActivity).load(iconBean.getIcon()).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    iconView.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // Returning false lets Glide still put the drawable into iconView; visibility
                    // waits on showIcon.
                    updateVisibility(false, true);
                    return false;
                }
            }).into(iconView);
            iconView.setOnClickListener(this::onIconClicked);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openIconUrl() {
        if (null != iconBean && !TextUtils.isEmpty(iconBean.getUrl())) {
            ApkUtil.openBrowser(iconBean.getUrl(), 0);
        }
    }

    public void hideIcon() {
        // Clearing shouldShow stops a later image load from revealing the icon; the view is hidden
        // only if the image is already in place.
        shouldShow = false;
        if (iconView != null && imageReady) {
            iconView.setVisibility(View.GONE);
        }
    }

    private void onIconClicked(View icon) {
        //  用户点击
        AnalysisManager.aiolos().recordEvent("QA0AE8389_5867_8431_385A_5E4D95E88406", iconBean.getTitle(), iconBean.getUrl());
        // When the bean asks for verification, the verification screen is shown instead of opening
        // the browser.
        if (null != iconBean && iconBean.showVerify()) {
            //  展示家长验证界面
            VerifyPao.showVerify(0, 8122, "");
        } else {
            openIconUrl();
        }
    }

    public void showIcon() {
        updateVisibility(true, false);
    }

    private void updateVisibility(boolean shouldShow, boolean imageReady) {
        if (iconView == null) {
            return;
        }

        // Both flags only turn on here; shouldShow is cleared only by hideIcon, and imageReady is
        // never cleared.
        if (shouldShow) {
            this.shouldShow = true;
        }
        if (imageReady) {
            this.imageReady = true;
        }

        // Requiring the view to be GONE means the show event is recorded only on an actual
        // hidden-to-visible change, not on repeated calls.
        if (this.imageReady && this.shouldShow && iconView.getVisibility() == View.GONE) {
            iconView.setVisibility(View.VISIBLE);
            AnalysisManager.aiolos().recordEvent("K4AB5732D_9E76_DB3B_0B83_C79CC970CA6A", iconBean.getTitle(), iconBean.getUrl());
        }
    }
}
