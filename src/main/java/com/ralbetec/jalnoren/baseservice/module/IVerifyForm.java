package com.ralbetec.jalnoren.baseservice.module;

import android.app.Activity;
import android.content.Intent;

import com.ralbetec.jalnoren.baseservice.impl.VerifyFormManager;

/**
 * YouTube验证弹窗
 */
public interface IVerifyForm {

    /**
     * 展示结果回调接口
     */
    interface OnVerifyResult{
        /**
         * 验证结果回调
         * @param from  from-接口调用来源
         * @param result    验证结果
         * @param desc  描述
         */
        void onVerifyResult(int from,int result, Intent desc);
    }


    /**
     * These overloads add optional arguments on top of the same activity, from, responseCode, type
     * and desc parameters. from identifies the caller and is passed back in OnVerifyResult.
     */
    boolean showVerify(Activity activity, int from, int responseCode,
                   int type,
                   String desc);
    boolean showVerify(Activity activity, int from, int responseCode,
                   int type,
                   String desc, OnVerifyResult listener);

    boolean showVerify(Activity activity, int from, int responseCode,
                   int type,
                   String desc, boolean canDismiss);

    /**
     * unlockString is available only on this overload. check and canDismiss must be given together
     * with a listener.
     */
    boolean showVerify(Activity activity, int from, int responseCode,
                   int type,
                   String desc, boolean canDismiss, boolean check, String unlockString, OnVerifyResult listener);

    boolean showVerify(Activity activity, int from, int responseCode,
                   int type,
                   String desc, boolean canDismiss, boolean check, OnVerifyResult listener);

    /**
     * Takes a prepared Builder, for options that the positional overloads do not cover.
     */
    boolean showVerify(Activity activity, VerifyFormManager.Builder builder);

}
