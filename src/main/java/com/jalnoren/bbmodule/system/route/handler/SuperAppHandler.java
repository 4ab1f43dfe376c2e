/*
 * Handles super-app requests. After the base class stores the request, setRequest sends the action
 * to one step. That step either reads an app key and params to build an OpenAppBean or launch an
 * app, or returns stored data from SuperAppPao or shared preferences. Launch parameters are shared
 * through the LAUNCH_APP_PARAMS preference, which getLaunchAppParams reads once and clears.
 * Getters reply with JSON strings; setters and launches reply success, or fail when a required key
 * is empty.
 */
package com.jalnoren.bbmodule.system.route.handler;

import android.text.TextUtils;

import com.jalnoren.bbmodule.system.route.RouteRequest;
import com.jalnoren.bbmodule.system.route.RouteResult;
import com.jalnoren.bean.OpenAppBean;
import com.jalnoren.plugins.pao.SuperAppPao;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.SpUtil;

/**
 * 超级 App 处理类
 */
public class SuperAppHandler extends BaseRouteHandler {
    public SuperAppHandler(String moduleName) {
        super(moduleName);
    }

    @Override
    public void setRequest(RouteRequest request) {
        super.setRequest(request);
        switch (request.action) {
            case "launchAppWithParams":
                launchAppWithParams();
                break;
            case "getLaunchAppParams":
                getLaunchAppParams();
                break;
            case "saveChildPackageData":
                saveChildPackageData();
                break;
            case "getSuperAppDatas":
                getSuperAppDatas();
                break;
            case "getSuperAppGroupData":
                getSuperAppGroupData();
                break;
            case "setSuperAppGroupData":
                setSuperAppGroupData();
                break;
            case "getDefaultSuperAppData":
                getDefaultSuperAppData();
                break;
            case "downloadSuperApp":
                downloadSuperApp();
                break;
            case "getSelfPushSwitchData":
                getSelfPushSwitchData();
                break;
            default:
                break;
        }
    }

    /**
     * 获取自推开关列表
     */
    private void getSelfPushSwitchData() {
        // Returns an empty string when no self-push switch data has been stored under
        // selfPushSwitchData.
        String data = SpUtil.getString("selfPushSwitchData", "");
        replyJson(data);
    }

    /**
     * 下载超级 App
     */
    private void downloadSuperApp() {
        // The appKey parameter serves as the package name and position becomes the bean's type;
        // only an empty key fails, while params and position may be empty.
        String packageName = getString("appKey");
        String params = getString("params");
        String type = getString("position");
        if (TextUtils.isEmpty(packageName)) {
            setResponse(RouteResult.failResponse());
        } else {
            OpenAppBean openBean = new OpenAppBean();
            openBean.appKey = packageName;
            openBean.superAppJumpParams = params;
            openBean.type = type;
            SuperAppPao.downloadSuperApp(openBean);
            setResponse(RouteResult.successResponse());
        }
    }

    /**
     * 获取默认的超游数据
     */
    public void getDefaultSuperAppData() {
        String defaultData = SuperAppPao.getDefaultSuperAppData();
        replyJson(defaultData);
    }

    /**
     * 设置超游羣配置数据
     */
    public void setSuperAppGroupData() {
        // The group data is stored without a check, so an empty or missing value still replies
        // success.
        String groupData = getString("data");
        SuperAppPao.setSuperAppGroupData(groupData);
        setResponse(RouteResult.successResponse());
    }

    /**
     * 获取超游数据
     */
    public void getSuperAppDatas() {
        String gamesData = SuperAppPao.getSuperAppDatas();
        replyJson(gamesData);
    }

    /**
     * 获取超游分组数据
     */
    public void getSuperAppGroupData() {
        String data = SuperAppPao.getSuperAppGroupData();
        replyJson(data);
    }

    /**
     * 启动 App 根据传参
     */
    private void launchAppWithParams() {
        String appKey = getString("appKey");
        String params = getString("params");
        // Launching needs only appKey; params may be empty and are forwarded as read.
        if (TextUtils.isEmpty(appKey)) {
            setResponse(RouteResult.failResponse());
        } else {
            ApkUtil.launchSuperAppWithParams(appKey, params);
            setResponse(RouteResult.successResponse());
        }
    }

    /**
     * 获取拉起 App 时传入的参数，取出后清空
     */
    private void getLaunchAppParams() {
        // Read-then-clear makes the parameters one-shot: after a launch that stored X, the first
        // call returns X and a second call returns an empty string.
        String params = SpUtil.getString("LAUNCH_APP_PARAMS", "");
        SpUtil.putString("LAUNCH_APP_PARAMS", "");
        replyJson(params);
    }

    /**
     * 保存子包游戏数据
     */
    private void saveChildPackageData() {
        // appKey names the game and params carries its local path; both must be non-empty,
        // otherwise nothing is saved and the request fails.
        String game = getString("appKey");
        String localPath = getString("params");
        if (TextUtils.isEmpty(game) || TextUtils.isEmpty(localPath)) {
            setResponse(RouteResult.failResponse());
        } else {
            SuperAppPao.saveChildPackageData(game, localPath);
            setResponse(RouteResult.successResponse());
        }
    }
}
