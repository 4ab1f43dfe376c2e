package com.ralbetec.android.analysis;

import android.content.Context;

import com.ralbetec.android.analysis.bean.AnalysisModuleInfo;
import com.ralbetec.android.analysis.interfaces.IBBAnalysis;
import com.ralbetec.android.analysis.sharjah.SharjahAnalysisImpl;
import com.ralbetec.android.base.BBModuleManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registry of the analytics modules: initModule starts the module its name stands for, and the
 * assist helpers find it with getModuleInfo.
 */
public class BBAnalysis {
    public static final String MODULE_SHARJAH = "analysis_sharjah";
    private static final BBAnalysis INSTANCE = new BBAnalysis();
    private final Map<String, IBBAnalysis> modules = new ConcurrentHashMap<>();

    public static BBAnalysis getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the named module once; a second call for a started module only hands it the new settings.
     */
    public void initModule(AnalysisModuleInfo moduleInfo) {
        if (moduleInfo == null || moduleInfo.getModuleName() == null) {
            return;
        }
        IBBAnalysis module = modules.get(moduleInfo.getModuleName());
        if (module == null) {
            module = create(moduleInfo.getModuleName());
            if (module == null) {
                return;
            }
            modules.put(moduleInfo.getModuleName(), module);
        }
        Context context = null;
        try {
            context = BBModuleManager.getContext();
        } catch (Exception e) {
            e.printStackTrace();
        }
        module.initModule(context, moduleInfo);
    }

    private IBBAnalysis create(String moduleName) {
        if (MODULE_SHARJAH.equals(moduleName)) {
            return new SharjahAnalysisImpl();
        }
        return null;
    }

    public IBBAnalysis getModuleInfo(String moduleName) {
        return moduleName == null ? null : modules.get(moduleName);
    }
}
