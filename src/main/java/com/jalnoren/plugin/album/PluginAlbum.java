/*
 * The album module. openAlbum starts the system image picker for a result from the current
 * activity and remembers the listener. onActivityResult, for this module's request code only,
 * copies the picked content into the cache's album folder and reports the path or a failure. Only
 * one pick is pending at a time: a second openAlbum replaces the listener. Results reach this
 * module only through its onActivityResult override.
 */
package com.jalnoren.plugin.album;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.jalnoren.app.App;
import com.jalnoren.base.AppModule;
import com.jalnoren.base.constants.AppModuleName;
import com.jalnoren.interfaces.IAlbumPickListener;
import com.jalnoren.plugins.interfaces.IAlbum;
import com.jalnoren.utils.BBFileUtil;

import java.io.File;

/**
 * The album module: the system image picker (BBFileUtil.choosePicture); the picked image is
 * copied into the app's cache and its path handed to the listener.
 */
public class PluginAlbum extends AppModule<IAlbum> implements IAlbum {

    /**
     * Marks this module's results; any other request code passes through untouched.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 9101;

    private IAlbumPickListener pickListener;

    public PluginAlbum(Context context) {
        super(context);
    }

    @Override
    protected IAlbum getModuleImpl() {
        return this;
    }

    @Override
    public String desc() {
        return "相册组件";
    }

    @Override
    public String getModuleName() {
        return AppModuleName.Album;
    }

    @Override
    public void openAlbum(IAlbumPickListener listener) {
        Activity activity = App.get().getCurAct();
        if (activity == null) {
            fail(listener);
            return;
        }
        // Stored before launch; a later openAlbum overwrites it, so only the latest caller hears
        // back.
        pickListener = listener;
        try {
            activity.startActivityForResult(BBFileUtil.choosePicture(), REQUEST_CODE_PICK_IMAGE);
        } catch (ActivityNotFoundException e) {
            pickListener = null;
            fail(listener);
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_PICK_IMAGE) {
            return;
        }
        IAlbumPickListener listener = pickListener;
        // Cleared before reporting, so a second result with the same code reaches no one.
        pickListener = null;
        // A cancelled pick (result not OK) or a missing intent gives a null uri, which ends in
        // onFail.
        Uri uri = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
        String path = uri == null ? null : copyToCache(activity, uri);
        if (TextUtils.isEmpty(path)) {
            fail(listener);
        } else if (listener != null) {
            listener.onSucceed(path);
        }
    }

    private static String copyToCache(Context context, Uri uri) {
        // The extension comes from the content's MIME type, e.g. image/jpeg gives jpg. Without one
        // it falls back to the uri's own suffix.
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
        if (TextUtils.isEmpty(extension)) {
            extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        }
        // Named by the current millis, e.g. album/<millis>.jpg, or just the number when no
        // extension was found.
        File file = new File(context.getCacheDir(), "album/" + System.currentTimeMillis()
                + (TextUtils.isEmpty(extension) ? "" : "." + extension));
        try {
            // Any exception, such as a stream that cannot be opened, gives null, which
            // onActivityResult turns into onFail.
            return BBFileUtil.copy(context.getContentResolver().openInputStream(uri), file) ? file.getAbsolutePath() : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void fail(IAlbumPickListener listener) {
        if (listener != null) {
            listener.onFail();
        }
    }
}
