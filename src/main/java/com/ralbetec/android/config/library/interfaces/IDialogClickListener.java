/*
 * Receives dialog events: a button action with its URL, package name and version, a dismissal, and
 * a click on the extra area.
 */
package com.ralbetec.android.config.library.interfaces;

public interface IDialogClickListener {

    void onAction(String action, String url, String packageName, String version);

    void onDismiss(boolean isClickLinkOrMandatoryUpdate);

    void onClickExtraArea(boolean isSoftUpdate);
}
