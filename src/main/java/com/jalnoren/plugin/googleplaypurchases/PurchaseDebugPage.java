/*
 * Builds a debug-system page whose three buttons exercise the pay manager with the remove-ads SKU.
 * One button queries product details, one starts a purchase, and one shows the current purchases
 * as JSON in a toast. Each button calls the manager directly and handles no result beyond the
 * toast.
 */
package com.jalnoren.plugin.googleplaypurchases;

import com.jalnoren.managers.JalnorenPayManager;
import com.jalnoren.managers.paymethod.PayMethodData;
import com.jalnoren.plugin.googleplaypurchases.constants.BillingConstants;
import com.jalnoren.utils.ToastUtil;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.ds.base.DebugSystemManager;
import com.ralbetec.jalnoren.ds.base.page.PageWidgetGroup;
import com.ralbetec.jalnoren.ds.base.widget.WidgetButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 调试页面
 */
public class PurchaseDebugPage {

    /**
     * Registers a debug page with three buttons that drive JalnorenPayManager against the
     * remove-ads SKU. It adds the page every time it is called.
     */
    public static void createDebugPage() {
        DebugSystemManager.getInstance().addPage(
                new PageWidgetGroup("谷歌内购模块", "PluginGooglePlayPurchases 调试功能") {
                    @Override
                    public void init() {
                        addWidget(new WidgetButton("商品信息") {
                            @Override
                            public void onClick() {
                                // The manager takes a list of SKUs, so the single remove-ads SKU
                                // is wrapped in a one-element list; nothing here reads a result
                                // from the query.
                                List<String> skuIds = new ArrayList<>();
                                skuIds.add(BillingConstants.REMOVE_ADS_SKU);
                                JalnorenPayManager.INSTANCE.getSkuDetails(skuIds);
                            }
                        });
                        addWidget(new WidgetButton("购买") {
                            @Override
                            public void onClick() {
                                PayMethodData payMethodData = JalnorenPayManager.INSTANCE.createPayMethodData(BillingConstants.REMOVE_ADS_SKU);
                                // When the manager has no prepared data for the SKU, purchasing
                                // data is built directly from the SKU, so pay is not handed the
                                // null from createPayMethodData.
                                if (payMethodData == null) {
                                    payMethodData = PayMethodData.createPurchasingData(BillingConstants.REMOVE_ADS_SKU);
                                }
                                JalnorenPayManager.INSTANCE.pay(payMethodData);
                            }
                        });
                        addWidget(new WidgetButton("获取已付费信息") {
                            @Override
                            public void onClick() {
                                // The purchase list is serialised with JsonUtil and shown in a
                                // short toast, so this is for quick inspection rather than for
                                // reading long output.
                                ToastUtil.showToastShort("付费信息:" + JsonUtil.toJson(JalnorenPayManager.INSTANCE.queryPurchases()));
                            }
                        });
                    }
                }
        );
    }
}
