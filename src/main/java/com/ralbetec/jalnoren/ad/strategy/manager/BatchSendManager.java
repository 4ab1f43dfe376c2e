/*
 * Periodically uploads every row of the ad statistics table as one JSON array to the ad server and
 * deletes the rows the server accepted. After start, a self-rescheduling worker-thread loop sends
 * only while configState is 1. sendData can also be called directly for one pass, with an optional
 * callback on the UI thread. The interval and config state are plain fields set from other callers
 * and read on each tick.
 */
package com.ralbetec.jalnoren.ad.strategy.manager;

import android.content.Context;

import com.google.gson.Gson;
import com.ralbetec.jalnoren.ad.core.common.ThreadHelper;
import com.ralbetec.jalnoren.ad.core.internal.strategy.bean.AdStatBean;
import com.ralbetec.jalnoren.ad.core.internal.strategy.dao.AdStatDao;
import com.ralbetec.jalnoren.ad.core.internal.strategy.dao.base.BaseDBHelper;
import com.ralbetec.jalnoren.ad.core.internal.util.LogUtil;
import com.ralbetec.jalnoren.ad.strategy.api.ISendDataCallback;
import com.ralbetec.jalnoren.ad.strategy.server.PlacementServer;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends the stored ad statistics (table ad_stat) to the ad server in batches: every interval
 * once the config has loaded (state 1), and on demand when the app exits. Sent rows are deleted.
 */
public class BatchSendManager {
    private static final BatchSendManager INSTANCE = new BatchSendManager();
    private Context context;
    private long intervalMs = 10 * 1000;
    private int configState;
    private boolean started;
    /**
     * The loop posts itself again on every run, even while the config is still loading or has
     * failed, so it keeps ticking and starts sending as soon as the state becomes 1. intervalMs is
     * read at each post, so a new interval applies from the next tick.
     */
    private final Runnable loop = new Runnable() {
        @Override
        public void run() {
            if (configState == 1) sendData(context, null);
            ThreadHelper.postWorkThread(this, intervalMs);
        }
    };

    public static BatchSendManager getInstance() {
        return INSTANCE;
    }

    public synchronized void start(Context context, boolean enable, long intervalMs, Object reserved1, Object reserved2, boolean mainProcess) {
        // The started flag makes repeated start calls no-ops, so only one loop is ever posted; a
        // disabled or null-context start leaves started false so a later call can still begin the
        // loop.
        if (started || !enable || context == null) return;
        started = true;
        this.context = context.getApplicationContext();
        this.intervalMs = intervalMs;
        ThreadHelper.postWorkThread(loop, intervalMs);
    }

    /** Seconds between batches, from the server; 0 or less keeps the current interval. */
    public void setBatchSendInterval(int seconds) {
        // Multiplying by 1000L keeps the product in long arithmetic, so large second counts cannot
        // overflow int; 30 gives 30000.
        if (seconds > 0) intervalMs = seconds * 1000L;
    }

    /** 0 config loading, 1 loaded, 2 failed: batches go out only once it has loaded. */
    public void setConfigState(int state) {
        configState = state;
    }

    public void sendData(Context context, ISendDataCallback callback) {
        ThreadHelper.postWorkThread(() -> {
            try {
                send(context);
            } catch (Exception e) {
                LogUtil.e(() -> "BatchSendManager send", e);
            }
            // The callback is posted whether the send succeeded, returned early or threw.
            if (callback != null) ThreadHelper.postUiThread(callback::onFinish);
        });
    }

    private void send(Context context) throws Exception {
        if (context == null) return;
        String server = PlacementServer.getServerUrl(context);
        AdStatDao dao = AdStatDao.getInstance(BaseDBHelper.getInstance(context));
        List<AdStatBean> list = dao.queryAll();
        // No request is made without a server address or with an empty table.
        if (server == null || list == null || list.isEmpty()) return;
        Request request = new Request.Builder().url(server + "/ad/stat")
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(list))).build();
        try (Response response = PlacementServer.getInstance().getClient().newCall(request).execute()) {
            // On a non-success status the rows are kept and go out again with the next batch.
            if (!response.isSuccessful()) return;
        }
        // Only the rows in the sent list are deleted, so rows stored after queryAll stay for the
        // next batch.
        for (AdStatBean bean : list) dao.delete(bean);
    }
}
