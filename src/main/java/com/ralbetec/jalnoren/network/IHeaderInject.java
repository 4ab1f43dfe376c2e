package com.ralbetec.jalnoren.network;

import java.util.Map;

/**
 * A header class that adds its own entries to the common header map of a request.
 */
public interface IHeaderInject {
    void headerInject(Map<String, String> headers);
}
