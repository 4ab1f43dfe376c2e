/*
 * Abstract RelativeLayout base for engine views. It stores a portrait flag that outside code sets
 * and subclasses read through isPort(). It gives empty default bodies for the activity-result,
 * new-intent, release and memory callbacks of IEngineView, so a subclass overrides only those it
 * needs. The lifecycle methods and getGameSurfaceView stay for concrete subclasses to implement.
 */
package com.ralbetec.jalnoren.engine.template;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Description        : 游戏引擎 ViewGroup统一封装
 */
public abstract class BaseEngineView extends RelativeLayout implements IEngineView {
    /**
     * Defaults to false until setScreenOrientation is called.
     */
    private boolean isPort;

    public BaseEngineView(Context context) {
        this(context, null);
    }

    public BaseEngineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseEngineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置游戏方向
     *
     * @param isPort 是否为竖屏
     */
    public void setScreenOrientation(boolean isPort) {
        this.isPort = isPort;
    }

    /**
     * 是否为竖屏
     */
    protected boolean isPort() {
        return isPort;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void release() {

    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onTrimMemory(int level) {

    }
}
