/*
 * Shows a remotely configured entry icon on an ImageView and opens its link on tap. The
 * constructor hides the view, takes the first welcomeScenePushIcon config entry and starts a Glide
 * load. tryShow makes the icon visible only once the image has loaded and onConfigReady has been
 * called, in either order. reset clears the config flag and hides a loaded icon, so another
 * onConfigReady is needed to show it again. A tap opens a verify form when the entry asks for
 * verification, and otherwise calls openLink.
 */
package com.jalnoren.plugin.magicview.customicon;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.jalnoren.app.App;
import com.jalnoren.config.RemoteConfigKeys;
import com.jalnoren.plugin.magicview.bean.ContactPushIconBean;
import com.jalnoren.plugins.pao.AgreementLauncher;
import com.jalnoren.utils.ClickUtils2;
import com.jalnoren.utils.AppInstallChecker;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ralbetec.jalnoren.base.AppContext;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager;
import com.ralbetec.jalnoren.utils.BBAnimatorUtil;
import com.jalnoren.managers.verify.VerifyHelper;

import java.util.List;

public class GoogleCustomIconEnterManager {

    private static final String TAG = "GoogleCustomIconEnterManager";
    /**
     * This stays null when the constructor returns early, and tryShow then does nothing.
     */
    private ImageView iconView;
    private ContactPushIconBean contactIcon;
    /**
     * Once set, imageLoaded is never cleared; viewReady is cleared only by reset.
     */
    private boolean imageLoaded = false;
    private boolean viewReady = false;


    public GoogleCustomIconEnterManager(ImageView iconView) {
        try {
            ImageView newIconView = iconView;
            // With no agreement info or no view, no field is set and the view is left as it was.
            if (AgreementLauncher.INSTANCE.getAgreementInfo() == null || newIconView == null) {
                return;
            }

            this.iconView = newIconView;
            this.iconView.setVisibility(View.GONE);

            // Only the first entry is used. A null or empty list leaves contactIcon null, and a
            // null entry or one whose showIcon is false stops before the image loads, so the view
            // stays hidden.
            List<ContactPushIconBean> contactPushIconBeans = ConfigManager.getInstance().getAllConfig(RemoteConfigKeys.welcomeScenePushIcon, ContactPushIconBean.class);
            if (contactPushIconBeans != null && !contactPushIconBeans.isEmpty()) {
                contactIcon = contactPushIconBeans.get(0);
            }
            if (contactIcon == null || !contactIcon.showIcon()) {
                return;
            }
            Glide.with(App.getInstance().getApplicationContext()).load(contactIcon.getIcon()).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    iconView.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // This marks only the image as ready; the icon still waits for onConfigReady.
                    tryShow(false, true);
                    return false;
                }
            }).into(iconView);

            iconView.setOnTouchListener(new BBAnimatorUtil.OnScaleAndSoundTouchListener());
            iconView.setOnClickListener(this::onIconClick);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void tryShow(boolean configReady, boolean imageReady) {
        if (null == iconView) {
            return;
        }
        // Each call can only set its flag, so a (true, false) call and a (false, true) call
        // combine in either order.
        if (configReady) {
            viewReady = true;
        }
        if (imageReady) {
            imageLoaded = true;
        }
        // The GONE check records the show event once per change from hidden to visible. After
        // reset hides the icon, the next onConfigReady records it again.
        if (imageLoaded && viewReady && iconView.getVisibility() == View.GONE) {
            iconView.setVisibility(View.VISIBLE);
            AnalysisManager.aiolos().recordEvent("K4AB5732D_9E76_DB3B_0B83_C79CC970CA6A", contactIcon.getTitle(), contactIcon.getUrl());
        }
    }

    private void onIconClick(View view) {
        // Fast repeated taps are dropped before any event is recorded.
        if (ClickUtils2.isFastClick()) {
            return;
        }
        AnalysisManager.aiolos().recordEvent("QA0AE8389_5867_8431_385A_5E4D95E88406", contactIcon.getTitle(), contactIcon.getUrl());
        // When verification is required, the form is shown with request code 8122 and openLink is
        // not called here.
        if (contactIcon != null && contactIcon.showVerify()) {
            VerifyHelper.getVerifyFormBuilder()
                    .setTitleKind(0)
                    .setRequestCode(8122)
                    .show(AppContext.getInstance());
        } else {
            openLink();
        }
    }

    public void openLink() {
        // Nothing happens when there is no entry or its URL is empty.
        if (contactIcon != null && !TextUtils.isEmpty(contactIcon.getUrl())) {
            AppInstallChecker.openUrl(contactIcon.getUrl(), 0);
        }
    }

    public void onConfigReady() {
        tryShow(true, false);
    }

    public void reset() {
        viewReady = false;
        // Without a loaded image, this class has never made the view visible, so only a loaded
        // icon needs hiding.
        if (iconView != null && imageLoaded) {
            iconView.setVisibility(View.GONE);
        }
    }
}
