package com.dormebex.torgranate.utils;

import android.view.accessibility.AccessibilityManager;

import com.dormebex.torgranate.model.enums.Orientation;

public class DeviceUtils
{
	public Orientation getCurrentOrientation()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public String getMarketingVersion()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public String getApplicationLabel()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public int getStatusBarHeight()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public boolean isTalkbackEnabled()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public int getSoftNavigationBarWidth()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public int getSoftNavigationBarHeight()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public int getMaxMemory()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public AccessibilityManager getAccessibilityManager()
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
