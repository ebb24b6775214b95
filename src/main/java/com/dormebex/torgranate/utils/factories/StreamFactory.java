/*
 * Declares a public class that has no fields or methods.
 */
package com.dormebex.torgranate.utils.factories;

public class StreamFactory
{

}
