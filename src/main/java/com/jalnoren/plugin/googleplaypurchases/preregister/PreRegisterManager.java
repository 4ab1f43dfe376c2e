/*
 * Tracks a pre-registration reward in shared preferences as a three-state int: none, pending or
 * rewarded. The two mark methods move none or pending to pending, and grantPreRegisterReward turns
 * pending into rewarded, records one analytics event and shows a toast. Once rewarded, marking
 * pending has no effect and the grant does nothing again until resetPreRegister returns the key to
 * none.
 */
package com.jalnoren.plugin.googleplaypurchases.preregister;

import com.jalnoren.app.App;
import com.jalnoren.plugin.googleplaypurchases.R;
import com.jalnoren.utils.SpUtil;
import com.jalnoren.utils.ToastUtil;
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager;

public class PreRegisterManager {
    /**
     * Changing this key drops any state already stored under the old one, so a user who was
     * rewarded could be marked pending and rewarded again.
     */
    private final static String SP_KEY = "PRE-REGISTER-REWORD";
    private static final int STATE_NONE = 0;
    private static final int STATE_PENDING = 1;
    private static final int STATE_REWARDED = 2;

    private static final String EVENT_REWARD_ID = "M18756E41_96CB_4333_BE77_D64C885FB6BA";

    /**
     * 未发放奖励时标记为待发放
     */
    public static void markPending() {
        if (STATE_REWARDED != SpUtil.getInt(SP_KEY, STATE_NONE)) {
            SpUtil.putInt(SP_KEY, STATE_PENDING);
        }
    }

    /**
     * 未发放奖励时标记为待发放
     */
    public static void markPendingIfNotRewarded() {
        if (STATE_REWARDED != SpUtil.getInt(SP_KEY, STATE_NONE)) {
            SpUtil.putInt(SP_KEY, STATE_PENDING);
        }
    }

    /**
     * 预注册奖励
     */
    public static void grantPreRegisterReward() {
        if (STATE_PENDING == SpUtil.getInt(SP_KEY, STATE_NONE)) {
            // The state is switched to rewarded before the event and toast; a second call then
            // reads rewarded and skips the block.
            SpUtil.putInt(SP_KEY, STATE_REWARDED);
            AiolosAnalysisManager.getInstance().recordEvent(EVENT_REWARD_ID);
            ToastUtil.showToastShort(App.get().getString(R.string.google_purchases_pre_register));
        }
    }

    /**
     * 重置预注册奖励状态
     */
    public static void resetPreRegister() {
        SpUtil.putInt(SP_KEY, STATE_NONE);
    }
}
