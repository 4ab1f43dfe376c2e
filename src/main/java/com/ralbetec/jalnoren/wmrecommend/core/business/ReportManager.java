/*
 * Collects the engine's statistics into per-page reports and uploads them. report copies the app's
 * fields into a StatsBean and wraps it in a ReportDataBean keyed by session, place and page. It
 * merges that into any pending report with the same key and writes the result to the database, so
 * it survives a restart. loadStoredReports refills pending from the database at start.
 * uploadReports sends a snapshot of pending, deletes the rows the server accepts, and puts the
 * reports back when the upload fails. The pending map is shared across threads and guarded by
 * synchronizing on it.
 */
package com.ralbetec.jalnoren.wmrecommend.core.business;

import com.ralbetec.jalnoren.wmrecommend.base.WMRLog;
import com.ralbetec.jalnoren.wmrecommend.base.utils.WMRGsonUtil;
import com.ralbetec.jalnoren.wmrecommend.core.bean.DBReportDataBean;
import com.ralbetec.jalnoren.wmrecommend.core.bean.RecommendsBean;
import com.ralbetec.jalnoren.wmrecommend.core.bean.ReportDataBean;
import com.ralbetec.jalnoren.wmrecommend.core.bean.ReportDataResultBean;
import com.ralbetec.jalnoren.wmrecommend.core.bean.StatsBean;
import com.ralbetec.jalnoren.wmrecommend.core.bean.WMRConfig;
import com.ralbetec.jalnoren.wmrecommend.core.data.db.DbManager;
import com.ralbetec.jalnoren.wmrecommend.core.interfaces.IRequestCallback;
import com.ralbetec.jalnoren.wmrecommend.core.interfaces.IWMRExitListener;
import com.ralbetec.jalnoren.wmrecommend.core.network.NetworkImpl;
import com.ralbetec.jalnoren.wmrecommend.core.network.logic.ReportHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The engine's reports (views, clicks, what followed a click, downloads, installs): each stat is
 * merged into its page's report (one per session, place and page), stored in the provider's
 * database and sent to the server on upload (going to the background, exit).
 */
public class ReportManager {

    private static final ReportManager INSTANCE = new ReportManager();

    /**
     * Supplies the analytics session id; while config or its analytics interface is null, reports
     * get an empty session id.
     */
    public WMRConfig config;
    public IWMRExitListener exitListener;
    /**
     * Reports waiting for upload, keyed by session_place_page in insertion order. Access them only
     * inside synchronized(pending).
     */
    public final Map<String, ReportDataBean> pending = new LinkedHashMap<>();

    public static ReportManager getInstance() {
        return INSTANCE;
    }

    private String sessionId() {
        if (config == null || config.getIAnalyticsInterface() == null) {
            return "";
        }
        return config.getIAnalyticsInterface().getSessionId();
    }

    public void report(RecommendsBean bean, StatsBean statsBean) {
        if (bean == null || statsBean == null) {
            return;
        }
        // The stat gets the app's identifying fields here, so callers fill in only the event
        // itself.
        statsBean.setAppID(bean.getAppID());
        statsBean.setKey(bean.getStatsKey());
        statsBean.setPackageName(bean.getPackageNameKey());
        statsBean.setMaterialID(bean.getMaterialID());
        statsBean.setImageType(bean.getImageType());
        statsBean.setAlgorithmID(bean.getAlgorithmID());
        statsBean.setRecommendID(bean.getRecommendID());
        statsBean.setTag(bean.getTag());
        statsBean.setAreaCode(bean.getAreaCode());

        ReportDataBean report = new ReportDataBean();
        report.setSessionID(sessionId());
        report.setPageCode(bean.getPageCode());
        report.setPageInfo(bean.getPageInfo());
        report.setPlaceID(bean.getPlaces());
        report.setAbGroupNo(bean.getAbGroupNo());
        report.setIsContrast(bean.getIsContrast());
        report.setTrafficGroupID(bean.getTrafficGroupID());
        AppEnvironment environment = AppEnvironment.getInstance();
        report.setSourceAppID(environment.currentAppId);
        report.setTemplateID(environment.templateId);
        report.setTrafficPlatFormID(environment.trafficPlatFormId);
        List<StatsBean> stats = new ArrayList<>();
        stats.add(statsBean);
        report.setStats(stats);

        // For example, session "s1", place 3 and page "home" give "s1_3_home". Every stat from one
        // page in a session goes into one report.
        String identifier = report.getSessionID() + "_" + report.getPlaceID() + "_" + report.getPageCode();
        ReportDataBean stored;
        synchronized (pending) {
            stored = pending.get(identifier);
            // The first stat for a key becomes the report; later ones are merged into it.
            if (stored == null) {
                pending.put(identifier, report);
                stored = report;
            } else {
                stored.merge(report);
            }
        }
        WMRLog.i("WMR_数据上报", "report:" + WMRGsonUtil.toJson(statsBean));
        // The row is replaced rather than added, so the database holds one report per key with all
        // merged stats. This runs outside the lock.
        DbManager.getInstance().deleteReport(identifier);
        DbManager.getInstance().saveReport(identifier, stored);
    }

    public void reportStats(RecommendsBean bean, StatsBean statsBean) {
        report(bean, statsBean);
    }

    public void reportAfterClick(RecommendsBean bean, StatsBean statsBean) {
        report(bean, statsBean);
    }

    /**
     * The reports stored by an earlier run (DbInitTask).
     */
    public void loadStoredReports() {
        for (DBReportDataBean row : DbManager.getInstance().getReportList()) {
            try {
                ReportDataBean report = WMRGsonUtil.getGson().fromJson(row.getData(), ReportDataBean.class);
                synchronized (pending) {
                    // A key already pending is not overwritten by its stored copy.
                    if (report != null && !pending.containsKey(row.getIdentifier())) {
                        pending.put(row.getIdentifier(), report);
                    }
                }
            } catch (Exception e) {
                // Rows that fail to parse are deleted, so they are not retried at every start.
                DbManager.getInstance().deleteReport(row.getIdentifier());
            }
        }
    }

    /**
     * Sends the waiting reports (one upload at a time); those not taken by the server wait again.
     */
    public void uploadReports() {
        final Map<String, ReportDataBean> sending;
        synchronized (pending) {
            // Nothing is sent while pending is empty or ReportHelper reports an upload in
            // progress.
            if (pending.isEmpty() || ReportHelper.INSTANCE.isReporting) {
                return;
            }
            // Pending is copied and cleared under the lock. A stat reported during the upload
            // therefore starts a new report under the same key.
            sending = new LinkedHashMap<>(pending);
            pending.clear();
        }
        NetworkImpl.getInstance().report(new ArrayList<>(sending.values()), new IRequestCallback() {
            @Override
            public void success(String json) {
                ReportDataResultBean result = null;
                try {
                    result = WMRGsonUtil.getGson().fromJson(json, ReportDataResultBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A body that cannot be parsed, or a result without success, takes the failure
                // path.
                if (result == null || !result.isSuccess()) {
                    fail("resultCode " + (result == null ? null : result.getResultCode()));
                    return;
                }
                synchronized (pending) {
                    for (String identifier : sending.keySet()) {
                        // A key reported again during the upload has a row that holds only the
                        // newer stats, so that row is kept.
                        if (!pending.containsKey(identifier)) {
                            DbManager.getInstance().deleteReport(identifier);
                        }
                    }
                }
                WMRLog.i("WMR_数据上报", "上报成功");
            }

            @Override
            public void fail(String reason) {
                synchronized (pending) {
                    for (Map.Entry<String, ReportDataBean> entry : sending.entrySet()) {
                        // Newer stats for the same key are merged into the sent report, which then
                        // takes their place in pending, so nothing reported meanwhile is dropped.
                        ReportDataBean newer = pending.get(entry.getKey());
                        if (newer != null) {
                            entry.getValue().merge(newer);
                        }
                        pending.put(entry.getKey(), entry.getValue());
                    }
                }
                WMRLog.i("WMR_数据上报", "上报失败:" + reason);
            }
        });
    }
}
