package com.ralbetec.jalnoren.baseservice.module;

import android.app.Activity;

import com.ralbetec.jalnoren.baseservice.impl.AgreementManager;

/**
 * Agreement service. The show* methods build an AgreementManager.Builder that is then passed to
 * showAgreement(Activity, Builder) for display.
 */
public interface IAgreement {
    /**
     * 获取协议地址
     * @param agreementType 协议类型
     * @return 协议地址
     */
    String getAgreementPath(int agreementType);

    /**
     * 开启用户信息调用能力
     * @param enable    是否允许调用用户信息
     */
    void enableUserInfo(boolean enable);

    /**
     * 查询是否开启用户信息调用能力
     * @return  是否允许调用用户信息
     */
    boolean enableUserInfo();

    /**
     * 协议是否更新
     * @param agreementType 协议类型
     * @return 协议是否更新
     */
    boolean isAgreementUpdate(int agreementType);

    /**
     * 展示协议
     * @param agreementType 协议类型
     * @return  协议展示结果回调
     */
    AgreementManager.Builder showAgreement(int agreementType);

    /**
     * 直接展示网址的协议
     * @param url   协议地址
     * @return
     */
    AgreementManager.Builder showAgreementByUrl(String url);

    /**
     *
     * 基于服务器拿H5协议再展示/空间1
     * @param url   线上地址
     * @return
     */
    AgreementManager.Builder showAgreementByPostH5(String url);

    /**
     * 展示本地的协议/空间2
     * @param path  本地协议路径
     * @return
     */
    AgreementManager.Builder showAgreementByPath(String path);

    /**
     * 展示协议
     * @param activity  上下文
     * @param builder   builder
     * @return          是否正确配置信息
     */
    boolean showAgreement(Activity activity,AgreementManager.Builder builder);


    /**
     * 更新协议并存储数据
     */
    void updateAgreement();
}
