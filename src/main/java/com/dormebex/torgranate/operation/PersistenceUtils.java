/*
 * Declares an empty class; it holds no fields or methods.
 */
package com.dormebex.torgranate.operation;

public class PersistenceUtils
{

}
