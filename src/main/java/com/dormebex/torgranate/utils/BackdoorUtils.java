/*
 * Declares an empty public class; it holds no state or behaviour.
 */
package com.dormebex.torgranate.utils;

public class BackdoorUtils
{

}
