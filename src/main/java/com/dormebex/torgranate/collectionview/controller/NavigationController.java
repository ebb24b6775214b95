/*
 * Declares an empty class with no fields, constructors or methods of its own.
 */
package com.dormebex.torgranate.collectionview.controller;

public class NavigationController {

}
