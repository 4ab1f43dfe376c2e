/*
 * Supplies the IConfigManager singleton through BaseManagerTemplate. getInstance returns whatever
 * the template's getImpl yields for the shared INSTANCE, and this class offers itself to the
 * template as the default module under the name BBConfig. In this class every query answers with a
 * fixed value (false, 0, null or an empty string) without reading its key, field or default
 * arguments.
 */
package com.jalnoren.config;

import com.jalnoren.interfaces.IConfigManager;
import com.ralbetec.jalnoren.engine.BaseManagerTemplate;

import java.util.List;

public class ConfigManager extends BaseManagerTemplate<IConfigManager> implements IConfigManager {


    /**
     * These letters match the A, B and C groups that IConfigManager documents as possible
     * getABValue results.
     */
    public static final String AB_VALUE_A = "A";

    public static final String AB_VALUE_B = "B";

    public static final String AB_VALUE_C = "C";

    private static final ConfigManager INSTANCE = new ConfigManager();

    public static IConfigManager getInstance() {
        return INSTANCE.getImpl();
    }

    @Override
    protected IConfigManager getDefaultModule() {
        return this;
    }

    @Override
    protected String getModuleName() {
        return "BBConfig";
    }

    /**
     * The listener is not stored. It is told at once that the request did not succeed, so
     * removeRequestCallback has nothing to undo, and a null listener is simply skipped.
     */
    @Override
    public void addRequestCallback(RequestCallback listener) {
        if (listener != null) {
            listener.onResult(false);
        }
    }

    @Override
    public void removeRequestCallback(RequestCallback listener) {

    }

    @Override
    public boolean containKey(String key) {
        return false;
    }

    @Override
    public String getABValue(String key) {
        return null;
    }

    /**
     * Returns 0 whatever defaultValue is passed; for example, getConfig(k, f, 5) yields 0. The
     * long and float overloads behave the same way.
     */
    @Override
    public int getConfig(String key, String field, int defaultValue) {
        return 0;
    }

    @Override
    public long getConfig(String key, String field, long defaultValue) {
        return 0;
    }

    @Override
    public float getConfig(String key, String field, float defaultValue) {
        return 0;
    }

    @Override
    public boolean getConfig(String key, String field, boolean defaultValue) {
        return false;
    }

    @Override
    public String getConfig(String key, String field, String defaultValue) {
        return null;
    }

    @Override
    public <T> T getConfig(String key, T defaultValue, Class<T> clazz) {
        return null;
    }

    @Override
    public <T> T getConfig(String key, String field, T defaultValue, Class<T> clazz) {
        return null;
    }

    @Override
    public <T> List<T> getAllConfig(String key, Class<T> clazz) {
        return null;
    }

    /**
     * Unlike the other String lookups here, which return null, this one returns an empty string.
     */
    @Override
    public String getFullConfig(String key) {
        return "";
    }

    @Override
    public String getJsonConfig(String key, String field) {
        return null;
    }

    @Override
    public List<String> getAllJsonConfig(String key, String field) {
        return null;
    }

    @Override
    public boolean isEffectiveTime(String key, long eventTime) {
        return false;
    }

    @Override
    public long getEndTime(String type) {
        return 0;
    }
}
