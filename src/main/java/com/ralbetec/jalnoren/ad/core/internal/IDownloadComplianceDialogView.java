package com.ralbetec.jalnoren.ad.core.internal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/** The dialog that shows a download ad's app details (name, developer, version, privacy, permissions). */
public interface IDownloadComplianceDialogView {
    ImageView getAppIconView();

    int getAppIconFallbackRes();

    TextView getTitleView();

    TextView getDescView();

    TextView getDeveloperNameView();

    TextView getVersionView();

    View getPrivacyView();

    View getPermissionsView();

    List<View> getActionViews();

    List<View> getCloseViews();

    /** The app facts the dialog shows. */
    class AppComplianceInfo {
        public String icon;
        public String appName;
        public String appDesc;
        public String appDeveloper;
        public String appVersion;
        public String privacyUrl;
        public String permissionsUrl;
    }
}
