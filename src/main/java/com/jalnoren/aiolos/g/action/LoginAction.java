/*
 * Stores the login and membership values passed to report in preferences, then merges
 * server-returned user data into the stored user info JSON. With no network nothing is stored or
 * sent. When stored user info is empty, no login request is made and the active reporter's
 * retryPendingReport is called instead. Each setter removes its preference key for a zero or empty
 * value, and the matching getter reads a missing key back as its default. The request callback
 * parses the response, checks the result code and writes the merged map back through DataStore.
 */
package com.jalnoren.aiolos.g.action;

import android.content.Context;
import android.text.TextUtils;

import com.jalnoren.aiolos.AiolosConfig;
import com.jalnoren.aiolos.collect.SdkInitializer;
import com.jalnoren.aiolos.data.DataStore;
import com.jalnoren.aiolos.net.AiolosHttp;
import com.jalnoren.aiolos.net.RequestClient;
import com.jalnoren.aiolos.report2.LoginReporter;
import com.jalnoren.aiolos.util.ApiUrls;
import com.jalnoren.aiolos.util.Logger;
import com.jalnoren.aiolos.util.NetworkUtil;
import com.jalnoren.aiolos.util.PreferenceUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 登录状态类：涉及一些会员信息的接收
 */
public class LoginAction implements LoginReporter {
    /**
     * Passed to the network check and to the preference calls that take a context; some setters
     * and getters call PreferenceUtils without it.
     */
    private Context context;

    public LoginAction(Context context) {
        this.context = context;
    }

    @Override
    public void report(long accountId, String loginSign, int vipType, long vipStartTime, long vipEndTime) {
        // Returning here happens before anything is stored, so the values passed in are dropped
        // rather than kept for later.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            return;
        }
        // The five values are written before any request, so they stay stored even if the request
        // fails or stored user info is missing.
        setAccountId(accountId);
        setLoginSignature(loginSign);
        setVipType(vipType);
        setVipStartTime(vipStartTime);
        setVipEndTime(vipEndTime);

        String userInfoJson = DataStore.getInstance().getUserInfo();
        // Without stored user info no login request is sent on this call; the active reporter's
        // retryPendingReport is called instead.
        if (TextUtils.isEmpty(userInfoJson)) {
            SdkInitializer.getInstance().getActiveReporter().retryPendingReport();
        } else {
            RequestClient.getInstance().postForm(ApiUrls.getLoginActionUrl(), null, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Logger.info(TAG_LOG + "数据onError:" + e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        if (response.isSuccessful()) {
                            JSONObject result = AiolosHttp.getInstance().parseResponse(TAG_LOG, response);
                            String resultCode = result.optString(RC_RESULT_CODE);
                            // The result code is compared, ignoring case, with the string "0"; any
                            // other code leaves stored user info untouched.
                            if (resultCode.equalsIgnoreCase(RC_SUCCESS_CODE)) {
                                String dataInfo = result.optJSONObject(RC_DATA).toString();
                                if (TextUtils.isEmpty(dataInfo)) {
                                    return;
                                }
                                Gson gs = new Gson();
                                Map<String, String> data = gs.fromJson(dataInfo, new TypeToken<Map<String, String>>() {}.getType());
                                if (data.isEmpty()) {
                                    return;
                                }
                                // User info is read again rather than reusing userInfoJson, so the
                                // merge starts from what is stored when the response arrives. If
                                // it is empty or parses to an empty map nothing is saved, so
                                // server data alone never seeds it.
                                String userInfo = DataStore.getInstance().getUserInfo();
                                if (!TextUtils.isEmpty(userInfo)) {
                                    Gson gsonReal = new Gson();
                                    Map<String, String> oldData = gsonReal.fromJson(userInfo, new TypeToken<Map<String, String>>() {}.getType());
                                    if (oldData == null || oldData.isEmpty()) {
                                        return;
                                    }
                                    // Old entries go in first and server entries second, so the
                                    // server wins on duplicate keys: old {a:1, b:2} with server
                                    // {b:3, c:4} is saved as {a:1, b:3, c:4}.
                                    Map<String, String> newData = new HashMap<>();
                                    newData.putAll(oldData);
                                    newData.putAll(data);
                                    String saveDates = new Gson().toJson(newData);
                                    DataStore.getInstance().saveUserInfo(saveDates);
                                }
                            }

                        }
                    } catch (Exception e) {
                        // Parse failures and missing fields end here and are only printed; nothing
                        // is reported back to the caller.
                        e.printStackTrace();
                    } finally {
                        // Closing in finally releases the response on every path, including the
                        // early returns above.
                        response.close();
                    }

                }
            });
        }
    }


    /**
     * Response field names and the success code checked in onResponse, then the preference keys
     * under which the setters store each value.
     */
    private static final String TAG_LOG = "LoginActionImpl:";
    private static final String RC_RESULT_CODE = "resultCode";
    private static final String RC_SUCCESS_CODE = "0";
    private static final String RC_DATA = "data";
    private static final String KEY_VIP_START_TIME = "spf_key_vip_start_time";
    private static final String KEY_ACCOUNT_ID = "spf_key_account_id";
    private static final String KEY_LOGIN_SIGNATURE = "spf_key_login_signature";
    private static final String KEY_VIP_TYPE = "spf_key_vip_type";
    private static final String KEY_VIP_END_TIME = "spf_key_vip_end_time";


    /**
     * 设置会员开始时间
     *
     * @param vipStartTime 会员开始时间，为0时清除
     */
    public void setVipStartTime(long vipStartTime) {
        // Zero removes the key instead of storing 0; getVipStartTime then returns its default 0,
        // so both read back the same.
        if (vipStartTime == 0) {
            PreferenceUtils.remove(KEY_VIP_START_TIME);
        } else {
            PreferenceUtils.putLong(KEY_VIP_START_TIME, vipStartTime);
        }
        Logger.info(TAG_LOG + "设置VipStartTime = " + vipStartTime);
    }

    /**
     * 获得签名
     */
    public String getLoginSignature() {
        // Returns an empty string when no signature is stored, including after an empty one was
        // set.
        return PreferenceUtils.getString(KEY_LOGIN_SIGNATURE, "");
    }

    /**
     * 获得会员开始时间
     */
    public long getVipStartTime() {
        return PreferenceUtils.getLongInContext(context, KEY_VIP_START_TIME, 0);
    }

    /**
     * 获得VIP类型
     */
    public int getVipType() {
        return PreferenceUtils.getIntInContext(context, KEY_VIP_TYPE, 0);
    }

    /**
     * 设置会员类型结束时间
     */
    public void setVipEndTime(long vipEndTime) {
        if (vipEndTime == 0) {
            PreferenceUtils.remove(KEY_VIP_END_TIME);
        } else {
            PreferenceUtils.putLong(KEY_VIP_END_TIME, vipEndTime);
        }
        Logger.info(TAG_LOG + "设置VipEndTime = " + vipEndTime);
    }

    /**
     * 获得VipEndTime
     */
    public long getVipEndTime() {
        return PreferenceUtils.getLong(KEY_VIP_END_TIME, 0);
    }

    /**
     * 获得账号ID
     */
    public long getAccountId() {
        return PreferenceUtils.getLongInContext(context, KEY_ACCOUNT_ID, 0);
    }

    /**
     * 设置账号ID
     *
     * @param accountId AccountId
     */
    public void setAccountId(long accountId) {
        // The id is copied to AiolosConfig.accountId before the preference write, so that static
        // field always holds the latest value, including 0.
        AiolosConfig.accountId = accountId;
        if (accountId == 0) {
            PreferenceUtils.remove(KEY_ACCOUNT_ID);
        } else {
            PreferenceUtils.putLongInContext(context, KEY_ACCOUNT_ID, accountId);
        }
        Logger.info(TAG_LOG + "设置accountid = " + accountId);
    }

    /**
     * 设置登录签名
     */
    public void setLoginSignature(String loginSignature) {
        if (TextUtils.isEmpty(loginSignature)) {
            PreferenceUtils.remove(KEY_LOGIN_SIGNATURE);
        } else {
            PreferenceUtils.putStringInContext(context, KEY_LOGIN_SIGNATURE, loginSignature);
        }
        // A non-empty signature is logged as asterisks; only an empty or null one is written out
        // as is.
        Logger.info(TAG_LOG + "设置loginSignature = " + (TextUtils.isEmpty(loginSignature) ? loginSignature : "******"));
    }

    /**
     * 设置VipType
     */
    public void setVipType(int vipType) {
        // As with the other setters, 0 removes the key, and getVipType reads a missing key back as
        // 0.
        if (vipType == 0) {
            PreferenceUtils.remove(KEY_VIP_TYPE);
        } else {
            PreferenceUtils.putIntInContext(context, KEY_VIP_TYPE, vipType);
        }
        Logger.info(TAG_LOG + "设置vipType = " + vipType);
    }

}
