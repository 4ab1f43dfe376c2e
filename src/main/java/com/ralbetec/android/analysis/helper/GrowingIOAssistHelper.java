/*
 * Forwards event tracking, variable setting and user identity calls to the module registered under
 * "analysis_growingio" in the BBAnalysis singleton. Every method repeats one lookup: fetch the
 * module, confirm it implements IBBGrowingIOAnalysis, cast it, and pass the arguments on
 * unchanged. Nothing is stored or queued here, so a call made while no such module is registered
 * is silently dropped. The setEvar and setPeopleVariable overloads differ only in value type, and
 * the compiler picks one from the argument's static type before anything is forwarded.
 */
package com.ralbetec.android.analysis.helper;

import com.ralbetec.android.analysis.BBAnalysis;
import com.ralbetec.android.analysis.interfaces.IBBAnalysis;
import com.ralbetec.android.analysis.interfaces.IBBGrowingIOAnalysis;

import org.json.JSONObject;

public class GrowingIOAssistHelper {
    
    /**
     * Takes effect only if the module is registered when this runs; a later registration does not
     * replay it.
     */
    public static void aftInit() {
        IBBAnalysis module =
                BBAnalysis.getInstance()
                        .getModuleInfo("analysis_growingio");
        // A null result or a module of another type under this key both fail this test, so the
        // call is dropped without error.
        if (module != null && module instanceof IBBGrowingIOAnalysis) {
            ( (IBBGrowingIOAnalysis) module ).aftInit();
        }
    }
    
    /**
     * Event name only; the module receives it as is, and the helper does no null or empty check.
     */
    public static void track(String eventName) {
        IBBAnalysis module =
                BBAnalysis.getInstance()
                        .getModuleInfo("analysis_growingio");
        if (module != null && module instanceof IBBGrowingIOAnalysis) {
            ( (IBBGrowingIOAnalysis) module ).track(eventName);
        }
    }
    
    /**
     * The same JSONObject reference is passed on; the helper neither copies nor validates it.
     */
    public static void track(String eventName, JSONObject params) {
        IBBAnalysis module =
                BBAnalysis.getInstance()
                        .getModuleInfo("analysis_growingio");
        if (module != null && module instanceof IBBGrowingIOAnalysis) {
            ( (IBBGrowingIOAnalysis) module ).track(eventName, params);
        }
    }
    
    /**
     * The setEvar overloads are chosen at compile time by the value's type.
     */
    public static void setEvar(String varKey, String varValue) {
        IBBAnalysis module =
                BBAnalysis.getInstance()
                        .getModuleInfo("analysis_growingio");
        if (module != null && module instanceof IBBGrowingIOAnalysis) {
            ( (IBBGrowingIOAnalysis) module ).setEvar(varKey, varValue);
        }
    }
    
    /**
     * Numeric literals land here through boxing: setEvar("k", 3) boxes 3 to an Integer, which is a
     * Number, so this overload is chosen over the String and boolean ones.
     */
    public static void setEvar(String varKey, Number varValue) {
        IBBAnalysis module =
                BBAnalysis.getInstance()
                        .getModuleInfo("analysis_growingio");
        if (module != null && module instanceof IBBGrowingIOAnalysis) {
            ( (IBBGrowingIOAnalysis) module ).setEvar(varKey, varValue);
        }
    }
    
    /**
     * A Boolean object also reaches this overload, by unboxing, because Boolean is not a Number; a
     * null Boolean would throw NullPointerException during that unboxing, before any lookup.
     */
    public static void setEvar(String varKey, boolean varValue) {
        IBBAnalysis module =
                BBAnalysis.getInstance()
                        .getModuleInfo("analysis_growingio");
        if (module != null && module instanceof IBBGrowingIOAnalysis) {
            ( (IBBGrowingIOAnalysis) module ).setEvar(varKey, varValue);
        }
    }
    
    /**
     * Sets several variables in one call from the keys of the JSONObject, which is passed to the
     * module without being read here.
     */
    public static void setEvar(JSONObject params) {
        IBBAnalysis module =
                BBAnalysis.getInstance()
                        .getModuleInfo("analysis_growingio");
        if (module != null && module instanceof IBBGrowingIOAnalysis) {
            ( (IBBGrowingIOAnalysis) module ).setEvar(params);
        }
    }
    
    /**
     * Mirrors the setEvar overloads, with the same compile-time choice by value type.
     */
    public static void setPeopleVariable(String varKey, String varValue) {
        IBBAnalysis module =
                BBAnalysis.getInstance()
                        .getModuleInfo("analysis_growingio");
        if (module != null && module instanceof IBBGrowingIOAnalysis) {
            ( (IBBGrowingIOAnalysis) module ).setPeopleVariable(varKey, varValue);
        }
    }
    
    /**
     * An int or long argument boxes to a Number and arrives here, as with setEvar.
     */
    public static void setPeopleVariable(String varKey, Number varValue) {
        IBBAnalysis module =
                BBAnalysis.getInstance()
                        .getModuleInfo("analysis_growingio");
        if (module != null && module instanceof IBBGrowingIOAnalysis) {
            ( (IBBGrowingIOAnalysis) module ).setPeopleVariable(varKey, varValue);
        }
    }
    
    /**
     * Primitive boolean form; a null Boolean argument fails during unboxing before this method
     * runs.
     */
    public static void setPeopleVariable(String varKey, boolean varValue) {
        IBBAnalysis module =
                BBAnalysis.getInstance()
                        .getModuleInfo("analysis_growingio");
        if (module != null && module instanceof IBBGrowingIOAnalysis) {
            ( (IBBGrowingIOAnalysis) module ).setPeopleVariable(varKey, varValue);
        }
    }
    
    /**
     * Batch form; keys and values come from the JSONObject and are not inspected here.
     */
    public static void setPeopleVariable(JSONObject params) {
        IBBAnalysis module =
                BBAnalysis.getInstance()
                        .getModuleInfo("analysis_growingio");
        if (module != null && module instanceof IBBGrowingIOAnalysis) {
            ( (IBBGrowingIOAnalysis) module ).setPeopleVariable(params);
        }
    }
    
    /**
     * The id is forwarded as given; whether null or empty means anything is left to the module.
     */
    public static void setUserId(String userId) {
        IBBAnalysis module =
                BBAnalysis.getInstance()
                        .getModuleInfo("analysis_growingio");
        if (module != null && module instanceof IBBGrowingIOAnalysis) {
            ( (IBBGrowingIOAnalysis) module ).setUserId(userId);
        }
    }
    
    /**
     * 清除当前登陆用户
     */
    public static void clearUserId() {
        // Same lookup as the other methods, so it is a no-op when the module is missing.
        IBBAnalysis module =
                BBAnalysis.getInstance()
                        .getModuleInfo("analysis_growingio");
        if (module != null && module instanceof IBBGrowingIOAnalysis) {
            ( (IBBGrowingIOAnalysis) module ).clearUserId();
        }
    }
    
    /**
     * 设置访客变量
     */
    public static void setVisitor(JSONObject params) {
        // Forwards the JSONObject unchanged; with no module registered the values are not kept
        // anywhere.
        IBBAnalysis module =
                BBAnalysis.getInstance()
                        .getModuleInfo("analysis_growingio");
        if (module != null && module instanceof IBBGrowingIOAnalysis) {
            ( (IBBGrowingIOAnalysis) module ).setVisitor(params);
        }
    }
}
