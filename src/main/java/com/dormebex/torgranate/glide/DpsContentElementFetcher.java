/*
 * A public class with no members, only Java's default constructor.
 */
package com.dormebex.torgranate.glide;

public class DpsContentElementFetcher
{

}
