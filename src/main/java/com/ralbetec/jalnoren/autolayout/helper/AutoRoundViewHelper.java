/*
 * Clips a view to rounded corners, using either one radius for all corners or a separate radius
 * per corner. The radii come from layout attributes in bindView or are set later through setRound.
 * When a single positive radius is set on API 21 or later, the view clips to its outline.
 * Otherwise the owning view's draw calls draw, which builds a clip path from the current width and
 * height and caches it until the size changes or a setRound call clears it. bindView must run
 * before either setRound, since both use the view it stores.
 */
package com.ralbetec.jalnoren.autolayout.helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.ralbetec.jalnoren.autolayout.R;
import com.superdo.magina.autolayout.AutoLayout;

public class AutoRoundViewHelper {
    View contentView;//contentView

    private float round = 0;//四个角都设的圆角
    private float leftTopRound = 0;//左上角
    private float rightTopRound = 0;//右上角
    private float leftBottomRound = 0;//左下角
    private float rightBottomRound = 0;//右下角

    /**
     * Clip path cached by draw; null means the next draw must rebuild it.
     */
    Path path;

    /**
     * Width and height the cached path was built for; if they differ from the current size, draw
     * rebuilds the path.
     */
    private float oldWidth = 0;
    private float oldHeight = 0;
    public void bindView(View view,AttributeSet attrs){
        contentView = view;

        if((attrs != null) && (view != null)){
            Context context = view.getContext();
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutoRoundImageView);
            // Scale applies only to the float attributes below; dimension attributes are used as
            // given.
            float scale = AutoLayout.getScale(a.getString(R.styleable.AutoRoundImageView_auto_scale_all));
            // Each corner prefers its dimension attribute. A zero result falls back to the float
            // attribute times the unit size times scale, e.g. round_all 8 with unit size 2 and
            // scale 1.5 gives 24.
            round = a.getDimensionPixelSize(R.styleable.AutoRoundImageView_round_all_dimen,0);//四个角都设的圆角
            if(round == 0) {
                round = a.getFloat(R.styleable.AutoRoundImageView_round_all, 0) * AutoLayout.getUnitSize();//四个角都设的圆角
                round = round * scale;//缩放的判断
            }
            leftTopRound = a.getDimensionPixelSize(R.styleable.AutoRoundImageView_round_left_top_dimen,0);//左上角
            if(leftTopRound == 0) {
                leftTopRound = a.getFloat(R.styleable.AutoRoundImageView_round_left_top, 0) * AutoLayout.getUnitSize();//左上角
                leftTopRound = leftTopRound * scale;//缩放的判断
            }
            rightTopRound = a.getDimensionPixelSize(R.styleable.AutoRoundImageView_round_right_top_dimen,0);//右上角
            if(rightTopRound == 0) {
                rightTopRound = a.getFloat(R.styleable.AutoRoundImageView_round_right_top, 0) * AutoLayout.getUnitSize();//右上角
                rightTopRound = rightTopRound * scale;//缩放的判断
            }
            leftBottomRound = a.getDimensionPixelSize(R.styleable.AutoRoundImageView_round_left_bottom_dimen,0);//左下角
            if(leftBottomRound == 0) {
                leftBottomRound = a.getFloat(R.styleable.AutoRoundImageView_round_left_bottom, 0) * AutoLayout.getUnitSize();//左下角
                leftBottomRound = leftBottomRound * scale;//缩放的判断
            }
            rightBottomRound = a.getDimensionPixelSize(R.styleable.AutoRoundImageView_round_right_bottom_dimen,0);//右下角
            if(rightBottomRound == 0) {
                rightBottomRound = a.getFloat(R.styleable.AutoRoundImageView_round_right_bottom, 0) * AutoLayout.getUnitSize();//右下角
                rightBottomRound = rightBottomRound * scale;//缩放的判断
            }
            a.recycle();
        }

        // A uniform positive radius on API 21+ is applied through the outline the view clips to;
        // per-corner radii always go through the path clip in draw.
        if((round > 0) && (Build.VERSION.SDK_INT >= 21)){
            /**
             * android5.0以上设置圆角
             */
            contentView.setClipToOutline(true);
            contentView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // Reads the round field each time the outline is computed.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), round);
                }
            });

        }else{
            /**
             * 解决原生ImageView设置src后同时设置圆角不生效的情况
             */
            if (view.getBackground() == null) {
                view.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
            }

        }
    }


    public void draw(Canvas canvas) {
        if(contentView == null){
            return;
        }

        if(((contentView.getWidth()) > 0) && (contentView.getHeight() > 0)){
            if((round > 0) && (Build.VERSION.SDK_INT >= 21)){

                /**
                 * android5.0以上由于使用OutlineProvider，这里什么都不用做
                 */
            }else {
                if((path == null) || (oldWidth != contentView.getWidth()) || (oldHeight != contentView.getHeight())) {
                    /**
                     * 重新计算圆角的形状
                     */
                    if (round != 0){
                        path = getOutLinePath(round,round,round,round);
                    }else if((leftTopRound + rightTopRound + rightBottomRound + leftBottomRound) != 0){
                        path = getOutLinePath(leftTopRound,rightTopRound,rightBottomRound,leftBottomRound);
                    }
                    oldWidth = contentView.getWidth();
                    oldHeight = contentView.getHeight();
                }
                if(path != null) {
                    canvas.clipPath(path);
                }
            }
        }
    }

    /**
     * 获得圆角路径
     * @param leftTop
     * @param rightTop
     * @param rightBottom
     */
    private Path getOutLinePath(float leftTop,float rightTop,float rightBottom,float leftBottom){
        // Traces clockwise from the left edge below the top-left corner, with each corner a
        // 90-degree arc in a square twice its radius wide; a zero radius leaves a square corner.
        // For a 100x50 view with radii 10: start (0,10), arc to (10,0), line to (90,0), arc to
        // (100,10), line to (100,40), arc to (90,50), line to (10,50), arc to (0,40), back to
        // (0,10).
        Path path = new Path();
        path.reset();

        path.moveTo(0, leftTop);

        if(leftTop > 0) {
            path.arcTo(new RectF(0, 0, leftTop * 2, leftTop * 2), 180, 90);
        }
        path.lineTo(contentView.getWidth() - rightTop, 0);
        if(rightTop > 0) {
            path.arcTo(new RectF(contentView.getWidth() - rightTop * 2, 0, contentView.getWidth(), rightTop * 2), 270, 90);
        }
        path.lineTo(contentView.getWidth(), contentView.getHeight() - rightBottom);
        if(rightBottom > 0) {
            path.arcTo(new RectF(contentView.getWidth() - rightBottom * 2, contentView.getHeight() - rightBottom * 2, contentView.getWidth(), contentView.getHeight()), 0, 90);
        }
        path.lineTo(leftBottom, contentView.getHeight());
        if(leftBottom > 0) {
            path.arcTo(new RectF(0, contentView.getHeight() - leftBottom * 2, leftBottom * 2, contentView.getHeight()), 90, 90);
        }
        path.lineTo(0, leftTop);

        return path;
    }


    /**
     * 设置圆角信息
     * @param round
     */
    public void setRound(float round){
        this.round = round;
        // Dropping the cached path makes the next draw rebuild it for the new radius.
        path = null;
        if((round > 0) && (Build.VERSION.SDK_INT >= 21)){
            /**
             * android5.0以上设置圆角
             */
            contentView.setClipToOutline(true);
            contentView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // Reads the field rather than the parameter, so the outline follows any later
                    // radius change.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), AutoRoundViewHelper.this.round);
                }
            });

        }else {
            /**
             * 解决原生ImageView设置src后同时设置圆角不生效的情况
             */
            if (contentView.getBackground() == null) {
                contentView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
        }
    }

    /**
     * 设置异形圆角信息
     * @param leftTop
     * @param rightTop
     * @param rightBottom
     * @param leftBottom
     */
    public void setRound(float leftTop, float rightTop, float rightBottom,float leftBottom){
        // draw uses these radii only while the uniform radius is zero, and no outline is installed
        // here, so they always take effect through the path clip.
        this.leftTopRound = leftTop;
        this.rightTopRound = rightTop;
        this.rightBottomRound = rightBottom;
        this.leftBottomRound = leftBottom;
        path = null;
        if (contentView.getBackground() == null) {
            contentView.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        }
        // Requests a redraw so that draw rebuilds the cleared path with the new radii.
        contentView.invalidate();
    }

}
