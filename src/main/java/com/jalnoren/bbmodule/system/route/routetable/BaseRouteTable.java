/*
 * Answers named requests from the game side: startMatchInterface first passes each request to the
 * base table, then switches on its interface name and calls one private handler. Handlers read
 * their inputs through getStringParame or getIntegerParame and report back through setResult, with
 * either a value, a success marker or a parameter-error marker from BBRouteConstant. Most handlers
 * forward a single lookup or action to device, keychain, preference, metadata or config helpers.
 * The HTTP handlers start a request with an observer that holds the platform and callback names,
 * and they report success once the request is handed off, so the response reaches the caller
 * through the observer.
 */
package com.jalnoren.bbmodule.system.route.routetable;

import android.os.Build;
import android.text.TextUtils;

import com.jalnoren.analytics.AiolosAnalytics;
import com.jalnoren.app.App;
import com.jalnoren.app.KeyChainProxy;
import com.jalnoren.bbmodule.system.jni.PlatformSystem;
import com.jalnoren.bbmodule.system.route.BBRouteConstant;
import com.jalnoren.bbmodule.system.route.BBRouteRequest;
import com.jalnoren.channel.ChannelUtil;
import com.jalnoren.managers.RequestPermissionManager;
import com.jalnoren.managers.WebAgreementManager;
import com.jalnoren.plugins.pao.HotFixPao;
import com.jalnoren.plugins.pao.ShutdownPao;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.HttpUtil;
import com.jalnoren.utils.IntentActionUtil;
import com.jalnoren.utils.SpUtil;
import com.jalnoren.utils.StringUtil;
import com.jalnoren.utils.ToastUtil;
import com.jalnoren.utils.UIUtil;
import com.jalnoren.utils.downloadutils.ApiManager;
import com.jalnoren.utils.network.BBPlatformRequestObserver;
import com.jalnoren.utils.permissionsutils.PermissionUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.baseservice.BBAppHelper;
import com.ralbetec.jalnoren.baseservice.net.BBNetWorkHelper;
import com.ralbetec.jalnoren.baseservice.net.PackageDataApiManager;
import com.ralbetec.jalnoren.bbnetwork.NetworkManager;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe：基础路由表
 */
public class BaseRouteTable extends BBRouteTable {
    /**
     * Passes simpleName unchanged to BBRouteTable; this table declares no fields of its own.
     */
    public BaseRouteTable(String simpleName) {
        super(simpleName);
    }

    /**
     * 创建平台处理网络请求的观察者
     *
     * @param callback_method 方法名
     * @param callback_key    参数名
     * @return 创建完成的观察者对象
     */
    private BBPlatformRequestObserver createBBPlatformRequestObserver(String callback_method, String callback_key) {
        // The observer gets this table's platform plus a separate callback method and key, stored
        // as given even when they are empty; postRequest, uploadFile and the fallback path of
        // getRequest use this form.
        BBPlatformRequestObserver observer = new BBPlatformRequestObserver();
        observer.setPlatform(getPlatform());
        observer.setCallbackMethod(callback_method);
        observer.setCallbackKey(callback_key);
        return observer;
    }

    /**
     * 创建平台处理网络请求的观察者
     *
     * @param callbackName 方法名+参数名
     * @return 创建完成的观察者对象
     */
    private BBPlatformRequestObserver createBBPlatformRequestObserverWithCallbackName(String callbackName) {
        // Only getRequest uses this variant, and only when a non-empty callbackName is supplied;
        // it sets the platform and that single name, with no separate method or key.
        BBPlatformRequestObserver observer = new BBPlatformRequestObserver();
        observer.setPlatform(getPlatform());
        observer.setCallbackName(callbackName);
        return observer;
    }

    /**
     * 获得Android ID
     */
    private void getAndroidId() {
        // This handler and the plain getters after it read no request parameters and pass one
        // helper value straight to setResult.
        setResult(PlatformSystem.getAndroidId());
    }

    /**
     * 获取设备信息
     */
    private void getDeviceInfo() {
        setResult(PlatformSystem.getDeviceInfo());
    }

    /**
     * 获得GUID码
     */
    private void getGUID() {
        setResult(PlatformSystem.getGUID());
    }

    /**
     * 获得本地设备MAC地址
     */
    private void getLocalMacAddress() {
        setResult(PlatformSystem.getLocalMacAddress());
    }

    /**
     * 获得游戏渠道号
     */
    private void getChannel() {
        // The channel comes from ChannelUtil's modification channel, not from PlatformSystem like
        // the surrounding getters.
        setResult(ChannelUtil.getModificationChannel());
    }

    /**
     * 获得运营商
     */
    private void getCarrier() {
        setResult(PlatformSystem.getCarrier());
    }

    /**
     * 获得Debug模式标记
     */
    private void getDebug() {
        setResult(PlatformSystem.getDebug());
    }

    /**
     * 获得手机设备型号
     */
    private void getDeviceModel() {
        setResult(PlatformSystem.getDeviceModel());
    }

    /**
     * 获得SD卡可用内存
     */
    private void getSDCardAvailaleSize() {
        setResult(PlatformSystem.getSDAvailableSize());
    }

    /**
     * 获得SD卡总内存
     */
    private void getSDTotalSize() {
        setResult(PlatformSystem.getSDTotalSize());
    }

    /**
     * 获得SD卡全路径
     */
    private void getSDCardPath() {
        setResult(PlatformSystem.getSDCardPath());
    }

    /**
     * 获得用户当前使用的语言
     */
    private void getLanguage() {
        setResult(PlatformSystem.getLanguage());
    }

    /**
     * 获得当前手机所在国家
     */
    private void getCountry() {
        setResult(PlatformSystem.getCountry());
    }

    /**
     * 获得游戏包名
     */
    private void getPackageName() {
        setResult(PlatformSystem.getPackageName());
    }

    /**
     * 获得游戏版本号
     */
    private void getVersionName() {
        setResult(PlatformSystem.getVersionName());
    }

    /**
     * 退出游戏
     */
    private void exit() {
        PlatformSystem.exit();
        // Success is reported only after PlatformSystem.exit has returned.
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 是否是平板电脑
     */
    private void isTablet() {
        setResult(PlatformSystem.isTablet());
    }

    /**
     * 跳转到应用设置页
     */
    private void jumpToApplicationSettingPage() {
        // The settings intent is started through App.get(), and success is reported at once
        // without waiting for the page to appear.
        App.get().startActivity(IntentActionUtil.getAppSettingIntent());
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 跳转到权限页
     */
    private void jumpToPermissionPage() {
        PermissionUtil.jumpToPermissionPage();
        setResult(BBRouteConstant.getRequestSuccess());
    }

    //***********************************HTTP会话相关***********************************//

    /**
     * GET请求
     */
    private void getRequest() {
        // url is the only required input; a null or empty url gives a parameter error before any
        // other parameter is read.
        String url = getStringParame("url");
        if (TextUtils.isEmpty(url)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        String get_params = getStringParame("get_params");
        String header_params = getStringParame("headers");
        String callback_method = getStringParame("callback_method");
        String callback_key = getStringParame("callback_key");

        // params stays null when get_params is empty; get_params that cannot be parsed as a
        // string-to-string map is a parameter error, and no request is sent.
        Map<String, String> params = null;
        if (!TextUtils.isEmpty(get_params)) {
            try {
                // Example: get_params {"page":"1"} becomes a map with key page and value 1; text
                // that is not a JSON object of strings throws, and the call ends with a parameter
                // error.
                params = JsonUtil.fromJson(get_params, new TypeToken<Map<String, String>>() {
                }.getType());
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                setResult(BBRouteConstant.getRequestParamError());
                return;
            }
        }
        String callbackName = getStringParame("callbackName");
        // A non-empty callbackName takes priority, and in that case the callback_method and
        // callback_key read above are not used.
        if (!TextUtils.isEmpty(callbackName)) {
            HttpUtil.getRequest(url, params, header_params,
                    createBBPlatformRequestObserverWithCallbackName(callbackName));
        } else {
            HttpUtil.getRequest(url, params, header_params,
                    createBBPlatformRequestObserver(callback_method, callback_key));
        }

        // Success here means only that the request was handed to HttpUtil; the HTTP outcome is
        // delivered later through the observer.
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * POST请求
     */
    private void postRequest() {
        // Unlike getRequest, the headers and post_params strings go to HttpUtil unparsed, and only
        // the method-and-key observer form is offered.
        String url = getStringParame("url");
        if (TextUtils.isEmpty(url)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        String header_params = getStringParame("headers");
        String post_params = getStringParame("post_params");
        String callback_method = getStringParame("callback_method");
        String callback_key = getStringParame("callback_key");
        HttpUtil.postRequest(url, header_params, post_params,
                createBBPlatformRequestObserver(callback_method, callback_key));
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 上传文件请求
     */
    private void uploadFile() {
        //1、获取参数
        String url = getStringParame("url");
        if (TextUtils.isEmpty(url)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        // The checks run in a fixed order (url, file_path, file existence, storage permission),
        // and the first failure is the one reported.
        String filePath = getStringParame("file_path");
        if (TextUtils.isEmpty(filePath)) {
            setResult(BBRouteConstant.getRequestParamError("file_path为空"));
            return;
        }
        //2、识别本地文件是否存在
        File file = new File(filePath);
        if (!file.exists()) {
            setResult(BBRouteConstant.getRequestParamError("文件不存在"));
            return;
        }
        //3、是否存在权限
        if (!PermissionUtil.hasPermission(StringUtil.getPermission("WRITE_EXTERNAL_STORAGE"))) {
            setResult(BBRouteConstant.getRequestParamError("无SD卡存储权限"));
            return;
        }
        // media_type, header_params and post_params are optional here; headers are read from
        // header_params, while getRequest and postRequest use the key headers.
        String mediaType = getStringParame("media_type");

        String headerParams = getStringParame("header_params");
        String postParams = getStringParame("post_params");
        JSONObject jsonObject;
        // post_params that do not parse as JSON object text, an empty string included, fall back
        // to an empty object, so a bad body never stops the upload.
        try {
            jsonObject = new JSONObject(postParams);
        } catch (JSONException e) {
            e.printStackTrace();
            jsonObject = new JSONObject();
        }
        try {
            // The File object itself is put under the key file next to the parsed body fields, and
            // it replaces any file field that post_params already had.
            jsonObject.put("file", file);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpUtil.uploadFile(url, headerParams, jsonObject, mediaType, createBBPlatformRequestObserver(
                getStringParame("callback_method"), getStringParame("callback_key")));
        // As with the other HTTP handlers, success only confirms that HttpUtil.uploadFile was
        // called; the upload result goes to the observer.
        setResult(BBRouteConstant.getRequestSuccess());
    }

    //***********************************KeyChain相关***********************************//

    /**
     * 获得KeyChain信息
     */
    private void getKeyChain() {
        // The default of an empty string means a missing key and an empty key are rejected the
        // same way.
        String key = getStringParame("key", "");
        if (TextUtils.isEmpty(key)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        setResult(PlatformSystem.getKeyChain(key));
    }

    /**
     * 设置KeyChain
     */
    private void setKeyChain() {
        String key = getStringParame("key", "");
        String value = getStringParame("value", "");
        // Both key and value must be non-empty here; setAKeyChain and setSharedPreferences, by
        // contrast, accept an empty value.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            setResult(BBRouteConstant.getRequestParamError());
        } else {
            PlatformSystem.setKeyChain(key, value);
            setResult(BBRouteConstant.getRequestSuccess());
        }
    }

    /**
     * 移除KeyChain数据
     */
    private void deleteKeyChain() {
        String key = getStringParame("key", "");
        if (TextUtils.isEmpty(key)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        // Success is reported whether or not the key was present before deletion.
        PlatformSystem.deleteKeyChain(key);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 获得独立配置数据
     */
    private void getAKeyChain() {
        String key = getStringParame("key");
        if (TextUtils.isEmpty(key)) {
            setResult(BBRouteConstant.getRequestParamError());
        } else {
            // The lookup is scoped by the current platform, and an absent key yields an empty
            // string.
            setResult(KeyChainProxy.get().platformGetExtra(key, "", getPlatform()));
        }
    }

    /**
     * 设置独立配置数据
     */
    private void setAKeyChain() {
        String key = getStringParame("key");
        String value = getStringParame("value");
        if (TextUtils.isEmpty(key)) {
            setResult(BBRouteConstant.getRequestParamError());
        } else {
            // Only key is validated; value is passed to KeyChainProxy exactly as read, under the
            // current platform.
            KeyChainProxy.get().platformPutExtra(key, value, getPlatform());
            setResult(BBRouteConstant.getRequestSuccess());
        }
    }

    /**
     * 移除独立配置数据
     */
    private void removeAKeyChainKey() {
        String key = getStringParame("key");
        if (TextUtils.isEmpty(key)) {
            setResult(BBRouteConstant.getRequestParamError());
        } else {
            // Removal is scoped by the current platform in the same way as platformGetExtra and
            // platformPutExtra.
            KeyChainProxy.get().platformRemoveKey(key, getPlatform());
            setResult(BBRouteConstant.getRequestSuccess());
        }
    }

    /**
     * 获得所有独立配置数据
     */
    private void getAllAKeyChain() {
        // Unlike the other independent-config handlers, this one passes no platform and reads no
        // parameters.
        setResult(KeyChainProxy.get().getAllData());
    }

    //***********************************SharedPreferences相关***********************************//

    /**
     * 获得SharedPreferences信息
     */
    private void getSharedPreferences() {
        String key = getStringParame("key", "");
        if (TextUtils.isEmpty(key)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        // An absent preference comes back as an empty string, so it cannot be told apart from a
        // stored empty value.
        setResult(SpUtil.getString(key, ""));
    }

    /**
     * 设置SharedPreferences
     */
    private void setSharedPreferences() {
        String key = getStringParame("key", "");
        String value = getStringParame("value", "");
        // An empty value passes the check and is stored, which blanks the key without removing it.
        if (TextUtils.isEmpty(key)) {
            setResult(BBRouteConstant.getRequestParamError());
        } else {
            SpUtil.putString(key, value);
            setResult(BBRouteConstant.getRequestSuccess());
        }
    }

    /**
     * 移除SharedPreferences数据
     */
    private void removeSharedPreferences() {
        String key = getStringParame("key", "");
        if (TextUtils.isEmpty(key)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        SpUtil.remove(key);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 获得Schemeurl中的参数
     */
    private void getSchemeUrlParams() {
        // Read-and-clear: the stored params are returned once and the preference is reset to
        // empty, so a second call returns an empty string until new params are stored.
        String schemeUrlParams = SpUtil.getString("SCHEME_URL_PARAMS", "");
        SpUtil.putString("SCHEME_URL_PARAMS", "");
        setResult(schemeUrlParams);
    }

    /**
     * 获取StringForKey
     */
    private void getStringForKey() {
        String key = getStringParame("key", "");
        // parmType defaults to string and is lower-cased with the English locale, so INT or Int
        // match the int case whatever the device locale is.
        String parmType = getStringParame("parmType", "string");
        if (TextUtils.isEmpty(key)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        switch (parmType.toLowerCase(Locale.ENGLISH)) {
            case "string":
                setResult(SpUtil.getString(key, ""));
                break;
            case "int":
                // Each typed case returns its zero-like default (0, 0L, 0.0 or false) when the key
                // is absent.
                setResult(SpUtil.getInt(key, 0));
                break;
            case "long":
                setResult(SpUtil.getLong(key, 0L));
                break;
            case "double":
                // 以float存储，按double返回
                setResult((double) SpUtil.getFloat(key, 0.0F));
                break;
            case "boolean":
                setResult(SpUtil.getBoolean(key, false));
                break;
        }
    }

    //***********************************游戏配置数据相关***********************************//

    /**
     * 获得游戏框架版本号
     */
    private void getFrameworkCode() {
        // The framework code is a fixed string returned as is, not read from any config.
        setResult("8690000");
    }

    /**
     * 获得MetaData数据
     */
    private void getMetaData() {
        String key = getStringParame("key");
        if (TextUtils.isEmpty(key)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        // parmType is read only after key has passed its check, and it is matched the same way as
        // in getStringForKey.
        String parmType = getStringParame("parmType", "string");
        switch (parmType.toLowerCase(Locale.ENGLISH)) {
            case "string":
                setResult(App.get().METADATA.getString(key, ""));
                break;
            case "int":
                setResult(App.get().METADATA.getInt(key, 0));
                break;
            case "double":
                // The float read from metadata is widened to double; for example, 1.5 stays 1.5,
                // but 0.1 becomes 0.10000000149011612.
                setResult((double) App.get().METADATA.getFloat(key, 0.0F));
                break;
            case "long":
                setResult(App.get().METADATA.getLong(key, 0L));
                break;
            case "boolean":
                setResult(App.get().METADATA.getBoolean(key, false));
                break;
        }
    }

    /**
     * 获取AppConfig
     */
    private void getAppConfig() {
        // The app config object is turned into JSON text with JsonUtil before being returned.
        setResult(JsonUtil.toJson(BBAppHelper.getAppConfig()));
    }

    /**
     * 获取BaseUrl
     */
    private void getBaseUrl() {
        // type is compared as a string with default 0: values 2, 1 and 5 pick specific base URLs,
        // and 0 or any other value, such as 3, falls through to the common base URL.
        String type = getStringParame("type", "0");
        if ("2".equals(type)) {
            setResult(PackageDataApiManager.getInstance().getBaseUrl());
        } else if ("1".equals(type)) {
            setResult(BBNetWorkHelper.getAccountBaseUrl());
        } else if ("5".equals(type)) {
            setResult(ApiManager.getAccountSyncBaseUrl());
        } else {
            setResult(BBNetWorkHelper.getCommonBaseUrl());
        }
    }

    /**
     * 获取已缓存好的云中控dev_init数据
     */
    private void getAiolosServiceCache() {
        setResult(AiolosAnalytics.get().getDevInitData());
    }

    /**
     * 获得新的设备ID
     */
    private void getNewDeviceId() {
        // The new device ID comes from the analytics singleton, a different source from
        // getAndroidId and from getOldDeviceId, which reads PlatformSystem.getDeviceId.
        setResult(AiolosAnalytics.get().getAndroidId());
    }

    /**
     * 获得旧的设备ID
     */
    private void getOldDeviceId() {
        setResult(PlatformSystem.getDeviceId());
    }

    /**
     * 获取游戏中的热更补丁包路径
     */
    private void getGamePatchPath() {
        // type defaults to 2 when absent; a value such as 1 or 4 ends in a parameter error without
        // calling HotFixPao.
        int type = getIntegerParame("type", 2);
        //type只支持2和3两种
        if (type == 2 || type == 3) {
            setResult(HotFixPao.getGamePatchPath(type));
        } else {
            setResult(BBRouteConstant.getRequestParamError());
        }
    }

    //***********************************网络请求相关***********************************//

    /**
     * 获得网络时间
     */
    private void getNetworkTime() {
        // The time comes from NetworkManager's currentTimeMillis rather than from the device
        // clock.
        setResult(NetworkManager.getInstance().currentTimeMillis());
    }

    //***********************************权限相关***********************************//

    /**
     * 弹出权限申请弹窗
     */
    public void requestPermissions() {
        // Below API 23 (Android 6.0) permissions are granted at install time, so the call reports
        // success without showing a dialog.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            setResult(BBRouteConstant.getRequestSuccess());
            return;
        }
        // permissions is expected as a JSON string array, for example
        // ["android.permission.CAMERA"]; malformed JSON, a JSON null or an empty array all fall
        // through to the default RequestPermissionManager request.
        String permissions = getStringParame("permissions");
        if (!TextUtils.isEmpty(permissions)) {
            String[] permissionsArray = null;
            try {
                Type typeToken = new TypeToken<String[]>() {
                }.getType();
                Gson gson = new Gson();
                permissionsArray = gson.fromJson(permissions, typeToken);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            if (permissionsArray != null && permissionsArray.length != 0) {
                // The explicit list is requested on the current activity with a fixed request
                // code, and success is reported before the user answers.
                App.get().getCurAct().requestPermissions(permissionsArray, 7007);
                setResult(BBRouteConstant.getRequestSuccess());
                return;
            }
        }
        // The fallback request goes through RequestPermissionManager with the main activity
        // instead of the current one, and it also reports success at once.
        RequestPermissionManager.requestPermissions(App.get().mainActivity);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 获取应用协议所需信息
     */
    private void getPrivacyProtocolInfo() {

        // Builds a JSON object for the agreement page; if any put throws, the fields already added
        // stay in place and the partial object is still returned as text.
        JSONObject protocolJson = new JSONObject();
        String weight, height;

        try {
            protocolJson.put("appName", UIUtil.getString(com.jalnoren.baseservice.R.string.app_name));
            protocolJson.put("channel", App.get().channel);
            protocolJson.put("appId", App.getAppInfo().getPackName());
            protocolJson.put("company", App.getAppInfo().getCertType());
            protocolJson.put("sign", App.getAppInfo().getCompanySign());

            protocolJson.put("appSdK", WebAgreementManager.getPlugins());
            protocolJson.put("permissions", WebAgreementManager.getPermission());

            // width and height follow orientation: a vertical screen keeps the stored width and
            // height, and otherwise they are swapped, so stored width 1080 and height 2400 are
            // reported as width 2400 and height 1080.
            if (App.get().isScreenVertical) {
                weight = App.getPhoneConf().getWidth() + "";
                height = App.getPhoneConf().getHeight() + "";
                protocolJson.put("width", weight);
                protocolJson.put("height", height);
            } else {
                weight = App.getPhoneConf().getHeight() + "";
                height = App.getPhoneConf().getWidth() + "";
                protocolJson.put("width", weight);
                protocolJson.put("height", height);
            }
            // isModal is always the string 1, not a boolean.
            protocolJson.put("isModal", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        setResult(protocolJson.toString());
    }

    /**
     * 判断是否是国际版应用
     */
    private void isInternationalApp() {
        // The result is whatever ApkUtil.isInternationalApp returns, passed on unchanged.
        setResult(ApkUtil.isInternationalApp());
    }

    /**
     * 关闭游戏 适配超级应用
     */
    private void exitGameForSuperApp() {
        // Success is set after ShutdownPao.exitGameForSuperApp returns.
        ShutdownPao.exitGameForSuperApp();
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 接口测试方法
     */
    private void test() {
        // Shows a long toast and reports success, which checks dispatch to this table without
        // touching device state or storage.
        ToastUtil.toastLong("测试路由成功");
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 告诉系统防录屏
     */
    private void setPreventRecordingScreen() {
        // Takes no parameters and reports success after UIUtil returns;
        // clearPreventRecordingScreen undoes this through UIUtil the same way.
        UIUtil.setPreventRecordingScreen();
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 告诉系统清除防录屏
     */
    private void clearPreventRecordingScreen() {
        UIUtil.clearPreventRecordingScreen();
        setResult(BBRouteConstant.getRequestSuccess());
    }

    @Override
    public void startMatchInterface(BBRouteRequest request) {
        // The base table handles the request first; the switch then matches interfaceName exactly,
        // with case counting, so getandroidid would not reach getAndroidId.
        super.startMatchInterface(request);
        switch (request.interfaceName) {
            case "test":
                test();
                break;
            case "getAndroidId":
                getAndroidId();
                break;
            case "getDeviceInfo":
                getDeviceInfo();
                break;
            case "getGUID":
                getGUID();
                break;
            case "getLocalMacAddress":
                getLocalMacAddress();
                break;
            case "getChannel":
                getChannel();
                break;
            case "getCarrier":
                getCarrier();
                break;
            case "getDebug":
                getDebug();
                break;
            case "getDeviceModel":
                getDeviceModel();
                break;
            case "getSDCardAvailaleSize":
                getSDCardAvailaleSize();
                break;
            case "getSDTotalSize":
                getSDTotalSize();
                break;
            case "getSDCardPath":
                getSDCardPath();
                break;
            case "getLanguage":
                getLanguage();
                break;
            case "getCountry":
                getCountry();
                break;
            case "getPackageName":
                getPackageName();
                break;
            case "getVersionName":
                getVersionName();
                break;
            case "exit":
                exit();
                break;
            case "isTablet":
                isTablet();
                break;
            case "getRequest":
                getRequest();
                break;
            case "postRequest":
                postRequest();
                break;
            case "uploadFile":
                uploadFile();
                break;
            case "getKeyChain":
                getKeyChain();
                break;
            case "setKeyChain":
                setKeyChain();
                break;
            case "deleteKeyChain":
                deleteKeyChain();
                break;
            case "getSharedPreferences":
                getSharedPreferences();
                break;
            case "setSharedPreferences":
                setSharedPreferences();
                break;
            case "removeSharedPreferences":
                removeSharedPreferences();
                break;
            case "getFrameworkCode":
                getFrameworkCode();
                break;
            case "getMetaData":
                getMetaData();
                break;
            case "getAiolosServiceCache":
                getAiolosServiceCache();
                break;
            case "getNetworkTime":
                getNetworkTime();
                break;
            case "getNewDeviceId":
                getNewDeviceId();
                break;
            case "getOldDeviceId":
                getOldDeviceId();
                break;
            case "requestPermissions":
                requestPermissions();
                break;
            case "isInternationalApp":
                isInternationalApp();
                break;
            case "setPreventRecordingScreen":
                setPreventRecordingScreen();
                break;
            case "clearPreventRecordingScreen":
                clearPreventRecordingScreen();
                break;
            //独立配置数据
            case "getAKeyChain":
                getAKeyChain();
                break;
            case "setAKeyChain":
                setAKeyChain();
                break;
            case "removeAKeyChainKey":
                removeAKeyChainKey();
                break;
            case "getAllAKeyChain":
                getAllAKeyChain();
                break;
            case "getSchemeUrlParams":
                getSchemeUrlParams();
                break;
            case "getStringForKey":
                getStringForKey();
                break;
            case "getAppConfig":
                getAppConfig();
                break;
            case "jumpToApplicationSettingPage":
                jumpToApplicationSettingPage();
                break;
            case "getPrivacyProtocolInfo":
                getPrivacyProtocolInfo();
                break;
            case "exitGameForSuperApp":
                exitGameForSuperApp();
                break;
            case "getGamePatchPath":
                getGamePatchPath();
                break;
            case "jumpToPermissionPage":
                jumpToPermissionPage();
                break;
            case "getBaseUrl":
                getBaseUrl();
                break;
            // Unmatched names run no handler in this table.
            default:
                break;
        }
    }
}
