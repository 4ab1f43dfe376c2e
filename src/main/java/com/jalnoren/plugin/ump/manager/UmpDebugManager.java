/*
 * Registers a Google UMP debug page whose buttons let a tester run consent and age checks by hand.
 * Its five widgets print the supported countries, open an age verification form, send a fresh
 * consent-info request straight to the UMP SDK, reset UmpManager, and open the privacy options
 * form. Results go only to the debug log: each message passes through log and logDebug to
 * LogUtil.d under TAG. The page appears only after addDebugItems is called; nothing else in the
 * class runs on its own.
 */
package com.jalnoren.plugin.ump.manager;

import android.app.Activity;

import com.jalnoren.app.App;
import com.jalnoren.helper.RegionHelper;
import com.jalnoren.managers.verify.VerifyHelper;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.ralbetec.jalnoren.base.AppContext;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.ds.base.DebugPanelRegistry;
import com.ralbetec.jalnoren.ds.base.page.DebugPage;
import com.ralbetec.jalnoren.ds.base.widget.DebugWidget;
import com.ralbetec.jalnoren.verify.base.listener.IVerifyCompleteListener;
import com.ralbetec.jalnoren.verify.base.listener.IVerifyFailListener;
import com.ralbetec.jalnoren.verify.base.listener.IVerifySuccessListener;

/**
 * UmpManager 调试入口
 *
 */
public class UmpDebugManager {
    /**
     * This tag differs from the "UmpManager" tag used by PluginUmp.showLog, so debug output can be
     * told apart from the module's own logs.
     */
    private static final String TAG = "UmpManagerDebugManager";

    private static void logDebug(String content) {
        LogUtil.d(TAG, content);
    }

    public static void addDebugItems() {
        DebugPanelRegistry.getInstance().register(new DebugPage("谷歌UMP", "谷歌UMP调试入口") {
            @Override
            public void buildWidgets() {
                addWidget(new DebugWidget("打印适合的国家") {
                    @Override
                    public void onClick() {
                        RegionHelper.printCountries();
                    }
                });
                addWidget(new DebugWidget("年龄选择验证") {
                    @Override
                    public void onClick() {
                        // Asks for a minimum age of 16 with verify type 8 and setShowAgeClose
                        // enabled. Each listener only logs, recording whether a pass was free or a
                        // failure was a cancel.
                        VerifyHelper.getVerifyFormBuilder()
                                .setMinAge(16)
                                .setVerifyType(8)
                                .setShowAgeClose(true)
                                .addSuccessListener(new IVerifySuccessListener() {
                                    @Override
                                    public void onVerifySuccess(boolean isFree) {
                                        log("onVerifySuccess 是否是免验证触发:" + isFree);
                                    }
                                })
                                .addFailListener(new IVerifyFailListener() {
                                    @Override
                                    public void onVerifyFail(boolean isCancel) {
                                        log("onVerifyFail 是否是取消验证" + isCancel);
                                    }
                                })
                                .addCompleteListener(new IVerifyCompleteListener() {
                                    @Override
                                    public void onVerifyComplete() {
                                        log("onVerifyComplete");
                                    }
                                })
                                .show(AppContext.getCurrentActivity());
                    }
                });
                addWidget(new DebugWidget("获取调试信息") {
                    @Override
                    public void onClick() {
                        log("requestConsentInfoUpdate");
                        // Queries the SDK directly, bypassing UmpManager, with the application as
                        // context.
                        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(App.getInstance());
                        // Tags the request as coming from a user under the age of consent, which
                        // the UMP SDK treats as a minor.
                        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                                .setTagForUnderAgeOfConsent(true)
                                .build();
                        Activity activity = App.getInstance().getCurrentActivity();
                        // requestConsentInfoUpdate needs a live activity; when there is none, the
                        // widget logs a marker and skips the request.
                        if (activity == null) {
                            log("requestConsentInfoUpdate1");
                            return;
                        }
                        // The success and failure callbacks only log; the failure logs the
                        // FormError code and message.
                        consentInformation.requestConsentInfoUpdate(activity, params,
                                UmpDebugManager::onConsentSuccess,
                                UmpDebugManager::onConsentFail
                        );
                    }
                });
                addWidget(new DebugWidget("重置调试") {
                    @Override
                    public void onClick() {
                        log("重置");
                        // Acts on the same UmpManager singleton that PluginUmp uses.
                        UmpManager.getInstance().reset();
                    }
                });
                addWidget(new DebugWidget("更新用户同意情况") {
                    @Override
                    public void onClick() {
                        log("更新用户同意情况");
                        // Opens the same form as PluginUmp.showPrivacyOptionsForm, but without its
                        // region check.
                        UmpManager.getInstance().showPrivacyOptionsForm();
                    }
                });
            }
        });
    }

    private static void onConsentSuccess() {
        log("requestConsentInfoUpdate_Success");
    }

    private static void onConsentFail(FormError err) {
        log("requestConsentInfoUpdate_Fail,errorCode =" + err.getErrorCode() + ",errorMessage =" + err.getMessage());
    }

    /**
     * Package-private forwarder to logDebug, used by the widget listeners and the consent
     * callbacks.
     */
    static void log(String msg) {
        logDebug(msg);
    }
}
