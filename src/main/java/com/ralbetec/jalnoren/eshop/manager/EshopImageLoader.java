package com.ralbetec.jalnoren.eshop.manager;

import android.text.TextUtils;
import android.widget.ImageView;

import com.ralbetec.jalnoren.core.image.ImageLoaderManager;
import com.ralbetec.jalnoren.core.image.listener.ImageLoaderListener;
import com.ralbetec.jalnoren.core.image.strategy.ImageLoadConfig;

public class EshopImageLoader {

    /**
     * 加载图片，不指定加载配置
     */
    public static void loadImage(ImageView imageView, String imageUrl) {
        loadImageWithConfig(imageView, imageUrl, null, null);
    }

    /**
     * 加载图片，可指定占位图和错误图
     */
    public static void loadImageWithPlaceholder(ImageView imageView, String imageUrl, int placeHolderResId, int errorResId) {
        // An empty URL shows the error image straight away, so the placeholder never appears in
        // that case.
        if (TextUtils.isEmpty(imageUrl)) {
            imageView.setImageResource(errorResId);
        }else {
            ImageLoadConfig config = new ImageLoadConfig.Builder()
                    .setErrorResId(errorResId)
                    .setPlaceHolderResId(placeHolderResId)
                    .build();
            loadImageWithConfig(imageView, imageUrl, config, null);
        }
    }

    /**
     * 当 imageUrl 为空时，加载 fallbackResId 指定的本地资源
     */
    public static void loadImageWithFallback(ImageView imageView, String imageUrl, int fallbackResId) {
        if (TextUtils.isEmpty(imageUrl)) {
            imageView.setImageResource(fallbackResId);
        }else {
            // One resource serves as both placeholder and error image. A loading image, a failed
            // image and an empty URL therefore all look the same.
            ImageLoadConfig config = new ImageLoadConfig.Builder()
                    .setErrorResId(fallbackResId)
                    .setPlaceHolderResId(fallbackResId)
                    .build();
            loadImageWithConfig(imageView, imageUrl, config, null);
        }
    }

    /**
     * 加载图片并处理回调
     */
    public static void loadImageWithListener(ImageView imageView, String imageUrl, ImageLoaderListener listener) {
        loadImageWithConfig(imageView, imageUrl, null, listener);
    }

    /**
     * 通过自定义配置加载图片
     * @param imageView ImageView
     * @param imageUrl 图片URL
     * @param imageLoadConfig 加载配置
     * @param listener 监听
     */
    public static void loadImageWithConfig(ImageView imageView, String imageUrl, ImageLoadConfig imageLoadConfig ,ImageLoaderListener listener) {
        // The format is picked by URL suffix, case-sensitively. "a.GIF" or "a.gif?x=1" goes to
        // loadImage. imageUrl must not be null, and loadImage and loadImageWithListener pass it
        // through without an empty check.
        if(imageUrl.endsWith("gif")){
            ImageLoaderManager.getInstance().loadGif(imageView,imageUrl,imageLoadConfig ,listener);
        }else if(imageUrl.endsWith("webp")){
            ImageLoaderManager.getInstance().loadWebp(imageView,imageUrl,imageLoadConfig ,listener);
        }else{
            ImageLoaderManager.getInstance().loadImage(imageView,imageUrl,imageLoadConfig ,listener);
        }
    }
}
