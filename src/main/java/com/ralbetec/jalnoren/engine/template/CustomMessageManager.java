/*
 * Keeps a process-wide registry that maps a message type to one handler and dispatches each
 * message to the handler for its type. It returns an empty string when there is no handler, or
 * when the handler returns null or throws. The map is a plain HashMap with no locking.
 */
package com.ralbetec.jalnoren.engine.template;

import java.util.HashMap;
import java.util.Map;

/**
 *   护眼前端与Android自定义的消息通信管理类
 *
 */
@SuppressWarnings("WeakerAccess")
public class CustomMessageManager implements ICustomMessageManager {

    /**
     * Eagerly created singleton, returned by getInstance.
     */
    static final CustomMessageManager INSTANCE = new CustomMessageManager();
    final Map<String, ICustomMessageHandler> messageHandlerMap = new HashMap<>();

    public static CustomMessageManager getInstance() {
        return INSTANCE;
    }

    @Override
    public void addMessageHandler(String type, ICustomMessageHandler handler) {
        // Registering a second handler for the same type replaces the first.
        messageHandlerMap.put(type, handler);
    }

    @Override
    public void removeMessageHandler(String type) {
        messageHandlerMap.remove(type);
    }

    @Override
    public String dispatchMessage(String type, String message) {
        if (messageHandlerMap == null || messageHandlerMap.size() == 0) {
            return "";
        }

        try {
            ICustomMessageHandler handler = messageHandlerMap.get(type);
            if (handler != null) {
                String result = handler.dispatchMessage(type, message);
                // Callers never receive null from this method.
                return result == null ? "" : result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
