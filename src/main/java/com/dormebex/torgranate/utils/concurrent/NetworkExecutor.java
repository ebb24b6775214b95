/*
 * Declares a public class with no fields or methods at all.
 */
package com.dormebex.torgranate.utils.concurrent;

public class NetworkExecutor
{

}
