/*
 * Handles the buttons of a login dialog whose layout is the given view. The positive button reads
 * the username and password fields and, if both are non-empty, starts the manager's login with a
 * LoginResultCallback that reports the outcome later. The negative button clears the logged-in
 * flag and reports code 2. Other button values do nothing.
 */
package com.elravik.framework;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

class LoginDialogListener implements DialogInterface.OnClickListener {
	final LoginManager2 manager;
	final View view;

	LoginDialogListener(LoginManager2 paramLoginManager, View paramView)
  {
    this.manager = paramLoginManager;
    this.view = paramView;
  }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		EditText usernameText;
		EditText passwordText;
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:
			// Field ids are resolved by resource name at click time, not stored.
			usernameText = (EditText) this.view.findViewById(LoginManager2
					.getResourceId("txt_username", "id"));
			passwordText = (EditText) this.view.findViewById(LoginManager2
					.getResourceId("txt_password", "id"));
			if ((!usernameText.getText().toString().isEmpty())
					&& (!passwordText.getText().toString().isEmpty())) {
				this.manager.login(
						usernameText.getText().toString(),
						passwordText.getText().toString(),
						new LoginResultCallback(this));
				// Skips the empty-field report below once a login request is sent.
				break;
			}
			// Reached only if either field is empty; no login request is made.
			LoginManager2.notifyLoginResult(1, "username or password is empty");
			break;
		case DialogInterface.BUTTON_NEGATIVE:
			AgentManager.setLoggedIn(false);
			LoginManager2.notifyLoginResult(2, "");
			break;
		}
	}
}
