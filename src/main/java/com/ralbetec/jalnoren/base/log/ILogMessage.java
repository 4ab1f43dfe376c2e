/*
 * A single accessor that exposes a log message as an untyped object.
 */
package com.ralbetec.jalnoren.base.log;

public interface ILogMessage {
    Object getMessage();
}
