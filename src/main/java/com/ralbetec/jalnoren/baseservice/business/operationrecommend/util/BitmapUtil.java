/*
 * Decodes an image file into a downsampled ARGB_8888 bitmap. A bounds-only pass reads the image
 * size, computeSampleSize turns half of that size into a sample size, and a second pass decodes
 * the pixels. Null or empty paths and out-of-memory failures yield null.
 */
package com.ralbetec.jalnoren.baseservice.business.operationrecommend.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtil {

    public static Bitmap getBitmapFromPath(String path) {
        Bitmap bitmap = null;
        if (path != null && !"".equals(path)) {
            try{
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                int outWidth = options.outWidth;
                int outHeight = options.outHeight;
                outWidth /= 2;
                outHeight /= 2;
                // E.g. a 1000x800 image gives minSideLength 400 and maxNumOfPixels 200000; both
                // limits come to 2, so inSampleSize is 2.
                options.inSampleSize = computeSampleSize(options, Math.min(outWidth, outHeight), outWidth * outHeight);
                options.inJustDecodeBounds = false;
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                options.inPurgeable = true;
                options.inInputShareable = true;
                bitmap = BitmapFactory.decodeFile(path, options);
            }catch (OutOfMemoryError e){
                e.printStackTrace();
            }

        }
        return bitmap;
    }

    private static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        int initialSize = computeInitialSampleSize(options, minSideLength, maxNumOfPixels);
        int roundedSize;
        // Sizes up to 8 round up to a power of two (3 becomes 4); larger ones round up to a
        // multiple of 8 (9 becomes 16).
        if (initialSize <= 8) {
            for(roundedSize = 1; roundedSize < initialSize; roundedSize <<= 1) {
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }

        return roundedSize;
    }

    private static int computeInitialSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        double w = options.outWidth;
        double h = options.outHeight;
        // A value of -1 disables a limit; tmpMinSize is the smallest factor that keeps the pixel
        // count within the cap, and tmpMaxSize is the largest that keeps both sides at least
        // minSideLength.
        int tmpMinSize = maxNumOfPixels == -1 ? 1 : (int)Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
        int tmpMaxSize = (int)(minSideLength == -1 ? 128.0D : Math.min(Math.floor(w / minSideLength), Math.floor(h / minSideLength)));
        // When the two limits conflict, the pixel cap wins.
        if(tmpMaxSize < tmpMinSize) {
            return tmpMinSize;
        } else {
            return maxNumOfPixels == -1 && minSideLength == -1 ? 1 : (minSideLength == -1 ? tmpMinSize : tmpMaxSize);
        }
    }
}
