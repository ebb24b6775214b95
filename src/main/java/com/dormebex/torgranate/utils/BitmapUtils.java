/*
 * Declares a public class that has no members of any kind.
 */
package com.dormebex.torgranate.utils;

public class BitmapUtils
{

}
