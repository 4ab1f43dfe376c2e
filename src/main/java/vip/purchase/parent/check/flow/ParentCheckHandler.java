/*
 * Handles a package purchase request from the game. Without a parentCheck object the purchase
 * starts at once. With one, the purchase waits for verification to succeed. Every end of the flow
 * (purchase success or failure, verification failure or cancel, or a dialog that could not be
 * shown) goes through callback(), so the game hears exactly one answer per path.
 */
package vip.purchase.parent.check.flow;

import android.text.TextUtils;

import com.jalnoren.listeners.IVipPurchaseListener;
import com.jalnoren.listeners.VerifyListener;
import com.jalnoren.managers.paymethod.BBPayOrderInfo;
import com.jalnoren.plugins.pao.PayViewPao;
import com.jalnoren.plugins.pao.VerifyPao;
import com.jalnoren.utils.GameCallbackManager;

import org.json.JSONObject;

/**
 * 会员购买：有家长验证设置（parentCheck：kind 验证标题类型，place 验证位置）时先验证，通过后按套餐 ID 购买；
 * 结果回调游戏 callbackName："1" 购买成功，"0" 未购买
 */
public class ParentCheckHandler {

    public void check(final String sku, final String callbackName, JSONObject parentCheck) {
        if (parentCheck == null) {
            purchase(sku, callbackName);
            return;
        }
        // Missing keys fall back to kind 1 and an empty place. The 0 is passed through as it
        // stands.
        boolean shown = VerifyPao.showVerify(parentCheck.optInt("kind", 1), 0, parentCheck.optString("place", ""),
                new VerifyListener() {
                    @Override
                    public void verifySuccessful() {
                        purchase(sku, callbackName);
                    }

                    @Override
                    public void verifyFailure(boolean isCancel) {
                        callback(callbackName, false);
                    }
                });
        // A false return means no verification was shown and its listener won't answer, so "0" is
        // reported here.
        if (!shown) {
            callback(callbackName, false);
        }
    }

    private void purchase(String sku, final String callbackName) {
        PayViewPao.payVipByPackageId(sku, new IVipPurchaseListener() {
            @Override
            public void onSucceed(BBPayOrderInfo bbPayOrderInfo) {
                callback(callbackName, true);
            }

            @Override
            public void onFail() {
                callback(callbackName, false);
            }
        });
    }

    /**
     * A null or empty callback name suppresses reporting entirely, for success as well as failure.
     */
    private static void callback(String callbackName, boolean success) {
        if (!TextUtils.isEmpty(callbackName)) {
            GameCallbackManager.gameCallback(callbackName, success ? "1" : "0");
        }
    }
}
