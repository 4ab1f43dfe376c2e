/*
 * Dispatches payment requests. Two routes reply JSON goods lists from AccountPao. inAppPurchase
 * validates its parameters, looks up the product by numeric id through PayViewPao, and then starts
 * purchasing. The purchase route replies one of three results: a parameter error, a code 2
 * response when no product matches, or success once toPurchasing returns.
 */
package com.jalnoren.bbmodule.system.route.handler;

import android.text.TextUtils;

import com.jalnoren.bbmodule.system.route.BBRouteResponse;
import com.jalnoren.bbmodule.system.route.RouteRequest;
import com.jalnoren.bbmodule.system.route.RouteResult;
import com.jalnoren.managers.paymethod.PayMethodData;
import com.jalnoren.plugins.pao.AccountPao;
import com.jalnoren.plugins.pao.PayViewPao;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：路由支付模块处理类
 */
public class PayHandler extends BaseRouteHandler {

    public PayHandler(String host) {
        super(host);
    }

    @Override
    public void setRequest(RouteRequest request) {
        super.setRequest(request);
        // Route "getInAppOrder" is served by getVipGoodsList. A name that matches no case sets no
        // response, and a null name throws NullPointerException.
        String methodName = request.method;
        switch (methodName) {
            case "getInAppGoodsInfoListJson":
                getInAppGoodsInfoList();
                break;
            case "getInAppOrder":
                getVipGoodsList();
                break;
            case "inAppPurchase":
                inAppPurchase();
                break;
        }
    }

    private void getVipGoodsList() {
        replyJson(AccountPao.getVipGoodsListJson());
    }

    private void getInAppGoodsInfoList() {
        replyJson(AccountPao.getInAppGoodsInfoListJson());
    }

    private void inAppPurchase() {
        String productId = getString("productId");
        String money = getString("money");
        String productName = getString("productName");
        String ident = getString("ident");
        // isLimitFree and userType are optional. isVerify falls back to true when absent, unlike
        // the plain getBoolean flag.
        boolean isLimitFree = getBoolean("isLimitFree");
        String userType = getString("userType");
        boolean isVerify = getBooleanOrDefault("isVerify", true);
        if (TextUtils.isEmpty(productId) || TextUtils.isEmpty(money) || TextUtils.isEmpty(productName) ||
                TextUtils.isEmpty(ident)) {
            setResponse(RouteResult.paramError());
        } else {
            // productId must be a decimal integer string. A value such as "abc" makes
            // Integer.parseInt throw NumberFormatException, which this method does not catch.
            PayMethodData payMethodData = PayViewPao.createPayMethodData(Integer.parseInt(productId));
            if (payMethodData == null) {
                // Code 2 with an empty second field and a Chinese message saying no goods info was
                // found for the id.
                setResponse(new BBRouteResponse(2, "", "没找到对应id的商品信息"));
                return;
            }
            // The list passed to toPurchasing holds only ident, which is already non-empty at this
            // point.
            List<String> playList = new ArrayList<>();
            if (!TextUtils.isEmpty(ident)) {
                playList.add(ident);
            }
            PayViewPao.getInstance().toPurchasing(payMethodData, playList, isLimitFree, userType, isVerify);
            setResponse(RouteResult.success());
        }
    }

}
