/*
 * Completes a login request: it sets the logged-in flag to match the result, then reports failure
 * with code 1 or success with the stored LoginManager2.loginData.
 */
package com.elravik.framework;

class LoginResultCallback implements ResultCallback2 {
	final LoginDialogListener dialogListener;

	LoginResultCallback(LoginDialogListener paramLoginDialogListener) {
		this.dialogListener = paramLoginDialogListener;
	}

	@Override
	public void onFailure(int paramInt, String paramString) {
		AgentManager.setLoggedIn(false);
		LoginManager2.notifyLoginResult(1, paramString);
	}

	@Override
	public void onSuccess(int paramInt, String paramString) {
		AgentManager.setLoggedIn(true);
		// Passes the shared loginData, not the values given to this method.
		LoginManager2.loginSuccess(LoginManager2.loginData);
	}
}
