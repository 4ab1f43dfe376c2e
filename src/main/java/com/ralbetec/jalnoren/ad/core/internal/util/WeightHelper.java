package com.ralbetec.jalnoren.ad.core.internal.util;

/** Weighted choice among ad units and self-served materials. */
public class WeightHelper {
    public interface IWeight {
        int getWeight();
    }
}
