/*
 * Lets an around advice proceed into getFullConfig_aroundBody26 with the ConfigManager, the String
 * key and the JoinPoint captured at construction.
 */
package com.ralbetec.jalnoren.baseservice.impl;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 获取完整的配置项：AroundClosure实现类
 */
public class ConfigManager$AjcClosure27 extends AroundClosure {

    public ConfigManager$AjcClosure27(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;

        // This reads only slots 0 to 2; the args parameter passed to run is not used.
        return ConfigManager.getFullConfig_aroundBody26((ConfigManager) state[0], (String) state[1], (JoinPoint) state[2]);
    }
}
