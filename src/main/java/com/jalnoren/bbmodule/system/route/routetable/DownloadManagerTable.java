/*
 * Routes download requests by interface name to a download plugin and a download-info store.
 * Start, pause and cancel handlers forward request parameters unchecked and report success right
 * after the call, so the result means the request was handed over, not that the download finished.
 * The two lookup handlers fetch a DownloadInfo by URL or by file path and return it as a JSON
 * string built by parseDownloadInfoResult. The APK case remains only to answer with an error.
 */
package com.jalnoren.bbmodule.system.route.routetable;

import android.text.TextUtils;

import com.jalnoren.bbmodule.system.route.BBRouteConstant;
import com.jalnoren.bbmodule.system.route.BBRouteRequest;
import com.jalnoren.plugins.pao.DownloadManagerPao;
import com.ralbetec.jalnoren.download.core.DownloadInfo;
import com.ralbetec.jalnoren.download.data.DownloadInfoManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 下载相关路由接受解析
 */
public class DownloadManagerTable extends BBRouteTable {

    public DownloadManagerTable(String mName) {
        super(mName);
    }

    @Override
    protected void startMatchInterface(BBRouteRequest route) {
        super.startMatchInterface(route);
        switch (route.interfaceName) {
            case "startApkDownload":
                //开启下载apk(废弃)
                startApkDownload();
                break;

            case "startSimpleDownload":
                //开启普通下载
                startSimpleDownload();
                break;

            case "startDownload":
                //开启下载文件
                startDownload();
                break;

            case "startZipDownload":
                //开启下载zip
                startZipDownload();
                break;

            case "pauseByUrl":
                //暂停下载根据URL
                pauseByUrl();
                break;

            case "cancelByUrl":
                //取消下载
                cancelByUrl();
                break;

            case "pauseByFilePath":
                //暂停下载根据文件路径
                pauseByFilePath();
                break;

            case "cancelByFilePath":
                //取消下载
                cancelByFilePath();
                break;

            case "getDownloadInfoByUrl":
                //根据URL获取下载数据
                getDownloadInfoByUrl();
                break;

            case "getDownloadInfoByFilePath":
                //根据路径获取下载数据
                getDownloadInfoByFilePath();
                break;
            default:
                break;
        }
    }

    /**
     * 开始下载zip文件
     */
    public void startZipDownload() {
        // Same as startDownload except for the extra upZipPath argument and the fixed true flag in
        // place of false; restart comes from the request and the last argument is null.
        DownloadManagerPao.startDownloadZip(
                getStringParame("url"),
                getStringParame("title"),
                getStringParame("filePath"),
                getStringParame("iconUrl"),
                getStringParame("upZipPath"),
                true,
                getBooleanParame("restart"),
                null
        );
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 开始普通下载
     */
    public void startSimpleDownload() {
        // Takes only url, filePath and restart; no title or icon is passed.
        DownloadManagerPao.startSimpleDownload(
                getStringParame("url"),
                getStringParame("filePath"),
                getBooleanParame("restart"),
                null
        );
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 下载APK
     */
    public void startApkDownload() {
        // Always answers with a parameter error carrying a message, so this route never starts a
        // download.
        setResult(BBRouteConstant.getRequestParamError("功能移除，需配合6要素才能下载apk"));
    }

    /**
     * 下载文件
     */
    public void startDownload() {
        // The fixed false flag is the difference from startZipDownload's true.
        DownloadManagerPao.startDownload(
                getStringParame("url"),
                getStringParame("title"),
                getStringParame("filePath"),
                getStringParame("iconUrl"),
                false,
                getBooleanParame("restart"),
                null
        );
        setResult(BBRouteConstant.getRequestSuccess());
    }


    public void getDownloadInfoByUrl() {
        String url = getStringParame("url");
        // A URL with no record yields null here, which parseDownloadInfoResult turns into an empty
        // JSON object.
        DownloadInfo downloadInfo = DownloadInfoManager.getInstance().getDownloadInfoByUrl(url);
        String result = parseDownloadInfoResult(downloadInfo);
        setResult(result);
    }

    public void getDownloadInfoByFilePath() {
        String filePath = getStringParame("filePath");
        // Same lookup as getDownloadInfoByUrl but keyed by file path; a miss also returns an empty
        // JSON object.
        DownloadInfo downloadInfo = DownloadInfoManager.getInstance().getDownloadInfoByFilePath(filePath);
        String result = parseDownloadInfoResult(downloadInfo);
        setResult(result);
    }

    /**
     * 暂停下载从URL
     */
    public void pauseByUrl() {
        DownloadManagerPao.pauseByUrl(getStringParame("url"));
        setResult(BBRouteConstant.getRequestSuccess());
    }


    /**
     * 暂停下载，根据路径
     */
    public void pauseByFilePath() {
        DownloadManagerPao.pauseByFilePath(getStringParame("filePath"));
        setResult(BBRouteConstant.getRequestSuccess());
    }


    /**
     * 取消下载根据路径
     */
    public void cancelByFilePath() {
        // The deleteFile flag is forwarded as given, and success is reported whatever the cancel
        // call does.
        DownloadManagerPao.cancelByFilePath(getStringParame("filePath"), getBooleanParame("deleteFile"));
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 通过url取消下载
     */
    public void cancelByUrl() {
        // Like cancelByFilePath but keyed by URL.
        DownloadManagerPao.cancelByUrl(getStringParame("url"), getBooleanParame("deleteFile"));
        setResult(BBRouteConstant.getRequestSuccess());
    }


    /**
     * 解析下载数据
     */
    public String parseDownloadInfoResult(DownloadInfo result) {
        // Null input returns {}, so this method always returns a JSON object string.
        JSONObject jsonObject = new JSONObject();
        if (result == null) {
            return jsonObject.toString();
        }
        try {
            // Text fields are added only when non-empty, so a record with key abc and an empty
            // file path gives id but no filePath entry.
            if (!TextUtils.isEmpty(result.getKey())) {
                jsonObject.put("id", result.getKey());
            }
            if (!TextUtils.isEmpty(result.getFilePath())) {
                jsonObject.put("filePath", result.getFilePath());
            }
            if (!TextUtils.isEmpty(result.getUrl())) {
                jsonObject.put("url", result.getUrl());
            }
            // Numeric and state fields are always written, even when zero.
            jsonObject.put("soFarBytes", result.getDownloadSize());
            jsonObject.put("totalBytes", result.getTotalSize());
            jsonObject.put("progress", result.getProgress());
            jsonObject.put("downloadState", result.getState());
            jsonObject.put("errorCode", result.getErrorCode());
            if (!TextUtils.isEmpty(result.getErrorMsg())) {
                jsonObject.put("errorMessage", result.getErrorMsg());
            }
        } catch (JSONException e) {
            // A put failure is only logged, and the partly filled object built so far is still
            // returned.
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

}
