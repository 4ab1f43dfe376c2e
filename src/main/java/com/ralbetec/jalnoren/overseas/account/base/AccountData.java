package com.ralbetec.jalnoren.overseas.account.base;

import com.ralbetec.jalnoren.account.base.bean.InAppOrderBean;

import java.util.Collections;
import java.util.List;

/**
 * The signed-in user as the overseas account service knows it. There is no account service in
 * this build (see AccountManager), so nobody is signed in: no user, no membership, no orders.
 */
public class AccountData {

    AccountData() {
    }

    public boolean isLogin() {
        return false;
    }

    public boolean isMembers() {
        return false;
    }

    public boolean isMembersOverdue() {
        return false;
    }

    /** Signed out: no email (the feedback forms send it as it is). */
    public String getEmail() {
        return "";
    }

    public String getAccountID() {
        return "";
    }

    /** End of the membership in ms; 0 without one. */
    public long getVipEndTime() {
        return 0L;
    }

    /** The user bean when signed in, else null. */
    public Object getUserInfo() {
        return null;
    }

    /** The user for web pages as JSON; empty when nobody is signed in. */
    public String getUserInfoForWeb() {
        return "";
    }

    public List<InAppOrderBean> getVipGoodsList() {
        return Collections.emptyList();
    }
}
