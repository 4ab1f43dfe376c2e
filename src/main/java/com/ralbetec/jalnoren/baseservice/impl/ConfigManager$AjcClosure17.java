/*
 * Lets an around advice proceed into getConfig_aroundBody16, the overload that takes three
 * Strings, using the state array captured at construction.
 */
package com.ralbetec.jalnoren.baseservice.impl;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 获取String类型配置：AroundClosure实现类
 */
public class ConfigManager$AjcClosure17 extends AroundClosure {

    public ConfigManager$AjcClosure17(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;

        // The slots run target, String, String, String, JoinPoint; any other layout fails with
        // ClassCastException.
        return ConfigManager.getConfig_aroundBody16((ConfigManager) state[0], (String) state[1], (String) state[2], (String) state[3], (JoinPoint) state[4]);
    }
}
