package com.dormebex.torgranate;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import dagger.ObjectGraph;

public class MainApplication extends Application
{
	public ObjectGraph getApplicationGraph()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public static Context getAppContext()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public static boolean isPreflight()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public static Activity getCurrentActivity()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public static MainApplication getApplication()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public static boolean isTablet()
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
