/*
 * Receives a NetLogging record when a request starts and ends.
 */
package com.ralbetec.jalnoren.bbnetwork.logging;

public interface ILoggingListener {

  void onStart(NetLogging netLogging);

  void onEnd(NetLogging netLogging);
}
