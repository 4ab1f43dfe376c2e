/*
 * Hosts the game engine screen. onCreate registers the activity on App, shows the loading screen,
 * starts rubbish removal and applies orientation and key chain setup. It then adds
 * LOADING_LISTENER and starts the game 500 ms later; the listener hides the loading screen 100 ms
 * after the game starts. The class supplies engine settings (auto engine type, game ratio, screen
 * size from App config) and access to the surface padding. It keeps the system UI hidden on focus
 * gain, on resume and, on fold devices, whenever the UI reappears. Back presses are swallowed
 * while App.isLockGameBackPress is set, unless the launch intent carried IS_JUMP_ROTOR_PACKAGE.
 */
package com.jalnoren.plugin.main.activity;

import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;

import com.jalnoren.app.App;
import com.jalnoren.app.KeyChainProxy;
import com.ralbetec.jalnoren.pc.base.common.AndroidBug5497Workaround;
import com.jalnoren.interfaces.IGameCallback;
import com.jalnoren.managers.BaseServiceManager;
import com.jalnoren.managers.GoogleSplashGameLoadingManager;
import com.jalnoren.plugins.pao.HuaweiDrmPao;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.deviceutils.DeviceUtil;
import com.jalnoren.utils.downloadutils.InstallUtil;
import com.ralbetec.jalnoren.base.thread.TaskDisposable;
import com.ralbetec.jalnoren.baseservice.engine.EngineListener;
import com.ralbetec.jalnoren.baseservice.engine.EngineManager;
import com.ralbetec.jalnoren.baseservice.template.BaseGameMainActivity;
import com.ralbetec.jalnoren.engine.constants.EngineType;
import com.ralbetec.jalnoren.utils.HandlerUtil;

public class FrameworkActivity extends BaseGameMainActivity implements IGameCallback {
    /**
     * 启动 Intent 中标记跳转来源的参数名
     */
    public static final String IS_JUMP_ROTOR_PACKAGE = "IS_JUMP_ROTOR_PACKAGE";

    /**
     * 启动 Intent 是否带有 IS_JUMP_ROTOR_PACKAGE 参数
     */
    private boolean isJumpRotorPackage = false;

    /**
     * Handle returned by removeRubbish() and kept so onDestroy() can cancel it; it may be null.
     */
    private TaskDisposable removeRubbishTask;

    /**
     * Hides the loading screen once the game starts. EngineManager holds it once however often
     * it is added, and it holds no reference to an activity.
     */
    private static final EngineListener LOADING_LISTENER = new EngineListener() {
        @Override
        public void onGameStart() {
            HandlerUtil.postTaskDelay(new Runnable() {
                @Override
                public void run() {
                    GoogleSplashGameLoadingManager.INSTANCE.hideLoading();
                }
            }, 100);
        }
    };

    /**
     * 监听软键盘显示/隐藏的事件通知
     */
    private AndroidBug5497Workaround workaround;

    @Override
    protected boolean onInterceptKeyEvent(KeyEvent event) {
        // super is called first, so its side effects happen even when the back key is then
        // swallowed.
        boolean onInterceptKeyEvent = super.onInterceptKeyEvent(event);
        // Example: back key, no IS_JUMP_ROTOR_PACKAGE, isLockGameBackPress true → returns true.
        // With IS_JUMP_ROTOR_PACKAGE set, super's result is returned instead.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && !isJumpRotorPackage && App.get().isLockGameBackPress) {
            return true;
        }
        return onInterceptKeyEvent;
    }

    @Override
    protected int getEngineType() {
        return EngineType.TYPE_AUTO;
    }

    @Override
    public boolean showHomePage(boolean animation, Bundle param) {
        // Reports the home page as shown without doing anything, and getHomePageShowParams
        // supplies no parameters.
        return true;
    }

    @Override
    public Bundle getHomePageShowParams(boolean animation) {
        return null;
    }

    @Override
    public int getLeftPadding() {
        // Falls back to 0 when there is no surface or when reading the padding throws.
        int leftPadding = 0;
        SurfaceView gameSurfaceView = getGameSurfaceView();
        if (null != gameSurfaceView) {
            try {
                leftPadding = gameSurfaceView.getPaddingLeft();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return leftPadding;
    }

    @Override
    public SurfaceView getGameSurfaceView() {
        SurfaceView surfaceView = null;
        // Any Throwable from getEngineView() or the surface lookup yields null, and the padding
        // methods treat null as no surface.
        try {
            surfaceView = getEngineView().getGameSurfaceView();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return surfaceView;
    }

    @Override
    public void setGamePadding(int left, int top, int right, int bottom) {
        SurfaceView gameSurfaceView = getGameSurfaceView();
        if (null != gameSurfaceView) {
            try {
                gameSurfaceView.setPadding(left, top, right, bottom);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void hideNavigation() {
        setSystemUiInVisibilityHide();
        // Only fold devices get a listener that hides the system UI again each time it becomes
        // visible.
        if (DeviceUtil.isFoldDevice()) {
            Window window = getWindow();
            View decorView = window.getDecorView();
            decorView.setOnSystemUiVisibilityChangeListener(visibility -> {
                onSystemUiVisibilityChanged(visibility);
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mainActivity is set before super.onCreate. SchemeActivity uses a non-null value here to
        // skip starting the splash screen.
        App.get().mainActivity = this;
        super.onCreate(savedInstanceState);
        if (ApkUtil.isNotNormalStart()) {
            App.get().restart();
        }

        // The keyboard workaround is built only for this one package. onAttachedToWindow and
        // onDetachedFromWindow then attach it and clear it.
        if ("com.kid58.tiyong.characters".equals(App.get().packName)) {
            workaround = new AndroidBug5497Workaround();
        }

        // Any non-empty value counts, and the flag only changes back-key handling.
        if (null != getIntent() && !TextUtils.isEmpty(getIntent().getStringExtra(IS_JUMP_ROTOR_PACKAGE))) {
            isJumpRotorPackage = true;
        }
        GoogleSplashGameLoadingManager.INSTANCE.showLoading();
        // 删除垃圾
        removeRubbishTask = BaseServiceManager.get().removeRubbish();
        lockLandscapeIfNeeded();

        //华为DRM
        if (App.get().METADATA.getBoolean("IS_HUAWEI_DRM", false)) {
            HuaweiDrmPao.check();
        }

        initCommon();
        KeyChainProxy.frameInit();

        // The listener is added before the delayed start, so onGameStart fires after it is
        // registered.
        EngineManager.addListener(LOADING_LISTENER);
        HandlerUtil.postTaskDelay(new Runnable() {
            @Override
            public void run() {
                EngineManager.startGame();
            }
        }, 500);
    }

    private void initCommon() {

    }

    private void lockLandscapeIfNeeded() {
        // Landscape is forced only when the app is not vertical and game.conf closes rotation; in
        // all other cases the orientation is left alone.
        if (!App.get().isScreenVertical) {
            //如果game.conf中配置锁定按照横屏显示
            if (App.getGameConf().isCloseRotate()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (workaround != null) {
            workaround.assist(getWindow().getDecorView());
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (workaround != null) {
            workaround.clear();
        }
    }

    @Override
    protected float getGameRatio() {
        // Defaults to 0 when MAX_RATATION is missing from the metadata.
        return App.getMetaData().getFloat("MAX_RATATION", 0);
    }

    @Override
    protected int getScreenWidth() {
        return App.getPhoneConf().getWidth();
    }

    @Override
    protected int getScreenHeight() {
        return App.getPhoneConf().getHeight();
    }

    @Override
    protected void onDestroy() {
        destroyInstallUtil();
        // Cancel failures are printed, so super.onDestroy() still runs.
        try {
            if (removeRubbishTask != null) {
                removeRubbishTask.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * 安装解析工具的销毁
     */
    private void destroyInstallUtil() {
        InstallUtil.get().destory();
    }

    /**
     * 系统UI显示隐藏的监听
     *
     * @param visibility 系统UI状态
     */
    private void onSystemUiVisibilityChanged(int visibility) {
        // Any visible state hides the bars again, which keeps them hidden on fold devices.
        if (visibility == View.VISIBLE) {
            setSystemUiInVisibilityHide();
        }
    }

    @Override
    public void finish() {
        destroyInstallUtil();
        super.finish();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Regaining focus, for example after a dialog closes, hides the system UI again before
        // super handles the change.
        if (hasFocus) {
            hideNavigation();
        }
        super.onWindowFocusChanged(hasFocus);
    }

    private void setVolumeStream() {
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideNavigation();
        // The international hooks run only when ApkUtil reports an international app.
        if (ApkUtil.isInternationalApp()) {
            resumeInternationalServices();
        }
    }

    @Override
    protected void onPause() {
        if (ApkUtil.isInternationalApp()) {
            pauseInternalServices();
        }
        super.onPause();
    }

    private void resumeInternationalServices() {

    }

    private void pauseInternalServices() {

    }

    @Override
    protected boolean isScreenVertical() {
        // Reads the same App flag that lockLandscapeIfNeeded() checks.
        return App.get().isScreenVertical;
    }
}
