/*
 * Supplies the about-us screen with its data through one interface. Implementers must provide the
 * banner and the contact list. Both agreement getters and the email content have default bodies
 * that return null, so callers must handle null whenever an implementer does not override them.
 */
package com.ralbetec.jalnoren.pc.fragment.aboutus.callback;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbetec.jalnoren.pc.fragment.aboutus.bean.AgreementBean;
import com.ralbetec.jalnoren.pc.fragment.aboutus.bean.ContactBean;
import com.ralbetec.jalnoren.pc.fragment.aboutus.bean.ParentBannerBean;

import java.util.List;

@Keep
public interface AboutUsInitCallback {

    /***
     * 获取用户协议地址
     * @return
     */
    @Nullable
    default AgreementBean getUserAgreementData() {
        return null;
    }

    /***
     * 获取隐私协议地址
     * @return
     */
    @Nullable
    default AgreementBean getPrivacyPolicyData() {
        return null;
    }

    /***
     * 获取轮播图
     * @return
     */
    @NonNull
    ParentBannerBean getBannerData();

    /***
     * 获取联系方式
     * @return
     */
    @NonNull
    List<ContactBean> getContactInfo();

    /**
     * Also returns null by default, so callers must handle null here as they do for the agreement
     * getters.
     */
    @Nullable
    default String getEmailContent(){
        return null;
    }

}
