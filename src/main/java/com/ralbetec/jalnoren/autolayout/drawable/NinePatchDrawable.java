/*
 * Draws a bitmap as a nine-patch sized in AutoLayout units. A setter loads or receives the bitmap
 * and gets its stretch ranges (xDivs, yDivs) from a NinePatchChunk. handleSrcData then cuts the
 * image once into rows of source blocks. On each draw, handleXRatioData and handleYRatioData turn
 * the bounds size into ratios for fixed and stretchable parts. handleDstData lays the rows out as
 * destination rectangles, and each block still in use is drawn.
 */
package com.ralbetec.jalnoren.autolayout.drawable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.ralbetec.jalnoren.autolayout.helper.NinePatchChunk;
import com.superdo.magina.autolayout.AutoLayout;
import com.superdo.magina.autolayout.util.LayoutUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 按NinePatch的拉伸区域将位图分块绘制，尺寸按AutoLayout的单位换算.
 */

public class NinePatchDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A stretch ratio of -1 means the fixed parts alone exceed the bounds on that axis, which
     * hides every stretchable block on it; reset puts all four back to 1.
     */
    float xStaticRatio = 1.0f;  //  图片不可横向拉伸部分的缩放比例
    float xStretchRatio = 1.0f; //  图片可横向拉伸部分的拉伸比例
    float yStaticRatio = 1.0f;  //  图片不可竖向拉伸部分的缩放比例
    float yStretchRatio = 1.0f; //  图片可竖向拉伸部分的拉伸比例
    //  将图片按拉伸区域分块，逐行记录每一块的Src和Dst区域及其能否横向、竖向拉伸
    private final List<List<DrawRect>> drawRectList = new ArrayList<>();
    private NinePatchChunk ninePatchChunk;
    private Bitmap bitmap;
    /**
     * Starts at 0, so asking to load resource id 0 before any other returns at once.
     */
    private int resId;
    /**
     * Multiplier from bitmap pixels to drawn pixels, used both for the fixed-part size in the
     * ratio math and for the final destination coordinates.
     */
    private float unit = AutoLayout.getUnitSize();
    public void setScaleType(String scaleType){
        unit = AutoLayout.getUnitSize(scaleType);
    }
    public void setNinePatchBitmap(Bitmap bitmap) {
        // The same bitmap instance keeps the blocks already built.
        if (this.bitmap == bitmap)
            return;
        this.bitmap = bitmap;
        reset();
        if (this.bitmap != null) {
            // A bitmap without nine-patch data leaves the chunk null, so draw paints nothing.
            ninePatchChunk = NinePatchChunk.createChunkFromBitmap(this.bitmap);
            if (ninePatchChunk != null) {
                handleSrcData();
            }
        }
        invalidateSelf();
    }

    public void setNinePatchBitmap(Context context, int resId) {
        // Repeating the current id skips decoding.
        if (this.resId == resId)
            return;
        this.resId = resId;
        // A failed decode passes null, which clears the blocks.
        setNinePatchBitmap(getBitmapFromResId(context, this.resId));
    }

    /**
     * Uses caller-given stretch ranges instead of reading them from the bitmap; handleSrcData
     * expects each list ascending and non-overlapping, each Div running from start up to stop.
     */
    public void setNinePatchBitmap(Bitmap bitmap, ArrayList<NinePatchChunk.Div> xDivs, ArrayList<NinePatchChunk.Div> yDivs) {
        if (this.bitmap == bitmap)
            return;
        this.bitmap = bitmap;
        reset();
        if (this.bitmap != null) {
            ninePatchChunk = new NinePatchChunk();
            ninePatchChunk.xDivs = xDivs;
            ninePatchChunk.yDivs = yDivs;
        }
        handleSrcData();
        invalidateSelf();
    }

    private Bitmap getBitmapFromResId(Context context, int resId) {
        Bitmap bitmap = null;
        InputStream inputStream = null;
        // -1 stands for no resource and yields null.
        if (resId != -1) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            try {
                inputStream = context.getResources().openRawResource(resId);
                bitmap = BitmapFactory.decodeStream(inputStream, null, options);
            } catch (Exception e) {
                // Errors are only logged, and null is returned.
                e.printStackTrace();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return bitmap;
    }

    /**
     * Clears only the block rows and ratios; the callers set bitmap and chunk themselves.
     */
    private void reset() {
        drawRectList.clear();
        xStaticRatio = yStaticRatio = 1.0f;
        xStretchRatio = yStretchRatio = 1.0f;
    }

    @Override
    public void draw(Canvas canvas) {
        if (bitmap == null || ninePatchChunk == null)
            return;
        int width = getBounds().width();
        int height = getBounds().height();
        // Zero-sized bounds would divide into empty blocks, so nothing is drawn.
        if (width == 0 || height == 0)
            return;
        // Recomputed on every draw because the bounds can change without a new bitmap; the ratios
        // must be set before handleDstData reads them.
        handleXRatioData(width);
        handleYRatioData(height);
        handleDstData();
        Bitmap bitmap = this.bitmap;
        for (List<DrawRect> drawRects : drawRectList) {
            for (DrawRect drawRect : drawRects) {
                // Blocks hidden by a negative stretch ratio are skipped.
                if (!drawRect.isUse)
                    continue;
                canvas.drawBitmap(bitmap, drawRect.srcRect, drawRect.dstRect, paint);
            }
        }
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        // Always reports translucent, since any pixel of the bitmap may be transparent.
        return PixelFormat.TRANSLUCENT;
    }

    //  处理Src部分的数据记录工作量
    private void handleSrcData() {
        Bitmap bitmap = this.bitmap;
        if (bitmap == null || ninePatchChunk == null)
            return;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        List<NinePatchChunk.Div> xDivs = ninePatchChunk.xDivs;
        int xCount = xDivs.size();
        List<NinePatchChunk.Div> yDivs = ninePatchChunk.yDivs;
        int yCount = yDivs.size();
        // top marks where the next band starts in the source; each y range yields a fixed band
        // above it, if there is a gap, then the stretch band itself.
        int top = 0;
        for (int i = 0; i < yCount; i++) {
            NinePatchChunk.Div yDiv = yDivs.get(i);
            int yStart = yDiv.start;
            int yStop = yDiv.stop;
            // With no x ranges every band is a single full-width block.
            if (xCount == 0) {
                if (top < yStart) {
                    //  记录非拉伸区域
                    List<DrawRect> otherRectList = new ArrayList<>();
                    otherRectList.add(new DrawRect(false, false, 0, top, width, yStart));
                    drawRectList.add(otherRectList);
                }
                //  记录可拉伸区域
                List<DrawRect> drawRectList = new ArrayList<>();
                drawRectList.add(new DrawRect(false, true, 0, yStart, width, yStop));
                this.drawRectList.add(drawRectList);
            } else {
                // horizontalRectList holds the fixed band from top to yStart and verticalRectList
                // the stretch band; both get the same columns. The fixed row is added even when
                // top equals yStart, giving zero-height blocks.
                List<DrawRect> horizontalRectList = new ArrayList<>();
                List<DrawRect> verticalRectList = new ArrayList<>();
                int left = 0;
                for (int j = 0; j < xCount; j++) {
                    NinePatchChunk.Div xDiv = xDivs.get(j);
                    int xStart = xDiv.start;
                    int xStop = xDiv.stop;
                    if (left < xStart) {
                        horizontalRectList.add(new DrawRect(false, false, left, top, xStart, yStart));
                        verticalRectList.add(new DrawRect(false, true, left, yStart, xStart, yStop));
                    }
                    horizontalRectList.add(new DrawRect(true, false, xStart, top, xStop, yStart));
                    verticalRectList.add(new DrawRect(true, true, xStart, yStart, xStop, yStop));
                    //  判断下该行的最后一部分
                    if (j == xCount - 1 && xStop < width) {
                        //  非拉伸区域
                        horizontalRectList.add(new DrawRect(false, false, xStop, top, width, yStart));
                        //  可拉伸区域
                        verticalRectList.add(new DrawRect(false, true, xStop, yStart, width, yStop));
                    }
                    // Columns are cut at each range edge, so a gap between ranges becomes a fixed
                    // column.
                    left = xStop;
                }
                drawRectList.add(horizontalRectList);
                drawRectList.add(verticalRectList);
            }
            top = yStop;
        }
        // Band below the last y range, or the whole image when there are none. Example: a 30x40
        // bitmap with one x range 10 to 20 and no y ranges gives one row of fixed 0-10, stretch
        // 10-20 and fixed 20-30, all 40 high.
        if (top < height) {
            if (xCount == 0) {
                List<DrawRect> otherRectList = new ArrayList<>();
                otherRectList.add(new DrawRect(false, false, 0, top, width, height));
                this.drawRectList.add(otherRectList);
            } else {
                List<DrawRect> otherRectList = new ArrayList<>();
                int left = 0;
                for (int j = 0; j < xCount; j++) {
                    NinePatchChunk.Div xDiv = xDivs.get(j);
                    int xStart = xDiv.start;
                    int xStop = xDiv.stop;
                    if (left < xStart) {
                        otherRectList.add(new DrawRect(false, false, left, top, xStart, height));
                    }
                    otherRectList.add(new DrawRect(true, false, xStart, top, xStop, height));
                    if (j == xCount - 1 && xStop < width) {
                        otherRectList.add(new DrawRect(false, false, xStop, top, width, height));
                    }
                    left = xStop;
                }
                drawRectList.add(otherRectList);
            }

        }
    }

    /**
     * width is the bounds width in pixels. Example: bitmap width 30, x range 10 to 20, unit 2,
     * width 100: stretch 10 becomes 20, fixed 20 becomes 40, and 100 - 40 = 60 gives xStaticRatio
     * 1 and xStretchRatio 3.
     */
    private void handleXRatioData(int width) {
        int realWidth = bitmap.getWidth();
        if (ninePatchChunk.xDivs.size() != 0) {
            float stretchWidth = 0f;
            for (NinePatchChunk.Div x : ninePatchChunk.xDivs) {
                // start * 1.0f is evaluated first, but the sum is still stop minus start.
                stretchWidth += x.stop - x.start * 1.0f;
            }
            float staticWidth = getUnitSize(realWidth - stretchWidth);
            stretchWidth = getUnitSize(stretchWidth);
            // Shrink case. With width 20 in the example, xStaticRatio is 0.5, so each fixed column
            // draws about 10 pixels and the stretch column vanishes.
            if (width - staticWidth <= 0f) {
                xStretchRatio = -1f;
                xStaticRatio = width * 1.0f / staticWidth;
            } else {
                xStaticRatio = 1.0f;
                xStretchRatio = (width - staticWidth) / stretchWidth;
            }
        } else {
            // Without x ranges every column is fixed and scaled together; no block can stretch
            // horizontally, so xStretchRatio is not read.
            xStaticRatio = width / getUnitSize(bitmap.getWidth());
        }
    }

    /**
     * Same rules as handleXRatioData, applied to the height and yDivs.
     */
    private void handleYRatioData(int height) {
        int realHeight = bitmap.getHeight();
        if (ninePatchChunk.yDivs.size() != 0) {
            float stretchHeight = 0f;
            for (NinePatchChunk.Div y : ninePatchChunk.yDivs) {
                stretchHeight += y.stop - y.start * 1.0f;
            }
            float staticHeight = getUnitSize(realHeight - stretchHeight);
            stretchHeight = getUnitSize(stretchHeight);
            if (height - staticHeight <= 0f) {
                yStretchRatio = -1f;
                yStaticRatio = height * 1.0f / staticHeight;
            } else {
                yStaticRatio = 1.0f;
                yStretchRatio = (height - staticHeight) / stretchHeight;
            }
        } else {
            yStaticRatio = height / getUnitSize(bitmap.getHeight());
        }
    }

    private void handleDstData() {
        if (ninePatchChunk == null || drawRectList.isEmpty())
            return;
        // Rows are stacked from 0 and columns placed from 0, so only the bounds' size affects the
        // result.
        int top = 0;
        for (List<DrawRect> drawRects : drawRectList) {
            int left = 0;
            int bottom = 0;
            for (DrawRect rect : drawRects) {
                // A hidden block does not advance left, so the columns after it close the gap.
                if (rect.canStretchX && xStretchRatio <= 0f || rect.canStretchY && yStretchRatio <= 0f) {
                    rect.isUse = false;
                    continue;
                }
                rect.isUse = true;
                int right = left;
                // In the width-100 example, the columns end at 10, 40 and 50 before unit2Px turns
                // them into 20, 80 and 100 pixels.
                if (rect.canStretchX) {
                    right += LayoutUtil.float2Int(rect.srcRect.width() * xStretchRatio);
                } else {
                    right += LayoutUtil.float2Int(rect.srcRect.width() * xStaticRatio);
                }
                // The first used block sets the row's bottom, and every later block in the row
                // shares it.
                if (bottom == 0) {
                    bottom = top;
                    if (rect.canStretchY) {
                        bottom += LayoutUtil.float2Int(rect.srcRect.height() * yStretchRatio);
                    } else {
                        bottom += LayoutUtil.float2Int(rect.srcRect.height() * yStaticRatio);
                    }
                }
                // Positions so far are ratio-scaled bitmap pixels; unit2Px multiplies by unit to
                // get device pixels.
                rect.dstRect.left = unit2Px(left);
                rect.dstRect.top = unit2Px(top);
                rect.dstRect.right = unit2Px(right);
                rect.dstRect.bottom = unit2Px(bottom);
                left = right;
            }
            // A row with no used block leaves top unchanged, so that band takes no space.
            if (bottom != 0) {
                top = bottom;
            }
        }
    }

    /**
     * srcRect is fixed when the block is cut; dstRect and isUse are rewritten by handleDstData on
     * each draw.
     */
    private static class DrawRect {
        Rect srcRect = new Rect();
        Rect dstRect = new Rect();
        boolean canStretchX;
        boolean canStretchY;
        boolean isUse = true;

        public DrawRect(boolean canStretchX, boolean canStretchY, int left, int top, int right, int bottom) {
            this.canStretchX = canStretchX;
            this.canStretchY = canStretchY;
            srcRect.set(left, top, right, bottom);
        }
    }

    /**
     * Kept as a float so the ratio math is not rounded early.
     */
    private float getUnitSize(float value) {
        return value * unit;
    }

    /**
     * Rounds through LayoutUtil.float2Int because Rect edges are ints.
     */
    private int unit2Px(float size) {
        return LayoutUtil.float2Int(size * unit);
    }
}
