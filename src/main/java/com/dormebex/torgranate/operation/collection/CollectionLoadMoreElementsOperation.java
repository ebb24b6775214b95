/*
 * Declares a class with no fields or methods; it stores and runs nothing.
 */
package com.dormebex.torgranate.operation.collection;

public class CollectionLoadMoreElementsOperation
{

}
