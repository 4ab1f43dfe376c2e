/*
 * Holds a SharjahManager, two Strings, a Map and a JoinPoint, and when run passes them to
 * recordEventImmediate_aroundBody6, always returning null.
 */
package com.ralbetec.jalnoren.baseservice.impl;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SharjahManager$AjcClosure7 extends AroundClosure {

    public SharjahManager$AjcClosure7(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The casts need this slot order: instance, String, String, Map, JoinPoint, or they throw
        // ClassCastException.
        SharjahManager.recordEventImmediate_aroundBody6((SharjahManager)state[0], (String)state[1], (String)state[2], (Map)state[3], (JoinPoint)state[4]);
        return null;
    }
}
