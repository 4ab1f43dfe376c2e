/*
 * Module entry point for the verification form, exposed as a single lazily created instance. Each
 * showVerify overload ends by filling a VerifyLauncher.Builder and returning the result of
 * start(), so the true or false result and the callback behaviour come from VerifyLauncher. The
 * shorter overloads fill the missing arguments and forward to a longer one. In every case rotation
 * closing is turned off, because setCloseRotate is always given false, which overrides the
 * Builder's default of true.
 */
package com.ralbetec.jalnoren.verify.core;

import android.app.Activity;

import com.ralbetec.jalnoren.base.BBModule;
import com.ralbetec.jalnoren.baseservice.impl.VerifyFormManager;
import com.ralbetec.jalnoren.baseservice.module.IVerifyForm;

/**
 * Description:  定义一个父级模块，继承BBModule<IVerifyForm>
 */
public class VerifyFormModule extends BBModule<IVerifyForm> implements IVerifyForm {

    /**
     * Declared volatile so the double-checked lock in getInstance publishes a fully built instance
     * to other threads.
     */
    public static volatile VerifyFormModule instance;

    /**
     * The first check skips locking once the instance exists. The second check, inside the lock,
     * stops two threads that both saw null from each creating an instance.
     */
    public static VerifyFormModule getInstance() {
        if (instance == null) {
            synchronized (VerifyFormModule.class) {
                if (instance == null) {
                    instance = new VerifyFormModule();
                }
            }
        }
        return instance;
    }

    @Override
    public void release() {

    }

    @Override
    public String[] listDependencies() {
        // An empty array means this module declares no dependencies.
        return new String[0];
    }

    @Override
    public String getModuleName() {
        return "SDK_VerifyFormManager";
    }

    @Override
    public String getVersionName() {
        return "3.0.0";
    }

    @Override
    public int getVersionCode() {
        return 30000;
    }
    @Override
    public String desc() {
        return "";
    }


    @Override
    public IVerifyForm getModuleImpl() {
        // Returns the shared singleton whichever instance this is called on, so every caller of
        // the module implementation reaches the same object.
        return  VerifyFormModule.getInstance();
    }


    @Override
    public boolean showVerify(Activity activity, int verifyType, int titleKind, int requestCode, String place) {
        // The trailing null is the callback, so this call resolves to the eight-argument overload.
        // That overload then passes an empty title, so with this overload no result is ever
        // reported back.
        return showVerify(activity, verifyType, titleKind, requestCode, place, false, false, null);
    }

    @Override
    public boolean showVerify(Activity activity, int verifyType, int titleKind, int requestCode, String place, OnVerifyResult result) {
        return showVerify(activity, verifyType, titleKind, requestCode, place, false, false, "", result);
    }

    @Override
    public boolean showVerify(Activity activity, int verifyType, int titleKind, int requestCode, String place, boolean force) {
        return showVerify(activity, verifyType, titleKind, requestCode, place, force, false, "", null);
    }

    @Override
    public boolean showVerify(Activity activity, int verifyType, int titleKind, int requestCode, String place, boolean force, boolean isVertical, OnVerifyResult result) {
        return showVerify(activity, verifyType, titleKind, requestCode, place, force, isVertical, "", result);
    }

    /**
     * Extra and requestVoice are not set here, so the Builder defaults apply: extra stays null and
     * requestVoice stays true. The isGoogle flag also stays false.
     */
    @Override
    public boolean showVerify(Activity activity, int verifyType, int titleKind, int requestCode, String place, boolean force, boolean isVertical, String title, OnVerifyResult result) {
        VerifyLauncher.Builder builder = new VerifyLauncher.Builder();
        builder.setTitleKind(titleKind)
                .setTitle(title)
                .setActivity(activity)
                .setVerifyType(verifyType)
                .setForceShow(force)
                .setRequestCode(requestCode)
                .setVertical(isVertical)
                .setResult(result)
                .setCloseRotate(false)
                .setPlace(place);
        return builder.build().start();
    }

    @Override
    public boolean showVerify(Activity activity, VerifyFormManager.Builder builder) {
        VerifyLauncher.Builder launcherBuilder = new VerifyLauncher.Builder();
        launcherBuilder.setTitleKind(builder.getTitleKind())
                .setTitle(builder.getTitle())
                .setActivity(activity)
                .setVerifyType(builder.getVerifyType())
                .setRequestCode(builder.getRequestCode())
                .setVertical(builder.isVertical())
                .setResult(builder.getResult())
                .setCloseRotate(false)
                .setExtra(builder.getExtra())
                .setForceShow(builder.isForceShow())
                .setRequestVoice(builder.isRequestVoice())
                .setPlace(builder.getPlace());
        return launcherBuilder.build().start();
    }
}
