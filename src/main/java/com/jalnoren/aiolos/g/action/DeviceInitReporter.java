/*
 * Sends a one-time device initialization report built from an active-session bean. On a zero
 * result code it caches the returned init data and starts the device register step. report builds
 * a zero-duration copy of the bean, adds any stored promote info and ad flag, and posts it
 * encrypted. Without network it stops; while the database is not ready, it waits for a ready
 * callback that resends through retryPendingReport. Failures go to scheduleRetry, which resends
 * after a delay until the retry budget runs out. notifyExternal tells the configured callback at
 * most once per instance.
 */
package com.jalnoren.aiolos.g.action;

import android.text.TextUtils;

import com.jalnoren.aiolos.AiolosCore;
import com.jalnoren.aiolos.AiolosConfig;
import com.jalnoren.aiolos.collect.FlowManager;
import com.jalnoren.aiolos.collect.SdkInitializer;
import com.jalnoren.aiolos.crypto.AesCipher;
import com.jalnoren.aiolos.data.DataStore;
import com.jalnoren.aiolos.data.DatabaseManager;
import com.jalnoren.aiolos.event.EventReporter;
import com.jalnoren.aiolos.interfaces.DbReadyCallback;
import com.jalnoren.aiolos.interfaces.ReportRunnable;
import com.jalnoren.aiolos.net.RequestClient;
import com.jalnoren.aiolos.pojo.DeviceInitData;
import com.jalnoren.aiolos.pojo.UploadBean;
import com.jalnoren.aiolos.pojo.UserActiveBean;
import com.jalnoren.aiolos.report2.InitReporter;
import com.jalnoren.aiolos.util.ApiUrls;
import com.jalnoren.aiolos.util.DelayedRunner;
import com.jalnoren.aiolos.util.KeyUtil;
import com.jalnoren.aiolos.util.Logger;
import com.jalnoren.aiolos.util.NetworkUtil;
import com.jalnoren.aiolos.util.PreferenceUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * @description: 设备初始化数据上报
 */
public class DeviceInitReporter implements InitReporter {

    /**
     * True from the start of a send until it succeeds, gives up, or a delayed retry's run clears
     * it, so it stays set while a retry is pending. A report call made during that time is dropped
     * with a log.
     */
    private boolean reporting;
    /**
     * Set only after the external callback has actually been invoked, so a callback registered
     * later can still be told on a later success.
     */
    private boolean externalNotified;
    /**
     * Retries left before falling back; reset to 3 once spent. Trace: the first send fails, 3 > 0,
     * so the delayed run sets 2 and resends; further failures take it to 1, then 0. The fourth
     * failure sees 0, resets to 3 and gives up, so one cycle makes at most four sends.
     */
    private int retryCount = 3;
    /**
     * Whether the current request carried the stored promote info, so only a success of such a
     * request deletes it; reset on each report call.
     */
    private boolean promoteHuaweiSent;
    /**
     * The zero-duration bean last built by report. Retries and retryPendingReport resend it, and
     * it is kept after a no-network exit so a later retryPendingReport can use it.
     */
    private UserActiveBean pendingBean;

    public boolean isReporting() {
        return reporting;
    }

    /**
     * Stamps the time of every successful report, unlike saveInitData, which keeps only the first.
     */
    private void saveLastReportTime() {
        long currentTimeMillis = System.currentTimeMillis();
        PreferenceUtils.putLong("AIOLOS_DEVICE_INIT_LAST_REPORT", currentTimeMillis);
    }

    private void scheduleRetry() {
        // Every failure path ends here, so the session timer's bean status is set to 0 before the
        // retry decision; success sets it to 1.
        SdkInitializer.getInstance().getSessionTimer().updateBeanStatus(0);
        // Budget spent: reset the count and the flag so a later report can start afresh. If init
        // data is already cached from an earlier success, go on to device register with it.
        if (retryCount <= 0) {
            retryCount = 3;
            reporting = false;
            if (!TextUtils.isEmpty(DataStore.getInstance().getInitData())) {
                SdkInitializer.getInstance().getDeviceReporter().startRegister();
            }
        } else {
            // The flag stays true until this delayed run clears it, so no other report call can
            // start in between; the run then resends the pending bean, which report copies again.
            DelayedRunner.runDelayed(new ReportRunnable() {
                @Override
                public void run() {
                    retryCount--;
                    reporting = false;
                    report(pendingBean);
                }
            });
        }
    }

    /**
     * A null bean is ignored. The method returns at once, and the outcome comes through the HTTP
     * callback, which either ends the cycle or calls scheduleRetry.
     */
    public void report(UserActiveBean mObj) {
        if (null == mObj) return;
        if (reporting) {
            Logger.info("【初始化报道】:正在提交");
            return;
        }
        reporting = true;

        // 发送一条初始化的活跃上报数据
        UserActiveBean activeBean = new UserActiveBean();
        // Only the session ID and creation date come from the input; the update flag and both
        // durations are fixed at 0, so this report carries no time.
        activeBean.setIsUpdate(0);
        activeBean.setSessionID(mObj.getSessionID());
        activeBean.setCreateDate(mObj.getCreateDate());
        activeBean.setSeconds(0);
        activeBean.setTotalSeconds(0);
        List<UserActiveBean> activeList = new ArrayList<>();
        activeList.add(activeBean);

        UploadBean uploadBean = new UploadBean();
        uploadBean.setList(activeList);

        promoteHuaweiSent = false;
        // An empty stored value leaves the field unset and promoteHuaweiSent false.
        String promoteStr = PreferenceUtils.getString("HUAWEI_PROMOTE_INFO", "");
        if (!TextUtils.isEmpty(promoteStr)) {
            uploadBean.setPromoteHuawei(promoteStr);
            promoteHuaweiSent = true;
        }
        String ad_flag = SdkInitializer.getInstance().getAdFlag();
        if (!TextUtils.isEmpty(ad_flag)) {
            uploadBean.setFunctionCode(ad_flag);
        }

        Gson gson = new Gson();
        String jsonStr = gson.toJson(uploadBean);
        // Saved before any network check, so every exit below leaves a bean for retryPendingReport
        // to resend.
        pendingBean = activeBean;
        Logger.info("【初始化报道】:list = " + jsonStr);

        boolean hasNet = NetworkUtil.isNetworkAvailable(AiolosCore.getInstance().getContext());
        // No network: clear the flag and stop without scheduling a retry; only a later
        // retryPendingReport or report call resends.
        if (!hasNet) {
            Logger.info("【初始化报道】:无网络");
            reporting = false;
        } else {
            // The flag is cleared before registering, so the ready callback's retryPendingReport
            // is not rejected as a send in progress.
            if (DatabaseManager.getInstance().isNotReady()) {
                Logger.info("【初始化报道】:数据库未准备好");
                reporting = false;
                DatabaseManager.getInstance().registerReadyCallback(new DbReadyCallback() {

                    @Override
                    public void onDbReady() {
                        retryPendingReport();
                    }
                });
            } else {
                // The shared client posts the JSON as an encrypted body to the device init URL;
                // one of the two callback methods runs later, after this call has returned.
                RequestClient.getInstance().postEncryptedBody(ApiUrls.getDeviceInitUrl(), jsonStr, new Callback() {

                    @Override
                    public void onFailure(Call call, IOException e) {
                        Logger.info("【初始化报道】:deviceInit onFailure = " + e.getMessage());
                        // Failure events: dev_init_1004 for transport errors, 1005 for a non-2xx
                        // HTTP code, 1006 for any exception while handling the response, 1007 for
                        // a non-zero result code.
                        EventReporter.reportEventPair("dev_init_1004", e.getMessage());
                        scheduleRetry();
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            if (response.isSuccessful()) {
                                //正常请求数据
                                String responseData = response.body().string();
                                Logger.info("【初始化报道】:responseData：" + responseData);
                                // The body is AES-decrypted with KeyUtil's key only when the
                                // config's encode flag is on; otherwise it is parsed as received.
                                if (AiolosConfig.getInstance().isEnCodeRequestData()) {
                                    responseData = AesCipher.decrypt(responseData, KeyUtil.getKey());
                                }
                                Logger.info("【初始化报道】:decodeStr：" + responseData);
                                JSONObject jsonObject = new JSONObject(responseData);
                                Logger.info("【初始化报道】:jsonObject：" + jsonObject.toString());
                                // optString yields an empty string when resultCode is absent,
                                // which fails the "0" test and is handled like any non-zero code.
                                String resultCode = jsonObject.optString("resultCode");
                                if (resultCode.equalsIgnoreCase("0")) {
                                    // The promote info is deleted only after a confirmed success
                                    // of a request that carried it, so a failed send keeps it for
                                    // the next attempt.
                                    if (promoteHuaweiSent) {
                                        PreferenceUtils.remove("HUAWEI_PROMOTE_INFO");
                                        SdkInitializer.getInstance().markHuaweiPromoteSet();
                                        Logger.info("【初始化报道】:已设置华为分包信息，上报成功删除本地信息");
                                    }
                                    FlowManager.getInstance().setContext(AiolosCore.getInstance().getContext());
                                    SdkInitializer.getInstance().getSessionTimer().updateBeanStatus(1);
                                    JSONObject dataJson = jsonObject.optJSONObject("data");
                                    // A missing data or initdata object throws here, and the catch
                                    // below turns that into a retry.
                                    String initJsonStr = dataJson.optJSONObject("initdata").toString();
                                    Logger.info("【初始化报道】:获取设备初始化数据：" + initJsonStr);
                                    saveInitData(initJsonStr);
                                    saveLastReportTime();
                                    // Only a non-empty init object replaces the cached copy.
                                    if (!TextUtils.isEmpty(initJsonStr)) {
                                        DataStore.getInstance().storeInitData(initJsonStr);
                                    }

                                    // Register starts whenever cached init data exists, including
                                    // data kept from an earlier success.
                                    if (!TextUtils.isEmpty(DataStore.getInstance().getInitData())) {
                                        SdkInitializer.getInstance().getDeviceReporter().startRegister();
                                    }

                                    // optString gives an empty string when promoteUrl is absent;
                                    // notifyExternal then passes an empty string instead of JSON.
                                    String promoteUrl = dataJson.optString("promoteUrl");
                                    Logger.info("【初始化报道】:获取promoteUrl：" + promoteUrl);
                                    // 通知外部
                                    notifyExternal(promoteUrl);
                                    // Cleared only after the register start and the external
                                    // notice have run.
                                    reporting = false;
                                } else {
                                    EventReporter.reportEventPair("dev_init_1007", String.valueOf(resultCode));
                                    scheduleRetry();
                                }
                            } else {
                                //接口请求失败
                                Logger.info("【初始化报道】:deviceInit onResponse !response.isSuccessful()" + response.message());
                                EventReporter.reportEventPair("dev_init_1005", String.valueOf(response.code()));
                                // Closed here because the unsuccessful response's body is never
                                // read.
                                response.close();
                                scheduleRetry();
                            }
                        } catch (Exception e) {
                            EventReporter.reportEventPair("dev_init_1006", e.getMessage());
                            e.printStackTrace();
                            scheduleRetry();
                        }
                    }
                });
            }
        }
    }

    /**
     * 再尝试一次
     */
    public void retryPendingReport() {
        // Does nothing until report has stored a pending bean.
        UserActiveBean bean = pendingBean;
        if (null == bean) return;
        report(bean);
    }

    /**
     * 通知外部初始化结束
     *
     * @param promoteUrl url
     */
    private void notifyExternal(String promoteUrl) {
        if (externalNotified) {
            Logger.info("【初始化报道】:已通知外部");
            return;
        }
        // With no callback configured, nothing is sent and the flag stays false.
        if (AiolosConfig.getInstance().getIDeviceInitCallback() != null) {
            String jsonStr = "";
            if (!TextUtils.isEmpty(promoteUrl)) {
                DeviceInitData initData = new DeviceInitData();
                initData.setPromoteUrl(promoteUrl);
                Gson gson = new Gson();
                jsonStr = gson.toJson(initData, DeviceInitData.class);
            }
            AiolosConfig.getInstance().getIDeviceInitCallback().onSuccess(jsonStr);
            externalNotified = true;
            Logger.info("【初始化报道】:通知外部初始化报道结束");
        }
    }

    /**
     * 记录首次保存初始化数据的时间
     *
     * @param initjsonStr 初始化json字符串
     */
    private void saveInitData(String initjsonStr) {
        if (TextUtils.isEmpty(initjsonStr)) return;

        // Zero means never recorded, so only the first non-empty init data sets this time; later
        // successes leave it.
        long timeInit = PreferenceUtils.getLong("AIOLOS_DEVICE_INIT_DATA_SAVE", 0L);
        if (timeInit == 0) {
            long currentTimeMillis = System.currentTimeMillis();
            PreferenceUtils.putLong("AIOLOS_DEVICE_INIT_DATA_SAVE", currentTimeMillis);
        }
    }

}
