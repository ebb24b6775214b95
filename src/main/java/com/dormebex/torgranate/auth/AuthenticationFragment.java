/*
 * The calls AuthenticationHandler makes on a sign-in screen: reading the credentials, showing
 * progress and errors, and closing the screen.
 */
package com.dormebex.torgranate.auth;

public interface AuthenticationFragment
{
	void dismissDialogAllowingStateLoss();

	String getAuthId();

	String getPassword();

	String getToken();

	boolean clearError();

	void showTransientError(String error);

	boolean isReadyToStartAuthentication();

	void showProgressDialog();

	void dismissProgressDialog();
}
