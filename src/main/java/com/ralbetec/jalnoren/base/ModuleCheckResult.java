/*
 * Wraps a list of module ids still to be registered and turns it into a message for display.
 */
package com.ralbetec.jalnoren.base;

import java.util.Arrays;

public class ModuleCheckResult {
    String[] modules;

    public ModuleCheckResult(String[] modules) {
        this.modules = modules;
    }

    public String[] getModules() {
        return modules;
    }

    public String getMessage() {
        // A null or empty list counts as fully registered.
        if (modules == null || modules.length == 0) {
            return "所有依赖组件已注册";
        } else {
            return "使用完整功能还需注册以下组件：" + Arrays.toString(modules);
        }
    }
}
