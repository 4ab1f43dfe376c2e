/*
 * Static hub for the analysis SDK. init registers one AnalysisModule under "SDK_AnalysisManager",
 * a flag records whether events are logged asynchronously, and five getters fetch backend
 * interfaces from ModuleManager by fixed names. Those backends must be registered under exactly
 * these names by whatever code provides them.
 */
package com.ralbetec.jalnoren.analysis;

import com.ralbetec.android.base.ModuleExistException;
import com.ralbetec.jalnoren.analysis.interfaces.IAiolosAnalysis;
import com.ralbetec.jalnoren.analysis.interfaces.IFirebaseAnalysis;
import com.ralbetec.jalnoren.analysis.interfaces.IGrowingIOAnalysis;
import com.ralbetec.jalnoren.analysis.interfaces.IHwAnalysis;
import com.ralbetec.jalnoren.analysis.interfaces.IUmengAnalysis;
import com.ralbetec.jalnoren.base.ModuleManager;

public class AnalysisHelper {
    /**
     * Plain static field, false until setRecordEventAsync is called; read through
     * isRecordEventAsync.
     */
    static boolean mRecordEventAsync = false;
    /**
     * Created when the class loads, so every init call tries to register this same instance.
     */
    static AnalysisModule module = new AnalysisModule();

    /**
     * SDK初始化
     */
    public static void init() {
        try {
            ModuleManager.addModule("SDK_AnalysisManager", module);
        } catch (ModuleExistException e) {
            // A duplicate registration only prints the stack trace; the already registered module
            // stays in place.
            e.printStackTrace();
        }
    }

    /**
     * 设置是否异步记录事件
     */
    public static void setRecordEventAsync(boolean recordEventAsync) {
        mRecordEventAsync = recordEventAsync;
    }

    public static boolean isRecordEventAsync() {
        return mRecordEventAsync;
    }

    /**
     * Each getter passes a hard-coded name and interface type, so a rename on the registering side
     * breaks the lookup.
     */
    public static IAiolosAnalysis getAiolosAnalysis(){
        return ModuleManager.getModule("aiolosAnalysis", IAiolosAnalysis.class);
    }

    public static IUmengAnalysis getUmengAnalysis(){
        return ModuleManager.getModule("umengAnalysis", IUmengAnalysis.class);
    }

    public static IFirebaseAnalysis getFirebaseAnalysis(){
        return ModuleManager.getModule("firebaseAnalysis", IFirebaseAnalysis.class);
    }

    public static IHwAnalysis getHwAnalysis(){
        return ModuleManager.getModule("hwAnalysis", IHwAnalysis.class);
    }

    public static IGrowingIOAnalysis getGrowingIOAnalysis(){
        return ModuleManager.getModule("growingioAnalysis", IGrowingIOAnalysis.class);
    }
}
