/*
 * Offers no image view: getImageView always returns null, so callers must handle null.
 */
package com.jalnoren.plugin.videoview.image;

import android.widget.ImageView;

public class EmptyImageProvider {
    public static ImageView getImageView() {
        return null;
    }
}
