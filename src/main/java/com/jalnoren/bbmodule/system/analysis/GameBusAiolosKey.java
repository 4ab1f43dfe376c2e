/*
 * An interface that holds a single identifier as an implicitly public static final field.
 */
package com.jalnoren.bbmodule.system.analysis;

public interface GameBusAiolosKey {

    String AIOLO_ID = "ZMT010";

}
