/*
 * Exposes module-asset operations as named route interfaces, all backed by the GameAssetsManager
 * singleton: starting, pausing and cancelling downloads, download-info queries, install and path
 * lookups, and batch list checks. startMatchInterface runs the base-class handling first, then
 * switches on the request's interfaceName and calls one private handler. Every handler begins the
 * same way: when the assets manager reports no support, it answers with the "unfind" constant and
 * stops. Most handlers then require a non-empty key, answer a parameter error without one, and
 * delegate the rest to the manager. The two download-info handlers turn the manager's info object
 * into a JSON string through parseDownloadInfo.
 */
package com.jalnoren.bbmodule.system.route.routetable;

import android.text.TextUtils;

import com.jalnoren.bbmodule.system.route.BBRouteConstant;
import com.jalnoren.bbmodule.system.route.BBRouteRequest;
import com.ralbetec.jalnoren.gameassets.base.GameAssetsManager;
import com.ralbetec.jalnoren.gameassets.base.model.DynamicDownloadInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 模块下载路由表
 */
public class BundleRouteTable extends BBRouteTable {

    public BundleRouteTable(String tableName){
        super(tableName);
    }

    @Override
    protected void startMatchInterface(BBRouteRequest request) {
        // The base-class handling runs before dispatch. A name that matches no case calls no
        // handler here.
        super.startMatchInterface(request);
        switch (request.interfaceName) {
            case "startDownload":
                startDownload();
                break;
            case "cancelDownload":
                cancelDownload();
                break;
            case "pauseDownload":
                pauseDownload();
                break;
            case "getDownloadInfo":
                getDownloadInfo();
                break;
            case "getFullDownloadInfo":
                getFullDownloadInfo();
                break;
            case "isInstall":
                isInstall();
                break;
            case "getPath":
                getPath();
                break;
            case "isSupport":
                isSupport();
                break;
            case "checkList":
                checkList();
                break;
            default:
                break;
        }
    }


    /**
     * 查询模块是否需要下载
     * key 模块key，为空时返回false
     */
    private void isSupport(){
        if (!GameAssetsManager.get().isSupport()){
            setResult(BBRouteConstant.getRequestUnfind());
            return;
        }

        String key = getStringParame("key");
        // An empty or missing key gives false rather than a parameter error. Any non-empty key
        // gives whatever enable() reports, so the answer does not depend on which key is passed.
        boolean isSupport = !TextUtils.isEmpty(key) && GameAssetsManager.get().enable();
        setResult(isSupport);
    }

    /**
     * 检查是否下载
     * key 模块key
     */
    private void isInstall(){
        if (!GameAssetsManager.get().isSupport()){
            setResult(BBRouteConstant.getRequestUnfind());
            return;
        }

        String key = getStringParame("key");
        if (TextUtils.isEmpty(key)){
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        // The manager's boolean is passed straight through as the result.
        boolean isInstall = GameAssetsManager.get().isInstall(key);
        setResult(isInstall);
    }


    /**
     * 获取模块地址
     * key 模块key
     */
    private void getPath(){
        if (!GameAssetsManager.get().isSupport()){
            setResult(BBRouteConstant.getRequestUnfind());
            return;
        }

        String key = getStringParame("key");
        if (TextUtils.isEmpty(key)){
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        // The path from getRootPath is returned as-is, with no check for null or emptiness here.
        String path = GameAssetsManager.get().getRootPath(key);
        setResult(path);
    }


    private void checkList(){
        if (!GameAssetsManager.get().isSupport()){
            setResult(BBRouteConstant.getRequestUnfind());
            return;
        }

        // The parameter is a raw List, and its element type is not checked here. A null or empty
        // list gives a parameter error.
        List keyList = getArrayParame("keyList");
        if (keyList == null || keyList.size() == 0){
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }

        //队列检查
        GameAssetsManager.get().checkKeyListState(keyList,null);
        // The check is handed to the manager with null as the second argument. Success is set
        // right away, so the result carries no per-key state.
        setResult(BBRouteConstant.getRequestSuccess());
    }


    /**
     * 开始下载
     * key 模块key
     */
    private void startDownload(){
        if (!GameAssetsManager.get().isSupport()){
            setResult(BBRouteConstant.getRequestUnfind());
            return;
        }

        String key = getStringParame("key");
        if (TextUtils.isEmpty(key)){
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        // download(key) builds the request and execute() starts it. Success is answered as soon as
        // execute() returns.
        GameAssetsManager.get().download(key).execute();
        setResult(BBRouteConstant.getRequestSuccess());
    }


    /**
     * 取消下载
     * key 模块key
     */
    private void cancelDownload(){
        if (!GameAssetsManager.get().isSupport()){
            setResult(BBRouteConstant.getRequestUnfind());
            return;
        }
        String key = getStringParame("key");
        if (TextUtils.isEmpty(key)){
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        // Cancel calls stopNClear, while pauseDownload calls stop. Neither checks that a download
        // for the key is active before answering success.
        GameAssetsManager.get().stopNClear(key);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 暂停下载
     * key 模块key
     */
    private void pauseDownload(){
        if (!GameAssetsManager.get().isSupport()){
            setResult(BBRouteConstant.getRequestUnfind());
            return;
        }
        String key = getStringParame("key");
        if (TextUtils.isEmpty(key)){
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        GameAssetsManager.get().stop(key);
        setResult(BBRouteConstant.getRequestSuccess());
    }


    /**
     * 获取下载信息
     * key 模块key
     */
    private void getDownloadInfo(){
        if (!GameAssetsManager.get().isSupport()){
            setResult(BBRouteConstant.getRequestUnfind());
            return;
        }
        String key = getStringParame("key");
        if (TextUtils.isEmpty(key)){
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        DynamicDownloadInfo downloadInfo = GameAssetsManager.get().getDownloadInfo(key);
        // Passing false limits the JSON to the progress, state and path keys.
        setResult(parseDownloadInfo(downloadInfo,false));
    }


    /**
     * 获取完整下载信息
     * key 模块key
     */
    private void getFullDownloadInfo(){
        if (!GameAssetsManager.get().isSupport()){
            setResult(BBRouteConstant.getRequestUnfind());
            return;
        }
        String key = getStringParame("key");
        if (TextUtils.isEmpty(key)){
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        DynamicDownloadInfo downloadInfo = GameAssetsManager.get().getDownloadInfo(key);
        // Passing true adds errorCode, the download sizes and a non-empty errorMessage to the
        // basic keys.
        setResult(parseDownloadInfo(downloadInfo,true));
    }


    /**
     * parse OBJ to String
     * @param isFullInfo true时额外包含错误信息和下载大小
     */
    public String parseDownloadInfo(DynamicDownloadInfo downloadInfo,boolean isFullInfo) {
        // A null info returns the empty object string "{}", so callers always receive parseable
        // JSON.
        JSONObject info = new JSONObject();
        if (null == downloadInfo){
            return info.toString();
        }

        try {
            info.put("progress", downloadInfo.progress);
            info.put("state", downloadInfo.state);
            info.put("path", downloadInfo.rootPath);

            // For example, with isFullInfo true and an empty errorMsg, the output holds errorCode,
            // downloadSize and totalSize but no errorMessage key.
            if (isFullInfo){
                info.put("errorCode", downloadInfo.errorCode);
                if (!TextUtils.isEmpty(downloadInfo.errorMsg)){
                    info.put("errorMessage", downloadInfo.errorMsg);
                }
                info.put("downloadSize", downloadInfo.downloadSize);
                info.put("totalSize", downloadInfo.totalSize);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info.toString();
    }
}
