/*
 * Holds a SharjahManager, two Strings, a String array, two longs, a Map and a JoinPoint, and when
 * run passes them to recordEventWidthTime_aroundBody22, always returning null.
 */
package com.ralbetec.jalnoren.baseservice.impl;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SharjahManager$AjcClosure23 extends AroundClosure {

    public SharjahManager$AjcClosure23(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots 4 and 5 hold boxed longs that Conversions.longValue unboxes, and the join point is
        // last at index 7.
        SharjahManager.recordEventWidthTime_aroundBody22((SharjahManager)state[0], (String)state[1], (String)state[2], (String[])state[3], Conversions.longValue(state[4]), Conversions.longValue(state[5]), (Map)state[6], (JoinPoint)state[7]);
        return null;
    }
}
