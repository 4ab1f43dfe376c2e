/*
 * Assembles the event upload: one JSON object combining device and app identity from a DataBean,
 * the queued event strings, cached sections from several collectors, tag and token lists, and
 * profile values kept in preferences. The object is then encrypted and encoded for sending. Tags
 * and push tokens are stored in two layers: each value under its own key, plus a JSON array of
 * those keys under tagListKey or tokenListKey. addTag and addPushToken write both layers, and
 * buildTagArray and buildTokenArray read them back. saveValue and clearValue write and reset the
 * profile values that buildPayload copies into the payload.
 */
package com.jalnoren.aiolos.report;

import android.content.Context;
import android.text.TextUtils;

import com.jalnoren.aiolos.AiolosConfig;
import com.jalnoren.aiolos.AiolosCore;
import com.jalnoren.aiolos.collect.AccountLogic;
import com.jalnoren.aiolos.collect.AppInstallCollector;
import com.jalnoren.aiolos.collect.FlowManager;
import com.jalnoren.aiolos.collect.PageTrackingManager;
import com.jalnoren.aiolos.collect.ParentManager;
import com.jalnoren.aiolos.collect.SwitchManager;
import com.jalnoren.aiolos.collect.UserTagManager;
import com.jalnoren.aiolos.crypto.AesCipher;
import com.jalnoren.aiolos.pojo.AppBean;
import com.jalnoren.aiolos.pojo.DataBean;
import com.jalnoren.aiolos.pojo.DevBean;
import com.jalnoren.aiolos.util.AppUtil;
import com.jalnoren.aiolos.util.DataEncoder;
import com.jalnoren.aiolos.util.KeyUtil;
import com.jalnoren.aiolos.util.Logger;
import com.jalnoren.aiolos.util.PreferenceUtils;
import com.jalnoren.aiolos.util.TimeUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayloadBuilder {
    // 缓存年月
    private static String yearKey = "base_u_y";
    /**
     * saveValue("bym") fills both the year and month keys, and clearValue("bym") empties both.
     */
    private static String monthKey = "base_u_m";
    // 缓存bsx
    private static String bsxKey = "base_u_s";
    // 缓存bag
    private static String bagKey = "base_u_g";
    // 缓存TagList key
    private static String tagListKey = "base_u_t";
    // 缓存Token List key
    private static String tokenListKey = "base_u_token";
    // 缓存uct
    private static String uctKey = "base_u_c";

    /**
     * Any JSON failure, including an event string that is not a JSON object, is rethrown
     * unchecked. One bad event therefore aborts the whole payload rather than being skipped.
     */
    private static JSONObject buildPayload(Context context, DataBean dataBean) {
        AppBean appBean = dataBean.getApp();
        DevBean devBean = dataBean.getDev();
        List<String> eventList = dataBean.getEvents();
        JSONObject data = new JSONObject();
        try {
            // gid or (imei, mac, androidid)
            if (AppUtil.isSpecialBuild()) {
                data.put("gid", AiolosConfig.gid);
            } else {
                data.put("ime", devBean.getImei());
                data.put("mac", devBean.getMac());
                data.put("aid", devBean.getAndroidid());
                data.put("bti", devBean.getBitmapid());
                data.put("oaid", devBean.getOaid());
            }

            data.put("aky", appBean.getAppkey());
            data.put("did", devBean.getDevid());
            data.put("bid", devBean.getBid());
            data.put("dtp", devBean.getDevType());
            data.put("dbr", devBean.getBrand());
            data.put("dla", devBean.getLanguage());
            data.put("dre", devBean.getResolution());
            data.put("dve", devBean.getSystemVersion());
            data.put("dvt", devBean.getSystemType());

            data.put("apk", appBean.getPackagename());
            data.put("ave", appBean.getVersion());
            data.put("ach", appBean.getChannel());

            // 留存天数
            long operationDaysTime = PreferenceUtils.getLongInContext(context, "operation_days_time", -1L);
            if (operationDaysTime != -1L) {
                data.put("sty", AppUtil.getOperationDays(context));
            }

            // event
            JSONArray eventArray = new JSONArray();
            // Each event string is parsed so the array holds objects, not quoted strings. A null
            // or empty list still yields an empty "data" array.
            if (eventList != null && eventList.size() > 0) {
                JSONObject eventTemp;
                for (String event : eventList) {
                    eventTemp = new JSONObject(event);
                    logEvent(event);
                    eventArray.put(eventTemp);
                }
            }
            data.put("data", eventArray);

            // 账号维度
            JSONArray accountArray = AccountLogic.getInstance().readCache();
            if (accountArray != null) {
                JSONObject accountObject = new JSONObject();
                accountObject.put("data", accountArray);
                data.put("account", accountObject);
            }

            // 获取家长区
            JSONArray parentArray = ParentManager.getInstance().readCache();
            if (parentArray != null) {
                JSONObject parentObject = new JSONObject();
                parentObject.put("data", parentArray);
                data.put("parent", parentObject);
            }

            // 上报附加参数
            JSONArray flowArray = FlowManager.getInstance().readCache();
            if (flowArray != null) {
                data.put("flow", flowArray);
            }

            // 页面路径
            if (SwitchManager.getInstance().getSwitchBean().pageTrackingSwitchOn) {

                JSONArray pageArr = PageTrackingManager.getInstance().loadCachedBeans();
                Logger.info("【页面路径】:page =" + pageArr.toString());
                // Unlike the sections above, an empty page array is left out.
                if (pageArr != null && pageArr.length() > 0) {
                    data.put("page", pageArr);
                }
            }

            // 应用安装采集
            if (SwitchManager.getInstance().getSwitchBean().appInfoCollectOn) {
                JSONObject collectInfo = AppInstallCollector.getInstance().readCachedAppInfo();
                if (collectInfo != null) {
                    data.put("collect", collectInfo);
                }
            }

            // 标签
            JSONArray tagArray = buildTagArray(context);
            // Tags and tokens are sent only when at least one stored key still has content.
            if (tagArray != null && tagArray.length() != 0) {
                // 标签非空时上报
                data.put("taf", tagArray);
            }

            // token
            JSONArray tokenArray = buildTokenArray(context);
            if (tokenArray != null && tokenArray.length() != 0) {
                // token非空时上报
                data.put("tof", tokenArray);
            }

            // 用户打标
            JSONObject userTagObject = UserTagManager.getInstance().buildTagData();
            if (userTagObject != null) {
                data.put("ntf", userTagObject);
            }

            // Missing values are sent as empty strings, so these fields are always present.
            data.put("yea", PreferenceUtils.getStringInContext(context, yearKey, ""));
            data.put("mon", PreferenceUtils.getStringInContext(context, monthKey, ""));
            data.put("bsx", PreferenceUtils.getStringInContext(context, bsxKey, ""));
            data.put("bag", PreferenceUtils.getStringInContext(context, bagKey, ""));
            data.put("ten", PreferenceUtils.getStringInContext(context, "base_u_n", ""));
            data.put("uct", PreferenceUtils.getStringInContext(context, uctKey, ""));
            data.put("ntp", TimeUtils.currentTimeSeconds());

            // sve 上报当前sdk版本号
            data.put("sve", "110310");
        } catch (Throwable ex) {
            throw rethrowUnchecked(ex);
        }
        return data;
    }

    /**
     * 添加token
     */
    public static void addPushToken(Context context, String tokenTop, String token) {
        try {
            // 1、添加token
            String key = "push_token_" + tokenTop;
            PreferenceUtils.putStringInContext(context, key, token);

            // 2、读取token列表
            String tokenListStr = PreferenceUtils.getStringInContext(context, tokenListKey, "");
            JSONArray jsonArray;
            if (TextUtils.isEmpty(tokenListStr)) {
                jsonArray = new JSONArray();
            } else {
                jsonArray = new JSONArray(tokenListStr);
            }

            // 3、添加key到列表，且列表要去重
            if (jsonArray.length() == 0) {
                jsonArray.put(key);
                PreferenceUtils.putStringInContext(context, tokenListKey, jsonArray.toString());
                return;
            }

            boolean isHas = false;
            for (int i = 0; i < jsonArray.length(); i++) {
                if (TextUtils.equals(key, jsonArray.getString(i))) {
                    isHas = true;
                    break;
                }
            }

            if (!isHas) {
                jsonArray.put(key);
                PreferenceUtils.putStringInContext(context, tokenListKey, jsonArray.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public static String encodePayload(Context context, DataBean dataBean) {
        JSONObject data = buildPayload(context, dataBean);
        Logger.info("【事件】:handleData:" + data.toString());
        // The JSON text is AES-encrypted with KeyUtil's key regardless of the request-encoding
        // flag, then passed through DataEncoder. The logs show both the plain and the encoded
        // form.
        String enData = DataEncoder.encode(AesCipher.encrypt(data.toString(), KeyUtil.getKey()));
        Logger.info("【事件】:enData:" + enData);
        return enData;
    }

    /**
     * 构建token列表
     */
    private static JSONArray buildTokenArray(Context context) {
        String tokenListStr = PreferenceUtils.getStringInContext(context, tokenListKey, "");
        if (TextUtils.isEmpty(tokenListStr)) {
            return null;
        }

        JSONArray jsonArray;
        // Returns null when no list is stored or the list is empty, but an empty array when keys
        // exist without content. If the stored list cannot be parsed, reArray stays null; if a
        // later step fails, the entries built so far are returned.
        JSONArray reArray = null;
        try {
            jsonArray = new JSONArray(tokenListStr);
            if (jsonArray.length() == 0) {
                return null;
            }

            reArray = new JSONArray();
            // 每个token key，对应一个token内容
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject dataTemp = new JSONObject();
                String content = PreferenceUtils.getStringInContext(context, jsonArray.getString(i), "");
                // Keys whose value is empty are skipped, so a token saved as "" drops out of the
                // upload.
                if (!TextUtils.isEmpty(content)) {
                    dataTemp.put("top", jsonArray.getString(i).replace("push_token_", ""));
                    dataTemp.put("tok", content);
                    dataTemp.put("eud", AiolosCore.getInstance().getEud());
                    reArray.put(dataTemp);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return reArray;
    }


    /**
     * 构建标签列表
     */
    private static JSONArray buildTagArray(Context context) {
        String tagListStr = PreferenceUtils.getStringInContext(context, tagListKey, "");
        if (TextUtils.isEmpty(tagListStr)) {
            return null;
        }

        JSONArray jsonArray;
        JSONArray reArray = null;
        try {
            jsonArray = new JSONArray(tagListStr);
            if (jsonArray.length() == 0) {
                return null;
            }

            reArray = new JSONArray();
            // 每个标签，对应一个标签内容
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject dataTemp = new JSONObject();
                String content = PreferenceUtils.getStringInContext(context, jsonArray.getString(i), "");
                if (!TextUtils.isEmpty(content)) {
                    // Key and value are joined with a hyphen: tag "level" with content "5" gives
                    // "level-5".
                    dataTemp.put("tag", jsonArray.getString(i) + "-" + content);
                    dataTemp.put("eud", AiolosCore.getInstance().getEud());
                    reArray.put(dataTemp);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return reArray;
    }


    /**
     * 添加tag
     */
    public static void addTag(Context context, String tag, String content) {
        try {
            // 1、添加标签
            PreferenceUtils.putStringInContext(context, tag, content);

            // 2、读取标签列表
            String tagListStr = PreferenceUtils.getStringInContext(context, tagListKey, "");
            JSONArray jsonArray;
            if (TextUtils.isEmpty(tagListStr)) {
                jsonArray = new JSONArray();
            } else {
                jsonArray = new JSONArray(tagListStr);
            }

            // 3、添加tag到列表，且列表要去重
            if (jsonArray.length() == 0) {
                jsonArray.put(tag);
                PreferenceUtils.putStringInContext(context, tagListKey, jsonArray.toString());
                return;
            }

            boolean isHasTag = false;
            for (int i = 0; i < jsonArray.length(); i++) {
                if (TextUtils.equals(tag, jsonArray.getString(i))) {
                    isHasTag = true;
                    break;
                }
            }

            if (!isHasTag) {
                jsonArray.put(tag);
                PreferenceUtils.putStringInContext(context, tagListKey, jsonArray.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 调试模式下打印指定应用的事件
     */
    private static void logEvent(String eventStr) {
        // Logs only in debug mode, and only for events whose text contains the fixed marker below.
        if (!AiolosConfig.debugMode) {
            return;
        }
        String tag = "app-your_app_key";
        if (eventStr.contains(tag)) {
            Logger.info("【事件】:" + eventStr);
        }
    }

    public static void clearValue(Context context, String key) {
        // Unknown keys are ignored. "tag" empties only the list, so each tag's content stays
        // stored but is no longer reported, because buildTagArray reads tag names from the list.
        switch (key) {
            case "tag":
                // 清空标签
                PreferenceUtils.putStringInContext(context, tagListKey, "");
                break;
            case "uct":
                PreferenceUtils.putStringInContext(context, uctKey, "");
                break;
            case "bym":
                PreferenceUtils.putStringInContext(context, yearKey, "");
                PreferenceUtils.putStringInContext(context, monthKey, "");
                break;
            case "bsx":
                PreferenceUtils.putStringInContext(context, bsxKey, "");
                break;
            case "bag":
                PreferenceUtils.putStringInContext(context, bagKey, "");
                break;
            default:
                break;
        }
    }

    public static void saveValue(Context context, String key, String value) {
        // Null or empty values are ignored rather than clearing anything. Trimming happens after
        // this check, so whitespace-only input is stored as "".
        if (value == null || "".equals(value)) {
            return;
        }
        value = value.trim();
        switch (key) {
            case "uct":
                PreferenceUtils.putStringInContext(context, uctKey, value);
                break;
            case "bym":
                // "bym" expects two hyphen-separated parts: "ab-cd" stores "ab" and "cd", parts
                // after the second are ignored, and a value without a hyphen changes nothing.
                String[] codes = value.split("-");
                if (codes.length > 1) {
                    String year = codes[0];
                    String month = codes[1];
                    PreferenceUtils.putStringInContext(context, yearKey, year);
                    PreferenceUtils.putStringInContext(context, monthKey, month);
                }
                break;
            case "bsx":
                PreferenceUtils.putStringInContext(context, bsxKey, value);
                break;
            case "bag":
                PreferenceUtils.putStringInContext(context, bagKey, value);
                break;
            default:
                break;
        }
    }

    // 不声明受检异常地重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
