/*
 * Lets callers register ILoggingListener instances and decode logged text, with int constants for
 * record state and decrypt mode.
 */
package com.ralbetec.jalnoren.bbnetwork.logging;

public interface ILoggingController {

  @interface LoggingState {
    int PENDING = 0;//待处理
    int SUCCESS = 1;//已成功
    int ERROR = 2;//已失败
  }

  @interface DecryptMode {
    int NONE = 0;
    int AES = 1;
  }

  void addListener(ILoggingListener listener);

  void removeListener(ILoggingListener listener);

  String decryption(@DecryptMode int decryptMode, String s);
}
