/*
 * Lets an around advice proceed into getFullConfigList_aroundBody28 with the ConfigManager, a
 * String and the JoinPoint captured at construction.
 */
package com.ralbetec.jalnoren.baseservice.impl;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 获取完整配置列表：AroundClosure实现类
 */
public class ConfigManager$AjcClosure29 extends AroundClosure {

    public ConfigManager$AjcClosure29(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;

        // The result is returned unchanged, so the advice receives it as a plain Object.
        return ConfigManager.getFullConfigList_aroundBody28((ConfigManager) state[0], (String) state[1], (JoinPoint) state[2]);
    }
}
