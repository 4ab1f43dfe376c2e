/*
 * Says whether the parent-center ad should be shown, and builds its dialog for an activity.
 */
package com.jalnoren.plugins.interfaces;

import android.app.Activity;
import android.app.Dialog;

/**
 * 父母中心闪屏广告接口
 */
public interface IParentCenterInsert {
    boolean showParentCenterInsert();

    Dialog getAdMediaDialog(Activity activity);
}
