package com.ralbetec.jalnoren.verify.base.result;

import android.content.Intent;

import com.ralbetec.jalnoren.baseservice.module.IVerifyForm;
import com.ralbetec.jalnoren.verify.base.listener.OnActivityResultListener;
import com.ralbetec.jalnoren.verify.base.utils.ThreadUtils;

/**
 * Holds one pending result target per verification; both targets are cleared after a single
 * delivery.
 */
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

    /**
     * Overwrites any earlier target that has not yet been delivered.
     */
    public void setOnVerifyResult(IVerifyForm.OnVerifyResult onVerifyResult) {
        this.onVerifyResult = onVerifyResult;
    }

    public void onResult(int requestCode, int resultCode, Intent data, int delay) {
        // The callbacks are read when the task runs, not when it is posted, so targets set during
        // the delay receive this result.
        ThreadUtils.postTaskDelay(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onActivityResult(requestCode, resultCode, data);
                }
                if (onVerifyResult != null) {
                    onVerifyResult.onVerifyResult(requestCode, resultCode, data);
                }
                // Clearing after delivery makes every result one-shot; a second onResult before
                // new targets are set reaches no one.
                clear();
            }
        }, delay);
    }

    public void onResult(int requestCode, int resultCode, Intent data) {
        ThreadUtils.postTaskDelay(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onActivityResult(requestCode, resultCode, data);
                }
                if (onVerifyResult != null) {
                    onVerifyResult.onVerifyResult(requestCode, resultCode, data);
                }
                clear();
            }
        }, 500);
    }

    private void clear(){
        callBack = null;
        onVerifyResult = null;
    }
}
