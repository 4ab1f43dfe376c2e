/*
 * Resizes a view that carries ConstraintLayout params, scaling design sizes by the unit size from
 * AutoLayout.getUnitSize(null) and rounding with float2Int inherited from LayoutUtil. Both
 * overloads read the params, replace a null with fresh 0×0 params, scale each non-zero size, and
 * write the params back with setLayoutParams.
 */
package com.ralbetec.jalnoren.autolayout.util;

import android.util.Log;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.superdo.magina.autolayout.AutoLayout;
import com.superdo.magina.autolayout.util.LayoutUtil;

/**
 * <pre>
 *     desc   : 本库的工具类
 * </pre>
 */
public class ConstraintLayoutUtil extends LayoutUtil {

    /**
     * 调整view的长宽
     *
     * @param view           当前View
     * @param baseWidth      宽度(px)
     * @param baseHeight     高度(px)
     */
    public static void adapterView4CL(View view, float baseWidth,
                                      float baseHeight) {
        // The cast throws ClassCastException if the view carries any other kind of layout params.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        if(lp==null){
            Log.e("auto","adapterView4CL null");
            // Fresh params start at 0 width and height, so a zero base size below leaves that
            // dimension at 0.
            lp = new ConstraintLayout.LayoutParams(0,0);
        }

        float unitSize = AutoLayout.getUnitSize(null);
        // A zero size means keep the current value; e.g. baseWidth 100 with a unit size of 1.5
        // sets width to float2Int(150).
        if (0 != baseWidth) {
            lp.width = float2Int(baseWidth * unitSize);
        }

        if (0 != baseHeight) {
            lp.height = float2Int(baseHeight * unitSize);
        }

        // Setting the params back is what applies the new sizes, including when lp was newly
        // created.
        view.setLayoutParams(lp);
    }


    /**
     * 调整view的长宽和边距
     *
     * @param view             当前View
     * @param baseWidth        宽度(px)
     * @param baseHeight       高度(px)
     * @param leftMarginSize   左边距
     * @param topMarginSize    上边距
     * @param rightMarginSize  右边距
     * @param bottomMarginSize 下边距
     */
    public static void adapterView4CL(View view, float baseWidth,
                                      float baseHeight, float leftMarginSize, float topMarginSize,
                                      float rightMarginSize, float bottomMarginSize) {
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        if(lp==null){
            Log.e("auto","adapterView4CL null");
            lp = new ConstraintLayout.LayoutParams(0,0);
        }
        float unitSize = AutoLayout.getUnitSize(null);
        if (0 != baseWidth) {
            lp.width = float2Int(baseWidth * unitSize);
        }
        if (0 != baseHeight) {
            lp.height = float2Int(baseHeight * unitSize);
        }
        // Margins are set even when zero, so passing 0 clears any margin the view already had.
        lp.setMargins(float2Int(leftMarginSize * unitSize), float2Int(topMarginSize * unitSize),
                float2Int(rightMarginSize * unitSize), float2Int(bottomMarginSize * unitSize));

        view.setLayoutParams(lp);
    }

}
