/*
 * Pairs a banner's container layout with its ad view; release hides the container and removes its
 * child views.
 */
package com.ralbetec.jalnoren.ad.core;

import android.view.View;
import android.widget.RelativeLayout;

public class BannerHolder {
    public RelativeLayout container;
    public View bannerView;
    public void release(){
        if(container != null){
            container.setVisibility(View.GONE);
            container.removeAllViews();
            container.destroyDrawingCache();
        }
    }
}
