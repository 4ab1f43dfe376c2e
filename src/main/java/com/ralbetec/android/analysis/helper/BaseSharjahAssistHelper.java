/*
 * Forwards analytics calls to the module that the BBAnalysis singleton holds under the key
 * "analysis_sharjah". Each static method looks that module up again, checks that it implements
 * IBBSharjahAnalysis, then casts it and passes every argument through unchanged. The class keeps
 * no state of its own, so nothing is buffered or retried: a call made while no matching module is
 * registered returns without effect. EventAssistHelper inherits these static methods and adds
 * page-path overloads beside them.
 */
package com.ralbetec.android.analysis.helper;

import com.ralbetec.android.analysis.BBAnalysis;
import com.ralbetec.android.analysis.interfaces.IAiolosParamFetcher;
import com.ralbetec.android.analysis.interfaces.IBBAnalysis;
import com.ralbetec.android.analysis.interfaces.IBBSharjahAnalysis;

import java.util.Map;

public class BaseSharjahAssistHelper {
    
    /**
     * Reaches the module only if it is already registered under "analysis_sharjah" at the moment
     * of the call, because the lookup happens here and is not repeated later.
     */
    public static void aftInit() {
        IBBAnalysis module =
                BBAnalysis.getInstance()
                        .getModuleInfo("analysis_sharjah");
        // instanceof is false both for null and for a module of another type stored under this
        // key, so either case drops the call without an exception.
        if (module != null && module instanceof IBBSharjahAnalysis) {
            ( (IBBSharjahAnalysis) module ).aftInit();
        }
    }
    
    /**
     * The fetcher is handed over at once and not kept here; if the module is absent now, the
     * fetcher is lost and must be passed again once the module exists.
     */
    public static void setAiolosParamFetcher(IAiolosParamFetcher fetcher) {
        IBBAnalysis module =
                BBAnalysis.getInstance()
                        .getModuleInfo("analysis_sharjah");
        if (module != null && module instanceof IBBSharjahAnalysis) {
            ( (IBBSharjahAnalysis) module ).setAiolosParamFetcher(fetcher);
        }
    }
    
    /**
     * The helper checks neither the event id nor the map, so what happens on null or an empty map
     * is decided by the module alone.
     */
    public static void customEventsReport(String eventID, Map<String, String> extraData) {
        IBBAnalysis module =
                BBAnalysis.getInstance()
                        .getModuleInfo("analysis_sharjah");
        if (module != null && module instanceof IBBSharjahAnalysis) {
            ( (IBBSharjahAnalysis) module ).customEventsReport(eventID, extraData);
        }
    }
    
    /**
     * Same as the plain form but with the abSwitch flag passed through unchanged.
     */
    public static void customEventsReport(String eventID, boolean abSwitch, Map<String, String> extraData) {
        IBBAnalysis module =
                BBAnalysis.getInstance()
                        .getModuleInfo("analysis_sharjah");
        if (module != null && module instanceof IBBSharjahAnalysis) {
            ( (IBBSharjahAnalysis) module ).customEventsReport(eventID, abSwitch, extraData);
        }
    }
    
    /**
     * Adds loading state, a duration and an update count; all values go through as given, with no
     * range or unit checks here.
     */
    public static void customEventsReportWithTime(String eventID, boolean abSwitch,
                                                  boolean isLoading, long duration, int updateCount, Map<String, String> extraData) {
        IBBAnalysis module =
                BBAnalysis.getInstance()
                        .getModuleInfo("analysis_sharjah");
        if (module != null && module instanceof IBBSharjahAnalysis) {
            ( (IBBSharjahAnalysis) module ).customEventsReportWithTime(eventID, abSwitch, isLoading, duration, updateCount, extraData);
        }
    }
    
    /**
     * This overload is told apart from the next one by the parameter after duration: an int
     * pageCount here picks this overload, a String title picks the other.
     */
    public static void customEventsReportWithReadInfo(String eventID, boolean abSwitch,
                                                      boolean isLoading, int readType, long duration, int pageCount,
                                                      int readPageIndex, int readMaxIndex, int updateCount, Map<String, String> extraData) {
        IBBAnalysis module =
                BBAnalysis.getInstance()
                        .getModuleInfo("analysis_sharjah");
        if (module != null && module instanceof IBBSharjahAnalysis) {
            ( (IBBSharjahAnalysis) module ).customEventsReportWithReadInfo(eventID, abSwitch, isLoading, readType, duration, pageCount, readPageIndex, readMaxIndex, updateCount, extraData);
        }
    }
    
    /**
     * Story overload: a title and a story index replace the page count and read indices of the
     * overload above.
     */
    public static void customEventsReportWithReadInfo(String eventID, boolean abSwitch,
                                                      boolean isLoading, int readType, long duration, String storyOrSubjectTitle, int storyIndex, Map<String, String> extraData) {
        IBBAnalysis module =
                BBAnalysis.getInstance()
                        .getModuleInfo("analysis_sharjah");
        if (module != null && module instanceof IBBSharjahAnalysis) {
            ( (IBBSharjahAnalysis) module ).customEventsReportWithReadInfo(eventID, abSwitch, isLoading, readType, duration, storyOrSubjectTitle, storyIndex, extraData);
        }
    }
}
