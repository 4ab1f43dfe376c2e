/*
 * Holds a SharjahManager, a String, a Map and a JoinPoint, and when run passes them to
 * recordEventImmediate_aroundBody14, always returning null.
 */
package com.ralbetec.jalnoren.baseservice.impl;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SharjahManager$AjcClosure15 extends AroundClosure {

    public SharjahManager$AjcClosure15(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The casts need this slot order: instance, String, Map, JoinPoint, or they throw
        // ClassCastException.
        SharjahManager.recordEventImmediate_aroundBody14((SharjahManager)state[0], (String)state[1], (Map)state[2], (JoinPoint)state[3]);
        return null;
    }
}
