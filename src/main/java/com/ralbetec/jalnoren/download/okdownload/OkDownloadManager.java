/*
 * Adapts the OkDownload library to the app's task factory and listener interfaces through one
 * shared instance. setOkHttpClientBuilder must run before init, because init reads the connection
 * factory when it builds and installs the OkDownload singleton and sets the parallel download
 * limit. Until init has run, enable() makes downloadImage do nothing and createDownloadTask return
 * null. Each lifecycle callback this class receives is relayed to the global listener when one is
 * set.
 */
package com.ralbetec.jalnoren.download.okdownload;

import android.widget.Toast;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.connection.DownloadOkHttp3Connection;
import com.liulishuo.okdownload.core.dispatcher.DownloadDispatcher;
import com.liulishuo.okdownload.core.listener.DownloadListener2;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.download.core.DownloadHelper;
import com.ralbetec.jalnoren.download.core.DownloadInfo;
import com.ralbetec.jalnoren.download.template.BaseDownloadTask;
import com.ralbetec.jalnoren.download.template.IDownloadListener;
import com.ralbetec.jalnoren.download.template.IDownloadTaskFactory;
import com.ralbetec.jalnoren.download.template.IIconDownloadListener;

import java.io.File;

import okhttp3.OkHttpClient;

public class OkDownloadManager implements IDownloadTaskFactory, IDownloadListener {



    /**
     * Set only at the end of init and read by enable() to block downloads before setup.
     */
    boolean hasInit = false;


    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static OkDownloadManager INSTANCE = new OkDownloadManager();

    private IDownloadListener globalDownloadListener;
    /**
     * Stays null unless setOkHttpClientBuilder was called, in which case init keeps the library's
     * default connection.
     */
    DownloadOkHttp3Connection.Factory connectionFactory;

    public static OkDownloadManager getInstance() {
        return INSTANCE;
    }


    @Override
    public void init(){
        OkDownload.Builder builder = new OkDownload.Builder(BBHelper.getAppContext());
        if(connectionFactory!=null)
            builder.connectionFactory(connectionFactory);
        OkDownload okDownload = builder.build();
        OkDownload.setSingletonInstance(okDownload);

        //限制同时下载文件的数量
        DownloadDispatcher.setMaxParallelRunningCount(DownloadHelper.getMaxParallelRunningCount());
        // Set last, so enable() passes only after the singleton and the parallel limit are in
        // place.
        hasInit = true;
    }


    public void setOkHttpClientBuilder(OkHttpClient.Builder builder){
        if(builder==null)return;
        // Created on first use and then reused, so a later call replaces only the builder on the
        // same factory.
        if(connectionFactory==null)
            connectionFactory = new DownloadOkHttp3Connection.Factory();

        connectionFactory.setBuilder(builder);
    }

    /**
     * Returns whether init has run; in debug builds a false result also shows a short toast saying
     * the download component is not initialized.
     */
    private boolean enable(){
        if(!hasInit)
        if(BBHelper.isDebug())
            Toast.makeText(BBHelper.getAppContext(),"下载组件未初始化",Toast.LENGTH_SHORT).show();
        return hasInit;
    }


    @Override
    public void setGlobalDownloadListener(IDownloadListener listener) {
        // Receives every callback the on* relay methods below forward; passing null stops the
        // forwarding.
        globalDownloadListener = listener;
    }

    @Override
    public void downloadImage(String url, String filePath, final IIconDownloadListener iconDownloadListener) {
        if(!enable())return;

        // Unlike createDownloadTask, this writes straight to the given path with no cache copy or
        // DownloadInfo.
        File file = new File(filePath);

        DownloadTask.Builder builder = new DownloadTask.Builder(url, file);
        // the minimal interval millisecond for callback progress
        builder.setMinIntervalMillisCallbackProcess(100);
        // Fixed priority 100, one connection, 8192-byte read and 32768-byte flush buffers; with
        // pass-if-completed off, an existing completed file is downloaded again.
        builder.setPriority(100);
        //每个任务单连接下载
        builder.setConnectionCount(1);
        builder.setReadBufferSize(8192);
        builder.setFlushBufferSize(32768);
        builder.setPassIfAlreadyCompleted(false);
        DownloadTask task = builder.build();
        // execute runs the task on the calling thread, so this method returns only after taskEnd
        // has fired.
        task.execute(new DownloadListener2() {
            @Override
            public void taskStart(DownloadTask task) {
                if(iconDownloadListener!=null)iconDownloadListener.onStart();
            }

            @Override
            public void taskEnd(DownloadTask task, EndCause cause, Exception realCause) {

                if(iconDownloadListener!=null){
                    // Success is true only for EndCause.COMPLETED; a cancel, an error or any other
                    // cause reports false.
                    iconDownloadListener.onCompleted(cause== EndCause.COMPLETED);
                }
                if(realCause!=null){
                    // The underlying exception is only logged; the icon listener receives nothing
                    // but the boolean.
                    LogUtil.e(realCause);
                }
            }
        });
    }

    @Override
    public BaseDownloadTask createDownloadTask(int priority,String key, String url, String tag, boolean forceRestart, IDownloadListener listener) {
        // Before init this returns null, so callers must check the result.
        if(!enable())return null;
        return new OkDownloadTask(priority,key,url,tag,forceRestart,listener);
    }

    @Override
    public void onPending(BaseDownloadTask task, DownloadInfo downloadInfo) {
        // Each relay method below does nothing when no global listener is set.
        if(globalDownloadListener!=null)globalDownloadListener.onPending(task,downloadInfo);
    }

    @Override
    public void onStart(BaseDownloadTask task, DownloadInfo downloadInfo) {
        if(globalDownloadListener!=null)globalDownloadListener.onStart(task,downloadInfo);
    }

    @Override
    public void onFailed(BaseDownloadTask task, DownloadInfo downloadInfo, int errorCode, String errorMsg) {
        if(globalDownloadListener!=null)
            globalDownloadListener.onFailed(task,downloadInfo, errorCode, errorMsg);
    }

    @Override
    public void onPaused(BaseDownloadTask task, DownloadInfo downloadInfo) {
        if(globalDownloadListener!=null)globalDownloadListener.onPaused(task,downloadInfo);
    }

    @Override
    public void onCompleted(BaseDownloadTask task, DownloadInfo downloadInfo) {
        if(globalDownloadListener!=null){
            globalDownloadListener.onCompleted(task,downloadInfo);
        }
    }

    @Override
    public void onProgress(BaseDownloadTask task, DownloadInfo downloadInfo) {
        if(globalDownloadListener!=null)globalDownloadListener.onProgress(task,downloadInfo);
    }
}
