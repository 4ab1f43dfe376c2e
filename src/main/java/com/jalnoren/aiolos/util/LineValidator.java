package com.jalnoren.aiolos.util;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/** A cache line is valid when it holds one JSON object (an event) or one JSON array (page path). */
public class LineValidator {

    public boolean isValid(String line) {
        try {
            Object value = new JSONTokener(line).nextValue();
            return value instanceof JSONObject || value instanceof JSONArray;
        } catch (Exception e) {
            return false;
        }
    }
}
