/*
 * Declares a class with no fields or methods; it performs no work.
 */
package com.dormebex.torgranate.operation.purge;

public class UpdateAccessedTimeOperation
{

}
