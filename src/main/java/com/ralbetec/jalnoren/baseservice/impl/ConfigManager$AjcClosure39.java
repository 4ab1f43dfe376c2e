/*
 * Lets an around advice proceed into getConfigId_aroundBody38 for one String key, using the
 * arguments captured at construction.
 */
package com.ralbetec.jalnoren.baseservice.impl;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * 获取配置项的id：AroundClosure实现类
 */
public class ConfigManager$AjcClosure39 extends AroundClosure {

    public ConfigManager$AjcClosure39(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;

        // The primitive int id is boxed through Conversions.intObject, so the advice receives an
        // Integer rather than an int.
        return Conversions.intObject(ConfigManager.getConfigId_aroundBody38((ConfigManager) state[0], (String) state[1], (JoinPoint) state[2]));
    }
}
