/*
 * A public class with no declared members and the default constructor.
 */
package com.dormebex.torgranate.image;

public class BitmapFactory
{

}
