/*
 * Adds a debug panel page for Google Play in-app purchases. Its buttons call PurchaseManager,
 * AgreementLauncher and BillingManager with the fixed product ids "remove_ads" and
 * "remove_ads_7days". The page appears only after register runs, and each widget acts only when
 * clicked. The consume-all button connects to billing and, on connection, consumes every purchased
 * token except those of products of type 2.
 */
package com.jalnoren.plugin.googleplaypurchases;

import com.jalnoren.managers.PurchaseManager;
import com.jalnoren.managers.paymethod.PayPlanInfo;
import com.jalnoren.plugin.googleplaypurchases.common.BillingManager;
import com.jalnoren.plugin.googleplaypurchases.manager.GooglePlayPurchaseManager;
import com.jalnoren.plugins.pao.AgreementLauncher;
import com.jalnoren.utils.ToastUtils;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.ds.base.DebugPanelRegistry;
import com.ralbetec.jalnoren.ds.base.page.DebugPage;
import com.ralbetec.jalnoren.ds.base.widget.DebugWidget;
import com.ralbetec.jalnoren.overseas.account.base.bean.PurchasedBean;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.schedulers.Schedulers;

public class GooglePlayPlugin {


    public static void register() {
        DebugPanelRegistry.getInstance().register(new DebugPage("谷歌内购模块") {
            @Override
            public void initWidgets() {
                addWidget(new DebugWidget("商品信息") {
                    @Override
                    public void onClick() {
                        // This button, labelled as product info, consumes the "remove_ads" product
                        // through PurchaseManager.
                        List<String> productIdList = new ArrayList<>();
                        productIdList.add("remove_ads");
                        PurchaseManager.INSTANCE.consume(productIdList);
                    }
                });

                addWidget(new DebugWidget("购买去广告") {
                    @Override
                    public void onClick() {
                        // The cached plan from findPurchase is used when present; otherwise a plan
                        // is built from the bare id, so the purchase call never gets a null plan.
                        PayPlanInfo payPlanInfo = PurchaseManager.INSTANCE.findPurchase("remove_ads");
                        if (payPlanInfo == null) {
                            payPlanInfo = PayPlanInfo.of("remove_ads");
                        }
                        // The purchase goes through AgreementLauncher with a null argument and two
                        // false flags. The next widget instead calls PurchaseManager.buy directly.
                        AgreementLauncher.INSTANCE.startPurchase(payPlanInfo, null, false, false);

                    }
                });

                addWidget(new DebugWidget("购买预注册-测试") {
                    @Override
                    public void onClick() {
                        // This uses the same cached-or-built fallback for "remove_ads_7days", then
                        // buys without going through AgreementLauncher.
                        PayPlanInfo payPlanInfo = PurchaseManager.INSTANCE.findPurchase("remove_ads_7days");
                        if (payPlanInfo == null) {
                            payPlanInfo = PayPlanInfo.of("remove_ads_7days");
                        }
                        PurchaseManager.INSTANCE.buy(payPlanInfo);
                    }
                });
                addWidget(new DebugWidget("获取已付费信息") {
                    @Override
                    public void onClick() {
                        // The result of getPurchasedInfo(false) is serialised to JSON and shown in
                        // a toast.
                        ToastUtils.show("付费信息:" + JsonUtil.toJson(PurchaseManager.INSTANCE.getPurchasedInfo(false)));
                    }
                });
                addWidget(new DebugWidget("消耗所有内购") {
                    @Override
                    public void onClick() {
                        // The connect call is subscribed on the io scheduler, and no observeOn is
                        // applied. onError and onCompleted are empty, so a failed connection shows
                        // nothing.
                        BillingManager.INSTANCE.connect().subscribeOn(Schedulers.io()).subscribe(new Observer<Boolean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                // The Boolean from connect is not checked, so the loop runs for
                                // any emitted value.
                                List<PurchasedBean> purchasedList = GooglePlayPurchaseManager.INSTANCE.getPurchasedList();
                                for (PurchasedBean newerPurchase : purchasedList) {
                                // 商品类型为2的不消耗
                                if(newerPurchase.getProductType() == 2){
                                    continue;
                                }
                                    BillingManager.INSTANCE.consumeToken(newerPurchase.getPurchaseToke());
                                }
                                // The list is cleared only after a consume request has been issued
                                // for each eligible token.
                                purchasedList.clear();
                            }
                        });
                    }
                });
            }
        });
    }


}
