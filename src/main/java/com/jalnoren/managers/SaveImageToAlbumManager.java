/*
 * Copies an image from a local file or a URL into the shared Pictures collection through
 * MediaStore, on a new background thread for each call. Both entry points open a stream and hand
 * it with a display name to save, which inserts a MediaStore row and streams the bytes into it.
 * The platform argument is not read.
 */
package com.jalnoren.managers;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.jalnoren.app.App;
import com.jalnoren.utils.GameCallbackManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 保存图片到系统相册（Pictures 目录），完成后回调游戏 saveImageToAlbumResult："1" 成功，"0" 失败
 */
public class SaveImageToAlbumManager {
    public static final String CALLBACK = "saveImageToAlbumResult";
    private static final SaveImageToAlbumManager INSTANCE = new SaveImageToAlbumManager();

    public static SaveImageToAlbumManager get() {
        return INSTANCE;
    }

    public void saveImageToAlbumWithLocal(final String filePath, final String platform) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean success;
                // The file's own name becomes the display name, so "/sdcard/a/cat.jpg" gives
                // "cat.jpg". A missing file throws and is reported as failure.
                try (InputStream in = new FileInputStream(filePath)) {
                    success = save(in, new File(filePath).getName());
                } catch (Exception e) {
                    e.printStackTrace();
                    success = false;
                }
                GameCallbackManager.gameCallback(CALLBACK, success ? "1" : "0");
            }
        }).start();
    }

    public void saveImageToAlbumWithOnline(final String url, final String platform) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean success;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    try (InputStream in = connection.getInputStream()) {
                        String name = Uri.parse(url).getLastPathSegment();
                        success = save(in, name == null ? System.currentTimeMillis() + ".png" : name);
                    } finally {
                        // Disconnect runs after the stream closes, whether or not saving threw.
                        connection.disconnect();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    success = false;
                }
                GameCallbackManager.gameCallback(CALLBACK, success ? "1" : "0");
            }
        }).start();
    }

    private boolean save(InputStream in, String name) throws Exception {
        ContentResolver resolver = App.get().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        // Only names ending in .jpg or .jpeg, in any case, are labelled image/jpeg. Every other
        // name, such as a .gif or .webp file, is labelled image/png.
        values.put(MediaStore.Images.Media.MIME_TYPE, name.toLowerCase().endsWith(".jpg") || name.toLowerCase().endsWith(".jpeg") ? "image/jpeg" : "image/png");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // A null uri means no row was created, so there is nothing to delete.
        if (uri == null) {
            return false;
        }
        try (OutputStream out = resolver.openOutputStream(uri)) {
            if (out == null) {
                // The row already exists at this point, so it is deleted rather than left as an
                // empty image entry.
                resolver.delete(uri, null, null);
                return false;
            }
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (Exception e) {
            // A read or write failure removes the partly written entry before rethrowing, so the
            // caller reports "0".
            resolver.delete(uri, null, null);
            throw e;
        }
        return true;
    }
}
