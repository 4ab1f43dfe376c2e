/*
 * Static entry points that delegate setup to FirebaseHelper; afterSDKInit only has an effect after
 * initSDK has created the analytics client.
 */
package com.ralbetec.jalnoren.analysis.firebase;

public class FirebaseConfig {

    public static void init(){
        FirebaseHelper.init();
    }

    public static void setDebug(boolean debug){
        FirebaseHelper.setDebug(debug);
    }

    public static void initSDK(){
        FirebaseHelper.initSDK();
    }

    public static void afterSDKInit(){
        FirebaseHelper.afterSDKInit();
    }

}
