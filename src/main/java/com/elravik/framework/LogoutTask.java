/*
 * Logs out through the given AgentManager when it reports a logged-in user; otherwise it sends
 * result code 8 and writes a log line.
 */
package com.elravik.framework;

class LogoutTask implements Runnable {
    final AgentManager agentManager;

    LogoutTask(AgentManager agentManager) {
        this.agentManager = agentManager;
    }

    @Override
    public void run() {
        if (this.agentManager.isLogined()) {
            this.agentManager.doLogout();
            return;
        }
        UserWrapper.sendResult(AgentManager.instance, 8, "not need logout");
        AgentManager.log("User not logined!");
    }
}
