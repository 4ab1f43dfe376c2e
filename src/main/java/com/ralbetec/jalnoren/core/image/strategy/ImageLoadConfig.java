/*
 * Holds the options for one image load as read-only values set through the nested builder:
 * placeholder and error resource ids, a crop mode, bitmap or GIF decoding, and an optional target
 * size. Callers chain setters on Builder and call build(), which copies the builder's current
 * values into a new config, so changes to the builder afterwards do not reach configs already
 * built.
 */
package com.ralbetec.jalnoren.core.image.strategy;

/**
 * How an image is loaded: placeholder and error images, crop (0 none, 1 center-crop, 2 fit-center),
 * decode as bitmap or GIF, and an override size in pixels.
 */
public class ImageLoadConfig {
    public static final int CROP_NONE = 0;
    public static final int CROP_CENTER = 1;
    public static final int CROP_FIT = 2;

    private final int placeHolderResId;
    private final int errorResId;
    /**
     * Stored exactly as given to the builder; only 0, 1 and 2 have named constants here.
     */
    private final int cropType;
    private final boolean asBitmap;
    private final boolean asGif;
    /**
     * Null unless the builder was given a size.
     */
    private final OverrideSize size;

    /**
     * Copies every builder field, so one builder can build several configs, e.g. build, then
     * setCropType(CROP_FIT), then build again gives two configs with different crop modes.
     */
    private ImageLoadConfig(Builder builder) {
        placeHolderResId = builder.placeHolderResId;
        errorResId = builder.errorResId;
        cropType = builder.cropType;
        asBitmap = builder.asBitmap;
        asGif = builder.asGif;
        size = builder.size;
    }

    public int getPlaceHolderResId() {
        return placeHolderResId;
    }

    public int getErrorResId() {
        return errorResId;
    }

    public int getCropType() {
        return cropType;
    }

    public boolean isAsBitmap() {
        return asBitmap;
    }

    public boolean isAsGif() {
        return asGif;
    }

    public OverrideSize getSize() {
        return size;
    }

    /** A target size in pixels. */
    public static class OverrideSize {
        private final int width;
        private final int height;

        public OverrideSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    /**
     * Every setter returns the same builder for chaining; resource ids and flags left unset stay 0
     * and false.
     */
    public static class Builder {
        private int placeHolderResId;
        private int errorResId;
        /**
         * Only the crop mode has an explicit default, CROP_NONE.
         */
        private int cropType = CROP_NONE;
        private boolean asBitmap;
        private boolean asGif;
        private OverrideSize size;

        public Builder setPlaceHolderResId(int resId) {
            this.placeHolderResId = resId;
            return this;
        }

        public Builder setErrorResId(int resId) {
            this.errorResId = resId;
            return this;
        }

        public Builder setCropType(int cropType) {
            this.cropType = cropType;
            return this;
        }

        public Builder setAsBitmap(boolean asBitmap) {
            this.asBitmap = asBitmap;
            return this;
        }

        public Builder setAsGif(boolean asGif) {
            this.asGif = asGif;
            return this;
        }

        public Builder setSize(OverrideSize size) {
            this.size = size;
            return this;
        }

        public ImageLoadConfig build() {
            return new ImageLoadConfig(this);
        }
    }
}
