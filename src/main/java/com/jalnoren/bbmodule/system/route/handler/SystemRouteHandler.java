/*
 * Routes named system actions to platform, storage, keychain, network and permission helpers, and
 * writes each outcome onto the current request. The overridden setRequest stores the request
 * through the base class and then switches on request.action, so one call both binds and executes.
 * An action with no matching case leaves the response unset, and a null action makes the string
 * switch throw NullPointerException. Each action reads its inputs through the base getters and
 * ends with a reply value, a RouteResult success or failure, or a RouteResult message. Network and
 * upload actions only start the work here; their results go later to a BBPlatformRequestObserver
 * built from the request's platform and callback fields.
 */
package com.jalnoren.bbmodule.system.route.handler;

import android.os.Build;
import android.text.TextUtils;

import com.jalnoren.analytics.AiolosAnalytics;
import com.jalnoren.app.App;
import com.jalnoren.app.KeyChainProxy;
import com.jalnoren.bbmodule.system.jni.PlatformSystem;
import com.jalnoren.bbmodule.system.route.RouteRequest;
import com.jalnoren.bbmodule.system.route.RouteResult;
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
import com.jalnoren.utils.network.BBPlatformRequestObserver;
import com.jalnoren.utils.permissionsutils.PermissionUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.baseservice.BBAppHelper;
import com.ralbetec.jalnoren.baseservice.net.BBNetWorkHelper;
import com.ralbetec.jalnoren.baseservice.net.PackageDataApiManager;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ Description:系统路由器
 * <p>
 */
public class SystemRouteHandler extends BaseRouteHandler {
    public SystemRouteHandler(String name) {
        super(name);
    }

    @Override
    public void setRequest(RouteRequest request) {
        // This must run before the switch, because every action reads the request params and
        // writes request.response through the base class.
        super.setRequest(request);
        // Action strings are matched exactly and are case sensitive. Some differ from the method
        // they call: removeAKeyChainKey runs removeKeyChainEntry, and getRequest runs httpGet.
        switch (request.action) {
            case "getChannel":
                getChannel();
                break;
            case "getPackageName":
                getPackageName();
                break;
            case "getVersionName":
                getVersionName();
                break;
            case "getAiolosServiceCache":
                getAiolosServiceCache();
                break;
            case "getSchemeUrlParams":
                getSchemeUrlParams();
                break;
            case "getMetaData":
                getMetaData();
                break;
            case "getDebug":
                getDebug();
                break;
            case "getLanguage":
                getLanguage();
                break;
            case "getDeviceInfo":
                getDeviceInfo();
                break;
            case "getCountry":
                getCountry();
                break;
            case "getLocalMacAddress":
                getLocalMacAddress();
                break;
            case "isTablet":
                isTablet();
                break;
            case "getDeviceModel":
                getDeviceModel();
                break;
            case "getCarrier":
                getCarrier();
                break;
            case "getAndroidId":
                getAndroidId();
                break;
            case "getOldDeviceId":
                getOldDeviceId();
                break;
            case "getNewDeviceId":
                getNewDeviceId();
                break;
            case "getSDTotalSize":
                getSDTotalSize();
                break;
            case "getSDCardAvailaleSize":
                getSDCardAvailableSize();
                break;
            case "getSDCardPath":
                getSDCardPath();
                break;
            case "getStringForKey":
                getStringForKey();
                break;
            case "isInternationalApp":
                isInternationalApp();
                break;
            case "setKeyChain":
                setKeyChain();
                break;
            case "getKeyChain":
                getKeyChain();
                break;
            case "deleteKeyChain":
                deleteKeyChain();
                break;
            case "getGUID":
                getGUID();
                break;
            case "getGamePatchPath":
                getGamePatchPath();
                break;
            case "exit":
                exit();
                break;
            case "exitGameForSuperApp":
                exitGameForSuperApp();
                break;
            case "setAKeyChain":
                setAKeyChain();
                break;
            case "getAKeyChain":
                getAKeyChain();
                break;
            case "removeAKeyChainKey":
                removeKeyChainEntry();
                break;
            case "getBaseUrl":
                getBaseUrl();
                break;
            case "getAllAKeyChain":
                getAllAKeyChain();
                break;
            case "setSharedPreferences":
                setSharedPreferences();
                break;
            case "getSharedPreferences":
                getSharedPreferences();
                break;
            case "removeSharedPreferences":
                removeSharedPreferences();
                break;
            case "getRequest":
                httpGet();
                break;
            case "postRequest":
                httpPost();
                break;
            case "clearPreventRecordingScreen":
                clearPreventRecordingScreen();
                break;
            case "setPreventRecordingScreen":
                setPreventRecordingScreen();
                break;
            case "requestPermissions":
                requestPermissions();
                break;
            case "jumpToPermissionPage":
                openPermissionPage();
                break;
            case "jumpToApplicationSettingPage":
                openAppSettings();
                break;
            case "getFrameworkCode":
                getFrameworkCode();
                break;
            case "test":
                showTestToast();
                break;
            case "uploadFile":
                uploadFile();
                break;
            case "getPrivacyProtocolInfo":
                getPrivacyProtocolInfo();
                break;
            case "getAppConfig":
                getAppConfig();
                break;
        }
    }

    /**
     * 获取App配置
     */
    private void getAppConfig(){
        // JsonUtil serializes the config once, and replyJson then wraps that JSON text again as a
        // JSON string literal, so the reply is a quoted string whose content is the config JSON.
        replyJson(JsonUtil.toJson(BBAppHelper.getAppConfig()));
    }

    /*
     *        用于获取设备ID的方法
     */
    private void getNewDeviceId() {
        // Reads the id from the analytics instance, whereas getAndroidId reads it from
        // PlatformSystem.
        String newGuid = AiolosAnalytics.get().getAndroidId();
        replyJson(newGuid);
    }

    /*
     * 获取包名
	 */
    private void getPackageName() {
        String packageName = PlatformSystem.getPackageName();
        replyJson(packageName);
    }

    /*
     * 设置资料项
	 */
    private void setSharedPreferences() {
        String key = getStringOrDefault("key", "");
        // An empty value is allowed and stored as is; only an empty key is rejected.
        String value = getStringOrDefault("value", "");
        if (TextUtils.isEmpty(key)) {
            setResponse(RouteResult.failure());
            return;
        }
        SpUtil.putString(key, value);
        setResponse(RouteResult.success());
    }

    /*
     * 获取资料项
	 */
    private void getSharedPreferences() {
        String key = getStringOrDefault("key", "");
        if (TextUtils.isEmpty(key)) {
            setResponse(RouteResult.failure());
            return;
        }
        // An absent key replies with an empty JSON string rather than a failure.
        String value = SpUtil.getString(key, "");

        replyJson(value);
    }

    /*
     *  获取META_DATA数据
     *  参数:key, parmType
     */
    private void getMetaData() {
        String key = getString("key");
        if (TextUtils.isEmpty(key)) {
            setResponse(RouteResult.failure());
            return;
        }
        // The type name is lowercased with a fixed locale so matching does not depend on the
        // device language; INT becomes int and maps to code 1.
        String parmType = getStringOrDefault("parmType", "string").toLowerCase(Locale.ENGLISH);
        // Unknown type names keep -1, match no case below, and leave the response unset.
        int mParmType = -1;
        switch (parmType) {
            case "double":
                mParmType = 3;
                break;
            case "string":
                mParmType = 0;
                break;
            case "int":
                mParmType = 1;
                break;
            case "long":
                mParmType = 2;
                break;
            case "boolean":
                mParmType = 4;
                break;
        }
        // Missing keys reply with the zero, false or empty default of the requested type.
        switch (mParmType) {
            case 1:
                replyInt(App.get().METADATA.getInt(key, 0));
                break;
            case 2:
                replyLong(App.get().METADATA.getLong(key, 0L));
                break;
            case 3:
                // Doubles are read as float metadata and widened, so precision is limited to that
                // of a float.
                replyDouble((double) App.get().METADATA.getFloat(key, 0.0F));
                break;
            case 0:
                replyJson(App.get().METADATA.getString(key, ""));
                break;
            case 4:
                replyBoolean(App.get().METADATA.getBoolean(key, false));
                break;
        }
    }

    /*
     * 获取android_id
	 */
    private void getAndroidId() {
        String androidId = PlatformSystem.getAndroidId();
        replyJson(androidId);
    }

    /**
     * 以前的老接口
     */
    private void getOldDeviceId() {
        // 用于获取设备ID的方法
        String id = PlatformSystem.getDeviceId();
        replyJson(id);
    }

    /*
     * 获取内部SD卡空间大小
	 */
    private void getSDTotalSize() {
        String totalSize = PlatformSystem.getSDTotalSize();
        replyJson(totalSize);
    }

    /**
     * 获取SDCard可用空间
     */
    private void getSDCardAvailableSize() {
        String availableSize = PlatformSystem.getSDAvailableSize();
        replyJson(availableSize);
    }

    /*
     * 获取SD卡的路径
	 */
    private void getSDCardPath() {
        String path = PlatformSystem.getSDCardPath();
        replyJson(path);
    }

    /**
     * 获取SharedPreferences值
     */
    private void getStringForKey() {
        String key = getStringOrDefault("key", "");
        // The type is lowercased only where it is switched on, with the same mapping and -1
        // fallback as getMetaData.
        String parmType = getStringOrDefault("parmType", "string");
        if (TextUtils.isEmpty(key)) {
            setResponse(RouteResult.failure());
            return;
        }
        int mParmType = -1;
        switch (parmType.toLowerCase(Locale.ENGLISH)) {
            case "int":
                mParmType = 1;
                break;
            case "long":
                mParmType = 2;
                break;
            case "string":
                mParmType = 0;
                break;
            case "double":
                mParmType = 3;
                break;
            case "boolean":
                mParmType = 4;
                break;
        }
        switch (mParmType) {
            case 1:
                int value = SpUtil.getInt(key, 0);
                replyInt(value);
                break;
            case 2:
                long lId = SpUtil.getLong(key, 0l);
                replyLong(lId);
                break;
            case 3:
                float fId = SpUtil.getFloat(key, 0f);
                // The float preference is widened to double for the reply.
                replyDouble((double) fId);
                break;
            case 0:
                String sId = SpUtil.getString(key, "");
                replyJson(sId);
                break;
            case 4:
                boolean bId = SpUtil.getBoolean(key, false);
                replyBoolean(bId);
                break;
        }
    }

    /*
     * native层的保存方法
	 */
    private void setKeyChain() {
        String key = getStringOrDefault("key", "");
        String value = getStringOrDefault("value", "");
        // Unlike setSharedPreferences, an empty value is rejected here as well.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            setResponse(RouteResult.failure());
            return;
        }
        PlatformSystem.setKeyChain(key, value);
        setResponse(RouteResult.success());
    }

    /*
     * native层的获取方法
     */
    private void getKeyChain() {
        String key = getStringOrDefault("key", "");
        // 返回获取的String值
        if (TextUtils.isEmpty(key)) {
            setResponse(RouteResult.failure());
            return;
        }
        String value = PlatformSystem.getKeyChain(key);
        replyJson(value);
    }

    /*
     * native层的删除方法
	 */
    private void deleteKeyChain() {
        String key = getStringOrDefault("key", "");
        if (TextUtils.isEmpty(key)) {
            setResponse(RouteResult.failure());
            return;
        }
        PlatformSystem.deleteKeyChain(key);
        setResponse(RouteResult.success());
    }

    /*
     * 获取设备唯一Id
	 */
    private void getGUID() {
        String guid = PlatformSystem.getGUID();
        replyJson(guid);
    }

    /*
     * 获取到android路径,android直接获取路径就可以了
	 */
    private void getGamePatchPath() {
        String version = getStringOrDefault("version", "");

        //Android获取2D资源包下载目录
        App app = App.get();
        // Version bookkeeping applies only to non-Unity builds; Unity builds go straight to the
        // stored patch path.
        if (!app.isUnity) {
            if (TextUtils.isEmpty(version)) {
                //如果版本号为空，则版本未更改下载目录也返回为空
                replyJson("");
                return;
            }
            //2D资源
            String gameVersion = SpUtil.getString("game2dversion", "");
            // No stored version means this is the first call, so the version is stored and the
            // remote hot-fix request is started; on later calls the stored version is simply
            // overwritten.
            if (TextUtils.isEmpty(gameVersion)) {
                //第一次进来，需要直接去拉取远程平台,
                SpUtil.putString("game2dversion", version);
                HotFixPao.startRequestServiceHotFixInfo();
            } else {
                SpUtil.putString("game2dversion", version);
            }
        }
        // Both non-empty-version branches and Unity builds end here and reply with HotFixPao's
        // current patch path.
        String gamePath = HotFixPao.getGamePatchPath();
        replyJson(gamePath);
    }

    private void exitGameForSuperApp() {
        ShutdownPao.exitGameForSuperApp();
        setResponse(RouteResult.success());
    }

    /*
     * 退出
	 */
    private void exit() {
        PlatformSystem.exit();
        setResponse(RouteResult.success());
    }

    /**
     * 是否是平板
     */
    private void isTablet() {
        boolean isTablet = PlatformSystem.isTablet();
        // Replies a JSON boolean, true or false, rather than a string.
        replyBoolean(isTablet);
    }

    /*
     * 获取版本名
	 */
    private void getVersionName() {
        String versionName = PlatformSystem.getVersionName();
        replyJson(versionName);
    }

    /*
     * 获取设备信息
	 */
    private void getDeviceInfo() {
        String deviceInfo = PlatformSystem.getDeviceInfo();
        replyJson(deviceInfo);
    }

    /*
     * 获取国家
	 */
    private void getCountry() {
        String country = PlatformSystem.getCountry();
        replyJson(country);
    }

    /*
     * 获取当前的语言
	 */
    private void getLanguage() {
        String language = PlatformSystem.getLanguage();
        replyJson(language);
    }

    /*
     * 获取本机MAC地址
	 */
    private void getLocalMacAddress() {
        String mac = PlatformSystem.getLocalMacAddress();
        replyJson(mac);
    }

    /*
     * 是否调试模式
	 */
    private void getDebug() {
        boolean isDebug = PlatformSystem.getDebug();
        replyBoolean(isDebug);
    }

    /*
     * 获取设备型号
	 */
    private void getDeviceModel() {
        String DeviceModel = PlatformSystem.getDeviceModel();
        replyJson(DeviceModel);
    }

    /*
     * 获取运营商
	 */
    private void getCarrier() {
        String carrier = PlatformSystem.getCarrier();
        replyJson(carrier);
    }

    /*
     * 设置防录屏
     */
    private void setPreventRecordingScreen() {
        UIUtil.setPreventRecordingScreen();
        setResponse(RouteResult.success());
    }

    /*
     * 清除防录屏
     */
    private void clearPreventRecordingScreen() {
        UIUtil.clearPreventRecordingScreen();
        setResponse(RouteResult.success());
    }

    /**
     * 获取框架底层代码
     */
    private void getFrameworkCode() {
        // A fixed code string that does not depend on the request.
        String code = "8650000";
        replyJson(code);
    }

    /**
     * 测试路由
     */
    private void showTestToast() {
        ToastUtil.toastLong("测试路由成功");
        setResponse(RouteResult.success());
    }

    /**
     * 获取Aiolos服务缓存
     */
    private void getAiolosServiceCache() {
        replyJson(AiolosAnalytics.get().getDevInitData());
    }

    /**
     * 获取域名，type：1 账号，2 包数据，其他 通用
     */
    private void getBaseUrl() {
        // The type selects the host: "2" gives package data, "1" gives the account host, and
        // anything else, including the default "0", gives the common host. A numeric 2 in params
        // also matches, because it is read in its text form.
        String type = getStringOrDefault("type", "0");
        if ("2".equals(type)) {
            replyJson(PackageDataApiManager.getInstance().getBaseUrl());
        } else if ("1".equals(type)) {
            replyJson(BBNetWorkHelper.getAccountBaseUrl());
        } else {
            replyJson(BBNetWorkHelper.getCommonBaseUrl());
        }
    }

    private void getAllAKeyChain() {
        // The keychain proxy returns the whole store as one string, which is replied as a JSON
        // string literal.
        String map = KeyChainProxy.get().getAllData();
        replyJson(map);
    }

    /**
     * 存储
     */
    private void setAKeyChain() {
        String key = getString("key");
        String value = getString("value");
        if (TextUtils.isEmpty(key)) {
            setResponse(RouteResult.failure());
            return;
        }
        // The request's platform is passed with every keychain write, read and removal in this
        // class.
        String platform = getPlatform();
        KeyChainProxy.get().platformPutExtra(key, value, platform);
        setResponse(RouteResult.success());
    }

    /**
     * 获取
     */
    private void getAKeyChain() {
        String key = getString("key");
        String platform = getPlatform();
        if (TextUtils.isEmpty(key)) {
            setResponse(RouteResult.failure());
            return;
        }
        // A missing entry replies with an empty string.
        String value = KeyChainProxy.get().platformGetExtra(key, "", platform);
        replyJson(value);
    }

    /**
     * 获取渠道
     */
    private void getChannel() {
        String channel = ChannelUtil.getModificationChannel();
        replyJson(channel);
    }

    /**
     * 获取scheme url参数，读取后清空
     */
    private void getSchemeUrlParams() {
        String params_key = "SCHEME_URL_PARAMS";
        // Read-then-clear: the stored params are emptied immediately, so a second call replies
        // with an empty string until new params are stored.
        String params = SpUtil.getString(params_key, "");
        SpUtil.putString(params_key, "");
        replyJson(params);
    }

    private void removeSharedPreferences() {
        String key = getStringOrDefault("key", "");
        if (TextUtils.isEmpty(key)) {
            setResponse(RouteResult.failure());
            return;
        }
        SpUtil.remove(key);
        setResponse(RouteResult.success());
    }

    private void removeKeyChainEntry() {
        String key = getString("key");
        if (TextUtils.isEmpty(key)) {
            setResponse(RouteResult.failure());
        } else {
            String platform = getPlatform();
            KeyChainProxy.get().platformRemoveKey(key, platform);
            setResponse(RouteResult.success());
        }
    }

    /**
     * 获取国内外版本
     */
    private void isInternationalApp() {
        boolean isInternationalApp = ApkUtil.isInternationalApp();
        replyBoolean(isInternationalApp);
    }

    /**
     * 请求权限
     */
    public void requestPermissions() {
        // Runtime permission requests need API 23 (M); older devices skip straight to the success
        // reply.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // permissions is a JSON array of permission names in string form, for example
            // ["android.permission.CAMERA"].
            String permissions = getString("permissions");
            String[] permissionsArray = null;
            if (!TextUtils.isEmpty(permissions)) {
                try {
                    Type type = new TypeToken<String[]>() {
                    }.getType();
                    permissionsArray = new Gson().fromJson(permissions, type);
                } catch (JsonSyntaxException e) {
                    // A malformed array leaves permissionsArray null, which routes to the default
                    // request below.
                    e.printStackTrace();
                }
            }
            if (permissionsArray != null && permissionsArray.length != 0) {
                // Requests the given permissions on the current activity with request code 7007;
                // otherwise RequestPermissionManager runs its own request on the main activity.
                App.get().getCurAct().requestPermissions(permissionsArray, 7007);
            } else {
                RequestPermissionManager.requestPermissions(App.get().mainActivity);
            }
        }
        // Success only means the request was issued; the user's answer is not reported here.
        setResponse(RouteResult.success());
    }

    /**
     * app内跳转到app系统设置界面
     */
    private void openAppSettings() {
        App.get().startActivity(IntentActionUtil.getAppSettingIntent());
        setResponse(RouteResult.success());
    }

    /**
     * app内跳转到权限管理界面
     */
    private void openPermissionPage() {
        PermissionUtil.jumpToPermissionPage();
        setResponse(RouteResult.success());
    }

    /**
     *  get网络请求
     */
    private void httpGet() {
        String url = getString("url");
        if (TextUtils.isEmpty(url)) {
            // A missing url fails before any parameter parsing.
            setResponse(RouteResult.failure());
            return;
        }
        String paramsJson = getString("get_params");
        String headers = getString("headers");
        String callback_method = getString("callback_method");
        String callback_key = getString("callback_key");
        Map<String, String> params = null;
        if (!TextUtils.isEmpty(paramsJson)) {
            try {
                // get_params must be a JSON object of string values, such as {"page":"1"}; a parse
                // failure reports failure and sends nothing.
                params = (Map<String, String>) JsonUtil.fromJson(paramsJson, new TypeToken<Map<String, String>>() {
                }.getType());
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                setResponse(RouteResult.failure());
                return;
            }
        }
        // params stays null when get_params is empty; the observer carries the callback through
        // which the response arrives later.
        HttpUtil.getRequest(url, params, headers, createRequestObserver(callback_method, callback_key));
        // Reports dispatch only; the HTTP result goes to the observer.
        setResponse(RouteResult.success());
    }

    /**
     *  Post网络请求
     */
    private void httpPost() {
        String url = getString("url");
        String post_params = getString("post_params");
        String headers = getString("headers");
        String callback_method = getString("callback_method");
        String callback_key = getString("callback_key");

        // Unlike httpGet, all params are read before the url check; an empty url still sends
        // nothing.
        if (TextUtils.isEmpty(url)) {
            setResponse(RouteResult.failure());
            return;
        }
        BBPlatformRequestObserver observer = createRequestObserver(callback_method, callback_key);
        // post_params and headers are passed on as raw strings, with no parsing here.
        HttpUtil.postRequest(url, headers, post_params, observer);
        setResponse(RouteResult.success());
    }


    /**
     * 构建 BBPlatformRequestObserver 对象
     *
     * @param call_back_method 回调函数名
     * @param call_back_key    回调key
     * @return 请求回调
     */
    private BBPlatformRequestObserver createRequestObserver(String call_back_method, String call_back_key) {
        BBPlatformRequestObserver observer = new BBPlatformRequestObserver();
        // The platform comes from the current request, so observers must be built while that
        // request is bound.
        observer.setPlatform(getPlatform());
        observer.setCallbackMethod(call_back_method);
        observer.setCallbackKey(call_back_key);
        return observer;
    }

    /**
     * 上传文件
     */
    private void uploadFile() {
        String url = getString("url");
        if (TextUtils.isEmpty(url)) {
            setResponse(RouteResult.failure());
            return;
        }
        String filePath = getString("file_path");
        if (TextUtils.isEmpty(filePath)) {
            // This check and the ones after it return a message result instead of a failure, and
            // each stops before any upload.
            setResponse(RouteResult.setMessage("file_path为空"));
            return;
        }
        File file = new File(filePath);
        // Existence is checked before permission, so a missing file reports its own message even
        // without storage access.
        if (!file.exists()) {
            setResponse(RouteResult.setMessage("文件不存在"));
            return;
        }
        boolean hasSDCardPermission = PermissionUtil.hasPermission(StringUtil.getPermission("WRITE_EXTERNAL_STORAGE"));
        if (!hasSDCardPermission) {
            setResponse(RouteResult.setMessage("无SD卡存储权限"));
            return;
        }
        String mediaType = getString("media_type");
        String headerParams = getString("header_params");
        String post_params = getString("post_params");
        String call_back_method = getString("callback_method");
        String call_back_key = getString("callback_key");
        JSONObject params = null;
        try {
            // Empty or malformed post_params throw JSONException and fall back to an empty object,
            // so the upload still goes ahead with only the file.
            params = new JSONObject(post_params);
        } catch (JSONException e) {
            e.printStackTrace();
            params = new JSONObject();
        }
        try {
            // The File object itself is placed under file, replacing any file entry from
            // post_params.
            params.put("file", file);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The callback method and key go into the observer, which reports the upload result later.
        BBPlatformRequestObserver observer = createRequestObserver(call_back_method, call_back_key);
        HttpUtil.uploadFile(url, headerParams, params, mediaType, observer);
        setResponse(RouteResult.success());
    }

    /**
     * 返回隐私政策所需的信息
     */
    private void getPrivacyProtocolInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appName", UIUtil.getString(com.jalnoren.baseservice.R.string.app_name));
            jsonObject.put("channel", App.get().channel);
            // appId comes from the package name field, company from the certificate type, and sign
            // from the company signature.
            jsonObject.put("appId", App.getAppInfo().getPackName());
            jsonObject.put("company", App.getAppInfo().getCertType());
            jsonObject.put("sign", App.getAppInfo().getCompanySign());
            jsonObject.put("appSdK", WebAgreementManager.getPlugins());
            jsonObject.put("permissions", WebAgreementManager.getPermission());
            // Portrait reports the configured width and height as they are; landscape swaps them,
            // so a 1080 by 1920 config becomes width 1920 and height 1080. Both are sent as
            // strings.
            if (App.get().isScreenVertical) {
                jsonObject.put("width", App.getPhoneConf().getWidth() + "");
                jsonObject.put("height", App.getPhoneConf().getHeight() + "");
            } else {
                jsonObject.put("width", App.getPhoneConf().getHeight() + "");
                jsonObject.put("height", App.getPhoneConf().getWidth() + "");
            }
            // isModal is the constant string 1.
            jsonObject.put("isModal", "1");

        } catch (JSONException e) {
            // A failure partway through keeps the fields added so far, and that partial object is
            // still replied.
            e.printStackTrace();
        }
        // replyJson wraps the object's text again as a JSON string literal.
        replyJson(jsonObject.toString());
    }

}
