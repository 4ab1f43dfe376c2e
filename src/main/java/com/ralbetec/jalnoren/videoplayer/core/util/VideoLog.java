/*
 * Thin wrappers over android.util.Log that share one fixed tag and log only when LogConfig.enabled
 * is true and the message is non-empty. Each *WithTag variant joins its tag and message as "tag |
 * msg" and delegates to the matching plain method, so the caller's tag becomes part of the text
 * rather than the Log tag.
 */
package com.ralbetec.jalnoren.videoplayer.core.util;

import android.text.TextUtils;
import android.util.Log;

public class VideoLog {
    /**
     * All output uses this tag; per-call tags only appear inside the message text.
     */
    private static final String TAG="[VideoPlayer]";
    public static void debug( String message) {
        if(LogConfig.enabled&& !TextUtils.isEmpty(message)){
            Log.d(TAG,message);
        }
    }
    public static void debugWithTag(String tag,String msg){
        if(LogConfig.enabled&& !TextUtils.isEmpty(msg)){
            // The emptiness check looks only at `msg`, so a null tag yields "null | msg"; for
            // example debugWithTag("Net", "up") logs "Net | up".
            debug(tag+" | "+msg);
        }
    }

    public static void info( String message) {
        if(LogConfig.enabled&& !TextUtils.isEmpty(message)){
            Log.i(TAG,message);
        }
    }
    public static void infoWithTag( String tag,String msg){
        if(LogConfig.enabled&& !TextUtils.isEmpty(msg)){
            info(tag+" | "+msg);
        }
    }

    public static void error( String message) {
        if(LogConfig.enabled&& !TextUtils.isEmpty(message)){
            Log.e(TAG,message);
        }
    }
    public static void errorWithTag(String tag,String msg){
        if(LogConfig.enabled&& !TextUtils.isEmpty(msg)){
            error(tag+" | "+msg);
        }
    }
    public static void warn( String message) {
        if(LogConfig.enabled&& !TextUtils.isEmpty(message)){
            Log.w(TAG,message);
        }
    }
    public static void warnWithTag(String tag,String msg){
        if(LogConfig.enabled&& !TextUtils.isEmpty(msg)){
            warn(tag+" | "+msg);
        }
    }

}
