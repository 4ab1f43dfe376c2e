/*
 * Keeps string key/value pairs as JSON text in files under the app's files folder, through one
 * shared instance whose main map is loaded on first use. Each setKeyChain changes the cached map
 * and rewrites the whole main file. All public methods synchronize on the instance, so calls from
 * several threads do not interleave.
 */
package com.jalnoren.utils;

import android.content.Context;

import com.ralbetec.jalnoren.base.BBHelper;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Iterator;

/**
 * The key chain: small key/value files kept in the app's files folder ("keychain/"), read and
 * written whole.
 */
public class KeyChainUtil {
    private static final String MAIN_FILE = "keychain";
    private static final KeyChainUtil INSTANCE = new KeyChainUtil();
    /**
     * Null until the first init or access; afterwards the in-memory copy of the main file.
     */
    private HashMap<String, String> main;

    public static KeyChainUtil get() {
        return INSTANCE;
    }

    /**
     * Loads the main key chain.
     */
    public synchronized void init() {
        main = readKeyChainFile(MAIN_FILE);
    }

    public synchronized String getKeyChain(String key) {
        if (main == null) {
            init();
        }
        String value = main.get(key);
        // A missing key and a stored empty value both come back as "".
        return value == null ? "" : value;
    }

    public synchronized void setKeyChain(String key, String value) {
        if (main == null) {
            init();
        }
        // A null value is stored as "", matching what getKeyChain returns for it.
        main.put(key, value == null ? "" : value);
        writeKeyChainFile(MAIN_FILE, main);
    }

    public synchronized HashMap<String, String> getAll() {
        if (main == null) {
            init();
        }
        // A copy, so callers cannot change the cache behind the file.
        return new HashMap<>(main);
    }

    public synchronized HashMap<String, String> readKeyChainFile(String path) {
        HashMap<String, String> map = new HashMap<>();
        File file = file(path);
        if (file == null || !file.exists()) {
            // No context, or no file yet, gives an empty map rather than null.
            return map;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int n = in.read(data);
            JSONObject json = new JSONObject(new String(data, 0, Math.max(n, 0), "UTF-8"));
            for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                String key = it.next();
                map.put(key, json.optString(key));
            }
        } catch (Exception e) {
            // A parse error throws before any key is added, so the map comes back empty.
            e.printStackTrace();
        }
        return map;
    }

    public synchronized void writeKeyChainFile(String path, HashMap<String, String> map) {
        File file = file(path);
        if (file == null || map == null) {
            return;
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new JSONObject(map).toString().getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private File file(String path) {
        Context context = BBHelper.getAppContext();
        if (context == null || path == null) {
            return null;
        }
        // Slashes become underscores, so every name sits flat in the keychain folder: "a/b" is
        // stored as keychain/a_b.
        return new File(new File(context.getFilesDir(), "keychain"), path.replace('/', '_'));
    }
}
