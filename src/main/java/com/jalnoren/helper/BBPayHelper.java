/*
 * Answers whether the current user counts as a member, ad-free, subscribed or paid. It combines
 * server account data from AccountManager, VIP SKUs among in-app orders, purchase flags from
 * AgreementLauncher and a locally stored UnionVip flag. Several checks return false first when the
 * purchase order is bound to another account, while isMembers() and the paid logic let server
 * membership or an in-app VIP SKU win over that binding. isPaid() is routed through IPCIntercept's
 * around advice, using a join point prepared in the static initializer.
 */
package com.jalnoren.helper;

import com.jalnoren.plugins.ad.AdController;
import com.jalnoren.plugins.pao.AgreementLauncher;
import com.jalnoren.utils.SpUtils;
import com.ralbetec.android.ipc.annotation.IpcProcess;
import com.ralbetec.jalnoren.ipc.intercept.IPCIntercept;
import com.ralbetec.jalnoren.overseas.account.base.AccountManager;
import com.ralbetec.jalnoren.account.base.bean.InAppOrderBean;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 支付助手
 */
public class BBPayHelper {

    /**
     * For callers that reach the helper through an instance.
     */
    public static final BBPayHelper INSTANCE = new BBPayHelper();

    private static JoinPoint.StaticPart isPaidPoint;

    /**
     * Counts as paid for a server member, an in-app VIP SKU, the union VIP flag or a no-ad
     * purchase; the last two count only when the order is not bound to another account.
     */
    static final boolean isPaid_aroundBody0(JoinPoint joinPoint) {
        if (!AccountManager.getData().isMembers() && !isAccountInAppVip()) {
            if (AccountManager.getPurchaseBusiness().isOrderBindOtherAccount()) {
                return false;
            }
            if (isUnionVipBySp() || AgreementLauncher.instance.isNoAdPaid()) {
                return true;
            }
            return false;
        }
        return true;
    }

    static {
        // Must run before any isPaid() call, because isPaid() builds its join point from
        // isPaidPoint, which stays null until ajc$preClinit() sets it.
        ajc$preClinit();
    }

    /**
     * Skips null entries and null SKUs and returns true at the first SKU that AgreementLauncher
     * recognises as VIP; a null or empty list gives false.
     */
    private static boolean isAccountInAppVip() {
        List<InAppOrderBean> vipGoodsList = AccountManager.getData().getVipGoodsList();
        if (!(vipGoodsList == null || vipGoodsList.isEmpty())) {
            for (InAppOrderBean inAppOrderBean : vipGoodsList) {
                if (inAppOrderBean != null) {
                    String sku = inAppOrderBean.getSku();
                    if (sku != null && AgreementLauncher.instance.isVipSku(sku)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * True for a server member or an in-app VIP; otherwise it requires that the order is not bound
     * to another account, plus an unlock-all or subscription purchase.
     */
    public static boolean isMembers() {
        // 用户是否登录账号，并且在服务端接口中判断的vip
        boolean isMember = AccountManager.getData().isMembers();
        // 用户在应用内购买的Vip商品
        return (!isMember && !isAccountInAppVip()) ? !AccountManager.getPurchaseBusiness().isOrderBindOtherAccount() && (AgreementLauncher.instance.isUnlockAll() || AgreementLauncher.instance.isSubscribed()) : true;
    }

    public static boolean isNoAd() {
        if (AccountManager.getPurchaseBusiness().isOrderBindOtherAccount()) {
            return false;
        }
        return AgreementLauncher.instance.isNoAdPaid();
    }

    @IpcProcess
    public static boolean isPaid() {
        // The join point carries null for both this and target because isPaid() is static; the
        // advice's result is unboxed to a boolean.
        JoinPoint joinPoint = Factory.makeJP(isPaidPoint, (Object) null, (Object) null);
        return Conversions.booleanValue(IPCIntercept.aspectOf().around(new IsPaidClosure(new Object[]{joinPoint}).linkClosureAndJoinPoint(65536)));
    }

    public static boolean isSubscribeVip() {
        if (AccountManager.getPurchaseBusiness().isOrderBindOtherAccount()) {
            return false;
        }
        return AgreementLauncher.instance.isSubscribed();
    }

    public static boolean isUnionVip() {
        if (AccountManager.getPurchaseBusiness().isOrderBindOtherAccount()) {
            return false;
        }
        return isUnionVipBySp();
    }

    public static boolean isUnlockAll() {
        if (AccountManager.getPurchaseBusiness().isOrderBindOtherAccount()) {
            return false;
        }
        return AgreementLauncher.instance.isUnlockAll();
    }

    public static void setIsUnionVip(boolean isVip) {
        SpUtils.putBoolean("UnionVip", isVip);
        // The flag is stored before isPaid() runs, so the paid check sees the new value; ad state
        // is reset only when the user ends up paid.
        if (isPaid()) {
            AdController.instance.reset();
        }
    }

    private static boolean isUnionVipBySp() {
        return SpUtils.getBoolean("UnionVip", false);
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("TbsSdkJava", BBPayHelper.class);
        isPaidPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "isPaid", "com.jalnoren.helper.BBPayHelper", "", "", "", "boolean"), 1);
    }

}
