/*
 * Carries the name that BBAnalysis looks a module up by and an untyped settings object that each
 * module checks against its own type; SharjahAnalysisImpl keeps it only when it is a
 * SharjahAnalysisModuleConfigBuildBean.
 */
package com.ralbetec.android.analysis.bean;

/**
 * What BBAnalysis.initModule starts: the module's name and its settings.
 */
public class AnalysisModuleInfo {
    private String moduleName;
    private Object configBuildBean;

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public Object getConfigBuildBean() {
        return configBuildBean;
    }

    public void setConfigBuildBean(Object configBuildBean) {
        this.configBuildBean = configBuildBean;
    }
}
