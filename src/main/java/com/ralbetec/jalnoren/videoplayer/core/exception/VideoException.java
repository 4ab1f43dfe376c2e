/*
 * Unchecked exception that carries an error code and playback context (video id, album id, policy
 * id, definition and free-text extra) alongside its message. The constructors fill progressively
 * more fields, and setters let callers add the rest after construction, as PlayerListener does
 * with `setErrorCode`. Unset int fields stay 0 and unset String fields stay null.
 */
package com.ralbetec.jalnoren.videoplayer.core.exception;

/**
 * Extends RuntimeException, so it can be thrown without being declared and, as in PlayerListener,
 * also passed around as a plain value.
 */
public class VideoException extends RuntimeException{
    private int errorCode;
    private int videoId;
    private String albumId;
    private String policyId;
    private int definition;
    private String extra;


    public String getAlbumId() {
        return albumId;
    }

    public int getDefinition() {
        return definition;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getExtra() {
        return extra;
    }

    public String getPolicyId() {
        return policyId;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setDefinition(int definition) {
        this.definition = definition;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setPolicyId(String policyId) {
        this.policyId = policyId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    /**
     * Leaves `errorCode` at 0 until `setErrorCode` is called.
     */
    public VideoException(String message) {
        super(message);
    }

    public VideoException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public VideoException(String message, int errorCode, int videoId) {
        super(message);
        this.errorCode = errorCode;
        this.videoId = videoId;
    }

    public VideoException(String message, int errorCode, int videoId, int definition) {
        super(message);
        this.errorCode = errorCode;
        this.videoId = videoId;
        this.definition = definition;
    }

    /**
     * No constructor takes `policyId`; it can only be filled through its setter.
     */
    public VideoException(String message, int errorCode, int videoId, String albumId,  int definition, String extra) {
        super(message);
        this.errorCode = errorCode;
        this.videoId = videoId;
        this.albumId = albumId;
        this.definition = definition;
        this.extra = extra;
    }
}
