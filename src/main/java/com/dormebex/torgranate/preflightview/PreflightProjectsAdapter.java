/*
 * Declares a class with no fields or methods; it performs no work.
 */
package com.dormebex.torgranate.preflightview;

public class PreflightProjectsAdapter
{

}
