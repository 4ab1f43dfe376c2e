/*
 * Passes a purchase's sku, callback name and parent-check JSON unchanged to the inherited check
 * method.
 */
package com.jalnoren.bbmodule.system.logic;

import org.json.JSONObject;

import vip.purchase.parent.check.flow.ParentCheckHandler;

/**
 * 会员购买流程（家长验证后购买），见 ParentCheckHandler
 */
public class VipPurchaseLogic extends ParentCheckHandler {

    public void do_(String sku, String callbackName, JSONObject parentCheck) {
        check(sku, callbackName, parentCheck);
    }
}
