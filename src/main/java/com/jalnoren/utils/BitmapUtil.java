package com.jalnoren.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.jalnoren.app.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 图片读取与缩放
 */
public class BitmapUtil {

    public static Bitmap getBitmapFromPath(String path) {
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    public static Bitmap getBitmapFromAssets(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        try (InputStream in = App.get().getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * 按比例缩放 pathIn 的图片，存到 pathOut（PNG 存为 PNG，其余存为 JPEG）
     */
    public static void scaleImage(Context context, String pathIn, String pathOut, float scale) throws IOException {
        Bitmap bitmap = decode(pathIn);
        scaleImage(bitmap, pathOut, Math.max(1, Math.round(bitmap.getWidth() * scale)), Math.max(1, Math.round(bitmap.getHeight() * scale)));
    }

    /**
     * 缩放 pathIn 的图片到 width×height，存到 pathOut
     */
    public static void scaleImage(Context context, String pathIn, String pathOut, int width, int height) throws IOException {
        scaleImage(decode(pathIn), pathOut, width, height);
    }

    private static Bitmap decode(String path) throws IOException {
        Bitmap bitmap = getBitmapFromPath(path);
        if (bitmap == null) {
            throw new IOException("can not decode " + path);
        }
        return bitmap;
    }

    private static void scaleImage(Bitmap bitmap, String pathOut, int width, int height) throws IOException {
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        File out = new File(pathOut);
        if (out.getParentFile() != null) {
            out.getParentFile().mkdirs();
        }
        boolean png = pathOut.toLowerCase().endsWith(".png");
        try (OutputStream stream = new FileOutputStream(out)) {
            scaled.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, stream);
        }
    }
}
