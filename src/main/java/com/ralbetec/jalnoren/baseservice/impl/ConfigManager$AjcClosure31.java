/*
 * Lets an around advice proceed into containKey_aroundBody30 for one String key, using the state
 * array captured at construction.
 */
package com.ralbetec.jalnoren.baseservice.impl;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * 是否包含一个配置Key：AroundClosure实现类
 */
public class ConfigManager$AjcClosure31 extends AroundClosure {

    public ConfigManager$AjcClosure31(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;

        // The primitive boolean result is boxed with Conversions.booleanObject, because run must
        // return an Object.
        return Conversions.booleanObject(ConfigManager.containKey_aroundBody30((ConfigManager) state[0], (String) state[1], (JoinPoint) state[2]));
    }
}
