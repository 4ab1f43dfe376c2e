/*
 * Extends FrameworkActivity with app key startup, key chain init, forwarding of permission results
 * and the media player lifecycle. onResume starts key chain init on a background thread through
 * ThreadManager and resumes MediaPlayerUtil before the base resume. onPause and onDestroy call
 * MediaPlayerUtil before their super calls. onActivityResult turns request 8402 into an uninstall
 * game callback and passes request 8420 to InstallUtil.analytics4InstallCancel().
 */
package com.jalnoren.plugin.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.jalnoren.app.App;
import com.jalnoren.managers.AppKeyManager;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.GameCallbackManager;
import com.jalnoren.utils.KeyChainUtil;
import com.jalnoren.utils.MediaPlayerUtil;
import com.jalnoren.utils.downloadutils.InstallUtil;
import com.jalnoren.utils.permissionsutils.RequestPermissionResultManager;
import com.ralbetec.jalnoren.base.proxy.ThreadManager;

public class PluginActivity extends FrameworkActivity {


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AppKeyManager starts after the base onCreate has already scheduled the engine start.
        AppKeyManager.get().startUp();
    }

    /**
     * 初始化秘钥
     */
    private void initKeyChain() {
        ThreadManager.run(new Runnable() {
            @Override
            public void run() {
                // Exceptions are caught inside the background task, so a failed init is only
                // printed.
                try {
                    KeyChainUtil.get().init();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the permission names are forwarded, not the request code or the grant results.
        RequestPermissionResultManager
                .get()
                .onRequestPermissionsResult(permissions);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any exception from the checks or callbacks is caught and ignored, so the result handling
        // never propagates an error.
        try {
            //卸载回调：应用仍已安装时回调 "0"，否则回调 "1"
            if (requestCode == 8402) {
                // Nothing is reported when App.uninstallApk is empty.
                if (!TextUtils.isEmpty(App.get().uninstallApk)) {
                    if (ApkUtil.isInstalled(App.get().uninstallApk)) {
                        GameCallbackManager.gameCallback("UNINSTALL_CALLBACK", "UNINSTALL_OK", "0");
                    } else {
                        GameCallbackManager.gameCallback("UNINSTALL_CALLBACK", "UNINSTALL_OK", "1");
                    }
                }
            } else if (requestCode == 8420) {
                InstallUtil.get().analytics4InstallCancel();
            }

        } catch (Exception exception) {

        }
    }


    @Override
    protected void onPause() {
        MediaPlayerUtil.getInstance().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Key chain init starts on every resume, before the media player and the base resume.
        initKeyChain();
        MediaPlayerUtil.getInstance().onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        MediaPlayerUtil.getInstance().onDestory();
        super.onDestroy();
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


}
