/*
 * Holds the shared FirebaseAnalytics client and the static steps that register the module, create
 * the client and send events through it. initSDK must succeed before afterSDKInit or sendEvent do
 * anything; until then sendEvent returns silently. Both sendEvent forms turn hyphens into
 * underscores and pass text through PinyinUtil.getFullSpell. They also prefix "g" to an event name
 * that starts with a digit, then log the Bundle and print it through LogUtil.
 */
package com.ralbetec.jalnoren.analysis.firebase;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ralbetec.android.base.ModuleExistException;
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager;
import com.ralbetec.jalnoren.analysis.utils.PinyinUtil;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.ModuleManager;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

import java.util.Map;

public class FirebaseHelper {
    public final static String TAG = "FirebaseAnalysis";
    static FirebaseAnalytics mFirebaseAnalytics;
    static boolean debug = BBHelper.isDebug();
    /**
     * Becomes true only after getInstance returns without throwing, so enable() stays false if
     * creation fails.
     */
    static boolean hasInit = false;
    static final FirebaseModule module = new FirebaseModule();

    public static void init() {
        try {
            // A ModuleExistException from registration is printed and swallowed, so init never
            // throws it.
            ModuleManager.addModule("firebaseAnalysis", module);
        } catch (ModuleExistException e) {
            e.printStackTrace();
        }
    }

    //仅在SDK初始化完成且处于主进程时可用
    public static boolean enable() {
        return hasInit && BBHelper.isMainProcess();
    }

    public static void setDebug(boolean debug) {
        FirebaseHelper.debug = debug;
    }

    public static void initSDK() {
        try {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(BBHelper.getAppContext());
            hasInit = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void afterSDKInit() {
        try {
            // The id is requested only in the main process and handed to AiolosAnalysisManager
            // asynchronously when the task succeeds. If initSDK failed, the null client throws
            // here and the catch below absorbs it.
            if (BBHelper.isMainProcess()) {
                mFirebaseAnalytics
                        .getAppInstanceId()
                        .addOnSuccessListener(new OnSuccessListener<String>() {
                            @Override
                            public void onSuccess(String s) {
                                AiolosAnalysisManager.getInstance().setGoogleAppInstanceId(s);
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendEvent(String... datas) {

        if (mFirebaseAnalytics == null)
            return;

        if (datas == null || datas.length == 0)
            return;

        // Converts each non-blank entry in place, so an array passed explicitly by the caller is
        // changed; null and whitespace-only entries are kept unchanged.
        for (int i = 0; i < datas.length; i++) {
            String item = datas[i];
            if (item != null && !item.trim().equals("")) {
                //把"-"替换为下划线
                datas[i] = item.replaceAll("-", "_");
                //转换为拼音全拼
                datas[i] = PinyinUtil.getFullSpell(datas[i]);
            }
        }


        // A null or empty event name is dropped here, before charAt is reached.
        String event = datas[0];
        if (TextUtils.isEmpty(event))
            return;
        //根据event名开头是数字则拼接g前缀
        if (event.charAt(0) <= '9' && event.charAt(0) >= '0')
            event = "g" + event;

        Bundle bundle = new Bundle();
        // Labels are keyed by index plus one: sendEvent("e", "a", "b") stores label_2 = a and
        // label_3 = b.
        for (int i = 1; i < datas.length; i++) {
            bundle.putString("label_" + (i + 1), datas[i]);
        }
        mFirebaseAnalytics.logEvent(event, bundle);
        LogUtil.printBorder().e(TAG, "sendEvent" + event, bundle);
    }

    public static void sendEvent(String event, Map<String, String> param) {

        if (mFirebaseAnalytics == null)
            return;

        if (TextUtils.isEmpty(event))
            return;

        // Same conversion as the varargs form; a converted name such as "7_day" begins with a
        // digit and is logged as "g7_day".
        event = PinyinUtil.getFullSpell(event.replaceAll("-", "_"));
        //根据event名开头是数字则拼接g前缀
        if (event.charAt(0) <= '9' && event.charAt(0) >= '0')
            event = "g" + event;

        Bundle bundle = new Bundle();
        // Only values are converted, while keys are used as given. Entries with an empty key or
        // value are skipped, and a null or empty map logs the event with an empty Bundle.
        if (param != null && param.size() > 0) {
            for (String k : param.keySet()) {
                if (TextUtils.isEmpty(k))
                    continue;
                String value = param.get(k);
                if (TextUtils.isEmpty(value))
                    continue;
                bundle.putString(k, PinyinUtil.getFullSpell(value.replaceAll("-", "_")));
            }
        }

        mFirebaseAnalytics.logEvent(event, bundle);
        LogUtil.printBorder().e(TAG, "sendEvent" + event, bundle);
    }
}
