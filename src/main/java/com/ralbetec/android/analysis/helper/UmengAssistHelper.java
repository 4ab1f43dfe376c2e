/*
 * Forwards event, page, lifecycle, logging and process-exit calls to the module registered under
 * "analysis_umeng" in the BBAnalysis singleton. Each static method looks the module up on every
 * call, forwards only when it implements IBBUmengAnalysis, and otherwise returns without effect,
 * so nothing is queued. Arguments pass through unchanged except in the four-argument eventPot with
 * an amount, which adds an empty AnalysisModuleTypeMode array. The class keeps no state and
 * enforces no order among onResume, onPause, onPageStart and onPageEnd; callers must keep any
 * pairing themselves.
 */
package com.ralbetec.android.analysis.helper;

import android.content.Context;

import com.ralbetec.android.analysis.BBAnalysis;
import com.ralbetec.android.analysis.interfaces.IBBAnalysis;
import com.ralbetec.android.analysis.interfaces.IBBUmengAnalysis;
import com.ralbetec.android.analysis.mode.AnalysisModuleTypeMode;

import java.util.Map;

public class UmengAssistHelper {
    
    /**
     * Effective only if the module is already registered when called.
     */
    public static void aftInit() {
        IBBAnalysis module =
                BBAnalysis.getInstance()
                        .getModuleInfo("analysis_umeng");
        // Fails for null and for any other module type under the key, so the call is dropped
        // silently.
        if (module != null && module instanceof IBBUmengAnalysis) {
            ( (IBBUmengAnalysis) module ).aftInit();
        }
    }
    
    /**
     * The eventPot overloads are told apart by argument count and types; this one sends the id
     * alone.
     */
    public static void eventPot(String eventId) {
        IBBAnalysis module =
                BBAnalysis.getInstance()
                        .getModuleInfo("analysis_umeng");
        if (module != null && module instanceof IBBUmengAnalysis) {
            ( (IBBUmengAnalysis) module ).eventPot(eventId);
        }
    }
    
    /**
     * Adds a single label string to the event.
     */
    public static void eventPot(String eventId, String label) {
        IBBAnalysis module =
                BBAnalysis.getInstance()
                        .getModuleInfo("analysis_umeng");
        if (module != null && module instanceof IBBUmengAnalysis) {
            ( (IBBUmengAnalysis) module ).eventPot(eventId, label);
        }
    }
    
    /**
     * Three-string form; the third string is passed as a parameter key, not as a value.
     */
    public static void eventPot(String eventId, String label, String trackParamsKey) {
        IBBAnalysis module =
                BBAnalysis.getInstance()
                        .getModuleInfo("analysis_umeng");
        if (module != null && module instanceof IBBUmengAnalysis) {
            ( (IBBUmengAnalysis) module ).eventPot(eventId, label, trackParamsKey);
        }
    }
    
    /**
     * Takes String-valued parameters; object-valued parameters use eventObjPot.
     */
    public static void eventPot(String eventId, Map<String, String> trackParams) {
        IBBAnalysis module =
                BBAnalysis.getInstance()
                        .getModuleInfo("analysis_umeng");
        if (module != null && module instanceof IBBUmengAnalysis) {
            ( (IBBUmengAnalysis) module ).eventPot(eventId, trackParams);
        }
    }
    
    /**
     * A separate name is required: Map<String, String> and Map<String, Object> erase to the same
     * Map type, so the two could not both be overloads of eventPot.
     */
    public static void eventObjPot(String eventId, Map<String, Object> trackParams) {
        IBBAnalysis module =
                BBAnalysis.getInstance()
                        .getModuleInfo("analysis_umeng");
        if (module != null && module instanceof IBBUmengAnalysis) {
            ( (IBBUmengAnalysis) module ).eventObjPot(eventId, trackParams);
        }
    }
    
    /**
     * The only method that does not pass its arguments straight through: the amount is forwarded
     * together with an extra trailing argument.
     */
    public static void eventPot(String eventId, String trackLabel, String paramsKey, int amount) {
        IBBAnalysis module =
                BBAnalysis.getInstance()
                        .getModuleInfo("analysis_umeng");
        // An empty AnalysisModuleTypeMode array, not null, fills the module's trailing parameter,
        // so the module receives a zero-length array.
        if (module != null && module instanceof IBBUmengAnalysis) {
            ( (IBBUmengAnalysis) module ).eventPot(eventId, trackLabel, paramsKey, amount, new AnalysisModuleTypeMode[0]);
        }
    }
    
    /**
     * The Context goes straight to the module and is not stored here.
     */
    public static void onResume(Context context) {
        IBBAnalysis module =
                BBAnalysis.getInstance()
                        .getModuleInfo("analysis_umeng");
        if (module != null && module instanceof IBBUmengAnalysis) {
            ( (IBBUmengAnalysis) module ).onResume(context);
        }
    }
    
    /**
     * Like onResume, it is forwarded once and not recorded, so a pause sent while the module is
     * missing is lost.
     */
    public static void onPause(Context context) {
        IBBAnalysis module =
                BBAnalysis.getInstance()
                        .getModuleInfo("analysis_umeng");
        if (module != null && module instanceof IBBUmengAnalysis) {
            ( (IBBUmengAnalysis) module ).onPause(context);
        }
    }
    
    /**
     * The view name is passed unchanged; no matching of start and end is done here.
     */
    public static void onPageStart(String viewName) {
        IBBAnalysis module =
                BBAnalysis.getInstance()
                        .getModuleInfo("analysis_umeng");
        if (module != null && module instanceof IBBUmengAnalysis) {
            ( (IBBUmengAnalysis) module ).onPageStart(viewName);
        }
    }
    
    /**
     * Forwarded independently of onPageStart; the helper does not check that a start with the same
     * name came first.
     */
    public static void onPageEnd(String viewName) {
        IBBAnalysis module =
                BBAnalysis.getInstance()
                        .getModuleInfo("analysis_umeng");
        if (module != null && module instanceof IBBUmengAnalysis) {
            ( (IBBUmengAnalysis) module ).onPageEnd(viewName);
        }
    }
    
    /**
     * The flag goes straight through, so its effect depends on the module's state when the call
     * arrives.
     */
    public static void setDeveloper(boolean isDeveloper) {
        IBBAnalysis module =
                BBAnalysis.getInstance()
                        .getModuleInfo("analysis_umeng");
        if (module != null && module instanceof IBBUmengAnalysis) {
            ( (IBBUmengAnalysis) module ).setDeveloper(isDeveloper);
        }
    }
    
    /**
     * Both the Throwable and the message are forwarded as given, with no null check.
     */
    public static void generateCustomLog(Throwable throwable, String message) {
        IBBAnalysis module =
                BBAnalysis.getInstance()
                        .getModuleInfo("analysis_umeng");
        if (module != null && module instanceof IBBUmengAnalysis) {
            ( (IBBUmengAnalysis) module ).generateCustomLog(throwable, message);
        }
    }
    
    /**
     * Forwards the Context for process shutdown; if the module is missing here, nothing happens
     * and no error is raised.
     */
    public static void onKillProcess(Context context) {
        IBBAnalysis module =
                BBAnalysis.getInstance()
                        .getModuleInfo("analysis_umeng");
        if (module != null && module instanceof IBBUmengAnalysis) {
            ( (IBBUmengAnalysis) module ).onKillProcess(context);
        }
    }
}
