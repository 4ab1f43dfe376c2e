/*
 * Maps file and download route names to handlers. Most handlers read string parameters, reject an
 * empty required one with a format error, then delegate to PlatformSystem. Some return the
 * delegate's own value, such as an existence check, a progress value or a removal result; others
 * ignore it and report success. Unzip and copy choose between an asynchronous path that reports
 * back through a named callback and a synchronous one whose boolean becomes the result. Names that
 * match no case fall to the default branch and set no result here.
 */
package com.jalnoren.bbmodule.system.route.routetable;

import android.text.TextUtils;

import com.jalnoren.bbmodule.system.jni.PlatformSystem;
import com.jalnoren.bbmodule.system.route.BBRouteConstant;
import com.jalnoren.bbmodule.system.route.BBRouteRequest;
import com.jalnoren.managers.BBFileManager;
import com.ralbetec.android.util.FileUtils;

public class FileRouteTable extends BBRouteTable{
    public FileRouteTable(String mName) {
        super(mName);
    }

    @Override
    public void startMatchInterface(BBRouteRequest route) {
        // The base handling runs first; then the name is matched exactly and case-sensitively, as
        // a Java string switch does.
        super.startMatchInterface(route);
        switch (route.interfaceName) {

            case "copyAssets":
                //复制assets下面的文件到指定路径
                copyAssets();
                break;

            case "existsAssets":
                //对应文件是否存在于assets目录中
                existsAssets();
                break;

            case "checkFileInFilesDir":
                //对应文件是否存在于filesDir目录中
                checkFileInFilesDir();
                break;

            case "getApkDlProgress":
                //获取下载apk包的进度
                getApkDlProgress();
                break;

            case "getDownloadProcess":
                //获取下载文件的进度
                getDownloadProcess();
                break;

            case "isExistInSDCard":
                //文件是否存在于SD卡
                isExistInSDCard();
                break;

            case "removeFile":
                //删除文件
                removeFile();
                break;

            case "removeFileForThread":
                //在子线程删除某个文件夹
                removeFileForThread();
                break;

            case "removeDirectory":
                //删除某个文件夹
                removeDirectory();
                break;

            case "deleteDir4SDCard":
                //删除SD卡下面的某个文件夹
                deleteDir4SDCard();
                break;

            case "removeApkFile":
                //删除某个apk包
                removeApkFile();
                break;

            case "assetsPathFiles":
                //列出apk包中的某个目录,结果是json格式
                assetsPathFiles();
                break;

            case "download":
                //开始文件下载
                download();
                break;

            case "downloadFile":
                //下载文件
                downloadFile();
                break;

            case "dlApk":
                //下载apk
                dlApk();
                break;

            case "cancelDownloadFile":
                //取消下载文件
                cancelDownloadFile();
                break;

            case "cancel":
                //取消文件下载
                cancel();
                break;

            case "pauseDownloadFile":
                //暂停文件下载操作
                pauseDownloadFile();
                break;

            case "unZip":
                //解压
                unZip();
                break;
            case "copyFile":
                //拷贝文件
                copyFile();
                break;
            default:
                break;
        }
    }

    /**
     * 复制文件，从assets到指定路径
     */
    private void copyAssets() {
        // All three of filePath, dir and fileName are required; if any is empty the result is a
        // format error and nothing is copied.
        String relativePath = getStringParame("filePath");
        String dir = getStringParame("dir");
        String fileName = getStringParame("fileName");
        if (TextUtils.isEmpty(relativePath) || TextUtils.isEmpty(dir) || TextUtils.isEmpty(fileName)){
            setResult(BBRouteConstant.getRequestFormatError());
            return;
        }

        // The copy's outcome is not checked; success is reported once the call returns.
        PlatformSystem.copyAssets(relativePath, dir, fileName);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 判断文件是否存在于assets中
     */
    private void existsAssets() {

        String filePath = getStringParame("filePath");
        if (TextUtils.isEmpty(filePath)){
            setResult(BBRouteConstant.getRequestFormatError());
            return;
        }
        // The existence check's value becomes the result directly.
        setResult(PlatformSystem.existsAssets(filePath));
    }

    /**
     * 判断文件是否存在
     */
    private void checkFileInFilesDir() {

        String filePath = getStringParame("filePath");
        if (TextUtils.isEmpty(filePath)){
            setResult(BBRouteConstant.getRequestFormatError());
            return;
        }
        setResult(PlatformSystem.checkFileInFilesDir(filePath));
    }

    /**
     * 获取apk下载进度
     */
    private void getApkDlProgress() {
        String url = getStringParame("url");
        String appKey = getStringParame("appKey");
        String filePath = getStringParame("filePath");
        // url and appKey are required, while filePath is optional.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(appKey)){
            setResult(BBRouteConstant.getRequestFormatError());
            return;
        }
        // An empty filePath selects the two-argument overload and a non-empty one the
        // three-argument form, so url=u, appKey=k, filePath=/a.apk uses the path-aware call.
        if (TextUtils.isEmpty(filePath)){
            setResult(PlatformSystem.getApkDlProgress(url, appKey));
        }else {
            setResult(PlatformSystem.getApkDlProgress(url, appKey,filePath));
        }
    }

    /**
     * 获取文件下载进度
     */
    private void getDownloadProcess() {
        // Progress is looked up by spKey, the same key that downloadFile and cancelDownloadFile
        // take.
        String spKey = getStringParame("spKey");
        if (TextUtils.isEmpty(spKey)){
            setResult(BBRouteConstant.getRequestFormatError());
            return;
        }
        // The progress value for that key is returned as it comes.
        setResult(PlatformSystem.getDownloadProcess(spKey));
    }

    /**
     * 判断文件在SD卡是否存在
     */
    private void isExistInSDCard() {
        // Reads the filePath key even though the local variable is named dirPath.
        String dirPath = getStringParame("filePath");
        if (TextUtils.isEmpty(dirPath)){
            setResult(BBRouteConstant.getRequestFormatError());
            return;
        }
        setResult(PlatformSystem.isExistInSDCard(dirPath));
    }

    /**
     * 删除文件
     */
    private void removeFile() {
        String dirPath = getStringParame("filePath");

        if (TextUtils.isEmpty(dirPath)){
            setResult(BBRouteConstant.getRequestFormatError());
            return;
        }

        // Unlike removeApkFile, this returns the removal call's own result instead of a fixed
        // success.
        setResult(PlatformSystem.removeFile(dirPath));
    }

    /**
     * 删除某个apk包
     */
    private void removeApkFile() {
        String filePath = getStringParame("filePath");
        if (TextUtils.isEmpty(filePath)){
            setResult(BBRouteConstant.getRequestFormatError());
            return;
        }
        // The removal call's return value is dropped and success is reported regardless.
        PlatformSystem.removeFile(filePath);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 删除某个文件夹
     */
    private void removeDirectory() {
        // The key is dirPath here, while the file-based handlers read filePath.
        String dirPath = getStringParame("dirPath");
        if (TextUtils.isEmpty(dirPath)){
            setResult(BBRouteConstant.getRequestFormatError());
            return;
        }
        PlatformSystem.removeDirectory(dirPath);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 删除SD卡下面的某个文件夹
     */
    private void deleteDir4SDCard() {
        String dirPath = getStringParame("dirPath");
        if (TextUtils.isEmpty(dirPath)){
            setResult(BBRouteConstant.getRequestFormatError());
            return;
        }
        // Same validation as removeDirectory; only the delegated call differs.
        PlatformSystem.deleteDir4SDCard(dirPath);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 在子线程删除某个文件夹
     */
    private void removeFileForThread() {
        String dirPath = getStringParame("dirPath");
        if (TextUtils.isEmpty(dirPath)){
            setResult(BBRouteConstant.getRequestFormatError());
            return;
        }
        // Reads dirPath like removeDirectory and differs only in the delegated call.
        PlatformSystem.removeDirectoryThread(dirPath);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 列出apk包中的某个目录,结果是json格式
     */
    private void assetsPathFiles() {

        // No validation here: an empty or missing dirPath is passed on, and the listing is
        // returned through setResultJsonString rather than setResult.
        String dirPath = getStringParame("dirPath");
        setResultJsonString(PlatformSystem.filepathes(dirPath));
    }

    /**
     *File download
     */
    private void download() {
        String url = getStringParame("url");
        String savePath = getStringParame("savePath");
        String suffixName = getStringParame("suffixName");
        // All of url, savePath and suffixName are required.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(savePath) || TextUtils.isEmpty(suffixName)){
            setResult(BBRouteConstant.getRequestFormatError());
            return;
        }

        // Like the other start calls, success is set straight after the delegate returns.
        PlatformSystem.download(url, savePath, suffixName);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 下载文件
     */
    private void downloadFile() {
        String url = getStringParame("url");
        String filePath = getStringParame("filePath");
        String spKey = getStringParame("spKey");
        String appKey = getStringParame("appKey");
        // isInstallation is read before validation and forwarded as a flag.
        boolean installation = getBooleanParame("isInstallation");
        // url, filePath and spKey are required; appKey is not checked and may reach the delegate
        // empty.
        if (TextUtils.isEmpty(url)  || TextUtils.isEmpty(filePath) || TextUtils.isEmpty(spKey)){
            setResult(BBRouteConstant.getRequestFormatError());
            return;
        }
        // Success here means only that the call was made; progress for the download is read
        // through getDownloadProcess with the same spKey.
        PlatformSystem.downloadFile(url, filePath, spKey, appKey, installation);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 下载apk
     */
    private void dlApk() {
        String url = getStringParame("url");
        String appKey = getStringParame("appKey");
        String adType = getStringParame("adType");
        boolean rightNow = getBooleanParame("rightNow");

        // url, appKey and adType are required, and rightNow is forwarded as read.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(appKey) || TextUtils.isEmpty(adType)){
            setResult(BBRouteConstant.getRequestFormatError());
            return;
        }

        PlatformSystem.dlApk(url, appKey, adType, rightNow);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 取消下载文件
     */
    private void cancelDownloadFile() {
        String filePath = getStringParame("filePath");
        String spKey = getStringParame("spKey");
        // Both filePath and spKey are needed to cancel.
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(spKey)){
            setResult(BBRouteConstant.getRequestFormatError());
            return;
        }

        PlatformSystem.cancelDownloadFile(filePath, spKey);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 取消文件下载
     */
    private void cancel() {
        // Reads the filePath key into a variable named fileName and passes it as the only
        // identifier for the cancel.
        String fileName = getStringParame("filePath");
        if (TextUtils.isEmpty(fileName)){
            setResult(BBRouteConstant.getRequestFormatError());
            return;
        }
        PlatformSystem.cancel(fileName);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 暂停文件下载操作
     */
    private void pauseDownloadFile() {
        // Pause uses the same filePath key as cancel.
        String fileName = getStringParame("filePath");
        if (TextUtils.isEmpty(fileName)){
            setResult(BBRouteConstant.getRequestFormatError());
            return;
        }

        PlatformSystem.pauseDownloadFile(fileName);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 解压
     */
    private void unZip() {
        String filePath = getStringParame("filePath");
        String desPath = getStringParame("desPath");
        // The paths are checked before callbackName is read, so a bad path fails without the
        // callback being used.
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(desPath)){
            setResult(BBRouteConstant.getRequestFormatError());
            return;
        }
        String callbackName = getStringParame("callbackName");

        // A non-empty callbackName selects the BBFileManager path, which answers success at once
        // and gets the callback name; without one, PlatformSystem.unzip runs and its boolean is
        // the result. For example, filePath=a.zip, desPath=out, callbackName=onDone answers
        // success immediately.
        if (!TextUtils.isEmpty(callbackName)) {
            BBFileManager.get().unzip(filePath, desPath, callbackName);
            setResult(BBRouteConstant.getRequestSuccess());
        } else {
            boolean isUnzip = PlatformSystem.unzip(filePath, desPath);
            setResult(isUnzip);
        }
    }

    /**
     * 拷贝文件
     */
    private void copyFile() {
        String src = getStringParame("filePath");
        String dest = getStringParame("desPath");
        // The source is read from filePath and the destination from desPath, and both are
        // required.
        if (TextUtils.isEmpty(src) || TextUtils.isEmpty(dest)){
            setResult(BBRouteConstant.getRequestFormatError());
            return;
        }
        String callbackName = getStringParame("callbackName");
        // Mirrors unZip: with a callback name BBFileManager does the copy and success returns at
        // once; otherwise FileUtils.copy runs and its value is the result.
        if (!TextUtils.isEmpty(callbackName)) {
            BBFileManager.get().copyFile(src, dest,  callbackName);
            setResult(BBRouteConstant.getRequestSuccess());
        } else {
            setResult(FileUtils.copy(src, dest));
        }
    }

}
