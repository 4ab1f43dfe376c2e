/*
 * Routes download requests by method name. Start, pause and cancel requests go to
 * DownloadManagerPao, and lookups go to DownloadInfoManager, whose DownloadInfo result is turned
 * into JSON. setRequest stores the request through the base class and then dispatches. Each
 * handler reads its own parameters through the inherited getString and getBoolean accessors and
 * sets one reply. The start, pause and cancel handlers reply success as soon as the call returns,
 * so the reply says nothing about how the download later ends. Progress and state are read
 * afterwards through the two lookup routes.
 */
package com.jalnoren.bbmodule.system.route.handler;

import android.text.TextUtils;

import com.jalnoren.bbmodule.system.route.RouteRequest;
import com.jalnoren.bbmodule.system.route.RouteResult;
import com.jalnoren.plugins.pao.DownloadManagerPao;
import com.ralbetec.jalnoren.download.core.DownloadInfo;
import com.ralbetec.jalnoren.download.data.DownloadInfoManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：路由下载模块处理类
 */
public class DownloadHandler extends BaseRouteHandler {

    public DownloadHandler(String host) {
        super(host);
    }

    @Override
    protected void setRequest(RouteRequest request) {
        // The base call comes before the switch because the handlers read their parameters through
        // inherited accessors, and startApkDownload reads the request field directly.
        super.setRequest(request);

        // A method name that matches no case leaves this switch without setting any response. A
        // null method throws NullPointerException, as any switch on a null String does.
        switch (request.method) {
            case "startSimpleDownload":
                startSimpleDownload();
                return;
            case "startDownload":
                startDownload();
                return;
            case "startApkDownload":
                startApkDownload();
                return;
            case "startZipDownload":
                startZipDownload();
                return;
            case "pauseByFilePath":
                pauseByFilePath();
                return;
            case "pauseByUrl":
                pauseByUrl();
                return;
            case "cancelByFilePath":
                cancelByFilePath();
                return;
            case "cancelByUrl":
                cancelByUrl();
                return;
            case "getDownloadInfoByUrl":
                getDownloadInfoByUrl();
                return;
            case "getDownloadInfoByFilePath":
                getDownloadInfoByFilePath();
                return;
        }
    }

    public void startSimpleDownload() {
        Boolean restart = getBoolean("restart");
        // The boxed restart flag is passed as read, with null as the last argument.
        DownloadManagerPao.startSimpleDownload(getString("url"),
                getString("filePath"), restart, null);
        setResponse(RouteResult.success());
    }

    public void startDownload() {
        Boolean restart = getBoolean("restart");
        // The fifth argument is always false on this route, and restart is unboxed with
        // booleanValue before the call.
        DownloadManagerPao.startDownload(getString("url"), getString("title"), getString("filePath"),
                getString("iconUrl"), false, restart.booleanValue(), null);
        setResponse(RouteResult.success());
    }

    public void startApkDownload() {
        String adType;
        String url = getString("url");
        String title = getString("title");
        String filePath = getString("filePath");
        String iconUrl = getString("iconUrl");
        String packagesName = getString("packageName");
        boolean install = getBoolean("install");
        boolean restart = getBoolean("restart");
        // 根据请求类型映射广告统计类型
        if (request.type != null) {
            if (request.type.equals("1")) {
                adType = "10001";
            } else if (request.type.equals("2")) {
                adType = "10002";
            } else if (request.type.equals("3")) {
                adType = "10003";
            } else {
                adType = "10000";
            }
        } else {
            adType = "10000";
        }

        // The fixed false sits just before restart, and the mapped adType follows it.
        DownloadManagerPao.startDownloadApk(url, title, filePath, iconUrl, packagesName, install, false, restart,
                adType, null);
        setResponse(RouteResult.success());
    }

    public void startZipDownload() {
        Boolean restart = getBoolean("restart");
        // upZipPath is forwarded alongside the URL and target path, and the flag just before
        // restart is always true on this route.
        DownloadManagerPao.startDownloadZip(getString("url"), getString("title"), getString("filePath"),
                getString("iconUrl"), getString("upZipPath"), true, restart, null);
        setResponse(RouteResult.success());
    }

    public void getDownloadInfoByUrl() {
        String url = getString("url");
        // The lookup is by the url parameter as given. If the manager returns null,
        // downloadInfoToJson turns that into "{}", so the caller still gets a JSON reply.
        DownloadInfo downloadInfo = DownloadInfoManager.getInstance().getDownloadInfoByUrl(url);
        String json = downloadInfoToJson(downloadInfo);
        replyJson(json);
    }

    public void getDownloadInfoByFilePath() {
        String filePath = getString("filePath");
        // Same as the url lookup but keyed by filePath; an unmatched path also replies "{}".
        DownloadInfo downloadInfo = DownloadInfoManager.getInstance().getDownloadInfoByFilePath(filePath);
        String json = downloadInfoToJson(downloadInfo);
        replyJson(json);
    }

    /**
     * Builds a flat JSON object from a DownloadInfo, and null input gives "{}". The four text
     * fields id, filePath, url and errorMessage are added only when non-empty, while the five
     * numeric fields are always added. For example, a record with key "k", an empty path and url,
     * and no error text yields only id, soFarBytes, totalBytes, progress, downloadState and
     * errorCode. If a JSONException occurs, it is printed and the keys added before it are still
     * returned.
     */
    public String downloadInfoToJson(DownloadInfo downloadInfo) {
        JSONObject responseJSONOJbect = new JSONObject();
        if (null == downloadInfo) {
            return responseJSONOJbect.toString();
        }
        try {
            if (!TextUtils.isEmpty(downloadInfo.getKey())) {
                responseJSONOJbect.put("id", downloadInfo.getKey());
            }
            if (!TextUtils.isEmpty(downloadInfo.getFilePath())) {
                responseJSONOJbect.put("filePath", downloadInfo.getFilePath());
            }
            if (!TextUtils.isEmpty(downloadInfo.getUrl())) {
                responseJSONOJbect.put("url", downloadInfo.getUrl());
            }
            responseJSONOJbect.put("soFarBytes", downloadInfo.getDownloadSize());
            responseJSONOJbect.put("totalBytes", downloadInfo.getTotalSize());
            responseJSONOJbect.put("progress", downloadInfo.getProgress());
            responseJSONOJbect.put("downloadState", downloadInfo.getState());
            responseJSONOJbect.put("errorCode", downloadInfo.getErrorCode());
            if (!TextUtils.isEmpty(downloadInfo.getErrorMsg())) {
                responseJSONOJbect.put("errorMessage", downloadInfo.getErrorMsg());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return responseJSONOJbect.toString();
    }

    public void pauseByFilePath() {
        // Success is replied as soon as the pause call returns, whether or not a download matched
        // the path.
        DownloadManagerPao.pauseByFilePath(getString("filePath"));
        setResponse(RouteResult.success());
    }

    public void pauseByUrl() {
        DownloadManagerPao.pauseByUrl(getString("url"));
        setResponse(RouteResult.success());
    }

    public void cancelByFilePath() {
        // deleteFile is forwarded unchanged with the path, and success is replied regardless of
        // what the cancel did.
        DownloadManagerPao.cancelByFilePath(getString("filePath"), getBoolean("deleteFile"));
        setResponse(RouteResult.success());
    }

    public void cancelByUrl() {
        // Same as cancelByFilePath but keyed by url; deleteFile is forwarded unchanged.
        DownloadManagerPao.cancelByUrl(getString("url"), getBoolean("deleteFile"));
        setResponse(RouteResult.success());
    }

}
