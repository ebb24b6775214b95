package com.dormebex.torgranate.webview;

public class DpsCordovaWebViewFactory
{

}
