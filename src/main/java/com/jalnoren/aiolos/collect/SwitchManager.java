/*
 * Holds feature switches, seeded from shared preferences at init and refreshed from a server. init
 * builds the SwitchBean from the stored values and keeps the context and app key that
 * refreshSwitches later reuses. fetchSwitches posts an encoded request and, on a successful
 * response, writes each flag into the live bean and back to preferences, so the next start begins
 * from the last server answer. Other collectors read the flags; flushBeans, for example, asks
 * isPageTrackingOn before writing.
 */
package com.jalnoren.aiolos.collect;

import android.content.Context;

import com.jalnoren.aiolos.AiolosConfig;
import com.jalnoren.aiolos.net.AiolosHttp;
import com.jalnoren.aiolos.util.AppUtil;
import com.jalnoren.aiolos.util.DataEncoder;
import com.jalnoren.aiolos.util.Logger;
import com.jalnoren.aiolos.util.PreferenceUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接口开关管理类
 * 开关值：1-开，其他-关
 */
public class SwitchManager {
    /**
     * Set while a request is in flight and reset in both callbacks and when building the request
     * fails, so a second fetch in between returns at once.
     */
    private boolean requesting;
    private String appKey;
    private Context context;
    private static final SwitchManager instance = new SwitchManager();
    /**
     * Null until init, and until then isPageTrackingOn reports off outside debug.
     */
    private SwitchBean switches;

    /**
     * Every flag reads as false when nothing has been stored.
     */
    public static class SwitchBean {
        public boolean pageTrackingSwitchOn; //页面路径开关
        public boolean crashSwitchOn; //crash开关
        public boolean anrSwitchOn; //anr开关
        public boolean appInfoCollectOn; //安装信息采集开关

        public SwitchBean(Context context) {
            pageTrackingSwitchOn = PreferenceUtils.getBooleanInContext(context, "SwitchBean_pageTrackingSwitch", false);//页面路径从shard中取，默认是false
            PreferenceUtils.getBooleanInContext(context, "SwitchBean_crashSwitch", false);//读取错误数据上报开关，结果未使用
            appInfoCollectOn = PreferenceUtils.getBooleanInContext(context, "SwitchBean_appInfoCollect", false);//安装信息采集开关从shard中取，默认是false
            // A special build never collects install info, whatever value was stored.
            if (AppUtil.isSpecialBuild()) {
                appInfoCollectOn = false;
            }
            PreferenceUtils.getBooleanInContext(context, "SwitchBean_anrSwitch", false);//读取anr采集开关，结果未使用
        }

    }

    private SwitchManager() {

    }

    public static synchronized SwitchManager getInstance() {
        return instance;
    }

    /**
     * Uses the context and key saved by init, both null before it; errors are printed, not thrown.
     */
    public void refreshSwitches() {
        try {
            fetchSwitches(context, appKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isPageTrackingOn() {
        // The debug config turns page tracking on regardless of the server answer.
        if (AiolosConfig.getConfig().isDebug()) {
            return true;
        }
        if (getSwitchBean() == null) {
            return false;
        }
        return getSwitchBean().pageTrackingSwitchOn;
    }

    public void init(Context context, String appKey, String channelID) {
        try {
            switches = new SwitchBean(context);
            this.appKey = appKey;
            this.context = context;

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public SwitchBean getSwitchBean() {
        return switches;
    }

    /**
     * 向服务端请求开关信息
     *
     * @param context 上下文
     * @param appKey  应用标识
     */
    public void fetchSwitches(final Context context, String appKey) {
        if (requesting) {
            return;
        }
        requesting = true;
        // Key, version and dvt go into one JSON object, which is encoded into the single form
        // field data.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("app_key", appKey);
            jsonObject.put("version", AiolosConfig.version);
            jsonObject.put("dvt", AiolosConfig.dvt);
            Map<String, String> fields = new HashMap<>();
            fields.put("data", DataEncoder.encode(jsonObject.toString()));//数据编码
            AiolosHttp.getInstance().postFormWithHeader(
                    // The system property "aiolos_switch_url" points the switch host elsewhere (this machine in runs and tests).
                    System.getProperty("aiolos_switch_url", "https://switch.sdk-service.example"),
                    fields,
                    new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            requesting = false;
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            requesting = false;
                            // A non-success response is closed, and the flags keep their previous
                            // values.
                            if (response == null || !response.isSuccessful()) {
                                if (response != null) {
                                    response.close();
                                }
                                return;
                            }
                            String jsonString = null;
                            try {
                                jsonString = response.body().string();
                                JSONObject result = new JSONObject(jsonString);
                                // Only the string "1" turns a flag on; any other value, or a
                                // missing key (optString then gives an empty string), turns it
                                // off.
                                if ("1".equals(result.optString("status"))) {
                                    switches.pageTrackingSwitchOn = true;
                                    PreferenceUtils.putBooleanInContext(context, "SwitchBean_pageTrackingSwitch", true);
                                } else {
                                    switches.pageTrackingSwitchOn = false;
                                    PreferenceUtils.putBooleanInContext(context, "SwitchBean_pageTrackingSwitch", false);
                                }
                                if ("1".equals(result.optString("crash_switch"))) {
                                    switches.crashSwitchOn = true;
                                    PreferenceUtils.putBooleanInContext(context, "SwitchBean_crashSwitch", true);
                                } else {
                                    switches.crashSwitchOn = false;
                                    PreferenceUtils.putBooleanInContext(context, "SwitchBean_crashSwitch", false);
                                }
                                if ("1".equals(result.optString("anrSwitch"))) {
                                    switches.anrSwitchOn = true;
                                    PreferenceUtils.putBooleanInContext(context, "SwitchBean_anrSwitch", true);
                                } else {
                                    switches.anrSwitchOn = false;
                                    PreferenceUtils.putBooleanInContext(context, "SwitchBean_anrSwitch", false);
                                }
                                // In a special build the app_collect field is ignored, and no
                                // collection is started.
                                if (!AppUtil.isSpecialBuild()) {
                                    if ("1".equals(result.optString("app_collect"))) {
                                        switches.appInfoCollectOn = true;
                                        PreferenceUtils.putBooleanInContext(context, "SwitchBean_appInfoCollect", true);
                                        Logger.info("【INSTALL】:采集开关开启");
                                    } else {
                                        switches.appInfoCollectOn = false;
                                        PreferenceUtils.putBooleanInContext(context, "SwitchBean_appInfoCollect", false);
                                    }
                                    // Runs once the flag is stored, whether it was turned on or
                                    // off.
                                    AppInstallCollector.getInstance().collect();//触发安装信息采集
                                }
                            } catch (JSONException e) {
                                // A parse failure leaves any flags already set in place; the
                                // in-flight flag was cleared earlier.
                                e.printStackTrace();
                            }

                        }
                    },
                    "110310");
        } catch (JSONException e) {
            // Cleared before rethrowing so that a later call can try again.
            requesting = false;
            throw sneakyThrow(e);
        }

    }

    /**
     * 不声明受检异常直接抛出
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
