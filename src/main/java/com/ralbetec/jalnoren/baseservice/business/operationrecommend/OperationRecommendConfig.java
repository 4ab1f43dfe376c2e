/*
 * Carries the settings passed to the SDK manager's init: a debug flag and the business
 * implementation. checkError rejects a config whose business object was never set, and init then
 * stops before marking the SDK initialized.
 */
package com.ralbetec.jalnoren.baseservice.business.operationrecommend;

import com.ralbetec.jalnoren.baseservice.business.operationrecommend.interfaces.IOperationRecommendBusiness;

public class OperationRecommendConfig {

    /**
     * 当前是否为调试模式
     */
    private boolean isDebug;

    public boolean isDebug() {
        return isDebug;
    }

    public void setDebug(boolean debug) {
        isDebug = debug;
    }

    private IOperationRecommendBusiness operationRecommendBusiness;

    public IOperationRecommendBusiness getOperationRecommendBusiness() {
        return this.operationRecommendBusiness;
    }

    public void setOperationRecommendBusiness(IOperationRecommendBusiness operationRecommendBusiness) {
        this.operationRecommendBusiness = operationRecommendBusiness;
    }

    /**
     * 是否有错误
     */
    public boolean checkError() {
        // Only the business object is checked. The debug flag has no invalid value, so a config is
        // accepted as soon as setOperationRecommendBusiness received a non-null object.
        return operationRecommendBusiness == null;
    }
}
