package com.ralbetec.jalnoren.login;

/**
 * Resources Management Class
 */
public final class R {
    private R() {
        // Prevent instantiation
    }
}
