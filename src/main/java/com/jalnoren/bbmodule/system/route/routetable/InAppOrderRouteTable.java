/*
 * Routes in-app purchase requests. inAppPurchase validates the request and hands a product to
 * PayViewPao's purchase flow, while the two query names return JSON strings from AccountPao
 * unchanged. The interface name getInAppOrder is served by alreadyPayList. Success is set right
 * after toPurchasing returns.
 */
package com.jalnoren.bbmodule.system.route.routetable;

import android.text.TextUtils;

import com.jalnoren.bbmodule.system.route.BBRouteConstant;
import com.jalnoren.bbmodule.system.route.BBRouteRequest;
import com.jalnoren.bbmodule.system.route.BBRouteResponse;
import com.jalnoren.managers.paymethod.PayMethodData;
import com.jalnoren.plugins.pao.AccountPao;
import com.jalnoren.plugins.pao.PayViewPao;

import java.util.ArrayList;
import java.util.List;

/**
 * Function:应用内购买模块
 */
public class InAppOrderRouteTable extends BBRouteTable {

    public InAppOrderRouteTable(String name) {
        super(name);
    }

    @Override
    public void startMatchInterface(BBRouteRequest bbRouteRequest) {
        super.startMatchInterface(bbRouteRequest);
        switch (bbRouteRequest.interfaceName) {
            case "inAppPurchase":
                inAppPurchase();
                break;
            case "getInAppOrder":
                alreadyPayList();
                break;
            case "getInAppGoodsInfoListJson":
                getInAppGoodsInfoListJson();
                break;
        }
    }


    /**
     * 应用内购买
     */
    private void inAppPurchase() {

        String productId = getStringParame("productId");
        String money = getStringParame("money");
        String productName = getStringParame("productName");
        String ident = getStringParame("ident");
        boolean isLimitFree = getBooleanParame("isLimitFree");
        String userType = getStringParame("userType");
        // isVerify defaults to true when the key is absent; isLimitFree and userType have no
        // explicit default and are not validated.
        boolean isVerify = getBooleanParame("isVerify", true);

        // All four text fields are required, while userType may be empty.
        if (TextUtils.isEmpty(productId) || TextUtils.isEmpty(money) ||
                TextUtils.isEmpty(productName) || TextUtils.isEmpty(ident)) {
            setResult(BBRouteConstant.getRequestFormatError());
            return;
        }

        // productId must be a decimal integer string. Integer.parseInt throws
        // NumberFormatException otherwise, which is reported as a format error.
        int productIdValue;
        try {
            productIdValue = Integer.parseInt(productId);
        } catch (NumberFormatException e) {
            setResult(BBRouteConstant.getRequestFormatError());
            return;
        }
        // A parsed id such as 12 with no matching product yields null here and a response with
        // code 2 instead of the usual format error.
        PayMethodData payInfo = PayViewPao.createPayMethodData(productIdValue);
        if (payInfo == null) {
            setResult(new BBRouteResponse(2, "", "没找到对应id的商品信息"));
            return;
        }

        // The list holds the single ident from the request, wrapped because toPurchasing takes a
        // list.
        List<String> idents = new ArrayList<>();
        if (!TextUtils.isEmpty(ident)) {
            idents.add(ident);
        }
        PayViewPao.getInstance().toPurchasing(payInfo, idents, isLimitFree, userType, isVerify);

        setResult(BBRouteConstant.getRequestSuccess());
    }


    /**
     * 返回已经购买的商品
     */
    private void alreadyPayList() {
        // The JSON string from AccountPao is passed through as the result without parsing.
        String goodsListJson = AccountPao.getVipGoodsListJson();
        setResult(goodsListJson);
    }


    /**
     * 获取商品信息列表
     */
    private void getInAppGoodsInfoListJson() {
        String goodsInfoJson = AccountPao.getInAppGoodsInfoListJson();
        setResult(goodsInfoJson);
    }
}
