/*
 * Binds an app's download compliance info onto the views a dialog exposes and routes the dialog's
 * clicks to abstract hooks. The fields bound are icon, name, description, developer, version, and
 * the privacy and permission links. A subclass supplies image loading and the reactions to
 * privacy, permission, action and close clicks, and prepare calls these hooks with the stored
 * info. Any view or list that the dialog returns as null is skipped, so a dialog may leave parts
 * out.
 */
package com.ralbetec.jalnoren.ad.core.internal.render;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbetec.jalnoren.ad.core.internal.IDownloadComplianceDialogView;

import java.util.List;

public abstract class BaseDownloadComplianceDialogRenderer {
    /**
     * Set once in the constructor and read by prepare and by the click lambdas. It must be
     * non-null by the time prepare runs, because its fields are read without a check.
     */
    private final IDownloadComplianceDialogView.AppComplianceInfo mComplianceInfo;

    public BaseDownloadComplianceDialogRenderer(IDownloadComplianceDialogView.AppComplianceInfo mComplianceInfo) {
        this.mComplianceInfo = mComplianceInfo;
    }

    /**
     * Does nothing when dialogView is null. Calling it again replaces the listeners an earlier
     * call set on the same views.
     */
    public void prepare(IDownloadComplianceDialogView dialogView) {
        if (dialogView == null) return;

        ImageView appIconView = dialogView.getAppIconView();
        TextView titleView = dialogView.getTitleView();
        TextView descriptionView = dialogView.getDescView();
        TextView appDeveloperView = dialogView.getDeveloperNameView();
        TextView versionView = dialogView.getVersionView();
        View privacyView = dialogView.getPrivacyView();
        View permissionsView = dialogView.getPermissionsView();
        List<View> actionViewList = dialogView.getActionViews();
        List<View> closeViewList = dialogView.getCloseViews();

        if (appIconView != null) {
            // The dialog's fallback resource is passed through unchanged, so the subclass can show
            // it when the url is empty or fails to load.
            setImageByUrl(appIconView, mComplianceInfo.icon, dialogView.getAppIconFallbackRes());
        }
        if (titleView != null) {
            titleView.setText(mComplianceInfo.appName);
        }
        if (descriptionView != null) {
            descriptionView.setText(mComplianceInfo.appDesc);
        }
        if (appDeveloperView != null) {
            appDeveloperView.setText(mComplianceInfo.appDeveloper);
        }
        if (versionView != null) {
            versionView.setText(mComplianceInfo.appVersion);
        }
        if (privacyView != null) {
            // The privacy url is read from the info when the view is clicked, not when prepare
            // runs.
            privacyView.setOnClickListener(v -> onPrivacyClicked(mComplianceInfo.privacyUrl));
        }
        if (permissionsView != null) {
            permissionsView.setOnClickListener(v -> onPermissionsClicked(mComplianceInfo.permissionsUrl));
        }
        if (actionViewList != null) {
            // All action views share one listener instance, and the hook receives the clicked view
            // so it can tell them apart. Null entries in the list are skipped.
            View.OnClickListener actionListener = this::onActionClicked;
            for (View actionView : actionViewList) {
                if (actionView == null) continue;
                actionView.setOnClickListener(actionListener);
            }
        }
        if (closeViewList != null) {
            // Close views share a single listener in the same way as the action views.
            View.OnClickListener closeClickListener = this::onCloseClicked;
            for (View closeView : closeViewList) {
                if (closeView == null) continue;
                closeView.setOnClickListener(closeClickListener);
            }
        }
    }

    protected abstract void setImageByUrl(ImageView iv, String url, int resId);

    protected abstract void onPermissionsClicked(String url);

    protected abstract void onPrivacyClicked(String url);

    protected abstract void onCloseClicked(View view);

    protected abstract void onActionClicked(View view);
}
