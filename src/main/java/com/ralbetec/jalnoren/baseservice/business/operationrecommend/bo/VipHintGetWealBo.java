/*
 * Configures the VIP-center welfare recommendation slot for the base recommendation class. It
 * supplies that slot's position, config key, second path and log tag, and returns false from
 * showDialogLogic.
 */
package com.ralbetec.jalnoren.baseservice.business.operationrecommend.bo;

import com.ralbetec.jalnoren.baseservice.business.operationrecommend.base.Constants;

/**
 * Description：VIP推广-VIP中心领取福利
 */
public class VipHintGetWealBo extends BaseRecommendBo {
    @Override
    protected Constants.Position getPosition() {
        return Constants.Position.VIP_HINT_GET_WEAL;
    }

    @Override
    protected String getConfigKey() {
        return "matrix_VIP_Tip_Bottom_Welfare";
    }

    @Override
    protected String getSecondPath() {
        return "vip_hint";
    }

    @Override
    protected String getTAG() {
        return "会员中心领取福利";
    }

    @Override
    protected boolean showDialogLogic() {
        return false;
    }
}
