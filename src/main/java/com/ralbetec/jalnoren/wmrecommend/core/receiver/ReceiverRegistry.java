package com.ralbetec.jalnoren.wmrecommend.core.receiver;

import android.content.BroadcastReceiver;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The receivers the engine registered, by context ("class-hash"), so exit can unregister them.
 */
public class ReceiverRegistry {

    public final Map<String, List<BroadcastReceiver>> receiverMap = new ConcurrentHashMap<>();

    public static class Holder {
        public static final ReceiverRegistry INSTANCE = new ReceiverRegistry();
    }
}
