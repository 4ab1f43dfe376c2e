/*
 * Records analytics events for the verification screens by forwarding each listener callback to
 * AnalysisManager with a fixed event id. getInstance lazily creates one shared instance, and its
 * mutable from field, set through setFrom, is sent along with the current network string on the
 * events that carry both. Until setFrom runs, those events send null as the source. The
 * verification callbacks pick their event from verifyType, compared with the VerifyState
 * constants, and several also check whether titleKind equals 7. The password-reset, success and
 * show callbacks go through the aiolos channel instead.
 */
package com.ralbetec.jalnoren.verify.core.google.imp;

import com.ralbetec.jalnoren.base.proxy.AnalysisManager;
import com.ralbetec.jalnoren.utils.NetUtil;
import com.ralbetec.jalnoren.verify.base.listener.AnalyticListener;

public class GoogleAnalyticListener implements AnalyticListener {
    /**
     * Volatile so that a thread which sees a non-null reference also sees a fully constructed
     * object under the double-checked locking in getInstance.
     */
    public static volatile GoogleAnalyticListener instance;
    public static final String TAG = "AnalyticListenerImp";


    /**
     * Shared by every caller of the singleton; the last value set is sent with each later event
     * that includes it.
     */
    public String from;
    /**
     * The unlocked check skips synchronization once the instance exists; the locked check keeps
     * two threads racing on first use from each creating one.
     */
    public static GoogleAnalyticListener getInstance() {
        if (instance == null) {
            synchronized (GoogleAnalyticListener.class) {
                if (instance == null) {
                    instance = new GoogleAnalyticListener();
                }
            }
        }
        return instance;
    }
    
    /**
     * Event ids handed to AnalysisManager. EVENT_WRONG_ANSWER_COUNT is shared by the titleKind 7
     * cases of show, success and error, which differ only in their label argument.
     */
    public static final String EVENT_SHOW_AGE_VERIFY = "E66B9E914_E559_3AE3_F0EF_5C20231025A1";
	public static final String EVENT_AGE_VERIFY_RESULT = "E66B9E914_E559_3AE3_F0EF_5C20231025A2";
    public static final String EVENT_WRONG_ANSWER_COUNT = "3F391F8753CA000ABC3D4BC739985DD8";
    public static final String EVENT_SEQUENCE_3 = "E66B9E914_E559_3AE3_F0EF_5C20231025A3";
    public static final String EVENT_VERIFY_SHOW = "e068cf8fc4294894b93d03612e5b4995";
    public static final String EVENT_VERIFY_SHOW_OTHER = "7c6b6e47-a27e-4f35-908e-5b3e5f9d546e";
    public static final String EVENT_VERIFY_SUCCESS = "8bbe52b7e22543ba9b0e62b0de579e7f";
    public static final String EVENT_SEQUENCE_7 = "E66B9E914_E559_3AE3_F0EF_5C20240223A7";
    public static final String EVENT_CLICK_RESULT = "85ea702c-86e9-4418-95d6-857006125438";
    public static final String EVENT_SEQUENCE_8 = "E66B9E914_E559_3AE3_F0EF_5C20240223A8";
    public static final String EVENT_CLICK_OTHER = "77b4535c9d664a0d87df4e45a51046b9";
    public static final String EVENT_SEQUENCE_9 = "E66B9E914_E559_3AE3_F0EF_5C20240223A9";
    public static final String EVENT_CANCEL = "e837e2fa-177b-41a4-82cf-228b7de9b5de";
    public static final String EVENT_LOCK = "8ae90acf67414c568ceb2ac2109cc2bb";


    /**
     * The verifyType argument of each callback is compared against these constants.
     */
    public @interface VerifyState {
        int STATE_0 = 0;
        int STATE_1 = 1;
        int STATE_2 = 2;
        int STATE_3 = 3;
    }

    @Override
    public void showAgeVerify() {
    	AnalysisManager.recordEvent(EVENT_SHOW_AGE_VERIFY,"启动场景");
    }

    @Override
    public void ageVerifyResult(String result) {
    	AnalysisManager.recordEvent(EVENT_AGE_VERIFY_RESULT,result);
    }
    
    @Override
    public void onVerifyShow(int verifyType, int requestCode, int titleKind) {
        // Only type 3 records the dedicated show events. When titleKind is 7, a counter event with
        // a fixed label is recorded instead of the generic show event. Every other type records
        // one parameterless event.
        if (verifyType == VerifyState.STATE_3) {
            if (titleKind == 7) {
                AnalysisManager.recordEvent(EVENT_WRONG_ANSWER_COUNT,"验证框爆光");
            } else {
                // Sends the network string and the current from value, which is null if setFrom
                // has not run yet.
                AnalysisManager.recordEvent(EVENT_VERIFY_SHOW, NetUtil.getNetString(),from);
            }
        } else {
            AnalysisManager.recordEvent(EVENT_VERIFY_SHOW_OTHER);
        }
    }

    @Override
    public void viewActivating(String viewId) {
        // Forwards the view id unchanged to the aiolos channel.
        AnalysisManager.aiolos().viewActivating(viewId);
    }

    @Override
    public void setFrom(String from) {
        this.from = from;
    }

    @Override
    public void onVerifySuccess(int verifyType, int requestCode, int titleKind) {
        // Every type except 1 is counted here, with titleKind 7 routed to the shared counter
        // event; type 1 records nothing.
        if (verifyType != VerifyState.STATE_1) {
            if (titleKind == 7) {
                AnalysisManager.recordEvent(EVENT_WRONG_ANSWER_COUNT,"成功解锁次数");
            } else {
                AnalysisManager.recordEvent(EVENT_VERIFY_SUCCESS, NetUtil.getNetString(),from);
            }
        }
    }

    @Override
    public void onCancel(int verifyType, int requestCode, int titleKind) {
        // Cancels are recorded only for type 3; other types produce no event.
        if (verifyType == VerifyState.STATE_3) {
            AnalysisManager.recordEvent(EVENT_CANCEL, NetUtil.getNetString(),from);
        }
    }

    @Override
    public void onClickRight(int verifyType, int requestCode, int titleKind) {
        // Only type 1 records a correct click, using the same event id as the wrong-click case in
        // onClickError with a different label.
        if (verifyType == VerifyState.STATE_1) {
            AnalysisManager.recordEvent(EVENT_CLICK_RESULT,"正确");
        }
    }

    @Override
    public void onClickError(int verifyType, int requestCode, int titleKind) {
        // Type 1 reports the wrong answer through the shared click-result event. Other types are
        // split on titleKind 7, the same way as show and success.
        if (verifyType == VerifyState.STATE_1) {
            AnalysisManager.recordEvent(EVENT_CLICK_RESULT,"错误");
        } else {
            if (titleKind == 7) {
                AnalysisManager.recordEvent(EVENT_WRONG_ANSWER_COUNT,"答案错误点击次数");
            } else {
                AnalysisManager.recordEvent(EVENT_CLICK_OTHER, NetUtil.getNetString(),from);
            }
        }
    }

    @Override
    public void onLock(int verifyType, int requestCode, int titleKind) {
        // Only type 3 records the lock event, with no parameters.
        if (verifyType == VerifyState.STATE_3) {
            AnalysisManager.recordEvent(EVENT_LOCK);
        }
    }

    @Override
    public void resetPasswordSuccess() {
        // Recorded through the aiolos channel with an inline id instead of one of the constants
        // above.
        AnalysisManager.aiolos().recordEvent("VE3E26DDA_26C2_3158_9F2F_2C4C51AFBD6C");
    }

    @Override
    public void setSuccess(boolean isSuccess) {
        // Sends one of two fixed labels depending on the flag; setShow below follows the same
        // pattern with its own id.
        AnalysisManager.aiolos().recordEvent("GD65344FD_756C_58CE_1EBA_A1B194E057A4", isSuccess ? "是" : "否");
    }

    @Override
    public void setShow(boolean isShow) {
        AnalysisManager.aiolos().recordEvent("X488CA0DD_13F8_14B7_C37F_28733158CF01", isShow ? "是" : "否");
    }

    @Override
    public void trafficVerifySuccess() {
        // ignore
    }
}
