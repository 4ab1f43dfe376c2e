/*
 * Static guards over ImageLoaderManager: each entry checks its view, URI or context and calls the
 * listener's onError when input is missing, and otherwise forwards the request. The loadImage
 * overloads funnel into the four-argument version, which picks GIF, WebP or generic loading from
 * the URI suffix.
 */
package com.jalnoren.managers;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.ralbetec.jalnoren.core.image.ImageLoaderManager;
import com.ralbetec.jalnoren.core.image.listener.BitmapLoaderListener;
import com.ralbetec.jalnoren.core.image.listener.ImageLoaderListener;
import com.ralbetec.jalnoren.core.image.strategy.ImageLoadConfig;

public class BBImageLoader {

    public static void loadImage(ImageView imageView, String imageUri, ImageLoaderListener listener) {
        loadImage(imageView, imageUri, null, listener);
    }

    public static void loadImage(ImageView imageView, String imageUri) {
        loadImage(imageView, imageUri, null, null);
    }

    // 加载本地资源
    public static void loadRes(ImageView imageView, int resId, ImageLoadConfig imageLoadConfig, ImageLoaderListener listener) {
        // A null view skips loading, and onError fires only when a listener was given.
        if (imageView == null) {
            if (listener != null) {
                listener.onError();
            }
            return;
        }
        ImageLoaderManager.getInstance().loadImage(imageView, resId, imageLoadConfig, listener);
    }

    public static void loadImage(ImageView imageView, String imageUri, ImageLoadConfig imageLoadConfig) {
        loadImage(imageView, imageUri, imageLoadConfig, null);
    }

    public static void loadImage(ImageView imageView, String imageUri, ImageLoadConfig imageLoadConfig, ImageLoaderListener listener) {
        // A null or empty URI is treated like a null view.
        if (imageView == null || TextUtils.isEmpty(imageUri)) {
            if (listener != null) {
                listener.onError();
            }
            return;
        }
        // The suffix match is case-sensitive and ignores query strings, so "a.gif?x=1" and "a.GIF"
        // both take the generic path.
        if (imageUri.endsWith("gif")) {
            ImageLoaderManager.getInstance().loadGif(imageView, imageUri, imageLoadConfig, listener);
        } else if (imageUri.endsWith("webp")) {
            ImageLoaderManager.getInstance().loadWebp(imageView, imageUri, imageLoadConfig, listener);
        } else {
            ImageLoaderManager.getInstance().loadImage(imageView, imageUri, imageLoadConfig, listener);
        }
    }

    public static void loadImage(ImageView imageView, String imageUri, int resId) {
        // imageView must be non-null here because it is used directly. An empty URI shows the
        // resource immediately, with no listener involved.
        if (TextUtils.isEmpty(imageUri)) {
            imageView.setImageResource(resId);
        } else {
            // The same resource serves as both placeholder and error image.
            loadImage(imageView, imageUri, new ImageLoadConfig.Builder()
                    .setErrorResId(resId)
                    .setPlaceHolderResId(resId)
                    .build(), null);
        }
    }

    public static void loadBitmap(Context context, String imageUri, BitmapLoaderListener listener) {
        // When the listener is null nothing is loaded and nothing is reported.
        if (context == null || TextUtils.isEmpty(imageUri) || listener == null) {
            if (listener != null) {
                listener.onError();
            }
        } else {
            ImageLoaderManager.getInstance().loadBitmap(context, imageUri, listener);
        }
    }
}
