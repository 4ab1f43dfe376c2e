package com.ralbetec.jalnoren.base.route;

import android.text.TextUtils;

import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 请求入口
 */
public class BBRoute {
    /**
     * Maps each classify to the table execute uses. The first registration for a classify wins,
     * and later addRouteTable calls for it throw.
     */
    private static Map<String, BBRouteTable> routeTableMap = new HashMap<>();
    /**
     * Holds the ActionRouteTable that addAction created for each classify, so later addAction
     * calls for the same classify add to that table. If addRouteTable already owned the classify,
     * actions stored here are never reached by execute.
     */
    private static final Map<String, ActionRouteTable> actionTableMap = new HashMap<>();

    /**
     * 创建请求
     *
     * @param platform 平台,用于说明该协议是发往哪个平台处理
     * @return
     */
    public static BBRouteRequest build(@BBRoutePlatform int platform) {
        // With no URL, classify and interface stay empty, so getUrl returns null and execute
        // answers with a format error unless the setters fill them in first.
        LogUtil.printBorder().d(BBRouteHelper.TAG, "创建空协议：", "平台：" + platform);
        return BBRoute.build(platform, null);
    }

    /**
     * 创建请求
     *
     * @param platform 平台,用于说明该协议是发往哪个平台处理
     * @param url      协议
     * @return
     */
    public static BBRouteRequest build(@BBRoutePlatform int platform, String url) {
        LogUtil.printBorder().d(BBRouteHelper.TAG, "创建协议：" + url, "平台：" + platform);
        BBRouteRequest request = new BBRouteRequest(platform);
        if (!TextUtils.isEmpty(url)) {
            // A malformed URL is not reported here: analysisParam just returns, and the request
            // keeps its empty defaults.
            analysisParam(request, url);
        }
        return request;
    }

    /**
     * 添加路由表
     *
     * @param classify
     * @param table
     */
    public static void addRouteTable(String classify, BBRouteTable table) throws RouteExistException {
        // The check also counts tables that addAction put there, so addRouteTable after addAction
        // for the same classify throws.
        if (routeTableMap.containsKey(classify)) {
            throw new RouteExistException(classify + " 路由表已存在！！！");
        }
        routeTableMap.put(classify, table);
    }

    /**
     * 执行协议
     *
     * @param request 请求，参数为字符类型，解析为json前会修复key的前后空格
     * @return
     */
    protected static BBRouteResponse execute(BBRouteRequest request) {
        // The outer catch turns any exception from parsing or from a handler into a REQUEST_FINAL
        // response carrying the exception message.
        try {
            // getUrl is null whenever classify or interface name is empty, which covers requests
            // built from a malformed URL.
            if (null == request || TextUtils.isEmpty(request.getUrl())) {
                return BBRouteHelper.getRequestFormatError();
            }
            if (!request.getUrl().startsWith(BBRouteHelper.REQUEST_PROTOCOL)) {
                return BBRouteHelper.getRequestFormatError();
            }

            BBRouteTask task = null;
            if (request == null) {
                return BBRouteHelper.getRequestFormatError();
            }
            JSONObject paramJsonObj = null;
            try {
                // The params must be the text of a JSON object; anything else ends here with
                // REQUEST_PARAM_ERROR.
                paramJsonObj = new JSONObject(request.getParams());
                deleteJsonKeyBlank(paramJsonObj);
            } catch (JSONException e) {
                e.printStackTrace();
                return BBRouteHelper.getRequestParamError();//参数解析失败
            }
            task = new BBRouteTask(request, paramJsonObj);
            // No table for the classify gives status 404 (REQUEST_UNFIND).
            BBRouteTable table = routeTableMap.get(request.getClassify());
            if (table == null) {
                return BBRouteHelper.getRequestUnDefined();
            }
            // The table reports back only through task.setResponse; if it sets nothing, the task's
            // initial success response is returned.
            table.doRoute(task);//进行采分类协议匹配

            //获取接口返回信息
            BBRouteResponse response = task.getResponse();

            // Every routed result is logged at error level, whatever its status.
            LogUtil.e(BBRouteHelper.TAG, "BBRouteResult",
                    "Platform:" + request.getPlatform(),
                    "Classify:" + request.getClassify(),
                    "Interface:" + request.getInterfaceName(),
                    "Params:" + request.getParams(),
                    "status:" + response.status,
                    "message:" + response.message,
                    "Result:" + response.data);
            return response;
        } catch (Throwable e) {
            e.printStackTrace();
            return BBRouteHelper.getRequestFailed(e.getMessage());
        }
    }

    /**
     * 解析协议，并设置值到request
     *
     * @param request
     * @param url
     */
    private static void analysisParam(BBRouteRequest request, String url) {
        //解析字符
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!url.startsWith(BBRouteHelper.REQUEST_PROTOCOL)) {
            return;
        }
        url = url.replaceFirst(BBRouteHelper.REQUEST_PROTOCOL, "");
        String[] split = url.split("[?]");
        if (split.length == 0) {
            return;
        }
        if (TextUtils.isEmpty(split[0])) {
            return;
        }
        // The path must split into exactly two parts, for example user and info. A path such as
        // a/b/c gives three parts and is ignored.
        String[] split1 = split[0].split("[/]");
        if (split1.length != 2) {
            return;
        }
        String classify = split1[0].trim();
        String interfaceName = split1[1].trim();
        // The params are everything after the path in the full string, not the pieces from the
        // split on ?, so a ? inside the JSON is kept.
        String params = url.replaceFirst(split[0], "");
        // A missing or lone ? leaves params null; otherwise the leading ? is dropped, so in the
        // example params is {"id":3}.
        if (TextUtils.isEmpty(params) || params.length() <= 1) {
            params = null;
        } else if (params.startsWith("?")) {
            params = params.substring(1);
        }

        request.setClassify(classify);
        request.setInterfaceName(interfaceName);
        request.setParams(params);
    }

    /**
     * 自动修复服务端协议中多个key有空格的问题
     *
     * @param jsonObject
     */
    private static void deleteJsonKeyBlank(JSONObject jsonObject) {
        try {
            // Keys are collected first and changed afterwards, so the object is never modified
            // while its key iterator is running.
            List<String> list = new ArrayList<>();
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (key.length() != key.trim().length()) {
                    list.add(key);
                }
            }

            for (String key : list) {
                // The new key is put before the old one is removed. This works because the trimmed
                // key always differs from the original. If the trimmed key already exists, its
                // value is overwritten, and only top-level keys are handled.
                jsonObject.put(key.trim(), jsonObject.get(key));
                jsonObject.remove(key);
            }

            if (list.size() != 0) {
                LogUtil.e("===route===", "参数键存在空格，已为您自动修复!修复后参数串：" + jsonObject.toString());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 执行协议，返回结果的json（status, data, message）
     *
     * @param platform 平台
     * @param url      协议 jalnoren://classify/interface?{json}
     */
    public static String openProtocol(@BBRoutePlatform int platform, String url) {
        // The result is the JSON text of status, data and message, for example
        // {"status":404,"data":"","message":...}. errorMsg is added only when it is set, and a
        // null data leaves the data key out, as org.json's put removes null values.
        BBRouteResponse response = build(platform, url).execute();
        JSONObject result = new JSONObject();
        try {
            result.put("status", response.status);
            result.put("data", response.data);
            result.put("message", response.message);
            if (response.errorMsg != null) {
                result.put("errorMsg", response.errorMsg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result.toString();
    }

    /**
     * 注册单个接口：jalnoren://classify/name 由 function 处理
     */
    public static synchronized void addAction(String classify, String name, BBRouteFunction function) {
        // Empty names or a null function are silently ignored.
        if (TextUtils.isEmpty(classify) || TextUtils.isEmpty(name) || function == null) {
            return;
        }
        ActionRouteTable table = actionTableMap.get(classify);
        if (table == null) {
            table = new ActionRouteTable();
            actionTableMap.put(classify, table);
            if (!routeTableMap.containsKey(classify)) {
                routeTableMap.put(classify, table);
            }
        }
        // Registering an existing name again replaces the earlier function.
        table.actions.put(name, function);
    }

    /**
     * 注册可跨进程调用的接口；本应用的路由都在主进程执行，与addAction相同
     */
    public static void addIPCAction(String classify, String name, BBRouteFunction function) {
        addAction(classify, name, function);
    }

    public static BBRouteResponse getRequestSuccess() {
        return BBRouteHelper.getRequestSuccess();
    }

    /**
     * 成功，data为结果的json
     */
    public static BBRouteResponse getRequestSuccess(Object data) {
        BBRouteResponse response = BBRouteHelper.getRequestSuccess();
        // data holds whatever JsonUtil.toJson produces for the object.
        response.data = JsonUtil.toJson(data);
        return response;
    }

    /**
     * 成功，data为已是json的字符串
     */
    public static BBRouteResponse getJsonResult(String json) {
        BBRouteResponse response = BBRouteHelper.getRequestSuccess();
        // A null json is stored as an empty string, so data is never null here.
        response.data = json == null ? "" : json;
        return response;
    }

    public static BBRouteResponse getRequestParamError(String errorMsg) {
        BBRouteResponse response = BBRouteHelper.getRequestParamError();
        // The errorMsg travels with the response and is emitted by openProtocol.
        response.setErrorMsg(errorMsg);
        return response;
    }

    public static BBRouteResponse getRequestFailed(String errorMsg) {
        return BBRouteHelper.getRequestFailed(errorMsg);
    }

    public static BBRouteResponse getRequestFormatError() {
        return BBRouteHelper.getRequestFormatError();
    }

    /**
     * Route table of the actions added one by one for a classify.
     */
    private static final class ActionRouteTable extends BBRouteTable {
        private final Map<String, BBRouteFunction> actions = new HashMap<>();

        @Override
        protected void startMatchInterface(BBRouteTask task) {
            BBRouteRequest request = task.getRequest();
            BBRouteFunction function = actions.get(request.getInterfaceName());
            if (function == null) {
                // An unknown interface name gives 404, as an unknown classify does.
                task.setResponse(BBRouteHelper.getRequestUnDefined());
                return;
            }
            // Handing the task's trimmed-key JSON to the request makes the request's typed getters
            // read the same params the task parsed.
            request.setParamsJson(task.getParamsJsonObject());
            BBRouteResponse response = function.execute(request);
            // A handler that returns null counts as success with empty data.
            task.setResponse(response == null ? BBRouteHelper.getRequestSuccess() : response);
        }
    }
}
