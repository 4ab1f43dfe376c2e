/*
 * Delivers one verification result to at most one OnActivityResultListener and one
 * IVerifyForm.OnVerifyResult. Each target is set beforehand through its setter. onResult posts a
 * task through ThreadUtils that, after the delay, calls each captured non-null target in that
 * order. The task then clears a field only if it still holds the target it captured, so each
 * target fires once.
 */
package com.ralbetec.jalnoren.verify.base.result;

import android.content.Intent;

import com.ralbetec.jalnoren.baseservice.module.IVerifyForm;
import com.ralbetec.jalnoren.verify.base.listener.OnActivityResultListener;
import com.ralbetec.jalnoren.verify.base.utils.ThreadUtils;

public class ResultManager {

    private static volatile ResultManager instance;
    private OnActivityResultListener callBack;
    private IVerifyForm.OnVerifyResult onVerifyResult;

    private ResultManager(){}

    public static ResultManager get(){
        if (instance == null){
            synchronized (ResultManager.class){
                if (instance == null){
                    instance = new ResultManager();
                }
            }
        }
        return instance;
    }

    public void setOnResultCallBack(OnActivityResultListener callBack){
        this.callBack = callBack;
    }

    public void setOnVerifyResult(IVerifyForm.OnVerifyResult onVerifyResult) {
        this.onVerifyResult = onVerifyResult;
    }

    public void onResult(int requestCode, int resultCode, Intent data, int delay) {
        // The callbacks are read when the task is posted, not when it runs, so targets set during
        // the delay keep waiting for their own result.
        final OnActivityResultListener listener = callBack;
        final IVerifyForm.OnVerifyResult verifyResult = onVerifyResult;
        ThreadUtils.postTaskDelay(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onActivityResult(requestCode, resultCode, data);
                }
                if (verifyResult != null) {
                    verifyResult.onVerifyResult(requestCode, resultCode, data);
                }
                // Identity comparison: a target installed during the delay differs from the
                // captured one, so it survives here; an unchanged field is cleared.
                if (callBack == listener) {
                    callBack = null;
                }
                if (onVerifyResult == verifyResult) {
                    onVerifyResult = null;
                }
            }
        }, delay);
    }

    public void onResult(int requestCode, int resultCode, Intent data) {
        // Default delay of 500, in whatever unit ThreadUtils.postTaskDelay uses.
        onResult(requestCode, resultCode, data, 500);
    }
}
