package com.jalnoren.managers;

import java.util.UUID;

/**
 * The session: a new one each time the app comes to the front.
 */
public class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();
    private String sessionId = UUID.randomUUID().toString();

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public void refresh() {
        sessionId = UUID.randomUUID().toString();
    }

    public String getSessionId() {
        return sessionId;
    }
}
