/*
 * Lets an around advice proceed into getAllJsonConfig_aroundBody10, passing on the target and
 * arguments captured when the closure was built.
 */
package com.ralbetec.jalnoren.baseservice.impl;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 获取所有配置（Json）：AroundClosure实现类
 */
public class ConfigManager$AjcClosure11 extends AroundClosure {

    public ConfigManager$AjcClosure11(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;

        // The slots must hold the ConfigManager, a String, a List and the JoinPoint, in that
        // order; a wrong type fails with ClassCastException.
        return ConfigManager.getAllJsonConfig_aroundBody10((ConfigManager) state[0], (String) state[1], (List) state[2], (JoinPoint) state[3]);
    }
}
