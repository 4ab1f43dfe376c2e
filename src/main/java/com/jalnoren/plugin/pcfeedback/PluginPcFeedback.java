/*
 * Registers the parent-center help and feedback module and configures FeedbackUnit when the SDK
 * initializes. The module returns itself as its implementation, and initSDK hands FeedbackUnit an
 * anonymous callback in which only rateTheApp does real work, opening the rating flow through
 * PaoRateRouter. The customer service, refund, logout and personalized recommendation hooks have
 * empty bodies or report no support, while the overseas question set is turned on.
 */
package com.jalnoren.plugin.pcfeedback;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalnoren.base.AppModule;
import com.jalnoren.plugins.pao.PaoRateRouter;
import com.ralbetec.jalnoren.pc.fragment.feedback.FeedbackUnit;
import com.ralbetec.jalnoren.pc.fragment.feedback.bean.ContactQrcodeBean;
import com.ralbetec.jalnoren.pc.fragment.feedback.interfaces.ICustomServiceLogic;
import com.ralbetec.jalnoren.pc.fragment.feedback.interfaces.IFeedbackInitCallback;

import java.util.List;

/**
 * describe：家长反馈
 */
public class PluginPcFeedback extends AppModule<Object> {

    public PluginPcFeedback(Context context) {
        super(context);
    }

    @Override protected Object getModuleImpl() {
        return this;
    }

    @Override public void initSDK() {
        super.initSDK();
        // super.initSDK runs first; the callback is passed straight to init and no reference to it
        // is kept here.
        FeedbackUnit.Companion.init(new IFeedbackInitCallback() {
            @Override public void showCustomerServicePage(@NonNull Activity activity) {

            }

            @Override public boolean isSupportContact() {
                // Reports that contact is not supported, matching the null QR data returned below.
                return false;
            }

            @Override public void updateAdData(boolean isShowAd) {

            }

            @Override public void gotoRefundActivity() {

            }

            @Override public void gotoLoginOutActivity() {

            }

            @Override public void showPersonalizedRecommendationsPage(@NonNull Activity activity) {

            }

            @Override public void onPersonalizedRecommendationsPageExplore() {

            }

            @Override public void rateTheApp() {
                // Passes null for the first three arguments and true for the last; how they are
                // used is decided inside PaoRateRouter.
                PaoRateRouter.openRate(null, null, null, true);
            }

            @Override public boolean enableRefund() {
                return false;
            }

            @Override public boolean isUseOverSeaQuestion() {
                return true;
            }

            @Override public int feedBackImgClickType() {
                return 0;
            }

            @Override public @Nullable List<ContactQrcodeBean> getContactQrcodeData() {
                // Allowed by the @Nullable contract; together with isSupportContact returning
                // false, no contact QR codes are offered.
                return null;
            }

            @Override public ICustomServiceLogic getCustomServiceLogic() {
                // Returns null as well, so no custom service logic is supplied to FeedbackUnit.
                return null;
            }
        });
    }

    @Override public String getModuleName() {
        return "PcFeedback";
    }

    @Override public String desc() {
        return "家长中心-帮助反馈。";
    }

}
