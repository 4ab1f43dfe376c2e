/*
 * Logs the given session out only when it reports a logged-in user; otherwise it reports result
 * code 6 for the shared SessionManager instance and logs a message.
 */
package com.elravik.framework;

class LogoutRunnable implements Runnable {
	final SessionManager session;

	LogoutRunnable(SessionManager sessionManager) {
		this.session = sessionManager;
	}

	@Override
	public void run() {
		if (!session.isLoggedIn()) {
			SocialWrapper.onActionResult(
					SessionManager.instance, 6, "not need logout");
			SessionManager.log("User not logined!");
		} else {
			session.logout();
		}
	}
}
