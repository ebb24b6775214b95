/*
 * Holds only a static SettingsService field marked for injection, and no methods.
 */
package com.dormebex.torgranate.proofing;

import com.dormebex.torgranate.configuration.SettingsService;

import javax.inject.Inject;

public class ProofingService
{
	@Inject
	static SettingsService _settingsService;
}
