// Stand-in for com.google.firebase:firebase-config (not served by Maven Central).
// There is no Firebase backend: defaults come from the app's XML defaults resource
// (<defaultsMap><entry><key/><value/></entry></defaultsMap>); the project's "template" is the
// properties file named by the system property "firebase_remote_config" (key=value lines), read on
// each fetch, or values a test sets with setRemoteValues. A fetch within the app's minimum fetch
// interval of the last one keeps the values fetched then; fetchAndActivate makes them active.
package com.google.firebase.remoteconfig;

import android.app.Application;
import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public final class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();
    private final Map<String, String> fetched = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    /** When the template was last read (ms); 0 before the first fetch. */
    private long lastFetch;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public FirebaseRemoteConfigSettings getConfigSettings() {
        return settings;
    }

    public Task<Void> setDefaultsAsync(int resourceId) {
        // The SDK takes its context from the default Firebase app; the stub looks up the running
        // Application through ActivityThread by reflection, and fails the task when there is none.
        Context context = currentApplication();
        if (context == null) {
            return Tasks.forException(new IllegalStateException("no application"));
        }
        try (XmlResourceParser parser = context.getResources().getXml(resourceId)) {
            String tag = null, key = null, value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                    if ("entry".equals(tag)) {
                        key = null;
                        value = null;
                    }
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) key = parser.getText().trim();
                    else if ("value".equals(tag)) value = parser.getText().trim();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null) {
                        synchronized (this) {
                            defaults.put(key, value == null ? "" : value);
                        }
                    }
                    tag = null;
                }
            }
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> values) {
        for (Map.Entry<String, Object> e : values.entrySet()) {
            defaults.put(e.getKey(), String.valueOf(e.getValue()));
        }
        return Tasks.forResult(null);
    }

    /** Values the stand-in's "server" hands out on the next fetch. */
    public synchronized void setRemoteValues(Map<String, String> values) {
        fetched.clear();
        fetched.putAll(values);
    }

    /** Result true when the activated values differ from the ones active before. */
    public synchronized Task<Boolean> fetchAndActivate() {
        // Unlike the SDK, whose fetch runs asynchronously against the backend, the stub reads the
        // template file on the calling thread, and a read error fails the returned task at once.
        String template = System.getProperty("firebase_remote_config");
        long now = System.currentTimeMillis();
        if (template != null && now - lastFetch >= settings.getMinimumFetchIntervalInSeconds() * 1000L) {
            Properties values = new Properties();
            try (Reader in = new InputStreamReader(new FileInputStream(template), StandardCharsets.UTF_8)) {
                values.load(in);
            } catch (IOException e) {
                return Tasks.forException(e);
            }
            lastFetch = now;
            fetched.clear();
            for (String key : values.stringPropertyNames()) {
                fetched.put(key, values.getProperty(key));
            }
        }
        boolean changed = !active.equals(fetched);
        active.clear();
        active.putAll(fetched);
        return Tasks.forResult(changed);
    }

    public synchronized String getString(String key) {
        if (active.containsKey(key)) return active.get(key);
        String v = defaults.get(key);
        return v == null ? "" : v;
    }

    public boolean getBoolean(String key) {
        String v = getString(key).trim().toLowerCase();
        // The SDK also reads "t" as true; this stub does not, so such a value gives false here.
        return v.equals("true") || v.equals("1") || v.equals("yes") || v.equals("on") || v.equals("y");
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public double getDouble(String key) {
        try {
            return Double.parseDouble(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0D;
        }
    }

    private static Context currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
