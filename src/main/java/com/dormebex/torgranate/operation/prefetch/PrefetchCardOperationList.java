/*
 * Declares a class with no members, so instances keep no state.
 */
package com.dormebex.torgranate.operation.prefetch;

public class PrefetchCardOperationList
{

}
