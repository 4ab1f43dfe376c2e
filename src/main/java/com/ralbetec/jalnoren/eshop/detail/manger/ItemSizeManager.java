/*
 * Works out, once per process, the sizes in layout units for a detail item, its video area and a
 * side bar, and exposes them through getters. The first call to get builds the singleton, and its
 * constructor runs init, which fixes every value. Wide screens size the item and side bar as fixed
 * fractions of the screen. Narrower ones keep the base sizes and widen the item only when leftover
 * space, allowing for a notch, is larger than a margin.
 */
package com.ralbetec.jalnoren.eshop.detail.manger;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.baseservice.utils.NotchScreenUtil;
import com.ralbetec.jalnoren.eshop.R;
import com.superdo.magina.autolayout.AutoLayout;

public class ItemSizeManager {

    /**
     * Volatile so the double-checked locking in get publishes a fully initialised instance.
     */
    private static volatile ItemSizeManager instance;
    private float itemWidth = 1200;
    private float itemHeight;
    private float videoHeight = 675;
    private float sideBarWidth = 600;
    private final double sideBarPer = 0.315;
    private final double itemPer = 0.59;
    private boolean needResize = false;
    private static final double THRESHOLD_SCALE = 1.05;
    private final double standerItemPer = 0.625;
    private int maxRemainWidth = 30;

    private ItemSizeManager() {
        init();
    }

    public static ItemSizeManager get() {
        if (instance == null) {
            synchronized (ItemSizeManager.class) {
                if (instance == null) {
                    instance = new ItemSizeManager();
                }
            }
        }
        return instance;
    }

    private void init() {
        itemHeight = 570;
        float scaleValue = AutoLayout.getUnitSize();
        int screenWidth = AutoLayout.getPhoneHeight();
        // The value from getPhoneHeight serves as the screen width here; above 1.05 times the
        // standard width resource, the proportional path is taken.
        double itemScale = screenWidth / (float) getInteger(R.integer.eshop_width_stander);
        needResize = itemScale > THRESHOLD_SCALE;
        if (needResize) {
            itemWidth = (float) (screenWidth * itemPer) / scaleValue;
            // Keeps the 1200 by 570 base ratio; for example an itemWidth of 1320 gives a height of
            // 627 and a video height of 742.5.
            itemHeight = itemWidth / 1200 * itemHeight;
            sideBarWidth = (float) (screenWidth * sideBarPer) / scaleValue;
            videoHeight = itemWidth * 675 / 1200;
        }
        //手机端需要考虑 横屏下流海和内容的边距情况
        if (!needResize) {
            int notchSize =0;
            maxRemainWidth = 50;
            //如果有刘海需要考虑剩余空间的大小
            if (NotchScreenUtil.hasNotch(BBHelper.getAppContext())) {
                notchSize = NotchScreenUtil.getNotchSize(BBHelper.getAppContext());
                maxRemainWidth += notchSize;
            }
            sideBarWidth += notchSize;

            // Pixels left after the side bar, item and notch; with unit size 1, a screen of 2340
            // and no notch this is 540, above the margin of 50, so itemWidth becomes 1690.
            int remainWidth = screenWidth - (int) ((sideBarWidth + itemWidth) * scaleValue)-notchSize;
            if (remainWidth > maxRemainWidth) {
                needResize = true;
                // Widths here are in layout units, while remainWidth is in pixels, so the surplus
                // is converted to layout units before it is added.
                itemWidth = itemWidth + (remainWidth - maxRemainWidth) / scaleValue;
                itemHeight = itemWidth / 1200 * itemHeight;
                videoHeight = itemWidth * 675 / 1200;
            }
            LogUtil.e("Nemo", "itemWidth=" + itemWidth);
            LogUtil.e("Nemo", "videoHeight =" + videoHeight);
        }


    }

    public boolean isNeedResize() {
        return needResize;
    }

    public float getItemWidth() {
        return itemWidth;
    }

    public float getItemHeight() {
        return itemHeight;
    }

    public float getVideoHeight() {
        return videoHeight;
    }

    public float getSideBarWidth() {
        return sideBarWidth;
    }

    private int getInteger(int id) {
        return BBHelper.getAppContext().getResources().getInteger(id);
    }

}
