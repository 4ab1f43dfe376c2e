/*
 * Opens the system album through the Album plugin when it implements IAlbum; otherwise it tells
 * the listener at once that the pick failed. It also asks the current activity for storage
 * permissions.
 */
package com.jalnoren.plugins.pao;

import android.Manifest;
import android.app.Activity;

import com.jalnoren.app.App;
import com.jalnoren.base.constants.AppModuleName;
import com.jalnoren.interfaces.IAlbumPickListener;
import com.jalnoren.plugins.interfaces.IAlbum;

/**
 * 描述：相册（Album 模块）：系统相册选图；没有该模块时选图直接回调失败
 */
public class AlbumPao {

    public static void openAlbum(IAlbumPickListener listener) {
        Object plugin = BasePao.getPlugin(AppModuleName.Album);
        if (plugin instanceof IAlbum) {
            ((IAlbum) plugin).openAlbum(listener);
        } else if (listener != null) {
            listener.onFail();
        }
    }

    public static void requestExternalStoragePermission() {
        Activity activity = App.get().getCurAct();
        // Nothing is requested when no activity is current; with request code 0, the answer goes
        // to that activity.
        if (activity != null) {
            activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        }
    }
}
