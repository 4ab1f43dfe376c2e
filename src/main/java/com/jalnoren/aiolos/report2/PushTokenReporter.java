package com.jalnoren.aiolos.report2;

/**
 * The push token report (PushTokenAction).
 */
public interface PushTokenReporter {
    void pushToken(String token, int tokenType);

    String getToken();

    int getTokenType();
}
