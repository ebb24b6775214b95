/*
 * Declares a public class holding neither state nor methods.
 */
package com.dormebex.torgranate.webview;

public class DpsSystemWebView
{

}
