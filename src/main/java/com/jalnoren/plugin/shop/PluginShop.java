/*
 * Connects the shop plugin contract to the e-shop library and serves as its own GoodsDetailParams
 * implementation. afterSDKInit wires the shop utilities, the remote config callback, the analytics
 * recorder and the navigator callback. The open methods record an app state and refresh the login
 * before handing the activity to EshopNavigator. Purchase queries read PurchaseManager, and SKU
 * lookups answer at once with an empty list.
 */
package com.jalnoren.plugin.shop;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalnoren.app.App;
import com.jalnoren.base.AppModule;
import com.jalnoren.bean.OwnPurchaseBean;
import com.jalnoren.bean.SkuDetailBean;
import com.jalnoren.managers.PurchaseManager;
import com.jalnoren.managers.StateManager;
import com.jalnoren.plugin.shop.impl.AnalysisEventRecorder;
import com.jalnoren.plugin.shop.impl.ShopServiceImpl;
import com.jalnoren.plugin.shop.manager.EshopConfigManager;
import com.jalnoren.plugin.shop.utils.ShopUtils;
import com.jalnoren.plugins.interfaces.GoodsDetailParams;
import com.ralbetec.jalnoren.eshop.EshopService;
import com.ralbetec.jalnoren.eshop.EshopNavigator;
import com.ralbetec.jalnoren.eshop.manager.EventTracker;
import com.ralbetec.jalnoren.overseas.account.base.AccountManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

/**
 * Description：矩阵商城业务
 */
public class PluginShop extends AppModule<GoodsDetailParams> implements GoodsDetailParams {

    public PluginShop(Context context) {
        super(context);
    }

    @Override
    public String getModuleName() {
        return "Shop";
    }

    @Override
    public String desc() {
        return "矩阵商城组件";
    }

    @Override
    public void afterSDKInit() {
        super.afterSDKInit();
        // The order matters for openShopRecordsActivity: it finds the service only after the
        // navigator callback has been set here.
        ShopUtils.INSTANCE.init();
        EshopConfigManager.getInstance().registerConfigCallback();
        //自定义事件上报回调
        EventTracker.getInstance().setRecorder(new AnalysisEventRecorder());
        EshopNavigator.INSTANCE.setCallback(ShopServiceImpl.INSTANCE);
    }

    @Override
    protected GoodsDetailParams getModuleImpl() {
        return this;
    }

    @Override
    public void openShop(@NonNull Activity clz, @Nullable GoodsDetailParams.GoodsDetailBuilder detail) {
        StateManager.INSTANCE.setState("appState", "进入矩阵商城");
        AccountManager.getAccountBusiness().loginRefresh(null);
        EshopNavigator.INSTANCE.openEshop(clz);
    }

    @Override
    public void openShopRecordsActivity() {
        EshopService service = EshopNavigator.INSTANCE.getCallback();
        // Before afterSDKInit has set the callback, this does nothing and no records screen opens.
        if (service != null) {
            AccountManager.getAccountBusiness().loginRefresh(null);
            service.onTransactionRecord(App.getActivityManager().getTopActivity());
        }
    }

    @Override
    public void getSkuDetail(boolean isLoading, @NonNull Function1<? super List<SkuDetailBean>, Unit> listener) {
        listener.invoke(new ArrayList<>());
    }

    /**
     * 刷新数据
     */
    @Override
    public void refreshData() {
        refresh();
    }

    @NonNull
    @Override
    public List<OwnPurchaseBean> alreadyPayList() {
        List<OwnPurchaseBean> list = PurchaseManager.INSTANCE.getOwnPurchases(false);
        if (list == null) {
            return new ArrayList<>();
        } else {
            return list;
        }
    }

    @Override
    public void vipPurchase(@NotNull String productId) {

    }


    /**
     * Static so that code outside the module can refresh the shop without holding the module
     * instance.
     */
    public static void refresh() {
        EshopNavigator.INSTANCE.onPageResume();
    }

    @Override
    public void openShopDetail(@NonNull Activity clz, @Nullable GoodsDetailParams.GoodsDetailBuilder detail) {
        // The state is recorded before the null check, so it changes even when no page opens.
        StateManager.INSTANCE.setState("appState", "进入矩阵商城详情页");
        if (null == detail) {
            return;
        }
        // Exceptions from the login refresh or the navigation are only printed, and the caller
        // gets no sign that the detail page failed to open.
        try {
            AccountManager.getAccountBusiness().loginRefresh(null);
            String moduleId = detail.getModuleId();
            String goodsId = detail.getGoodsId();
            EshopNavigator.INSTANCE.openDetail(clz, moduleId, goodsId, true, detail.getShowReward());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
