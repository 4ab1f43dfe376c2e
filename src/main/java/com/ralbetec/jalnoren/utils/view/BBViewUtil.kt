/*
 * Sizes views to an aspect ratio, sets their size, margins and padding, and clips them to rounded
 * corners. The four size functions scale one side by the source ratio with integer math, returning
 * 0 when an input is null or zero. setViewMP edits the existing layout params, or new wrap-content
 * margin params, then reassigns them. setViewRadius installs an outline provider and turns on
 * outline clipping.
 */
package com.ralbetec.jalnoren.utils.view

import android.graphics.Bitmap
import android.graphics.Outline
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider

class BBViewUtil {
    companion object {
        /**
         * 通过得到图片和图片宽度，等比例设置view的高度
         *
         * @param viewWidth 根据layout_width定义的固定宽度
         * @return layout_height应该设定的高度
         */
        fun getViewHByBitmap(viewWidth: Int, bitmap: Bitmap?): Int {
            // A null bitmap or zero view width gives 0, so callers can treat 0 as "size unknown".
            if (bitmap == null || viewWidth == 0) {
                return 0;
            }
            // Integer division truncates, e.g. a 1920x1080 bitmap at viewWidth 360 gives
            // 1080*360/1920 = 202.
            return bitmap.height * viewWidth / bitmap.width
        }

        fun getViewHWithSource(viewWidth: Int, sourceWidth: Int, sourceHeight: Int): Int {
            if (sourceHeight == 0 || sourceWidth == 0 || viewWidth == 0) {
                return 0
            }
            // Example: source 800x600 with viewWidth 400 gives 600*400/800 = 300.
            return sourceHeight * viewWidth / sourceWidth
        }

        /**
         * 通过得到图片和图片高度，等比例设置view的宽度
         *
         * @param viewHeight 根据layout_height定义的固定高度
         * @param bitmap
         * @return layout_width应该设定的宽度
         */
        fun getViewWByBitmap(viewHeight: Int, bitmap: Bitmap?): Int {
            if (bitmap == null || viewHeight == 0) {
                return 0;
            }
            // Example: a 400x300 bitmap at viewHeight 150 gives 400*150/300 = 200.
            return bitmap.width * viewHeight / bitmap.height
        }

        fun getViewWWithSource(viewHeight: Int, sourceWidth: Int, sourceHeight: Int): Int {
            if (sourceHeight == 0 || sourceWidth == 0 || viewHeight == 0) {
                return 0
            }
            // Example: source 800x600 with viewHeight 300 gives 800*300/600 = 400.
            return sourceWidth * viewHeight / sourceHeight
        }

        /**
         * 动态更改view的宽高及margin和padding
         *
         * @param v
         * @param w    宽度，浮点型带小数,为0不修改
         * @param h    高度，浮点型带小数,为0不修改
         * @param marginRectF  像素值,4个方向依次为left,top,right,bottom
         * @param paddingRectF 像素值,4个方向依次为left,top,right,bottom
         */
        fun setViewMP(v: View, w: Float, h: Float, marginRectF: RectF? = null, paddingRectF: RectF? = null) {
            var layoutParams = v.layoutParams
            // A view that has no layout params yet gets MarginLayoutParams, so the margins below
            // can still be applied.
            if (layoutParams == null) {
                layoutParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                );
            }
            // Only 0 means "keep". Fractions truncate, so 120.7f becomes 120, and negative values
            // such as -1f pass through as MATCH_PARENT.
            if (w != 0f) {
                layoutParams.width = w.toInt()
            }
            if (h != 0f) {
                layoutParams.height = h.toInt()
            }
            // Margins are skipped without notice when the params are not MarginLayoutParams.
            if (layoutParams is ViewGroup.MarginLayoutParams && marginRectF != null) {
                layoutParams.setMargins(
                    marginRectF.left.toInt(),
                    marginRectF.top.toInt(),
                    marginRectF.right.toInt(),
                    marginRectF.bottom.toInt()
                )
            }
            paddingRectF?.run {
                v.setPadding(this.left.toInt(), this.top.toInt(), this.right.toInt(), this.bottom.toInt())
            }
            // Reassigning the params attaches newly created ones and makes the view request a new
            // layout, so changes to width, height and margins take effect.
            v.layoutParams = layoutParams
        }


        /**
         * 设置view的圆角
         *
         * @param view
         * @param radius
         */
        fun setViewRadius(view: View?, radius: Float) {
            val target = view ?: return
            // The outline is built from target's current width and height each time it is
            // requested, so the corners follow later size changes.
            target.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View?, outline: Outline?) {
                    outline?.setRoundRect(0, 0, target.width, target.height, radius)
                }
            }
            // Without this flag the outline only affects shadows, and the content would not be
            // clipped to the rounded rectangle.
            target.clipToOutline = true
        }
    }
}
