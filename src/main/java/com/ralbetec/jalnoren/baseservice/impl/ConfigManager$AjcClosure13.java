/*
 * Lets an around advice proceed into getAllConfig_aroundBody12 with the captured ConfigManager,
 * String key, Class and JoinPoint.
 */
package com.ralbetec.jalnoren.baseservice.impl;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 获取所有配置（对象）：AroundClosure实现类
 */
public class ConfigManager$AjcClosure13 extends AroundClosure {

    public ConfigManager$AjcClosure13(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The arguments come from the state array given to the constructor, not from run's own
        // args parameter.
        Object[] state = this.state;

        return ConfigManager.getAllConfig_aroundBody12((ConfigManager) state[0], (String) state[1], (Class) state[2], (JoinPoint) state[3]);
    }
}
