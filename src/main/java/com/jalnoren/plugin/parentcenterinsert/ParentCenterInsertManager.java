/*
 * A process-wide singleton that shows an already loaded interstitial ad in a full-screen
 * transparent dialog over a given activity. PcInsertHelp does the loading and reports readiness.
 * show builds a dialog only when an ad is loaded, and the ad is rendered into the dialog's
 * container once the dialog appears. The newest dialog is kept in the dialog field so isShowing
 * and dismiss can reach it. Dismissing it releases the audio of ad position 16 and clears that
 * field.
 */
package com.jalnoren.plugin.parentcenterinsert;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;

import com.jalnoren.plugin.adbase.pcinsert.PcInsertHelp;
import com.jalnoren.plugin.adbase.utils.AdBaseUtil;
import com.jalnoren.plugin.parentcenterinsert.databinding.DialogAdMediaBinding;

/**
 * 家长中心插屏：加载（广告位 16），在当前页面上以全屏对话框展示，点遮罩关闭
 */
public class ParentCenterInsertManager {

    /**
     * 广告位，与 PcInsertProvider 一致
     */
    private static final int AD_POSITION = 16;

    private static final ParentCenterInsertManager INSTANCE = new ParentCenterInsertManager();

    /**
     * Set by getAdMediaDialog, even for a dialog that is never shown. Cleared by that dialog's own
     * dismiss listener, so it is null once the ad dialog has closed.
     */
    private Dialog dialog;

    public static ParentCenterInsertManager getInstance() {
        return INSTANCE;
    }

    private ParentCenterInsertManager() {
    }

    public boolean isLoaded() {
        return PcInsertHelp.INSTANCE.isLoaded(false);
    }

    public void load() {
        PcInsertHelp.INSTANCE.load(null);
    }

    /**
     * @return 是否展示（没有加载好的广告时不展示）
     */
    public boolean show(Activity activity) {
        // Without a loaded ad no dialog is built, so the dialog field keeps whatever it held
        // before.
        if (!isLoaded()) {
            return false;
        }
        Dialog adDialog = getAdMediaDialog(activity);
        adDialog.show();
        return true;
    }

    /**
     * 全屏透明对话框：广告渲染在 container 中，点击遮罩关闭
     */
    public Dialog getAdMediaDialog(Activity activity) {
        DialogAdMediaBinding binding = DialogAdMediaBinding.inflate(activity.getLayoutInflater());
        Dialog adDialog = new Dialog(activity);
        // Must come before setContentView, because requesting a window feature after content is
        // set throws.
        adDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        adDialog.setContentView(binding.getRoot());
        Window window = adDialog.getWindow();
        if (window != null) {
            // The transparent background and MATCH_PARENT layout make the dialog cover the whole
            // screen, with only the layout's own views visible. Without a window these steps are
            // skipped and the default dialog frame stays.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        binding.maskView.setOnClickListener(v -> adDialog.dismiss());
        // The ad is rendered into the container only once the dialog is on screen, so a dialog
        // that is built but never shown never calls PcInsertHelp.show.
        adDialog.setOnShowListener(d -> PcInsertHelp.INSTANCE.show(binding.container));
        adDialog.setOnDismissListener(d -> {
            releaseAudio();
            // The field is cleared only if it still points at this dialog. If a newer dialog was
            // built meanwhile, dismissing the older one must not drop the newer one, or isShowing
            // and dismiss would miss it.
            if (dialog == adDialog) {
                dialog = null;
            }
        });
        dialog = adDialog;
        return adDialog;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void onPause(Activity activity) {
        PcInsertHelp.INSTANCE.onPause(activity);
    }

    public void onResume(Activity activity) {
        PcInsertHelp.INSTANCE.onResume(activity);
    }

    public void releaseAudio() {
        AdBaseUtil.Companion.releaseAudio(AD_POSITION);
    }
}
