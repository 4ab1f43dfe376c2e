/*
 * Stand-in for the cocos2d-x engine's GL surface (org.cocos2dx.lib.Cocos2dxGLSurfaceView). Plain
 * stand-in: a focusable SurfaceView that holds its renderer and edit text and runs queued GL events
 * at once, as there is no GL thread and no native renderer on this host.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.view.SurfaceView;

public class Cocos2dxGLSurfaceView extends SurfaceView {
    private Cocos2dxRenderer renderer;
    private Cocos2dxEditText editText;
    private boolean resumed;

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public void setEGLConfigChooser(int redSize, int greenSize, int blueSize, int alphaSize,
                                    int depthSize, int stencilSize) {
        // no GL context to configure
    }

    public void setCocos2dxRenderer(Cocos2dxRenderer renderer) {
        this.renderer = renderer;
    }

    public Cocos2dxRenderer getCocos2dxRenderer() {
        return renderer;
    }

    public void setCocos2dxEditText(Cocos2dxEditText editText) {
        this.editText = editText;
    }

    public Cocos2dxEditText getCocos2dxEditText() {
        return editText;
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    public boolean isResumed() {
        return resumed;
    }

    public void queueEvent(Runnable runnable) {
        if (runnable != null) {
            runnable.run();
        }
    }
}
