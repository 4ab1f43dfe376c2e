/*
 * Lets an around advice proceed into getJsonConfig_aroundBody6 with the ConfigManager, two Strings
 * and the JoinPoint captured at construction.
 */
package com.ralbetec.jalnoren.baseservice.impl;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 获取某个配置（Json）：AroundClosure实现类
 */
public class ConfigManager$AjcClosure7 extends AroundClosure {

    public ConfigManager$AjcClosure7(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;

        // Slots 1 and 2 are both cast to String, so their order decides which argument is which.
        return ConfigManager.getJsonConfig_aroundBody6((ConfigManager) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]);
    }
}
