/*
 * Declares a public class that holds no fields or methods.
 */
package com.dormebex.torgranate.webview;

public class InAppBrowserClient
{

}
