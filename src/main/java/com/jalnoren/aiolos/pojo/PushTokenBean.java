/*
 * Holds the token and its type. tokenType starts at 0, while DataStore.getTokenType returns -1
 * when no type has been stored.
 */
package com.jalnoren.aiolos.pojo;

/** Body of the push token post. */
public class PushTokenBean {
    private String token;
    private int tokenType;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getTokenType() {
        return tokenType;
    }

    public void setTokenType(int tokenType) {
        this.tokenType = tokenType;
    }

}
