/*
 * Answers questions about the device and app from the injected Context. It reads the orientation,
 * version name, label, memory class and accessibility state, and looks up system bar sizes. Bar
 * sizes come from the platform's own "android" dimension resources; a missing resource gives 0.
 * Nothing is cached, so every call reads the current values.
 */
package com.dormebex.torgranate.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.ViewConfiguration;
import android.view.accessibility.AccessibilityManager;

import com.dormebex.torgranate.model.enums.Orientation;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DeviceUtils
{
	private final Context _context;

	@Inject
	public DeviceUtils(Context context)
	{
		_context = context;
	}

	public Orientation getCurrentOrientation()
	{
		// Any orientation other than landscape, including an undefined one, maps to PORTRAIT.
		return _context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
				? Orientation.LANDSCAPE
				: Orientation.PORTRAIT;
	}

	public String getMarketingVersion()
	{
		try
		{
			// versionName from the manifest; null when the package manager can't find this
			// package.
			return _context.getPackageManager().getPackageInfo(_context.getPackageName(), 0).versionName;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			return null;
		}
	}

	public String getApplicationLabel()
	{
		return _context.getApplicationInfo().loadLabel(_context.getPackageManager()).toString();
	}

	public int getStatusBarHeight()
	{
		return getSystemDimension("status_bar_height");
	}

	public boolean isTalkbackEnabled()
	{
		final AccessibilityManager accessibilityManager = getAccessibilityManager();
		// TalkBack counts as on only when accessibility is enabled and touch exploration is also
		// on.
		return accessibilityManager.isEnabled() && accessibilityManager.isTouchExplorationEnabled();
	}

	/**
	 * 0 on a device with hardware navigation keys.
	 */
	public int getSoftNavigationBarWidth()
	{
		// A permanent menu key is taken to mean hardware keys and no on-screen bar, hence 0.
		return ViewConfiguration.get(_context).hasPermanentMenuKey() ? 0 : getSystemDimension("navigation_bar_width");
	}

	/**
	 * 0 on a device with hardware navigation keys.
	 */
	public int getSoftNavigationBarHeight()
	{
		return ViewConfiguration.get(_context).hasPermanentMenuKey() ? 0 : getSystemDimension("navigation_bar_height");
	}

	/**
	 * The memory the app should keep within, in megabytes.
	 */
	public int getMaxMemory()
	{
		// getMemoryClass gives the per-app heap limit in megabytes, e.g. 128.
		return ((ActivityManager) _context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
	}

	public AccessibilityManager getAccessibilityManager()
	{
		return (AccessibilityManager) _context.getSystemService(Context.ACCESSIBILITY_SERVICE);
	}

	private int getSystemDimension(String name)
	{
		final Resources resources = _context.getResources();
		// getIdentifier returns 0 when the platform has no dimension of this name, so 0 pixels is
		// returned.
		final int id = resources.getIdentifier(name, "dimen", "android");
		return id > 0 ? resources.getDimensionPixelSize(id) : 0;
	}
}
