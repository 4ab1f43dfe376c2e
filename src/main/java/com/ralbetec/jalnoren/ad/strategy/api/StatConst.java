package com.ralbetec.jalnoren.ad.strategy.api;

/** Names used in the app's ad statistics. */
public class StatConst {
    /** Why an ad was not shown. */
    public enum ShowFailReason {
        NOT_FILLED,
        LIMITED,
        IS_VIP,
        NO_NET,
        OTHER_CALLER_FAULT
    }

    /** The reason named by the text, or null when the text names none. */
    public static ShowFailReason showFailReasonFromString(String text) {
        if (text == null) return null;
        for (ShowFailReason reason : ShowFailReason.values()) {
            if (reason.name().equals(text)) return reason;
        }
        return null;
    }
}
