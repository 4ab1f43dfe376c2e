/*
 * Registers the main-screen module and, in initSDK(), adds a start process to StartProcessManager
 * that launches Main. The process records the IS_FROM_WONDERLAND flag on App, copies the incoming
 * bundle into the intent and adds the notch height. When the characters-loading plugin exists, the
 * launch is posted through UIUtil.postTaskSafely with no enter animation. Otherwise the activity
 * starts at once with a fade, and the intent may carry IS_JUMP_ROTOR_PACKAGE.
 */
package com.jalnoren.plugin.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.jalnoren.R;
import com.jalnoren.app.App;
import com.jalnoren.base.AppModule;
import com.jalnoren.base.constants.AppModuleName;
import com.jalnoren.plugins.pao.CharactersLoadingPao;
import com.jalnoren.utils.UIUtil;
import com.ralbetec.jalnoren.Main;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.baseservice.manager.StartProcessManager;
import com.ralbetec.jalnoren.baseservice.template.IStartProcess;
import com.ralbetec.jalnoren.baseservice.utils.NotchScreenUtil;

public class PluginMain extends AppModule {
    public static final String TAG = "Main";

    @Override
    public String getModuleName() {
        return AppModuleName.Main;
    }

    @Override
    protected Object getModuleImpl() {
        return this;
    }

    @Override
    public String desc() {
        return "主界面";
    }

    @Override
    protected boolean autoRegister() {
        return true;
    }

    public PluginMain(Context context) {
        super(context);
    }

    @Override
    public void initSDK() {
        super.initSDK();
        StartProcessManager.getInstance().addProcess(new IStartProcess() {
            @Override
            public boolean startProcess(final Activity activity, Bundle bundle) {
                // Without a bundle the flag is set to false, so a plain launch overwrites any
                // earlier value.
                App.get().isFromWonderland = bundle != null ? bundle.getBoolean("IS_FROM_WONDERLAND", false) : false;
                final Intent intent = new Intent(BBHelper.getAppContext(), Main.class);
                // Extras are copied before notchHeight is added, so a notchHeight value in the
                // bundle is replaced.
                if (bundle != null) {
                    intent.putExtras(bundle);
                }
                //刘海屏的高度
                intent.putExtra("notchHeight", NotchScreenUtil.getNotchSize(BBHelper.getAppContext()));
                if (CharactersLoadingPao.isExistCharactersLoadingPlugin()) {
                    UIUtil.postTaskSafely(new Runnable() {
                        @Override
                        public void run() {
                            activity.startActivity(intent);
                            activity.overridePendingTransition(0, R.anim.slide_null);
                        }
                    });
                } else {
                    // Only this branch sets IS_JUMP_ROTOR_PACKAGE, and only when LAUNCH_APP_PARAMS
                    // is non-empty. FrameworkActivity reads it to let the back key through.
                    if (bundle != null && !TextUtils.isEmpty(bundle.getString("LAUNCH_APP_PARAMS"))) {
                        intent.putExtra("IS_JUMP_ROTOR_PACKAGE", "1");
                    }
                    // Launch failures in this branch are printed and not rethrown, and the method
                    // still returns true.
                    try {
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.fade_in, R.anim.slide_null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                return true;
            }

            @Override
            public void stopProcess() {

            }

            @Override
            public String getTag() {
                return TAG;
            }

            @Override
            public int getPriority() {
                // Priority 0; how it is ordered against other processes is decided by
                // StartProcessManager.
                return 0;
            }
        });
    }
}
