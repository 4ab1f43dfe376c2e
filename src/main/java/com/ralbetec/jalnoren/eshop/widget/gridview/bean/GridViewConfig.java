package com.ralbetec.jalnoren.eshop.widget.gridview.bean;

/**
 * Settings of a packed grid (the form the grid adapters read; GirdViewConfig holds the same
 * values): cells across the fixed side, the gap between cells, a cell's width and height, the
 * direction and whether items that don't fit may be skipped and placed later.
 */
public class GridViewConfig {
    private final int splitCount;
    private final int spaceWidth;
    private final int boxWidth;
    private final int boxHeight;
    private final boolean horizontal;
    private final boolean reordering;

    public GridViewConfig() {
        this(2, 20, 200, 200);
    }

    public GridViewConfig(int splitCount, int spaceWidth, int boxWidth, int boxHeight) {
        this(splitCount, spaceWidth, boxWidth, boxHeight, true, false);
    }

    public GridViewConfig(int splitCount, int spaceWidth, int boxWidth, int boxHeight,
                          boolean horizontal, boolean reordering) {
        this.splitCount = splitCount;
        this.spaceWidth = spaceWidth;
        this.boxWidth = boxWidth;
        this.boxHeight = boxHeight;
        this.horizontal = horizontal;
        this.reordering = reordering;
    }

    public int getSplitCountValue() {
        return splitCount;
    }

    public int getSpaceWidth() {
        return spaceWidth;
    }

    /** The gap between cells, for the list's item decoration. */
    public int spacing() {
        return spaceWidth;
    }

    public int getBoxWidth() {
        return boxWidth;
    }

    public int getBoxHeightValue() {
        return boxHeight;
    }

    public boolean isHorizontal() {
        return horizontal;
    }

    public boolean isReorderingFlag() {
        return reordering;
    }
}
