/*
 * Wraps one OkDownload task behind the BaseDownloadTask template. The constructor builds the
 * library task once; start runs it on the calling thread, startAsync queues it, and pause, cancel
 * and clear act on that task or its id. Library callbacks arrive through the inner listener, which
 * looks up the shared DownloadInfo for the key, records progress or failure on it, and passes it
 * to the base listener chain.
 */
package com.ralbetec.jalnoren.download.okdownload;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.exception.ServerCanceledException;
import com.liulishuo.okdownload.core.listener.DownloadListener3;
import com.ralbetec.jalnoren.download.core.DownloadInfo;
import com.ralbetec.jalnoren.download.template.BaseDownloadTask;
import com.ralbetec.jalnoren.download.template.IDownloadListener;

import java.io.File;

public class OkDownloadTask extends BaseDownloadTask {

    DownloadTask downloadTask;

    /**
     * One listener instance is reused for every start, so repeated runs report into the same
     * chain.
     */
    MyDownloadListener  downloadListener = new MyDownloadListener();
    /**
     * Cached at construction so clear can remove the stored breakpoint record by id.
     */
    int taskId;
    public OkDownloadTask(int priority,String key, String url, String tag, boolean forceRestart, IDownloadListener listener) {
        super(priority ,key ,url ,tag ,forceRestart ,listener);
        // Downloads into the cache path derived from the url; the copy to the tag path happens on
        // completion.
        File file = new File(getDownloadFilePath());
        DownloadTask.Builder builder = new DownloadTask.Builder(url, file);
        // the minimal interval millisecond for callback progress
        builder.setMinIntervalMillisCallbackProcess(100);

        // The caller's priority is passed through; the other settings match those used by
        // downloadImage.
        builder.setPriority(priority);
        //每个任务单连接下载
        builder.setConnectionCount(1);
        builder.setReadBufferSize(8192);
        builder.setFlushBufferSize(32768);
        // Unless forceRestart is set, a file the library already records as completed is passed
        // without downloading again.
        builder.setPassIfAlreadyCompleted( !forceRestart);
        // Callbacks run on the library's own thread instead of being posted to the main thread.
        builder.setAutoCallbackToUIThread(false);
        downloadTask = builder.build();

        taskId = downloadTask.getId();
    }

    @Override
    public void start() {
        downloadTask.execute(downloadListener);
    }

    @Override
    public void startAsync() {
        downloadTask.enqueue(downloadListener);
    }

    @Override
    public void pause() {
        if(downloadTask==null){
            OkDownload.with().downloadDispatcher().cancel(taskId);
        }else   downloadTask.cancel();
    }

    @Override
    public void cancel() {
        // Stops the task first, then removes its breakpoint record, so a later start does not
        // resume from saved progress.
        pause();
        clear();
    }

    @Override
    public void clear() {
        OkDownload.with().breakpointStore().remove(taskId);
    }


    /**
     * DownloadListener3 folds the library's end causes into completed, canceled, error and warn; a
     * cancel is reported upward as onPaused.
     */
    class MyDownloadListener extends DownloadListener3{

        @Override
        protected void started(DownloadTask task) {
            DownloadInfo downloadInfo = getDownloadInfo();
            getDownloadListener().onStart(OkDownloadTask.this,downloadInfo);

        }

        @Override
        protected void completed(DownloadTask task) {
            DownloadInfo downloadInfo = getDownloadInfo();
            getDownloadListener().onCompleted(OkDownloadTask.this,downloadInfo);
        }

        @Override
        protected void canceled(DownloadTask task) {
            DownloadInfo downloadInfo = getDownloadInfo();
            getDownloadListener().onPaused(OkDownloadTask.this,downloadInfo);
        }

        @Override
        protected void error(DownloadTask task, Exception e) {
            DownloadInfo downloadInfo = getDownloadInfo();
            String errorMsg = e.getMessage();
            // -999 marks any failure other than a server rejection, which supplies its own
            // response code instead.
            int errorCode = -999;
            if(e instanceof ServerCanceledException){
                errorCode = ((ServerCanceledException) e).getResponseCode();
            }
            if(downloadInfo!=null)downloadInfo.setFailed(errorCode,errorMsg);
            getDownloadListener().onFailed(OkDownloadTask.this,downloadInfo, errorCode, errorMsg);
        }

        /**
         * Warn, retry and connected forward nothing to the listener chain.
         */
        @Override
        protected void warn(DownloadTask task) {

        }

        @Override
        public void retry(DownloadTask task, ResumeFailedCause cause) {

        }

        @Override
        public void connected(DownloadTask task, int blockCount, long currentOffset, long totalLength) {

        }

        @Override
        public void progress(DownloadTask task, long currentOffset, long totalLength) {

            DownloadInfo downloadInfo = getDownloadInfo();
            // Checked for null, like error: a DownloadInfo may be missing for this key.
            if(downloadInfo!=null)downloadInfo.setProgress(currentOffset ,totalLength);
            // Forwarded even when no DownloadInfo exists, so listeners may receive null here.
            getDownloadListener().onProgress(OkDownloadTask.this,downloadInfo);
        }
    }

}
