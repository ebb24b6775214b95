/*
 * Builds alert dialog builders tied to the activity that MainApplication reports as current, so
 * callers don't need an Activity of their own.
 */
package com.dormebex.torgranate.utils;

import android.app.Activity;
import android.app.AlertDialog;

import com.dormebex.torgranate.MainApplication;
import com.dormebex.torgranate.debug.log.DpsLog;
import com.dormebex.torgranate.debug.log.DpsLogCategory;
import com.dormebex.torgranate.utils.concurrent.ThreadUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AlertUtils
{
	@Inject public AlertUtils() { }
	
	@Inject PreferencesService _preferencesService;
	@Inject NetworkUtils _networkUtils;
	@Inject ThreadUtils _threadUtils;
	
	/**
	 * Returns null after logging an error when there is no current activity, so each caller must
	 * check the result before building a dialog.
	 */
	public AlertDialog.Builder createAlertBuilder()
	{
		AlertDialog.Builder retval = null;
		Activity currentActivity = MainApplication.getCurrentActivity();
		if(currentActivity != null)
		{
			retval = new AlertDialog.Builder(MainApplication.getCurrentActivity());
		}
		else
		{
			DpsLog.e(DpsLogCategory.ACTIVITY, "Cannot create dialog because the currentActivity is null");
		}
		return retval;
	}
}
