/*
 * Holds a SharjahManager, a String, a String array, a Map, a boolean and a JoinPoint, and when run
 * passes them to recordEventImpl_aroundBody18, always returning null.
 */
package com.ralbetec.jalnoren.baseservice.impl;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SharjahManager$AjcClosure19 extends AroundClosure {

    public SharjahManager$AjcClosure19(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 4 holds the flag boxed as an object, so Conversions.booleanValue turns it back into
        // a primitive boolean for the call.
        SharjahManager.recordEventImpl_aroundBody18((SharjahManager)state[0], (String)state[1], (String[])state[2], (Map)state[3], Conversions.booleanValue(state[4]), (JoinPoint)state[5]);
        return null;
    }
}
