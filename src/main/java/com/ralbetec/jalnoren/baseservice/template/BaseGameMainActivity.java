package com.ralbetec.jalnoren.baseservice.template;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;
import com.ralbetec.jalnoren.baseservice.BBHomePageLifecycleManager;
import com.ralbetec.jalnoren.baseservice.engine.EngineListener;
import com.ralbetec.jalnoren.baseservice.engine.EngineManager;
import com.ralbetec.jalnoren.baseservice.homepage.OnHomePageShowListener;
import com.ralbetec.jalnoren.engine.EngineFactory;
import com.ralbetec.jalnoren.engine.template.BaseEngineView;
import com.ralbetec.jalnoren.utils.HandlerUtil;

/**
 * The game's host screen and the app's home page: it makes the engine view of getEngineType()
 * (0 picks the engine that is registered) as its content, forwards the activity lifecycle to the
 * engine view, reports the home-page lifecycle to the modules (AppModuleManager) and to the
 * home-page listeners (BBHomePageLifecycleManager), listens to the engine's game status, and shows
 * the home page once the game has started.
 */
public abstract class BaseGameMainActivity extends BaseActivity implements OnHomePageShowListener {
    private static final String TAG = "BaseGameMainActivity";
    /**
     * Time the process gets to end after the screen is finished, and the surface to go after the
     * screen is destroyed, before the timeout callbacks run.
     */
    private static final long DESTROY_TIME_OUT = 3000;

    private BaseEngineView engineView;

    private final EngineListener homePageListener = new EngineListener() {
        @Override
        public void onGameStart() {
            // The game's welcome scene is the home page: it shows once the game has started.
            AppModuleManager.get().onHomePageShow();
        }
    };

    private final Runnable destroyTimeOutTask = new Runnable() {
        @Override
        public void run() {
            onDestroyTimeOut();
        }
    };

    /**
     * Engine type: 0 picks the registered engine, 1 cocos2dx, 2 Unity.
     */
    protected int getEngineType() {
        return 0;
    }

    /**
     * Widest width-to-height ratio the game is shown at; 0 for no limit.
     */
    protected float getGameRatio() {
        return 0;
    }

    protected int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    protected int getScreenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    protected boolean isScreenVertical() {
        return false;
    }

    /**
     * Called when the process is still alive a while after the finished screen was destroyed.
     */
    protected void onDestroyTimeOut() {
        LogUtil.e(TAG, "onDestroyTimeOut");
    }

    /**
     * Called when the game surface is still there a while after the screen was destroyed.
     */
    protected void onSurfaceViewDestroyTimeOut() {
        LogUtil.e(TAG, "onSurfaceViewDestroyTimeOut");
    }

    public BaseEngineView getEngineView() {
        return engineView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppModuleManager.get().setHomePage(getClass().getName(), this);
        EngineManager.initGameStatusHandler();
        EngineManager.addListener(homePageListener);

        engineView = EngineFactory.createEngineView(getEngineType(), this);
        if (engineView != null) {
            engineView.setScreenOrientation(isScreenVertical());
            FrameLayout content = new FrameLayout(this);
            content.addView(engineView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            setContentView(content);
            applyGameRatio();
            engineView.onCreate(this);
        } else {
            LogUtil.e(TAG, "no engine registered for type " + getEngineType());
        }

        AppModuleManager.get().onHomePageCreate(this, savedInstanceState);
    }

    /**
     * On a screen wider than the game ratio allows, the game surface is padded left and right so
     * the game keeps that ratio in the middle.
     */
    private void applyGameRatio() {
        float ratio = getGameRatio();
        SurfaceView surfaceView = engineView.getGameSurfaceView();
        if (ratio <= 0 || surfaceView == null || isScreenVertical()) {
            return;
        }
        int width = Math.max(getScreenWidth(), getScreenHeight());
        int height = Math.min(getScreenWidth(), getScreenHeight());
        if (height > 0 && (float) width / height > ratio) {
            int padding = (int) ((width - height * ratio) / 2);
            surfaceView.setPadding(padding, 0, padding, 0);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (engineView != null) {
            engineView.onStart(this);
        }
        AppModuleManager.get().onHomePageStart();
        BBHomePageLifecycleManager.getInstance().onHomePageStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (engineView != null) {
            engineView.onResume(this);
        }
        AppModuleManager.get().onHomePageResume();
        BBHomePageLifecycleManager.getInstance().onHomePageResume(this);
    }

    @Override
    protected void onPause() {
        if (engineView != null) {
            engineView.onPause(this);
        }
        AppModuleManager.get().onHomePagePause();
        BBHomePageLifecycleManager.getInstance().onHomePagePause(this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        if (engineView != null) {
            engineView.onStop(this);
        }
        AppModuleManager.get().onHomePageStop();
        BBHomePageLifecycleManager.getInstance().onHomePageStop(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        EngineManager.removeListener(homePageListener);
        AppModuleManager.get().onHomePageDestroy();
        BBHomePageLifecycleManager.getInstance().onHomePageDestroy(this);
        if (engineView != null) {
            final SurfaceView surfaceView = engineView.getGameSurfaceView();
            engineView.onDestroy(this);
            engineView.release();
            if (surfaceView != null) {
                HandlerUtil.postTaskDelay(new Runnable() {
                    @Override
                    public void run() {
                        if (surfaceView.getHolder().getSurface().isValid()) {
                            onSurfaceViewDestroyTimeOut();
                        }
                    }
                }, DESTROY_TIME_OUT);
            }
        }
        if (isFinishing()) {
            HandlerUtil.postTaskDelay(destroyTimeOutTask, DESTROY_TIME_OUT);
        }
        super.onDestroy();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        AppModuleManager.get().onHomePageAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        AppModuleManager.get().onHomePageDetachedFromWindow();
        super.onDetachedFromWindow();
    }

    @Override
    public void onBackPressed() {
        // A module may take the back key (e.g. to close its own layer).
        if (AppModuleManager.get().onHomePageBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (engineView != null) {
            engineView.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (engineView != null) {
            engineView.onNewIntent(intent);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (engineView != null) {
            engineView.onLowMemory();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (engineView != null) {
            engineView.onTrimMemory(level);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (engineView != null) {
            applyGameRatio();
        }
    }
}
