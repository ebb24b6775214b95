/*
 * Declares a class with no fields or methods; nothing here runs.
 */
package com.dormebex.torgranate.operation.pinning;

public class UpdatePinnedCollectionOperationList
{

}
