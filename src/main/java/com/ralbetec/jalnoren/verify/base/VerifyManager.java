package com.ralbetec.jalnoren.verify.base;

import android.content.Context;

import com.jalnoren.listeners.VerifyListener;
import com.jalnoren.plugins.pao.VerifyPao;
import com.ralbetec.jalnoren.verify.base.config.VerifyType;

/**
 * Hands out verification builders. Every channel's form is the verify module's form, shown over
 * the current activity through VerifyPao; without a verify type it is the multiplication quiz.
 */
public class VerifyManager {

    private static final IVerifyForm FORM = new IVerifyForm() {
        @Override
        public boolean show(Context context, final Builder builder) {
            int verifyType = builder.getVerifyType() == 0 ? VerifyType.VERIFY_MULTI : builder.getVerifyType();
            return VerifyPao.showVerify(builder.getTitleKind(), builder.getRequestCode(), builder.getPlace(),
                    verifyType, new VerifyListener() {
                        @Override
                        public void verifySuccessful() {
                            builder.notifyResult(true, false, false);
                        }

                        @Override
                        public void verifyFailure(boolean isCancel) {
                            builder.notifyResult(false, false, isCancel);
                        }
                    });
        }
    };

    /**
     * @param channel the channel's form ("google", "wonder")
     */
    public static IVerifyForm.Builder verify(String channel) {
        return new IVerifyForm.Builder(FORM);
    }
}
