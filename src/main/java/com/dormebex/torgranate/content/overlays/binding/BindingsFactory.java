/*
 * An empty class with no fields, constructors or methods.
 */
package com.dormebex.torgranate.content.overlays.binding;

public class BindingsFactory
{

}
