/*
 * Declares a public class with no members of its own.
 */
package com.dormebex.torgranate.library.settings;

public class SettingsFragment
{

}
