package com.ralbetec.jalnoren.engine.template;

/**
 * Registry of custom message handlers by message type; dispatching a message hands it to the
 * handler registered for its type.
 */
public interface ICustomMessageManager extends ICustomMessageHandler {
    void addMessageHandler(String type, ICustomMessageHandler handler);

    void removeMessageHandler(String type);

    @Override
    String dispatchMessage(String type, String message);
}
