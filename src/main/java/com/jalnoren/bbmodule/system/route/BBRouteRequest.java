package com.jalnoren.bbmodule.system.route;

import android.text.TextUtils;

import com.jalnoren.utils.BBLogUtil;
import com.google.gson.Gson;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * des：路由访问请求封装类
 */
public class BBRouteRequest {

    public String url;
    public String platform;
    public String classify = "";//区分标识
    public String interfaceName = "";//接口名称
    public JSONObject parameJsonObject;//请求参数JSON
    public String parameSrcString = "";//请求参数源String字符串
    /**
     * Null means not yet handled. If this is already set before execRequest, it holds a parse
     * error and dispatch is skipped.
     */
    public BBRouteResponse bbRouteResponse;//返回值

    /**
     * 全局唯一的构造器
     *
     * @param url 传递的路由地址（传递规则：jalnoren://区分标识/接口名称?JSON参数）
     *            示例：jalnoren://base/getAppInfo
     */
    public BBRouteRequest(String url) {
        try {
            // Decoding also turns '+' into a space. A malformed '%' escape makes decode throw, and
            // the raw url is then kept.
            this.url = URLDecoder.decode(url, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            this.url = url;
        }
        analysisParam();
    }

    /**
     * 解析路由参数
     */
    private void analysisParam() {

        //判空
        if (TextUtils.isEmpty(url)) {
            bbRouteResponse = BBRouteConstant.getRequestFormatError();
            return;
        }
        //是否路由有效协议
        if (!url.startsWith(BBRouteConstant.REQUEST_PROTOCOL)) {
            bbRouteResponse = BBRouteConstant.getRequestFormatError();
            return;
        }
        String newUrl = url.replaceFirst(BBRouteConstant.REQUEST_PROTOCOL, "");
        // For "base/getAppInfo?{"a":"b"}" this gives ["base/getAppInfo", "{"a":"b"}"]; only
        // element 0 is used, so a '?' inside the JSON does no harm.
        String[] splitParam = newUrl.split("[?]");

        //链接分隔为空
        if (splitParam.length == 0) {
            bbRouteResponse = BBRouteConstant.getRequestFormatError();
            return;
        }
        //获取链接地址，并判空
        if (TextUtils.isEmpty(splitParam[0])) {
            bbRouteResponse = BBRouteConstant.getRequestFormatError();
            return;
        }

        //解析区分标识与接口
        String[] tempNames = splitParam[0].split("[/]");
        // Requires exactly one slash. "base/x" passes; "base", "a/b/c" and "base/" (a trailing
        // empty string is dropped) are rejected. "/x" passes with an empty classify, which doRoute
        // later rejects.
        if (tempNames.length != 2) {
            bbRouteResponse = BBRouteConstant.getRequestFormatError();
            return;
        }
        classify = tempNames[0].trim();
        interfaceName = tempNames[1].trim();
        try {
            //获取参数
            String parameString = newUrl.replaceFirst(splitParam[0], "");
            if (!TextUtils.isEmpty(parameString) && parameString.length() > 1) {//大于1是为了排除只有“?”的情况
                //是否有前分隔符
                if (parameString.startsWith("?")) {
                    parameString = parameString.substring(1);
                }
                parameSrcString = parameString;
                // Text that is not a JSON object throws here and is mapped to REQUEST_PARAM_ERROR
                // by the catch below.
                parameJsonObject = new JSONObject(parameString);
                deleteJsonKeyBlank();
            } else {
                // With no parameters the object is empty, not null, so handlers can read it
                // directly.
                parameJsonObject = new JSONObject("{}");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // classify and interfaceName stay set, but the error response stops execRequest from
            // dispatching.
            bbRouteResponse = BBRouteConstant.getRequestParamError();
        }
    }

    /**
     * 删除参数键前后空白字符
     */
    private void deleteJsonKeyBlank() {

        try {
            // Keys are collected first and renamed in a second pass, so the object is not changed
            // while its key iterator is in use.
            List<String> oldKeyList = new ArrayList<>();
            Iterator<String> iterator = parameJsonObject.keys();
            //获取存在空格的key
            while (iterator.hasNext()) {
                String key = iterator.next();
                // A key differs from its trimmed form only when it has leading or trailing
                // whitespace, for example " a ".
                if (key.length() != key.trim().length()) {
                    oldKeyList.add(key);
                }
            }
            //删除两边空格
            for (String oldKey : oldKeyList) {
                String newKey = oldKey.trim();
                // put comes before remove. If the trimmed key already exists, for example both " a
                // " and "a", its value is overwritten by the padded key's value.
                parameJsonObject.put(newKey, parameJsonObject.get(oldKey));
                parameJsonObject.remove(oldKey);
            }
            //检查是否已处理
            if (oldKeyList.size() != 0) {
                String tips = "参数键存在空格，已为您自动修复!修复后参数串：" + parameJsonObject.toString();
                BBLogUtil.e("===route===", tips);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 执行请求
     *
     * @return 路由返回值
     */
    public BBRouteResponse execRequest() {
        // A parse error set in the constructor is returned as is.
        if (bbRouteResponse != null) {
            return bbRouteResponse;
        }
        try {
            //定位协议位置
            BBRouteTableManger.get().doRoute(this);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception from a table or handler becomes code 0, "call failed".
            bbRouteResponse = BBRouteConstant.getRequestFinal();
        }
        // doRoute sets a response on every path, so this is non-null unless doRoute threw.
        return bbRouteResponse;
    }

    /**
     * 转发请求
     *
     * @param forwardSrcString 转发的地址
     */
    public void forward(String forwardSrcString) {
        //组装参数
        if (forwardSrcString.indexOf("?") == -1 && !TextUtils.isEmpty(parameSrcString)) {
            // '%' and '+' are escaped because the new request URL-decodes its input. '%' goes
            // first so the '%' added by "%2B" is not escaped again. Example: {"n":"1+1"} becomes
            // {"n":"1%2B1"} and decodes back to {"n":"1+1"}.
            forwardSrcString = forwardSrcString + "?" + parameSrcString.replace("%", "%25").replace("+", "%2B");
        }
        //外部执行
        BBRoute bbRoute = new BBRoute(platform);
        String jsonSrcString = bbRoute.link(forwardSrcString).go();
        if (TextUtils.isEmpty(jsonSrcString)) {
            bbRouteResponse = BBRouteConstant.getRequestFinal();
        } else {
            // The forwarded call comes back as JSON from BBRoute.go and is turned back into a
            // response object here.
            bbRouteResponse = new Gson().fromJson(jsonSrcString, BBRouteResponse.class);
        }
    }

}
