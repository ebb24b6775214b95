/*
 * Declares a public class with no fields, constructors or methods.
 */
package com.dormebex.torgranate.utils;

public class SharedPreferencesFactory
{

}
