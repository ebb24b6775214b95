/*
 * Declares a class with no members; it keeps no state and does nothing.
 */
package com.dormebex.torgranate.placeholder;

public class TestDpsDownloadTaskFragment
{

}
