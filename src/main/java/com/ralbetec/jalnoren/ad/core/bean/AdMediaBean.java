/*
 * Mutable holder of the current album and single ids and names, set and read through plain
 * accessors without validation. Every field starts as null.
 */
package com.ralbetec.jalnoren.ad.core.bean;

/** The content the user is in (album and single), used to pick matching self-served ads. */
public class AdMediaBean {
    private String albumId;
    private String albumName;
    private String singleId;
    private String singleName;

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getSingleId() {
        return singleId;
    }

    public void setSingleId(String singleId) {
        this.singleId = singleId;
    }

    public String getSingleName() {
        return singleName;
    }

    public void setSingleName(String singleName) {
        this.singleName = singleName;
    }

    @Override
    public String toString() {
        // All four values are quoted, so an unset one prints as 'null' inside quotes.
        return "AdMediaBean{albumId='" + albumId + "', albumName='" + albumName + "', singleId='" + singleId
                + "', singleName='" + singleName + "'}";
    }
}
