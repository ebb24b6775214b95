/*
 * Holds only a static SettingsService field marked for injection; nothing else.
 */
package com.dormebex.torgranate.preflightview;

import com.dormebex.torgranate.configuration.SettingsService;

import javax.inject.Inject;

public class PreflightModel
{
	@Inject
	static SettingsService _settingsService;
}
