/*
 * Computes the detail layout sizes once per process, in layout units (pixels divided by
 * AutoLayoutHelper's scale), and serves them through a lazily built singleton. calculateLayout
 * runs only from the constructor, so every getter returns the values fixed at the first
 * getInstance call. A screen more than 5% wider than the configured standard width takes its item
 * width and spacing as fractions of the screen. Otherwise the defaults stay, spacing widens by any
 * notch, and leftover width is added to the item.
 */
package com.ralbetec.jalnoren.eshop.detail.manger;

import com.ralbetec.jalnoren.base.AppContext;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.baseservice.utils.NotchScreenUtil;
import com.ralbetec.jalnoren.eshop.R;
import com.superdo.magina.autolayout.AutoLayoutHelper;

public class LayoutConfig {

    /**
     * These are the defaults for standard screens. cardHeight and videoHeight scale from the 1200
     * base width, so videoHeight stays at 675/1200 of itemWidth.
     */
    private float itemWidth = 1200;
    private float videoHeight = 675.0f;
    private float spacing = 600.0f;
    private final double itemWidthRatio = 0.315;

    private final double videoWidthRatio = 0.59;

    private boolean largeScreen = false;

    // 屏幕宽度与标准宽度比例阈值，超过此值视为大屏设备
    private static final double LARGE_SCREEN_RATIO = 1.05;

    private float cardHeight = 570.0f;

    public float getVideoHeight() {
        return videoHeight;
    }

    public float getCardHeight() {
        return cardHeight;
    }

    public boolean isLargeScreen() {
        return largeScreen;
    }

    public float getItemWidth() {
        return itemWidth;
    }

    public float getSpacing() {
        return spacing;
    }

    private final double heightRatio = 0.625;

    /**
     * Starts at 30. The non-large path replaces it with 50 plus any notch size and uses it as the
     * surplus threshold.
     */
    private int topMargin;

    /**
     * Uses double-checked locking on the volatile field. The first call runs calculateLayout, so
     * AppContext and AutoLayoutHelper must be ready by then.
     */
    public static LayoutConfig getInstance() {
        if (instance == null) {
            synchronized (LayoutConfig.class) {
                if (instance == null) {
                    instance = new LayoutConfig();
                }
            }
        }
        return instance;
    }

    private static volatile LayoutConfig instance;

    private LayoutConfig() {
        topMargin = 30;
        calculateLayout();
    }

    private void calculateLayout() {
        float scale = AutoLayoutHelper.getScale();
        int screenWidth = AutoLayoutHelper.getScreenWidth();

        // Example: a standard width of 1920 and a screen of 2100 give about 1.094, so the screen
        // counts as large.
        largeScreen = (screenWidth / (float) getConfigInteger(R.integer.eshop_width_stander)) > LARGE_SCREEN_RATIO;

        if (largeScreen) {
            // Example: a 2400 px screen at scale 2 gives itemWidth 708, cardHeight 708/1200*570 ≈
            // 336.3, spacing 378 and videoHeight 398.25.
            itemWidth = (float) (screenWidth * videoWidthRatio) / scale;
            cardHeight = itemWidth / 1200f * cardHeight;
            spacing = (float) (screenWidth * itemWidthRatio) / scale;
            videoHeight = itemWidth * 675.0f / 1200.0f;
        }
        if (!largeScreen) {
            int notchSize = 0;
            if (NotchScreenUtil.hasNotch(AppContext.getInstance())) {
                //有刘海屏
                notchSize = (int) (NotchScreenUtil.getNotchSize(AppContext.getInstance()) / scale);
                topMargin = 50 + notchSize;
            } else {
                topMargin = 50;
            }
            spacing += notchSize;
            // If the width left after spacing and item, in layout units, exceeds topMargin, the item grows by
            // that surplus minus topMargin and the layout switches to large. For example, with a
            // topMargin of 50, a surplus of 80 adds 30.
            if ((screenWidth - (int) ((spacing + itemWidth) * scale)) / scale > topMargin) {
                //做出调整了
                largeScreen = true;
                itemWidth = itemWidth + ((screenWidth - (int) ((spacing + itemWidth) * scale)) / scale - topMargin);
                cardHeight = itemWidth / 1200f * cardHeight;
                videoHeight = itemWidth * 675.0f / 1200.0f;
            }
            LogUtil.e("Orin", "itemWidth=" + itemWidth);
            LogUtil.e("Orin", "videoHeight =" + videoHeight);
        }
    }


    private int getConfigInteger(int id) {
        return (AppContext.getInstance()).getResources().getInteger(id);
    }

}
