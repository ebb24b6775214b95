/*
 * A public class with no state, constructors or methods.
 */
package com.dormebex.torgranate.webview;

public class InAppBrowserFragment
{

}
