/*
 * An empty base class that ImagePanOverlay extends.
 */
package com.dormebex.torgranate.articlemodel;

public class Overlay
{

}
