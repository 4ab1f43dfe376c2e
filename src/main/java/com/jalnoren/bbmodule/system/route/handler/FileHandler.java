/*
 * Dispatches file and download requests by method name to static PlatformSystem calls. These cover
 * unzipping, copying and checking assets, removing files and directories, and starting, tracking,
 * pausing and cancelling downloads. All handlers but assetsPathFiles first reject empty required
 * parameters with RouteResult.paramError, and only then call PlatformSystem. They reply with its
 * boolean, text or JSON result, or with a plain success. Several route names differ from the
 * method they reach: "download" runs downloadFile, "downloadFile" runs downloadFileByKey, and
 * "removeFileForThread" runs removeDirectoryThread. The spKey parameter links downloadFileByKey,
 * getDownloadProcess and cancelDownloadFile, while filePath is the key used to pause and cancel.
 */
package com.jalnoren.bbmodule.system.route.handler;

import android.text.TextUtils;

import com.jalnoren.bbmodule.system.jni.PlatformSystem;
import com.jalnoren.bbmodule.system.route.RouteRequest;
import com.jalnoren.bbmodule.system.route.RouteResult;

public class FileHandler extends BaseRouteHandler {
    public FileHandler(String host) {
        super(host);
    }

    @Override
    public void setRequest(RouteRequest request) {
        // Runs before dispatch because every handler below reads its parameters through the
        // inherited accessors.
        super.setRequest(request);

        // An unknown method reaches the empty default and sets no response. A null method throws
        // NullPointerException, as a String switch does.
        switch (request.method) {
            case "unZip":
                unZip();
                return;
            case "copyAssets":
                copyAssets();
                return;
            case "isExistInSDCard":
                isExistInSDCard();
                return;
            case "checkFileInFilesDir":
                checkFileInFilesDir();
                return;
            case "existsAssets":
                existsAssets();
                return;
            case "assetsPathFiles":
                assetsPathFiles();
                return;
            case "removeDirectory":
                removeDirectory();
                return;
            case "removeFile":
                removeFile();
                return;
            case "deleteDir4SDCard":
                deleteDir4SDCard();
                return;
            case "removeFileForThread":
                removeDirectoryThread();
                return;
            case "download":
                downloadFile();
                return;
            case "removeApkFile":
                removeApkFile();
                return;
            case "getApkDlProgress":
                getApkDownloadProgress();
                return;
            case "cancel":
                cancelDownload();
                return;
            case "dlApk":
                dlApk();
                return;
            case "downloadFile":
                downloadFileByKey();
                return;
            case "getDownloadProcess":
                getDownloadProcess();
                return;
            case "pauseDownloadFile":
                pauseDownloadFile();
                return;
            case "cancelDownloadFile":
                cancelDownloadFile();
                return;
            default:
        }
    }

    /**
     * 解压zip
     */
    private void unZip() {
        // Both the zip path and the destination are required, and the boolean PlatformSystem.unzip
        // returns becomes the reply.
        String path = getString("filePath");
        String temp = getString("desPath");
        if (!(TextUtils.isEmpty(path) || TextUtils.isEmpty(temp))) {
            replyBoolean(PlatformSystem.unzip(path, temp));
        } else {
            setResponse(RouteResult.paramError());
        }
    }

    /**
     * 拷贝Assets文件夹
     */
    private void copyAssets() {
        // The source path, target dir and fileName must all be non-empty, and fileName is passed
        // as the third argument. Only success is replied, since copyAssets returns nothing to
        // report.
        String olddir = getString("filePath");
        String newdir = getString("dir");
        String type = getString("fileName");
        if (!(TextUtils.isEmpty(olddir) || TextUtils.isEmpty(newdir) || TextUtils.isEmpty(type))) {
            PlatformSystem.copyAssets(olddir, newdir, type);
            setResponse(RouteResult.success());
        } else {
            setResponse(RouteResult.paramError());
        }
    }

    /**
     * 判断外部存储中是否存在
     */
    private void isExistInSDCard() {
        // Empty input is a parameter error, not a false reply; otherwise the PlatformSystem answer
        // is replied as a boolean.
        String filePath = getString("filePath");
        if (!TextUtils.isEmpty(filePath)) {
            replyBoolean(PlatformSystem.isExistInSDCard(filePath));
        } else {
            setResponse(RouteResult.paramError());
        }
    }

    /**
     * 检查filePath是否在应用的files目录下
     */
    private void checkFileInFilesDir() {
        // As in isExistInSDCard, an empty path is a parameter error rather than false.
        String filePath = getString("filePath");
        if (!TextUtils.isEmpty(filePath)) {
            replyBoolean(PlatformSystem.checkFileInFilesDir(filePath));
        } else {
            setResponse(RouteResult.paramError());
        }
    }

    /**
     * 判断Assets中文件是否存在
     */
    private void existsAssets() {
        // The asset path must be non-empty, and the boolean from existsAssets is replied.
        String filePath = getString("filePath");
        if (!TextUtils.isEmpty(filePath)) {
            replyBoolean(PlatformSystem.existsAssets(filePath));
        } else {
            setResponse(RouteResult.paramError());
        }
    }

    /**
     * 获取目录下的文件路径
     */
    private void assetsPathFiles() {
        // Unlike the other handlers here, this one does no emptiness check: dirPath is forwarded
        // as read, and the text PlatformSystem.filepathes returns is replied unchanged.
        replyText(PlatformSystem.filepathes(getString("dirPath")));
    }

    /**
     * 删除文件夹
     */
    private void removeDirectory() {
        // Success is replied once removeDirectory returns. Unlike removeFile, no result from
        // PlatformSystem is sent back.
        String path = getString("dirPath");
        if (!TextUtils.isEmpty(path)) {
            PlatformSystem.removeDirectory(path);
            setResponse(RouteResult.success());
        } else {
            setResponse(RouteResult.paramError());
        }
    }

    /**
     * 删除文件
     */
    private void removeFile() {
        String path = getString("filePath");
        if (!TextUtils.isEmpty(path)) {
            // Replies the boolean PlatformSystem.removeFile returns. removeApkFile calls the same
            // method but discards that result.
            replyBoolean(PlatformSystem.removeFile(path));
        } else {
            setResponse(RouteResult.paramError());
        }
    }

    /**
     * 删除文件夹
     */
    private void deleteDir4SDCard() {
        // Same shape as removeDirectory, but goes through deleteDir4SDCard.
        String path = getString("dirPath");
        if (!TextUtils.isEmpty(path)) {
            PlatformSystem.deleteDir4SDCard(path);
            setResponse(RouteResult.success());
        } else {
            setResponse(RouteResult.paramError());
        }
    }

    /**
     * 新开线程删除文件夹
     */
    private void removeDirectoryThread() {
        // Reached by route "removeFileForThread". Success only means the call returned, not that
        // the directory is gone.
        String path = getString("dirPath");
        if (!TextUtils.isEmpty(path)) {
            PlatformSystem.removeDirectoryThread(path);
            setResponse(RouteResult.success());
        } else {
            setResponse(RouteResult.paramError());
        }
    }

    /**
     * 下载文件
     */
    private void downloadFile() {
        // Reached by route "download". url, savePath and suffixName are all required, and
        // suffixName is passed third.
        String url = getString("url");
        String savePath = getString("savePath");
        String type = getString("suffixName");
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(savePath) || TextUtils.isEmpty(type)) {
            setResponse(RouteResult.paramError());
        } else {
            PlatformSystem.download(url, savePath, type);
            setResponse(RouteResult.success());
        }
    }

    /**
     * 删除文件路径为 filePath 的 APK 文件
     */
    private void removeApkFile() {
        String filePath = getString("filePath");
        if (!TextUtils.isEmpty(filePath)) {
            // The boolean from removeFile is ignored here, so the reply is success even if nothing
            // was removed.
            PlatformSystem.removeFile(filePath);
            setResponse(RouteResult.success());
        } else {
            setResponse(RouteResult.paramError());
        }
    }

    /**
     * 获取进度
     */
    private void getApkDownloadProgress() {
        String apkUrl = getString("url");
        String appKey = getString("appKey");
        String apkPath = getString("filePath");
        // url and appKey are required, while filePath is optional and picks the overload. An empty
        // filePath uses the two-argument getApkDlProgress; otherwise the path goes in as the third
        // argument. Either way the result is replied as JSON.
        if (!(TextUtils.isEmpty(apkUrl) || TextUtils.isEmpty(appKey))) {
            if (TextUtils.isEmpty(apkPath)) {
                replyJson(PlatformSystem.getApkDlProgress(apkUrl, appKey));
            } else {
                replyJson(PlatformSystem.getApkDlProgress(apkUrl, appKey, apkPath));
            }
        } else {
            setResponse(RouteResult.paramError());
        }
    }

    /**
     * 取消下载
     */
    private void cancelDownload() {
        // The cancel key comes from the filePath parameter, not from appKey.
        String appKey = getString("filePath");
        if (!TextUtils.isEmpty(appKey)) {
            PlatformSystem.cancel(appKey);
            setResponse(RouteResult.success());
        } else {
            setResponse(RouteResult.paramError());
        }
    }

    /**
     * 下载APK
     */
    private void dlApk() {
        String url = getString("url");
        String appKey = getString("appKey");
        String type = getString("adType");
        // rightNow is forwarded as read, and url, appKey and adType must all be non-empty.
        boolean flag = getBoolean("rightNow");
        if (!(TextUtils.isEmpty(url) || TextUtils.isEmpty(appKey) || TextUtils.isEmpty(type))) {
            PlatformSystem.dlApk(url, appKey, type, flag);
            setResponse(RouteResult.success());
        } else {
            setResponse(RouteResult.paramError());
        }
    }

    /**
     * 下载文件
     */
    private void downloadFileByKey() {
        // Reached by route "downloadFile". url, filePath and spKey are required, but appKey may be
        // empty and is forwarded as read. The same spKey is what getDownloadProcess and
        // cancelDownloadFile take.
        String url = getString("url");
        String path = getString("filePath");
        String startProgressLocalKey = getString("spKey");
        String endProgressLocalKey = getString("appKey");
        boolean flag = getBoolean("isInstallation");

        if (!(TextUtils.isEmpty(url) || TextUtils.isEmpty(path) || TextUtils.isEmpty(startProgressLocalKey))) {
            PlatformSystem.downloadFile(url, path, startProgressLocalKey, endProgressLocalKey, flag);
            setResponse(RouteResult.success());
        } else {
            setResponse(RouteResult.paramError());
        }
    }

    /**
     * 获取下载进度
     */
    private void getDownloadProcess() {
        // Reads spKey, the key given to downloadFileByKey, and replies the JSON PlatformSystem
        // returns for it.
        String key = getString("spKey");
        if (!TextUtils.isEmpty(key)) {
            replyJson(PlatformSystem.getDownloadProcess(key));
        } else {
            setResponse(RouteResult.paramError());
        }
    }

    /**
     * 暂停下载文件
     */
    private void pauseDownloadFile() {
        // The pause key is the filePath parameter, as it is for cancelDownload.
        String key = getString("filePath");
        if (!TextUtils.isEmpty(key)) {
            PlatformSystem.pauseDownloadFile(key);
            setResponse(RouteResult.success());
        } else {
            setResponse(RouteResult.paramError());
        }
    }

    /**
     * 取消下载文件
     */
    private void cancelDownloadFile() {
        String key = getString("filePath");
        String localKey = getString("spKey");
        // Both filePath and spKey are needed. If either is empty, the reply is a parameter error
        // and nothing is cancelled.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(localKey)) {
            setResponse(RouteResult.paramError());
        } else {
            PlatformSystem.cancelDownloadFile(key, localKey);
            setResponse(RouteResult.success());
        }
    }
}
