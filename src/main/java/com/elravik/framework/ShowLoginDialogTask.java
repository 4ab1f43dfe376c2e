/*
 * Shows the username and password login dialog. Before init has run, it reports code 5. If a user
 * is already logged in, it reports code 2. Otherwise it inflates the plugin_login layout and
 * builds an AlertDialog from named resources looked up at runtime. One LoginClickListener serves
 * both buttons and takes over once the user chooses one.
 */
package com.elravik.framework;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

class ShowLoginDialogTask implements Runnable {
    final AgentManager agentManager;

    ShowLoginDialogTask(AgentManager agentManager) {
        this.agentManager = agentManager;
    }

    @Override
    public void run() {
        // The initialized flag is set by InitTask, so init has to run before this dialog can
        // appear.
        if (AgentManager.initialized) {
            if (AgentManager.loggedIn) {
                UserWrapper.sendResult(AgentManager.instance, 2, "Already logined!");
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(AgentManager.context);
                builder.setTitle(AgentManager.getResourceId("plugin_login_title", "string"));
                View inflate = LayoutInflater.from(AgentManager.context).inflate(AgentManager.getResourceId("plugin_login", "layout"), null);
                builder.setView(inflate);
                // The listener keeps the inflated view so it can find the two text fields when
                // Login is pressed.
                LoginClickListener listener = new LoginClickListener(this, inflate);
                builder.setPositiveButton(AgentManager.getResourceId("plugin_login", "string"), listener);
                builder.setNegativeButton(AgentManager.getResourceId("plugin_cancel", "string"), listener).create();
                // A dialog that cannot be cancelled ignores the back key and outside touches, so
                // it closes only through Login or Cancel.
                builder.setCancelable(false);
                builder.show();
            }
            return;
        }
        UserWrapper.sendResult(AgentManager.instance, 5, "fail");
    }
}
