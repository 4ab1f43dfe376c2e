package com.jalnoren.aiolos.pojo;

import java.util.Map;

/** Body of the user tag post (UserTagAction): the account, its login signature and the tags. */
public class UserTagEntry {
    private long accountId;
    private String loginSignature;
    private Map<String, String> userTag;

    public UserTagEntry(long accountId, String loginSignature, Map<String, String> userTag) {
        this.accountId = accountId;
        this.loginSignature = loginSignature;
        this.userTag = userTag;
    }
}
