/*
 * An empty class with no fields, constructors or methods.
 */
package com.dormebex.torgranate.downloadmanager;

public class DpsDownloadRunnable
{

}
