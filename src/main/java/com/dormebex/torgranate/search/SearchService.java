/*
 * Declares a class with no members, so it holds and runs nothing.
 */
package com.dormebex.torgranate.search;

public class SearchService
{

}
