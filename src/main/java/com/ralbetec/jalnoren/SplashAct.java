/*
 * Drives app startup. onCreate sets up notch support and layout scaling, then hands initAndLaunch
 * to HandlerUtil. On the first launch in a process, initAndLaunch records the pid and may show the
 * privacy agreement, continuing in onActivityResult under request 10010. After acceptance,
 * permissions may be requested through a dialog before the SDK is initialized. Once the SDK is
 * ready and StartupPao signals, the launch extras go to StartProcessManager. A repeat launch in a
 * set-up process skips all of this. Launch parameters from the intent are URL-decoded and saved in
 * SpUtils.
 */
package com.ralbetec.jalnoren;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.jalnoren.app.App;
import com.jalnoren.listeners.SimpleListener;
import com.jalnoren.managers.LaunchIntentManager;
import com.jalnoren.managers.MembershipDialogHelper;
import com.jalnoren.managers.PrivacyManager;
import com.jalnoren.managers.StateManager;
import com.jalnoren.plugins.pao.PluginStatePao;
import com.jalnoren.plugins.pao.StartupPao;
import com.jalnoren.utils.AppInstallChecker;
import com.jalnoren.utils.AppLog;
import com.jalnoren.utils.CommonUtils;
import com.jalnoren.utils.NetworkUtils;
import com.jalnoren.utils.PermissionUtils;
import com.jalnoren.utils.ScreenUtils;
import com.jalnoren.utils.SpUtils;
import com.jalnoren.utils.deviceutils.DeviceUtils;
import com.superdo.magina.autolayout.AutoLayoutHelper;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;
import com.ralbetec.jalnoren.baseservice.BBPermissionRequestManager;
import com.ralbetec.jalnoren.baseservice.core.AppCallbackThreadManager;
import com.ralbetec.jalnoren.baseservice.impl.AgreementManager;
import com.ralbetec.jalnoren.baseservice.manager.StartProcessManager;
import com.ralbetec.jalnoren.baseservice.utils.NotchScreenUtil;
import com.ralbetec.jalnoren.utils.HandlerUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Iterator;
import java.util.List;

/**
 * 启动页：处理隐私政策、权限申请和sdk初始化
 */
public class SplashAct extends Activity {
    /**
     * 启动事件上报
     */
    public static final String STARTUP_EVENT_ID = "16A67553E89D6A3A8E893958E6A581F2";

    /**
     * 配置自适应布局
     */
    private void setupAutoLayout() {
        // The two sizes swap with orientation: landscape passes 1080 then 1920 to init, and
        // portrait passes 1920 then 1080.
        int designWidth = ScreenUtils.isLandscape() ? 1920 : 1080;
        AutoLayoutHelper.init(ScreenUtils.isLandscape() ? 1080 : 1920, designWidth, ScreenUtils.isLandscape() ? AutoLayoutHelper.Orientation.LANDSCAPE : AutoLayoutHelper.Orientation.PORTRAIT);
    }

    /**
     * 进行sdk加载完成后的事件分发操作
     */
    private void startAfterSdkInit() {
        StateManager.INSTANCE.setState("appState", "SDK初始化完成");
        // The start process waits for StartupPao to signal and is then handed to
        // CommonUtils.runTask instead of running inside the listener; the launch intent's extras
        // go through to StartProcessManager.
        StartupPao.addListener(new SimpleListener() {
            @Override
            public void onResult() {
                CommonUtils.runTask(new Runnable() {
                    @Override
                    public void run() {
                        StartProcessManager.getInstance().startProcess(SplashAct.this, getIntent().getExtras());
                    }
                }, 1);
            }
        });
    }

    /**
     * 启动初始化流程
     */
    private void initAndLaunch() {
        AppInstallChecker.init();

        // CommonUtils is bound to this Activity only while the plugin state is not ready.
        if (!PluginStatePao.isReady()) {
            CommonUtils.setupWithActivity(this);
        }
        //记录启动事件
        AnalysisManager.recordEvent(STARTUP_EVENT_ID, NetworkUtils.getNetworkType());
        //处理启动Intent
        LaunchIntentManager.getInstance().handleIntent(getIntent());
        //解析启动参数
        parseLaunchParams();
        // A processId of 0 means no launch has been recorded in this process yet; special devices
        // always take this full startup path.
        if (DeviceUtils.isSpecialDevice() || App.get().processId == 0) {
            //记录进程id
            App.get().processId = android.os.Process.myPid();
            AppLog.debug("App.get().processId = " + App.get().processId);
            //主界面已存在时结束当前页面
            if (App.getInstance(this).mainActivity != null) {
                finish();
                return;
            }
            // The first launch shows the privacy agreement, answered under 10010, before SDK init.
            if (!SpUtils.getBoolean("privacy_agreement", false) && !AppInstallChecker.shouldSkipPrivacyCheck()
                    && AgreementManager.get().showAgreement(AgreementManager.AgreementType.PRIVACY).asConfirmationView(null, 10010).show(this)) {
                // Startup waits for onActivityResult with request 10010. When show returns false,
                // startup falls through to initSdk without the agreement.
                return;
            }
            //进行sdk初始化操作
            initSdk();
        } else {
            // A repeat launch in an already set-up process skips privacy and SDK init entirely.
            AppInstallChecker.reset();
            App.get().onRepeatLaunch();
        }
    }

    /**
     * 检查未授予的权限，之后进行sdk初始化
     *
     * @param isAgreementChanged 为true时弹出权限申请对话框
     */
    private void checkPermissions(boolean isAgreementChanged) {
        // Each early exit below still ends in initSdk, so the SDK is initialized whether or not
        // permissions are granted.
        if (AppInstallChecker.shouldSkipPermissionRequest()) {
            initSdk();
            return;
        }

        //获取声明的权限
        List<String> permissions = PermissionUtils.getDeclaredPermissions(this);
        if (permissions == null || permissions.isEmpty()) {
            initSdk();
            return;
        }

        //检测未授权的权限数组
        List<String> permissionUndenied = PermissionUtils.getDeniedPermissions(this, permissions);
        if (permissionUndenied == null || permissionUndenied.isEmpty()) {
            initSdk();
            return;
        }

        //过滤掉不再显示申请说明的权限
        if (AppInstallChecker.shouldFilterDeniedPermissions()) {
            // shouldShowRequestPermissionRationale returns false both for permissions never asked
            // and for ones denied with don't-ask-again. Those are dropped here, so only the
            // remaining ones can trigger the dialog.
            Iterator<String> iterator = permissionUndenied.iterator();
            while (iterator.hasNext()) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, iterator.next())) {
                    iterator.remove();
                }
            }
        }

        if (permissionUndenied.isEmpty()) {
            initSdk();
        } else {
            // Only a changed agreement shows the permission dialog, and its result returns through
            // onActivityResult. When this method is called with false, every branch reaches
            // initSdk.
            if (isAgreementChanged) {
                MembershipDialogHelper.showPermissionDialog(this);
            } else {
                initSdk();
            }
        }
    }


    /**
     * 安全的进行sdk初始化操作
     */
    private void initSdk() {
        // If the SDK is already initialized when the runnable executes, the start process begins
        // at once. Otherwise a callback defers it to afterSDKInit, and beforeSDKInit does nothing.
        AppCallbackThreadManager.getInstance().safeInitSDK(new Runnable() {
            @Override
            public void run() {
                AppModuleManager.get().initSDK();
                if (AppModuleManager.get().hasInitSDK()) {
                    startAfterSdkInit();
                } else {
                    AppModuleManager.get().addInitSDKCallback(new AppModuleManager.InitSDKCallback() {
                        @Override
                        public void afterSDKInit() {
                            startAfterSdkInit();
                        }

                        @Override
                        public void beforeSDKInit() {
                        }
                    });
                }
            }
        });
    }

    /**
     * 解析启动参数
     */
    public void parseLaunchParams() {
        if (getIntent() != null) {
            String sourceString = getIntent().getStringExtra("LAUNCH_APP_PARAMS");
            // Writing an empty string when the extra is absent overwrites any value left by an
            // earlier launch. A value such as "a%3D1%26b%3D2" is stored decoded as "a=1&b=2".
            if (TextUtils.isEmpty(sourceString)) {
                //参数为空时置空
                SpUtils.putString("LAUNCH_APP_PARAMS", "");
            } else {
                try {
                    AppLog.info("SplashAct " + sourceString);
                    // If decoding fails (e.g. a stray % in the text), the raw string is kept.
                    sourceString = URLDecoder.decode(sourceString, "UTF-8");
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
                AppLog.info("SplashAct decode " + sourceString);
                SpUtils.putString("LAUNCH_APP_PARAMS", sourceString);
            }
        } else {
            SpUtils.putString("LAUNCH_APP_PARAMS", "");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10010 matches the request code given to the privacy confirmation in initAndLaunch.
        if (requestCode == 10010) {
            if (resultCode == RESULT_OK) {
                //同意隐私政策
                PrivacyManager.setAgreed(true);
                //保存隐私政策点击记录
                SpUtils.putBoolean("privacy_agreement", true);
                // The acceptance is saved before permissions are checked, so a later launch skips
                // the agreement.
                checkPrivacyAndPermissions();
                //不同意隐私政策退出应用
            } else {
                PrivacyManager.setAgreed(false);
                // Declining privacy exits the app, so the SDK is never initialized.
                App.get().exit();
            }
        } else if (requestCode == MembershipDialogHelper.REQUEST_PERMISSION_DIALOG) {
            if (resultCode == RESULT_OK) {
                checkPermissions(false);
            } else {
                // A cancelled permission dialog still proceeds to SDK init.
                AppInstallChecker.onRequestCanceled();
                //进行sdk初始化
                initSdk();
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        NotchScreenUtil.updateCutModeHeight(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateManager.INSTANCE.setState("appState", "应用启动初始化SDK");
        NotchScreenUtil.openNotchSupport(this);
        //配置自适应布局
        setupAutoLayout();
        //获取app的管理实例
        App.getInstance(this);
        // App.getInstance(this) has just run; if App.get() is still null, the process exits before
        // any startup work.
        if (App.get() == null) {
            System.exit(0);
        } else {
            // initAndLaunch is handed to HandlerUtil.post instead of running inside onCreate.
            HandlerUtil.post(new Runnable() {
                @Override
                public void run() {
                    initAndLaunch();
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults){
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runtime permission results are forwarded to BBPermissionRequestManager after the base
        // handling.
        BBPermissionRequestManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 检查隐私政策和权限，之后进行sdk初始化
     */
    public void checkPrivacyAndPermissions() {
        // Reached after privacy acceptance. When the privacy check or the permission request is
        // skipped, the SDK is initialized directly.
        if (!AppInstallChecker.shouldSkipPrivacyCheck()) {
            if (PermissionUtils.shouldRequestPermission()) {
                checkPermissions(MembershipDialogHelper.isAgreementChanged());
            } else {
                initSdk();
            }
        } else {
            initSdk();
        }
    }
}
