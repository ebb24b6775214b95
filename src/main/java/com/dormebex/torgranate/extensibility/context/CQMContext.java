/*
 * Declares a public class with no fields or methods of its own.
 */
package com.dormebex.torgranate.extensibility.context;

public class CQMContext
{

}
