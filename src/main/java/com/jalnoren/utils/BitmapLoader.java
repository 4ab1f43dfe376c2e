package com.jalnoren.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.InputStream;

/**
 * 从 assets 或本地文件读取图片
 */
public class BitmapLoader {

    /**
     * @param path assets 下的相对路径
     * @return 读不到时为 null
     */
    public static Bitmap getBitmapFromAssets(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * @param path 本地文件路径
     * @return 文件不存在或读不到时为 null
     */
    public static Bitmap getBitmapFromPath(String path) {
        if (path == null || !new File(path).exists()) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }
}
