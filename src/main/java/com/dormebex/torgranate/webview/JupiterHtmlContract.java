/*
 * A public class without members; it declares nothing further.
 */
package com.dormebex.torgranate.webview;

public class JupiterHtmlContract
{

}
