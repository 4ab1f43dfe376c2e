/*
 * Handles both buttons of the login dialog built by ShowLoginDialogTask. Cancel clears the
 * logged-in flag and reports code 6. Confirm reads the username and password fields from the
 * dialog's inflated view. If either field is empty it reports code 5; otherwise it hands both
 * values to the task's AgentManager for password login.
 */
package com.elravik.framework;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

class LoginClickListener implements DialogInterface.OnClickListener {
    final ShowLoginDialogTask holder;
    final View view;

    LoginClickListener(ShowLoginDialogTask showLoginDialogTask, View view) {
        this.holder = showLoginDialogTask;
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            // -2 is DialogInterface.BUTTON_NEGATIVE, the Cancel button.
            case -2:
                AgentManager.loggedIn = false;
                UserWrapper.sendResult(AgentManager.instance, 6, "the login has been canceled");
                return;
            // -1 is DialogInterface.BUTTON_POSITIVE, the Login button.
            case -1:
                EditText text_username = (EditText) this.view.findViewById(AgentManager.getResourceId("txt_username", "id"));
                EditText text_password = (EditText) this.view.findViewById(AgentManager.getResourceId("txt_password", "id"));
                // An empty field stops here with code 5, so loginWithPassword is only called with
                // two non-empty strings.
                if (text_username.getText().toString().isEmpty() || text_password.getText().toString().isEmpty()) {
                    UserWrapper.sendResult(AgentManager.instance, 5, "username or password is empty");
                    return;
                } else {
                    this.holder.agentManager.loginWithPassword(text_username.getText().toString(), text_password.getText().toString(), new LoginCallback(this));
                    return;
                }
            default:
                return;
        }
    }
}
