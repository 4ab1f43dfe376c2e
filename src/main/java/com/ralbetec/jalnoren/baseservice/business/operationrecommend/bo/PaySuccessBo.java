/*
 * Configures the base flow for the pay-success slot: config key matrix_VIP_Pay_Success_Operation,
 * files under pay_success, base list order and the QR-code-only download.
 */
package com.ralbetec.jalnoren.baseservice.business.operationrecommend.bo;

import com.ralbetec.jalnoren.baseservice.business.operationrecommend.base.Constants;

/**
 * 支付成功
 */
public class PaySuccessBo extends BaseRecommendBo {
    @Override
    protected Constants.Position getPosition() {
        return Constants.Position.PAY_SUCCESS;
    }

    @Override
    protected String getConfigKey() {
        return "matrix_VIP_Pay_Success_Operation";
    }

    @Override
    protected String getSecondPath() {
        return "pay_success";
    }

    @Override
    protected String getTAG() {
        return "支付成功";
    }

    @Override
    protected boolean showDialogLogic() {
        return false;
    }
}
