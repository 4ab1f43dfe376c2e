/*
 * Lets an around advice proceed into recordClickEvent_aroundBody36 with the ConfigManager, a
 * String and the JoinPoint captured at construction.
 */
package com.ralbetec.jalnoren.baseservice.impl;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 记录点击事件：AroundClosure实现类
 */
public class ConfigManager$AjcClosure37 extends AroundClosure {

    public ConfigManager$AjcClosure37(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;

        ConfigManager.recordClickEvent_aroundBody36((ConfigManager) state[0], (String) state[1], (JoinPoint) state[2]);

        // The recorder returns nothing, so run yields null to fill its Object return type.
        return null;
    }
}
