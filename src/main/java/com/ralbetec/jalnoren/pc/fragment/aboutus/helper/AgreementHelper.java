/*
 * Opens the overseas privacy policy and user agreement pages. Each page has a static BBDomain that
 * holds a title together with a debug address and a release address. The open methods look up a
 * localized title, take the domain's URL and pass both to AgreementManager's builder, along with a
 * bundled asset page as the path, caching turned on and automatic screen sizing, and then show the
 * result over the given activity.
 */
package com.ralbetec.jalnoren.pc.fragment.aboutus.helper;

import android.app.Activity;

import com.ralbetec.jalnoren.baseservice.impl.AgreementManager;
import com.ralbetec.jalnoren.baseservice.net.BBDomain;
import com.ralbetec.jalnoren.pc.fragment.aboutus.R;

/**
 * 功能：海外隐私协议和用户协议
 */
public class AgreementHelper {

    private static final BBDomain privacyPolicyDomain = new BBDomain.Builder()
            .setTitle("海外隐私政策")
            .setDebugDomain("https://agreement.example/OssFileCache/resources/agreement_template/PA202201140001.html")
            .setReleaseDomain("https://agreement.example/OssFileCache/resources/agreement_template/PA202201140004.html")
            .build();

    private static final BBDomain userAgreementDomain = new BBDomain.Builder()
            .setTitle("海外用户协议")
            .setDebugDomain("https://agreement.example/OssFileCache/resources/agreement_template/PA202201140002.html")
            .setReleaseDomain("https://agreement.example/OssFileCache/resources/agreement_template/PA202201140005.html")
            .build();

    /**
     * 展示隐私协议
     */
    public static void openPrivacyPolicy(Activity activity) {
        // With a null activity the method returns without showing anything or raising an error,
        // since there is no context to read the title from or to show the page over.
        if (activity == null) {
            return;
        }
        String title = activity.getString(R.string.about_us_privacy_protocol);
        // The two open methods differ only in domain, title string and asset path, so when one of
        // them changes, the other should be kept in step.
        AgreementManager.get()
                .showAgreementByUrl(privacyPolicyDomain.getUrl())
                .asTitleView(title)
                .setViewType(0)
                .setPath("file:///android_asset/web/privacy_agreement.html")
                .setCache(true)
                .setScreenAuto()
                .show(activity);
    }

    /**
     * 展示用户协议
     */
    public static void openUserAgreement(Activity activity) {
        if (activity == null) {
            return;
        }
        String title = activity.getString(R.string.about_us_usage_protocol);
        AgreementManager.get()
                .showAgreementByUrl(userAgreementDomain.getUrl())
                .asTitleView(title)
                .setViewType(0)
                .setPath("file:///android_asset/web/user_agreement.html")
                .setCache(true)
                .setScreenAuto()
                .show(activity);
    }
}
