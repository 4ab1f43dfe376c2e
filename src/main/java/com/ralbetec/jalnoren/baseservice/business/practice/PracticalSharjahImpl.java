/*
 * Puts the analytics library behind the ISharjah module interface. init configures and starts the
 * analytics module, and the two record methods forward custom events to EventAssistHelper.
 * Recording is gated by a flag that init sets only after setup succeeds, so calls before that are
 * logged as errors and dropped. Both record methods add an isDebug parameter, map an optional
 * path-code array onto a page-path entry, and choose immediate or normal reporting from
 * forceRequest.
 */
package com.ralbetec.jalnoren.baseservice.business.practice;

import com.ralbetec.android.analysis.BBAnalysis;
import com.ralbetec.android.analysis.bean.AnalysisModuleInfo;
import com.ralbetec.android.analysis.helper.EventAssistHelper;
import com.ralbetec.android.analysis.interfaces.IAiolosParamFetcher;
import com.ralbetec.android.analysis.sharjah.bean.PagePathDataEntry;
import com.ralbetec.android.analysis.sharjah.bean.SharjahAnalysisModuleConfigBuildBean;
import com.ralbetec.android.analysis.sharjah.util.SharjahProjectHelper;
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.BBModule;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.baseservice.BBAppHelper;
import com.ralbetec.jalnoren.baseservice.bean.SharjahInitBean;
import com.ralbetec.jalnoren.baseservice.impl.SharjahManager;
import com.ralbetec.jalnoren.baseservice.module.ISharjah;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * @Description 中台统计组件
 */
public class PracticalSharjahImpl extends BBModule<ISharjah> implements ISharjah {
    public static final String TAG = "sharjah";
    /**
     * A single shared instance is created eagerly and handed out by getInstance.
     */
    private static PracticalSharjahImpl INSTANCE = new PracticalSharjahImpl();

    private boolean hasInit = false;
    private SharjahInitBean initBean;

    public static PracticalSharjahImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public String desc() {
        return "中台统计组件";
    }

    @Override
    protected ISharjah getModuleImpl() {
        return this;
    }

    @Override
    public void release() {

    }

    @Override
    public String[] listDependencies() {
        return new String[0];
    }

    @Override
    public String getModuleName() {
        return SharjahManager.MODULE_NAME;
    }

    /**
     * Keeps the bean, then builds the module config from its app key and channel. Debug mode
     * follows the app's debug flag, and page-view monitoring is turned on. Project and product IDs
     * are set before initModule. An exception in these steps, or in installing the fetcher, is
     * printed and ends init early.
     */
    public void init(SharjahInitBean bean) {
        initBean = bean;

        AnalysisModuleInfo moduleInfo = new AnalysisModuleInfo();
        moduleInfo.setModuleName("analysis_sharjah");
        //配置中台统计
        SharjahAnalysisModuleConfigBuildBean configBean = new SharjahAnalysisModuleConfigBuildBean();
        configBean.setAppKey(bean.getAppKey());
        configBean.setChannel(bean.getChannel());
        configBean.setDebug(BBHelper.isDebugApp());
        configBean.setPageViewsMonitor(true);//是否开启页面统计接口
        moduleInfo.setConfigBuildBean(configBean);

        try {
            SharjahProjectHelper.setProjectID(bean.getProjectID());
            SharjahProjectHelper.setProductID(bean.getProductID());
            BBAnalysis.getInstance().initModule(moduleInfo);

            //上报接口设置额外的属性
            EventAssistHelper.setAiolosParamFetcher(new IAiolosParamFetcher() {
                @Override
                public String getDeviceInitInfo() {
                    // Both values are read from AiolosAnalysisManager on each call rather than
                    // captured once at init.
                    return AiolosAnalysisManager.getInstance().getDeviceInitInfo();
                }

                @Override
                public String getCurrentSessionId() {
                    return AiolosAnalysisManager.getInstance().getCurrentSessionId();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Set only when setup completed, so reporting stays disabled after a failed initialisation.
        hasInit = true;
        LogUtil.initialize().printBorder().log(TAG, "Sharjah 中台统计组件初始化");
    }

    @Override
    public String getVersionName() {
        return BBAppHelper.getVersionName();
    }

    @Override
    public int getVersionCode() {
        return BBAppHelper.getVersionCode();
    }

    /**
     * The single gate checked by both record methods.
     */
    private boolean enable() {
        return hasInit;
    }

    /**
     * 上传自定义事件
     * @param eventName 自定义事件ID
     * @param pathCode 路径码
     * @param params JSON形式的event参数
     * @param forceRequest 是否立即同步上传
     */
    @Override
    public void recordEvent(String eventName, String[] pathCode, Map<String, String> params, boolean forceRequest) {
        // Before a successful init, the event is logged as an error and dropped, not held for
        // later.
        if (!enable()) {
            LogUtil.printBorder().e(TAG, "中台统计组件未成功初始化");
            return;
        }

        // isDebug is added to the given map in place; SharjahManager hands each call its own copy.
        if (params == null) {
            params = new HashMap<>();
        }

        // The value is "1" in debug builds and "0" otherwise, and it overwrites any isDebug the
        // caller supplied.
        params.put("isDebug", BBHelper.isDebugApp() ? "1" : "0");
        //上报事件
        LogUtil.printBorder().e(TAG, "中台统计:recordEvent", eventName, pathCode, params);
        PagePathDataEntry pathDataEntry = null;
        // Path codes are read by position: [0] is the section, [1] the page and [2] the area, and
        // any further entries are ignored. For example, {"s1","p1"} sets section s1 and page p1
        // with no area. A null or empty array creates no entry.
        if (pathCode != null && pathCode.length > 0) {
            pathDataEntry = new PagePathDataEntry();
            if (pathCode.length > 2) {
                pathDataEntry.setAreaCode(pathCode[2]);
            }
            if (pathCode.length > 1) {
                pathDataEntry.setPageCode(pathCode[1]);
            }
            if (pathCode.length > 0) {
                pathDataEntry.setSectionCode(pathCode[0]);
            }
        }

        // With a path entry, the path-aware overloads are used with null passed between the entry
        // and params. Without one, the name-only overloads get false in that position.
        if (pathDataEntry != null) {
            if (forceRequest) {
                //立即同步上报
                EventAssistHelper.customEventsImmediateReport(eventName, pathDataEntry, null, params);
            } else {
                EventAssistHelper.customEventsReport(eventName, pathDataEntry, null, params);
            }
        } else {
            if (forceRequest) {
                //立即同步上报
                EventAssistHelper.customEventsImmediateReport(eventName, false, params);
            } else {
                EventAssistHelper.customEventsReport(eventName, false, params);
            }
        }
    }

    /**
     * 上传自定义带有时间的事件上报
     * @param eventName   自定义事件ID
     * @param pathCode    路径码
     * @param startTime   事件开始时间
     * @param duration    事件耗时（毫秒）
     * @param params      JSON形式的event参数
     * @param forceRequest 是否立即同步上传
     */
    @Override
    public void recordEventWidthTime(String eventName, String[] pathCode, long startTime, long duration, Map<String, String> params, boolean forceRequest) {
        // Applies the same init gate and isDebug rule as recordEvent.
        if (!enable()) {
            LogUtil.printBorder().e(TAG, "中台统计组件未成功初始化");
            return;
        }
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("isDebug", BBHelper.isDebugApp() ? "1" : "0");

        // Uses the same positional mapping as recordEvent: section, then page, then area.
        PagePathDataEntry pathDataEntry = null;
        if (pathCode != null && pathCode.length > 0) {
            pathDataEntry = new PagePathDataEntry();
            if (pathCode.length > 2) {
                pathDataEntry.setAreaCode(pathCode[2]);
            }
            if (pathCode.length > 1) {
                pathDataEntry.setPageCode(pathCode[1]);
            }
            if (pathCode.length > 0) {
                pathDataEntry.setSectionCode(pathCode[0]);
            }
        }

        //上报事件
        LogUtil.printBorder().e(TAG, "中台统计:recordEventWidthTime", pathCode, "createTime:" + startTime, "playTime:" + duration, params);
        if (pathDataEntry != null) {
            if (forceRequest) {
                // duration is converted from milliseconds to whole seconds, truncating, so 2500 ms
                // becomes 2. The long result is then narrowed to int.
                EventAssistHelper.customEventsImmediateReportWithTime(eventName, pathDataEntry, null, false, startTime, (int)TimeUnit.MILLISECONDS.toSeconds(duration), params);
            } else {
                EventAssistHelper.customEventsReportWithTime(eventName, pathDataEntry, null, false, startTime, (int)TimeUnit.MILLISECONDS.toSeconds(duration), params);
            }
        } else {
            // Without a path entry, the name-only overloads receive the same start time and
            // seconds value.
            if (forceRequest) {
                EventAssistHelper.customEventsImmediateReportWithTime(eventName, false, false, startTime, (int)TimeUnit.MILLISECONDS.toSeconds(duration), params);
            } else {
                EventAssistHelper.customEventsReportWithTime(eventName, false, false, startTime, (int)TimeUnit.MILLISECONDS.toSeconds(duration), params);
            }
        }

    }
}
