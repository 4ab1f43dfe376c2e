/*
 * Collects show and click reports in memory and sends them to the analytics helper in batches.
 * reportSystem checks each bean, then calculateByAction merges it into a map keyed by the bean's
 * cache key and raises the count under the bean's action key. onActivityStopped calls
 * submitReport, which sends every stored event and empties the map. Both steps lock on this
 * instance, so no count is lost between them.
 */
package com.ralbetec.android.config.library.report;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.ralbetec.android.analysis.helper.SharjahAssistHelper;
import com.ralbetec.android.config.library.bean.report.IReportBean;
import com.ralbetec.android.config.library.bean.report.ReportEventValue;
import com.ralbetec.android.config.library.bean.report.wrap.ConfigClickReport;
import com.ralbetec.android.config.library.bean.report.wrap.ConfigShowReport;
import com.ralbetec.android.config.library.util.ApplicationUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BBReportImpl implements IBBReport, Application.ActivityLifecycleCallbacks {

    /**
     * Holds one entry per cache key; the entry's parameter map is the live counter that
     * calculateByAction edits in place until the next flush.
     */
    private ConcurrentHashMap<String, ReportEventValue> mEventsMap = new ConcurrentHashMap<>();

    public BBReportImpl() {
        // Without an Application the callbacks are not registered, so submitReport is never called
        // and entries keep piling up.
        Application application = ApplicationUtil.getApplication();
        if (application != null) {
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void reportSystem(IReportBean bean) {
        // Any failed check drops the report silently: a null bean, an empty main key, a missing
        // initial map or an empty action name.
        if (bean == null) {
            return;
        }
        if (TextUtils.isEmpty(bean.getMainKeyValue())) {
            return;
        }
        if (bean.getInitEventMap() == null) {
            return;
        }
        if (TextUtils.isEmpty(bean.getAddedAction())) {
            return;
        }
        calculateByAction(bean);
    }

    @Override
    public void reportSystemConfigByShow(String configId) {
        IReportBean reportBean = new ConfigShowReport(configId);
        reportSystem(reportBean);
    }

    @Override
    public void reportSystemConfigByClick(String configId) {
        IReportBean reportBean = new ConfigClickReport(configId);
        reportSystem(reportBean);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Each stopped activity sends everything counted since the last flush.
        submitReport();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    private void calculateByAction(IReportBean report) {
        synchronized (this) {
            //组装唯一Key
            String cacheKey = report.assembleCacheKey();
            // Only the first report for a key creates the entry, seeded with that bean's event
            // name and initial parameters.
            if (mEventsMap.get(cacheKey) == null) {
                //不存在，新增
                ReportEventValue eventValue = ReportEventValue.build(report.getEventName(), report.getInitEventMap());
                mEventsMap.put(cacheKey, eventValue);
            }
            Map<String, String> eventMap = mEventsMap.get(cacheKey).getEventParams();
            String action = eventMap.get(report.getAddedAction());
            // A missing or empty value starts the count at "1"; otherwise the text is parsed and
            // raised by one, so a seeded "0" becomes "1" and then "2". A value that is not a
            // decimal integer makes parseInt throw NumberFormatException.
            if (TextUtils.isEmpty(action)) {
                eventMap.put(report.getAddedAction(), "1");
            } else {
                int count = Integer.parseInt(action);
                eventMap.put(report.getAddedAction(), String.valueOf(count + 1));
            }
        }
    }

    private void submitReport() {
        synchronized (this) {
            if (mEventsMap.isEmpty()) {
                return;
            }
            for (Map.Entry<String, ReportEventValue> entry : mEventsMap.entrySet()) {
                if (entry == null) {
                    continue;
                }
                ReportEventValue eventValue = entry.getValue();
                if (eventValue == null) {
                    continue;
                }
                SharjahAssistHelper.eventPot(eventValue.getEventName(), eventValue.getEventParams());
            }
            // Clearing inside the same lock as the send loop means no report can be counted and
            // then cleared without being sent.
            mEventsMap.clear();
        }

    }
}
