/*
 * Adds variants of the Sharjah event calls that take a preceding and a succeeding
 * PagePathDataEntry where the base class takes an abSwitch flag. Each method resolves the
 * "analysis_sharjah" module from the BBAnalysis singleton on every call and forwards only when it
 * implements IBBSharjahAnalysis. The immediate variants send their calls through those same report
 * methods, the page-path ones to overloads in this class and the abSwitch ones to static methods
 * inherited from BaseSharjahAssistHelper. No state is kept, so calls made without a matching
 * module are lost.
 */
package com.ralbetec.android.analysis.helper;

import com.ralbetec.android.analysis.BBAnalysis;
import com.ralbetec.android.analysis.interfaces.IBBAnalysis;
import com.ralbetec.android.analysis.interfaces.IBBSharjahAnalysis;
import com.ralbetec.android.analysis.sharjah.bean.PagePathDataEntry;

import java.util.Map;

/**
 * Extending the base lets callers reach both the abSwitch overloads and the page-path overloads
 * through this one class name.
 */
public class EventAssistHelper extends BaseSharjahAssistHelper {
    
    /**
     * Both PagePathDataEntry arguments go to the module as they are; neither is checked for null
     * here.
     */
    public static void customEventsReport(String eventID, PagePathDataEntry dilatationPre, PagePathDataEntry dilatationSuc, Map<String, String> extraData) {
        IBBAnalysis module =
                BBAnalysis.getInstance()
                        .getModuleInfo("analysis_sharjah");
        // The lookup is repeated rather than shared with the base class, so it behaves the same
        // way: a missing or mismatched module makes this a no-op.
        if (module != null && module instanceof IBBSharjahAnalysis) {
            ( (IBBSharjahAnalysis) module ).customEventsReport(eventID, dilatationPre, dilatationSuc, extraData);
        }
    }
    
    /**
     * Timed page-path form; the loading flag, duration and update count pass through with no
     * checks.
     */
    public static void customEventsReportWithTime(String eventID, PagePathDataEntry dilatationPre, PagePathDataEntry dilatationSuc,
                                                  boolean isLoading, long duration, int updateCount, Map<String, String> extraData) {
        IBBAnalysis module =
                BBAnalysis.getInstance()
                        .getModuleInfo("analysis_sharjah");
        if (module != null && module instanceof IBBSharjahAnalysis) {
            ( (IBBSharjahAnalysis) module ).customEventsReportWithTime(eventID, dilatationPre, dilatationSuc, isLoading, duration, updateCount, extraData);
        }
    }
    
    /**
     * Told apart from the next overload by the argument after duration: an int page count selects
     * this one, a String title selects the other.
     */
    public static void customEventsReportWithReadInfo(String eventID, PagePathDataEntry dilatationPre, PagePathDataEntry dilatationSuc,
                                                      boolean isLoading, int readType, long duration, int pageCount,
                                                      int readPageIndex, int readMaxIndex, int updateCount, Map<String, String> extraData) {
        IBBAnalysis module =
                BBAnalysis.getInstance()
                        .getModuleInfo("analysis_sharjah");
        if (module != null && module instanceof IBBSharjahAnalysis) {
            ( (IBBSharjahAnalysis) module ).customEventsReportWithReadInfo(eventID, dilatationPre, dilatationSuc, isLoading, readType, duration, pageCount, readPageIndex, readMaxIndex, updateCount, extraData);
        }
    }
    
    /**
     * Carries a story title and story index in place of page and read counts.
     */
    public static void customEventsReportWithReadInfo(String eventID, PagePathDataEntry dilatationPre, PagePathDataEntry dilatationSuc,
                                                      boolean isLoading, int readType, long duration, String storyOrSubjectTitle, int storyIndex, Map<String, String> extraData) {
        IBBAnalysis module =
                BBAnalysis.getInstance()
                        .getModuleInfo("analysis_sharjah");
        if (module != null && module instanceof IBBSharjahAnalysis) {
            ( (IBBSharjahAnalysis) module ).customEventsReportWithReadInfo(eventID, dilatationPre, dilatationSuc, isLoading, readType, duration, storyOrSubjectTitle, storyIndex, extraData);
        }
    }

    /**
     * The module records each event as it is reported, so the immediate forms take the same path.
     */
    public static void customEventsImmediateReport(String eventID, PagePathDataEntry dilatationPre, PagePathDataEntry dilatationSuc, Map<String, String> extraData) {
        // Resolves to the page-path customEventsReport in this class, so the behaviour is
        // identical to calling that method directly.
        customEventsReport(eventID, dilatationPre, dilatationSuc, extraData);
    }

    public static void customEventsImmediateReport(String eventID, boolean abSwitch, Map<String, String> extraData) {
        // Resolves to the inherited three-argument customEventsReport of BaseSharjahAssistHelper:
        // a boolean second argument matches that overload and none of the PagePathDataEntry ones
        // here.
        customEventsReport(eventID, abSwitch, extraData);
    }

    public static void customEventsImmediateReportWithTime(String eventID, PagePathDataEntry dilatationPre, PagePathDataEntry dilatationSuc,
                                                           boolean isLoading, long duration, int updateCount, Map<String, String> extraData) {
        // Forwards to the timed page-path overload declared in this class, with the arguments in
        // the same order.
        customEventsReportWithTime(eventID, dilatationPre, dilatationSuc, isLoading, duration, updateCount, extraData);
    }

    public static void customEventsImmediateReportWithTime(String eventID, boolean abSwitch,
                                                           boolean isLoading, long duration, int updateCount, Map<String, String> extraData) {
        // Resolves to BaseSharjahAssistHelper.customEventsReportWithTime, the only overload whose
        // second parameter is a boolean.
        customEventsReportWithTime(eventID, abSwitch, isLoading, duration, updateCount, extraData);
    }
}
