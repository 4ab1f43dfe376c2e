/*
 * Integer codes for video source, renderer and unknown playback errors.
 */
package com.ralbetec.jalnoren.videoplayer.core;

public class VideoConstant {

    /**
     * 视频源错误
     */
    public static final int VIDEO_SOURCE_ERROR = 2001;

    /**
     * 渲染错误
     */
    public static final int VIDEO_RENDERER_ERROR = 2002;

    /**
     * 未知错误
     */
    public static final int VIDEO_UNKNOWN_ERROR = 2009;

}
