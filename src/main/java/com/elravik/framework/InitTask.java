/*
 * Marks the agent initialized, copies the server URL and UAPI key and secret from the shared
 * config into static AgentManager fields, then reports the init result: code 1 only if no app key,
 * UAPI key, server URL or private key exists, otherwise code 0.
 */
package com.elravik.framework;

class InitTask implements Runnable {
    final InitHandler handler;

    InitTask(InitHandler initHandler) {
        handler = initHandler;
    }

    @Override
    public void run() {
        // The flag is set before the credential check, so a failed init still leaves AgentManager
        // marked initialized.
        AgentManager.initialized = true;
        AgentManager.serverUrl = (String) ConfigStore.getConfig().get("server_url");
        AgentManager.uapiKey = (String) ConfigStore.getConfig().get("uapi_key");
        AgentManager.uapiSecret = (String) ConfigStore.getConfig().get("uapi_secret");
        // Init only fails when none of the credentials are available
        if (AgentManager.getAppKey() == null && AgentManager.getUapiKey() == null && AgentManager.getServerUrl() == null && ConfigStore.getConfig().get("private_key") == null) {
            UserWrapper.sendResult(AgentManager.instance, 1, "fail to  call init of AgentManager");
            return;
        }
        UserWrapper.sendResult(AgentManager.instance, 0, null);
    }
}
