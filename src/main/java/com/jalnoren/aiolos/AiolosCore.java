package com.jalnoren.aiolos;

import android.app.Application;
import android.content.Context;

import com.jalnoren.aiolos.net.AiolosHttp;
import com.jalnoren.aiolos.util.IdGenerator;

import javax.net.ssl.TrustManager;

/**
 * The SDK's process state: the application it runs in and the current session id (a new one for
 * each start and each return after a long absence), which every event, page and activity row
 * carries.
 */
public class AiolosCore {
    private static final AiolosCore instance = new AiolosCore();
    private Application application;
    private volatile String sessionId = "";

    public static AiolosCore getInstance() {
        return instance;
    }

    void init(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    public Context getContext() {
        return application;
    }

    public void initSession() {
        sessionId = IdGenerator.generateId();
    }

    public String getSessionId() {
        return sessionId;
    }

    /** The session id as the payload's "eud" (event user dimension). */
    public String getEud() {
        return sessionId;
    }

    public String getSession() {
        return sessionId;
    }

    public TrustManager[] getTrustManagers() {
        return AiolosHttp.getInstance().createTrustManagers();
    }
}
