/*
 * Builds one Glide request per call. The view loaders build a request, layer the config's
 * placeholder, error image, crop and size on it through apply, then start it through into, which
 * first attaches the optional listener. A null view makes them return at once, and a null config
 * or listener skips that step. loadBitmap sends the result to a custom target instead of a view.
 */
package com.ralbetec.jalnoren.core.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.ralbetec.jalnoren.core.image.listener.BitmapLoaderListener;
import com.ralbetec.jalnoren.core.image.listener.ImageLoaderListener;
import com.ralbetec.jalnoren.core.image.strategy.ImageLoadConfig;

/**
 * The app's image loader, on Glide: loads a URL (or asset/file address) into a view as picture,
 * GIF or WebP with the config's placeholder, error image, crop and size, or as a bitmap.
 */
public class ImageLoaderManager {
    /**
     * volatile, so the double-checked lock in getInstance publishes a fully built instance; the
     * second null check stops two threads that both passed the first from each creating one.
     */
    private static volatile ImageLoaderManager instance;

    public static ImageLoaderManager getInstance() {
        if (instance == null) {
            synchronized (ImageLoaderManager.class) {
                if (instance == null) {
                    instance = new ImageLoaderManager();
                }
            }
        }
        return instance;
    }

    public void loadImage(ImageView view, String url, ImageLoadConfig config, ImageLoaderListener listener) {
        if (view == null) {
            return;
        }
        // Glide.with(view) ties the request to the lifecycle of the view's host, so the request
        // stops when that host is destroyed.
        RequestManager manager = Glide.with(view);
        RequestBuilder<?> builder;
        // With both flags set, GIF wins because it is tested first; with neither flag, or no
        // config, Glide's default decoding into a drawable is used.
        if (config != null && config.isAsGif()) {
            builder = manager.asGif().load(url);
        } else if (config != null && config.isAsBitmap()) {
            builder = manager.asBitmap().load(url);
        } else {
            builder = manager.load(url);
        }
        into(view, apply(builder, config), listener);
    }

    public void loadImage(ImageView view, int resId, ImageLoadConfig config, ImageLoaderListener listener) {
        if (view == null) {
            return;
        }
        // A resource id skips the type choice and always uses the default decode, even when the
        // config asks for GIF or bitmap.
        into(view, apply(Glide.with(view).load(resId), config), listener);
    }

    public void loadImage(ImageView view, String url, ImageLoadConfig config) {
        loadImage(view, url, config, null);
    }

    public void loadImage(ImageView view, String url) {
        loadImage(view, url, null, null);
    }

    public void loadGif(ImageView view, String url, ImageLoadConfig config, ImageLoaderListener listener) {
        if (view == null) {
            return;
        }
        into(view, apply(Glide.with(view).asGif().load(url), config), listener);
    }

    /** WebP (animated or not) is decoded by the platform through Glide's default path. */
    public void loadWebp(ImageView view, String url, ImageLoadConfig config, ImageLoaderListener listener) {
        if (view == null) {
            return;
        }
        into(view, apply(Glide.with(view).load(url), config), listener);
    }

    public void loadBitmap(Context context, String url, BitmapLoaderListener listener) {
        // The no-argument CustomTarget asks for the image at its original size; with a null
        // listener the result is simply dropped.
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (listener != null) {
                    listener.onSuccess(resource);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                if (listener != null) {
                    listener.onError();
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    private static <T> RequestBuilder<T> apply(RequestBuilder<T> builder, ImageLoadConfig config) {
        if (config == null) {
            return builder;
        }
        // 0 means unset, since 0 is never a valid resource id; for example, placeholder 0 with a
        // nonzero error id sets only the error image.
        if (config.getPlaceHolderResId() != 0) {
            builder = builder.placeholder(config.getPlaceHolderResId());
        }
        if (config.getErrorResId() != 0) {
            builder = builder.error(config.getErrorResId());
        }
        // Any other crop type adds no transform, which leaves the ImageView's own scale type in
        // charge.
        if (config.getCropType() == ImageLoadConfig.CROP_CENTER) {
            builder = builder.centerCrop();
        } else if (config.getCropType() == ImageLoadConfig.CROP_FIT) {
            builder = builder.fitCenter();
        }
        // override fixes the decoded width and height, for example 200 by 100, instead of
        // measuring the view.
        if (config.getSize() != null) {
            builder = builder.override(config.getSize().getWidth(), config.getSize().getHeight());
        }
        return builder;
    }

    private static <T> void into(ImageView view, RequestBuilder<T> builder, ImageLoaderListener listener) {
        if (listener != null) {
            builder = builder.listener(new RequestListener<T>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model,
                                            @NonNull Target<T> target, boolean isFirstResource) {
                    listener.onError();
                    // Returning false lets Glide go on to show the error drawable in the view; the
                    // listener only observes.
                    return false;
                }

                @Override
                public boolean onResourceReady(@NonNull T resource, @NonNull Object model, Target<T> target,
                                               @NonNull DataSource dataSource, boolean isFirstResource) {
                    listener.onSuccess();
                    return false;
                }
            });
        }
        // Starting the load replaces any earlier request on this view.
        builder.into(view);
    }
}
