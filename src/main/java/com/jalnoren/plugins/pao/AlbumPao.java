package com.jalnoren.plugins.pao;

import android.Manifest;
import android.app.Activity;

import com.jalnoren.app.App;
import com.jalnoren.interfaces.IAlbumPickListener;

/**
 * 描述：相册（Album 模块）；本应用没有相册模块，选图直接回调失败
 */
public class AlbumPao {

    public static void openAlbum(IAlbumPickListener listener) {
        if (listener != null) {
            listener.onFail();
        }
    }

    public static void requestExternalStoragePermission() {
        Activity activity = App.get().getCurAct();
        if (activity != null) {
            activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        }
    }
}
