/*
 * Keeps one static, process-wide flag recording whether the traffic verification has been passed.
 * It wraps VerifyPao's dialog so that a success sets the flag before the caller's listener runs.
 * needVerify asks for verification only on mobile data while the flag is unset.
 */
package com.jalnoren.plugin.videool.ad;

import com.jalnoren.listeners.VerifyListener;
import com.jalnoren.plugins.pao.VerifyPao;
import com.jalnoren.utils.NetUtil;
import com.ralbetec.jalnoren.verify.base.config.VerifyType;

public class TrafficVerifyUtil {

    private static boolean verified;

    /**
     * 校验是否通过
     */
    public static void setVerified(boolean verified) {
        TrafficVerifyUtil.verified = verified;
    }

    /**
     * 展示校验弹窗
     * @param requestCode 维度
     * @param listener    校验监听
     */
    public static void showVerify(int requestCode, VerifyListener listener) {
        // Failures and cancels are forwarded unchanged and leave the flag as it was.
        VerifyPao.showVerify(4, requestCode, "在线视频", VerifyType.VERIFY_MULTI_SPE, new VerifyListener() {
            @Override
            public void verifyFailure(boolean canel) {
                listener.verifyFailure(canel);
            }

            @Override
            public void verifySuccessful() {
                verified = true;
                listener.verifySuccessful();
            }
        });

    }

    /**
     * 是否需要校验
     */
    public static boolean needVerify() {
        return NetUtil.isUseTraffic() && !isVerified();
    }

    /**
     * 返回校验结果
     */
    public static boolean isVerified() {
        return verified;
    }
}
