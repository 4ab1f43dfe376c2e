package com.jalnoren.plugins.interfaces;

/** The parent-centre insert's listener, as the ad module takes it: a we-media callback. */
public interface WeMediaCallback extends IWeMediaCallback {
}
