/*
 * Version data from a server reply: a version ID and a release flag, both ints that read 0 until
 * set.
 */
package com.ralbetec.android.config.library.bean;

public class VerData {
    /**
     * verID
     */
    private int verID;
    /**
     * isRelease
     */
    private int isRelease;

    public int getVerID() {
        return verID;
    }

    public void setVerID(int verID) {
        this.verID = verID;
    }

    public int getIsRelease() {
        return isRelease;
    }

    public void setIsRelease(int isRelease) {
        this.isRelease = isRelease;
    }
}
