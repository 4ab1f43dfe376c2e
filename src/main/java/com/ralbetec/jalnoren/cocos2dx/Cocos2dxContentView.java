/*
 * Engine view that holds the Cocos2d-x GL surface and an edit text, and serves as the
 * `Cocos2dxHelper` listener so the engine can show dialogs and queue work on the GL thread. The
 * constructor builds the handler and the views. `onCreate` registers the listener, and `onDestroy`
 * or `release` clear it. Start, resume, pause and stop go through
 * `Cocos2dxLifeCycleThreadManager`, which runs them inline or on its own thread depending on
 * `BBCocos2dxHelper`'s flag.
 */
package com.ralbetec.jalnoren.cocos2dx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.jalnoren.bbmodule.system.jni.CallNative;
import com.ralbetec.jalnoren.engine.template.BaseEngineView;

import org.cocos2dx.lib.Cocos2dxEditText;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHandler;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxRenderer;

class Cocos2dxContentView extends BaseEngineView implements Cocos2dxHelper.Cocos2dxHelperListener {

    public Cocos2dxContentView(Context context){
        this(context,null);
    }

    public Cocos2dxContentView(Context context, AttributeSet attrs){
        super(context, attrs);
        init();
    }

    private void init(){
        // Data first, so the handler exists and `Cocos2dxHelper` is initialized before the surface
        // view is created through it.
        initData();
        initView();
    }


    // ===========================================================
    // Fields
    // ===========================================================

    private Cocos2dxGLSurfaceView mGLSurfaceView;
    private Cocos2dxHandler mHandler;

    private Cocos2dxEditText editText;

    private void initData(){
        mHandler = new Cocos2dxHandler(getContext());

        Cocos2dxHelper.init(getContext());
    }

    private void initView(){
        // The edit text spans the full width and wraps its height. It is added before the surface
        // view and then handed to the surface below.
        ViewGroup.LayoutParams fillParent = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Cocos2dxEditText text = new Cocos2dxEditText(getContext());
        text.setLayoutParams(fillParent);
        addView(text);

        mGLSurfaceView = Cocos2dxHelper.createSurfaceView(getContext());
        addView(mGLSurfaceView);

        // On emulators the view asks for an explicit EGL config: 8 bits each for red, green, blue
        // and alpha, a 16-bit depth buffer and no stencil buffer.
        if (BBCocos2dxHelper.isAndroidEmulator())
            this.mGLSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        this.mGLSurfaceView.setCocos2dxRenderer(new Cocos2dxRenderer());
        this.mGLSurfaceView.setCocos2dxEditText(text);
    }

    @Override
    public void showDialog(final String title, final String message) {
        // Both dialog methods only pack their arguments into a `Message` for `mHandler`, so the
        // dialog is built when that handler processes the message, not in the caller.
        Message msg = new Message();
        msg.what = Cocos2dxHandler.HANDLER_SHOW_DIALOG;
        msg.obj = new Cocos2dxHandler.DialogMessage(title, message);
        mHandler.sendMessage(msg);
    }

    @Override
    public void showEditTextDialog(final String title, final String content, final int inputMode, final int inputFlag, final int returnType, final int maxLength) {
        Message msg = new Message();
        msg.what = Cocos2dxHandler.HANDLER_SHOW_EDITBOX_DIALOG;
        msg.obj = new Cocos2dxHandler.EditBoxMessage(title, content, inputMode, inputFlag, returnType, maxLength);
        mHandler.sendMessage(msg);
    }

    @Override
    public void runOnGLThread(final Runnable runnable) {
        // The runnable is queued on the surface's render thread and does not run before this
        // returns.
        this.mGLSurfaceView.queueEvent(runnable);
    }

    @Override
    public void onCreate(Activity activity) {
        // Registering here makes this view the target of `Cocos2dxHelper`'s dialog and GL-thread
        // requests until `onDestroy` or `release` clears it.
        Cocos2dxHelper.setCocos2dxHelperListener(this);
    }

    @Override
    public void onStart(Activity activity) {
        Cocos2dxLifeCycleThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The native side is told the app started; any exception is printed so it does
                    // not propagate out of the lifecycle call.
                    CallNative.postNotification("APP_ON_START");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onResume(Activity activity) {
        Cocos2dxLifeCycleThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Rendering resumes first, then the surface regains focus if it lost it.
                    mGLSurfaceView.onResume();
                    setFocus();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onPause(Activity activity) {
        Cocos2dxLifeCycleThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                try {
                    mGLSurfaceView.onPause();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onStop(Activity activity) {
        Cocos2dxLifeCycleThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                try {
                    CallNative.postNotification("APP_ON_STOP");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onDestroy(Activity activity) {
        // Unlike the other lifecycle calls this runs directly, not through the lifecycle thread
        // manager, and it also disables `Cocos2dxHelper`.
        Cocos2dxHelper.setCocos2dxHelperListener(null);

        Cocos2dxHelper.setEnable(false);
    }

    @Override
    public void release() {
        // Only the listener is cleared here; the helper stays enabled.
        Cocos2dxHelper.setCocos2dxHelperListener(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        try{
            // Every listener registered with `Cocos2dxHelper` receives the result in turn; an
            // exception from one listener skips all the ones after it.
            for (PreferenceManager.OnActivityResultListener listener : Cocos2dxHelper.getOnActivityResultListeners()) {
                listener.onActivityResult(requestCode, resultCode, data);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public SurfaceView getGameSurfaceView() {
        return mGLSurfaceView;
    }

    public void setFocus(){
        // Focus is requested only when the surface exists and does not already have focus.
        if(mGLSurfaceView!=null && !mGLSurfaceView.hasFocus()){
            mGLSurfaceView.requestFocus();
        }
    }

}
