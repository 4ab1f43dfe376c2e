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
     * These overloads add optional arguments on top of the same activity, verifyType, titleKind,
     * requestCode and place parameters. requestCode is passed back as from in OnVerifyResult.
     */
    boolean showVerify(Activity activity, int verifyType, int titleKind,
                   int requestCode,
                   String place);
    boolean showVerify(Activity activity, int verifyType, int titleKind,
                   int requestCode,
                   String place, OnVerifyResult listener);

    boolean showVerify(Activity activity, int verifyType, int titleKind,
                   int requestCode,
                   String place, boolean force);

    /**
     * title is available only on this overload. force and isVertical must be given together
     * with a listener.
     */
    boolean showVerify(Activity activity, int verifyType, int titleKind,
                   int requestCode,
                   String place, boolean force, boolean isVertical, String title, OnVerifyResult listener);

    boolean showVerify(Activity activity, int verifyType, int titleKind,
                   int requestCode,
                   String place, boolean force, boolean isVertical, OnVerifyResult listener);

    /**
     * Takes a prepared Builder, for options that the positional overloads do not cover.
     */
    boolean showVerify(Activity activity, VerifyFormManager.Builder builder);

}
