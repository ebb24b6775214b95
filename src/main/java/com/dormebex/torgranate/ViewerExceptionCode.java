/*
 * An enum of three constants, NETWORK_UNAVAILABLE, BAD_RESPONSE and SEARCH_COLLECTION_NO_RESULTS,
 * and no other members.
 */
package com.dormebex.torgranate;

public enum ViewerExceptionCode
{
	NETWORK_UNAVAILABLE, BAD_RESPONSE, SEARCH_COLLECTION_NO_RESULTS
}
