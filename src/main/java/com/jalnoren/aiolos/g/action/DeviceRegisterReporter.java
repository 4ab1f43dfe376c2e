/*
 * Uploads the locally stored session beans to the register endpoint once device init data is
 * cached. It then merges the server's reply into that cached data and deletes the sent rows.
 * startRegister checks the init cache, the active reporter's busy state and its own flag, then
 * reads the database on a pool thread and splits beans by XorCipher.isWithinRange on their
 * creation date. Accepted beans are merged per session and posted; the rest are deleted without
 * upload. finishRegister clears the flag and calls the callback, and the paths below end in it,
 * often on a pool or HTTP thread.
 */
package com.jalnoren.aiolos.g.action;

import android.text.TextUtils;

import com.jalnoren.aiolos.AiolosConfig;
import com.jalnoren.aiolos.AiolosCore;
import com.jalnoren.aiolos.collect.SdkInitializer;
import com.jalnoren.aiolos.crypto.AesCipher;
import com.jalnoren.aiolos.data.DataStore;
import com.jalnoren.aiolos.data.DatabaseManager;
import com.jalnoren.aiolos.event.EventReporter;
import com.jalnoren.aiolos.interfaces.RegisterCallback;
import com.jalnoren.aiolos.net.RequestClient;
import com.jalnoren.aiolos.pojo.UploadBean;
import com.jalnoren.aiolos.pojo.UserActiveBean;
import com.jalnoren.aiolos.report.merge.UserActiveMerger;
import com.jalnoren.aiolos.report2.RegisterReporter;
import com.jalnoren.aiolos.util.ApiUrls;
import com.jalnoren.aiolos.util.KeyUtil;
import com.jalnoren.aiolos.util.Logger;
import com.jalnoren.aiolos.util.NetworkUtil;
import com.jalnoren.aiolos.util.ThreadPoolHolder;
import com.jalnoren.aiolos.util.XorCipher;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * @description 设备上报
 */
public class DeviceRegisterReporter implements RegisterReporter {

    /**
     * Told through onFinish when a register cycle ends, and also when the active reporter is busy;
     * when null, nobody is told.
     */
    private RegisterCallback callback;
    /**
     * Guards against overlapping cycles; set in startRegister and cleared only in finishRegister.
     */
    private boolean reporting;

    public void setCallback(RegisterCallback callback) {
        this.callback = callback;
    }

    public void startRegister() {
        // With no cached init data, register cannot run. This asks the active reporter to resend
        // its pending bean, whose success path calls startRegister on the SDK's device reporter.
        // No onFinish is sent on this path.
        if (TextUtils.isEmpty(DataStore.getInstance().getInitData())) {
            Logger.info("【设备报道】:缓存数据不存在，进行初始化请求");
            SdkInitializer.getInstance().getActiveReporter().retryPendingReport();
            return;
        }
        // While init is in flight, the callback is told at once and this flag is left untouched,
        // so a later call can still start.
        if (SdkInitializer.getInstance().getActiveReporter().isReporting()) {
            Logger.info("【设备报道】:正在请求,下次再进行设备报道");
            if (callback != null) {
                callback.onFinish();
            }
            return;
        }
        if (reporting) {
            Logger.info("【设备报道】:正在提交");
            return;
        }
        reporting = true;
        // Unlike init, this path registers no ready callback; it finishes so onFinish is still
        // called.
        if (DatabaseManager.getInstance().isNotReady()) {
            Logger.info("【设备报道】:数据库未准备好");
            finishRegister();
            return;
        }
        ThreadPoolHolder.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Runs on a pool thread, and all stored rows are read in one query.
                List<UserActiveBean> beanList = DatabaseManager.getInstance().queryAll();
                if (beanList != null && !beanList.isEmpty()) {
                    Logger.info("【设备报道】:数据库中存在数据：" + new Gson().toJson(beanList));
                    List<UserActiveBean> newList = new ArrayList<>(); // 未过期数据
                    List<UserActiveBean> oldList = new ArrayList<>(); // 过期数据
                    for (UserActiveBean bean : beanList) {
                        // Rows whose creation date XorCipher.isWithinRange rejects are never
                        // uploaded, only deleted below.
                        if (XorCipher.isWithinRange(bean.getCreateDate())) {
                            newList.add(bean);
                        } else {
                            oldList.add(bean);
                        }
                    }
                    // 数据上报
                    uploadLocalData(newList);

                    // 删除旧数据
                    if (!oldList.isEmpty()) {
                        if (AiolosConfig.logEnabled) {
                            Logger.info("【设备报道】:数据库存在旧数据：" + new Gson().toJson(oldList));
                        }
                        // Old rows are deleted on a separate task that does not wait for the
                        // upload or its own deletion.
                        ThreadPoolHolder.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                DatabaseManager.getInstance().deleteItems(oldList);
                            }
                        });
                    }
                } else {
                    Logger.info("【设备报道】:数据库中不存在数据");
                    finishRegister();
                }
            }
        });
    }

    private void uploadLocalData(List<UserActiveBean> list) {
        boolean hasNet = NetworkUtil.isNetworkAvailable(AiolosCore.getInstance().getContext());
        if (!hasNet) {
            Logger.info("【设备报道】:无网络");
            finishRegister();
            return;
        }
        // 合并的数据
        String jsonStr = buildUploadJson(list);
        if (TextUtils.isEmpty(jsonStr)) {
            finishRegister();
            return;
        }
        // The callback runs after this method returns and keeps list, so the same beans are
        // deleted after the response.
        RequestClient.getInstance().postEncryptedBody(ApiUrls.getRegisterUrl(), jsonStr, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.info("【设备报道】:DevRegister onFailure = " + e.getMessage());
                logEvent("1004", e.getMessage());
                finishRegister();
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Progress trail reported as dev_register_steps: "_1" body read, "_2" decrypted,
                // "_3" parsed, "_4" success, "_6" non-zero code, "_7" HTTP error. For example, a
                // non-zero code gives "0_1_2_3_6", an HTTP error gives "0_7", and a decrypt
                // exception leaves "0_1".
                String stepTemp = "0";
                try {
                    if (response.isSuccessful()) {
                        //正常请求数据
                        String responseData = response.body().string();
                        stepTemp += "_1";
                        Logger.info("【设备报道】:responseData：" + responseData);
                        if (AiolosConfig.getInstance().isEnCodeRequestData()) {
                            responseData = AesCipher.decrypt(responseData, KeyUtil.getKey());
                        }
                        Logger.info("【设备报道】:decodeStr：" + responseData);
                        stepTemp += "_2";
                        JSONObject jsonObject = new JSONObject(responseData);
                        String resultCode = jsonObject.optString("resultCode");
                        stepTemp += "_3";
                        if (resultCode.equalsIgnoreCase("0")) {
                            // Merge runs before deletion; deleteUploaded, not the merge,
                            // calls finishRegister.
                            //解析返回的数据，需要合并本地的数据
                            mergeInitData(jsonObject);
                            deleteUploaded(list);
                            stepTemp += "_4";
                        } else {
                            logEvent("1007", String.valueOf(resultCode));
                            stepTemp += "_6";
                            logEvent("steps", stepTemp);
                            finishRegister();
                        }
                    } else {
                        //接口请求失败
                        logEvent("1005", String.valueOf(response.code()));
                        response.close();
                        stepTemp += "_7";
                        logEvent("steps", stepTemp);
                        finishRegister();
                    }
                } catch (Exception e) {
                    // Any exception, even one thrown before the result code is read, still deletes
                    // the uploaded rows. finishRegister is called here only if starting that
                    // deletion throws, since deleteUploaded otherwise finishes itself.
                    logEvent("1006", e.getMessage());
                    e.printStackTrace();
                    logEvent("steps", stepTemp);
                    try {
                        deleteUploaded(list);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        finishRegister();
                    }
                }
            }
        });
    }

    /**
     * On an empty list this only finishes; otherwise it deletes the rows of the listed beans (same
     * session and creation time), so a later row of a listed session goes with them.
     */
    private void deleteUploaded(List<UserActiveBean> list) {
        if (list == null || list.size() == 0) {
            finishRegister();
            return;
        }
        Logger.info("【设备报道】:删除开始");
        ThreadPoolHolder.getInstance().execute(
                new Runnable() {
                    @Override
                    public void run() {
                        // Deletion runs on a pool thread, so onFinish comes only after the rows
                        // are deleted.
                        DatabaseManager.getInstance().deleteItems(list);
                        if (AiolosConfig.logEnabled) {
                            // With logging on, a second task reads the table back, logs what
                            // remains and the elapsed time, and only then finishes; the time is
                            // taken after the delete, so it covers just the wait and the read.
                            final long runTime = System.currentTimeMillis();
                            ThreadPoolHolder.getInstance().execute(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            List<UserActiveBean> tempBeanList = DatabaseManager.getInstance().queryAll();
                                            if (!tempBeanList.isEmpty()) {
                                                Logger.info("【设备报道】:tempBeanList = " + new Gson().toJson(tempBeanList));
                                            } else {
                                                Logger.info("【设备报道】:本地已无数据");
                                            }
                                            Logger.info("【设备报道】:删除结束，耗时：" + (System.currentTimeMillis() - runTime));
                                            finishRegister();
                                        }
                                    }
                            );
                        } else {
                            finishRegister();
                        }
                    }
                }
        );
    }

    private void logEvent(String key, String msg) {
        // Prefixes the key, so "1004" is sent as dev_register_1004.
        String eventKey = "dev_register_" + key;
        EventReporter.reportEventPair(eventKey, msg);
    }

    /**
     * The callback is told before the flag clears, so a startRegister made from inside onFinish is
     * still dropped as in progress.
     */
    private void finishRegister() {
        if (callback != null) {
            callback.onFinish();
        }
        reporting = false;
    }

    /**
     * 合并并缓存数据
     *
     * @param json server data
     */
    private void mergeInitData(JSONObject json) {
        // Takes the whole data object, unlike init, which reads data.initdata. A missing data
        // object throws here, and the response handler catches it.
        String initjsonStr = json.optJSONObject("data").toString();
        if (TextUtils.isEmpty(initjsonStr)) return;

        Gson gson = new Gson();
        // Both sides are read as flat string maps, and server values replace local ones on equal
        // keys. Example: local {a:1, b:2} and server {b:3} give {a:1, b:3}.
        Map<String, String> serverMap = gson.fromJson(initjsonStr,
                new TypeToken<Map<String, String>>() {
                }.getType()
        );
        if (serverMap == null || serverMap.isEmpty()) return;

        String localJson = DataStore.getInstance().getInitData();
        // With nothing cached locally, the server data is dropped rather than stored.
        if (TextUtils.isEmpty(localJson)) return;
        Map<String, String> localMap = gson.fromJson(localJson,
                new TypeToken<Map<String, String>>() {
                }.getType()
        );
        Logger.info("【设备报道】:开始数据合并");
        if (localMap != null && !localMap.isEmpty()) {
            // 创建一个新的 HashMap 用于合并
            Map<String, String> mergedMap = new HashMap<>();

            // 首先将 localMap 的内容添加到合并后的 Map 中
            mergedMap.putAll(localMap);

            // 然后将 serverMap 的内容添加到合并后的 Map 中，如果键重复，则覆盖原值
            mergedMap.putAll(serverMap);
            // 将合并后的 Map 对象转换为 JSON 字符串
            localJson = gson.toJson(mergedMap);
            Logger.info("【设备报道】:合并结束，最终数据:" + localJson);
            DataStore.getInstance().storeInitData(localJson);
        }
    }

    private String buildUploadJson(List<UserActiveBean> list) {
        Gson gson = new Gson();
        if (list == null || list.isEmpty()) {
            Logger.info("【设备报道】:无数据上报");
            return "";
        }
        // One bean per session ID; the HashMap does not keep input order, so upload order can
        // differ from row order.
        Map<String, UserActiveBean> map = UserActiveMerger.mergeSessions(list);
        if (map.isEmpty()) return "";
        List<UserActiveBean> beanList = new ArrayList<>();
        for (Map.Entry<String, UserActiveBean> stringDataEntry : map.entrySet()) {
            beanList.add(stringDataEntry.getValue());
        }
        UploadBean uploadBean = new UploadBean();
        uploadBean.setList(beanList);
        String jsonStr = gson.toJson(uploadBean);
        Logger.info("【设备报道】:最终上传数据 ：" + jsonStr);
        return jsonStr;
    }
}
