/*
 * Routes image loads through the shared ImageLoaderManager, picking its GIF, WebP or plain loader
 * by how the URL ends. Every overload ends in the four-argument one, either building an
 * ImageLoadConfig from resource ids or passing a null config.
 */
package com.ralbetec.jalnoren.eshop.manager;

import android.text.TextUtils;
import android.widget.ImageView;

import com.ralbetec.jalnoren.core.image.ImageLoaderManager;
import com.ralbetec.jalnoren.core.image.listener.ImageLoaderListener;
import com.ralbetec.jalnoren.core.image.strategy.ImageLoadConfig;

public class EshopImageLoadManager {

    /**
     * The url must be non-null, because the routing overload calls endsWith on it without a check.
     */
    public static void loadImage(ImageView imageView,String url){
        loadImage(imageView, url,null,null);
    }

    public static void loadImage(ImageView imageView, String url, ImageLoaderListener listener){
        loadImage(imageView, url,null,listener);
    }

    public static void loadImage(ImageView imageView, String url, int placeHolder){
        // TextUtils.isEmpty treats null and "" alike, so either one shows the placeholder at once
        // without calling the loader.
        if(TextUtils.isEmpty(url)){
            imageView.setImageResource(placeHolder);
        }else {
            ImageLoadConfig config = new ImageLoadConfig.Builder().setErrorResId(placeHolder).setPlaceHolderResId(placeHolder).build();
            loadImage(imageView, url,config,null);
        }
    }

    public static void loadImage(ImageView imageView, String url, int placeHolder,int error){
        // An empty or null url shows the error resource here, not the placeholder.
        if(TextUtils.isEmpty(url)){
            imageView.setImageResource(error);
        }else {
            ImageLoadConfig config = new ImageLoadConfig.Builder().setErrorResId(error).setPlaceHolderResId(placeHolder).build();
            loadImage(imageView, url,config,null);
        }
    }

    public static void loadImage(ImageView imageView, String url, ImageLoadConfig config, ImageLoaderListener imageLoaderListener) {
        // Matching uses a case-sensitive suffix only, so "a.GIF" or "a.gif?x=1" goes to the plain
        // loader.
        if (url.endsWith("gif")) {
            //加载gif图标
            ImageLoaderManager.getInstance().loadGif(imageView, url, config, imageLoaderListener);
        } else if(url.endsWith("webp")) {
            //加载webp图标
            ImageLoaderManager.getInstance().loadWebp(imageView, url, config, imageLoaderListener);
        }else {
            //加载普通图标
            ImageLoaderManager.getInstance().loadImage(imageView, url, config, imageLoaderListener);
        }
    }
}
