package com.jalnoren.aiolos.report2;

import java.util.Map;

/**
 * The user tag report (UserTagAction).
 */
public interface UserTagReporter {
    void updateUserTag(long accountId, String loginSignature, Map<String, String> userTag);
}
