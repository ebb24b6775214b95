/*
 * An empty class; it declares no members of its own.
 */
package com.dormebex.torgranate.downloadmanager;

public class DpsDownloadRunnableFactory
{

}
