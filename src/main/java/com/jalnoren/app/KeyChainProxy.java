package com.jalnoren.app;

import com.jalnoren.utils.KeyChainUtil;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * The game's view of the key chain: values kept per platform, each platform in its own file.
 */
public class KeyChainProxy {
    private static final KeyChainProxy INSTANCE = new KeyChainProxy();

    public static KeyChainProxy get() {
        return INSTANCE;
    }

    /**
     * Called when the game frame is created: loads the key chain.
     */
    public static void frameInit() {
        KeyChainUtil.get().init();
    }

    private static String fileOf(String platform) {
        return "platform_" + (platform == null ? "" : platform);
    }

    public String platformGetExtra(String key, String defaultValue, String platform) {
        String value = KeyChainUtil.get().readKeyChainFile(fileOf(platform)).get(key);
        return value == null ? defaultValue : value;
    }

    public void platformPutExtra(String key, String value, String platform) {
        HashMap<String, String> map = KeyChainUtil.get().readKeyChainFile(fileOf(platform));
        map.put(key, value == null ? "" : value);
        KeyChainUtil.get().writeKeyChainFile(fileOf(platform), map);
    }

    public void platformRemoveKey(String key, String platform) {
        HashMap<String, String> map = KeyChainUtil.get().readKeyChainFile(fileOf(platform));
        if (map.remove(key) != null) {
            KeyChainUtil.get().writeKeyChainFile(fileOf(platform), map);
        }
    }

    /**
     * The main key chain as a JSON object text.
     */
    public String getAllData() {
        return new JSONObject(KeyChainUtil.get().getAll()).toString();
    }
}
