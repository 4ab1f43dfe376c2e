/*
 * Holds a SharjahManager, two Strings, a String array, two longs, a Map and a JoinPoint, and when
 * run passes them to recordEventImmediateWidthTime_aroundBody26, always returning null.
 */
package com.ralbetec.jalnoren.baseservice.impl;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SharjahManager$AjcClosure27 extends AroundClosure {

    public SharjahManager$AjcClosure27(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots 4 and 5 hold boxed longs unboxed by Conversions.longValue, and the join point is
        // last at index 7.
        SharjahManager.recordEventImmediateWidthTime_aroundBody26((SharjahManager)state[0], (String)state[1], (String)state[2], (String[])state[3], Conversions.longValue(state[4]), Conversions.longValue(state[5]), (Map)state[6], (JoinPoint)state[7]);
        return null;
    }
}
