/*
 * Holds a SharjahManager, two Strings, two longs, a Map, a boolean and a JoinPoint, and when run
 * passes them to recordEventImmediateWidthTime_aroundBody24, always returning null.
 */
package com.ralbetec.jalnoren.baseservice.impl;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SharjahManager$AjcClosure25 extends AroundClosure {

    public SharjahManager$AjcClosure25(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots 3 and 4 are unboxed to long and slot 6 to boolean, so the array must keep the flag
        // after the Map and the join point at index 7.
        SharjahManager.recordEventImmediateWidthTime_aroundBody24((SharjahManager)state[0], (String)state[1], (String)state[2], Conversions.longValue(state[3]), Conversions.longValue(state[4]), (Map)state[5], Conversions.booleanValue(state[6]), (JoinPoint)state[7]);
        return null;
    }
}
