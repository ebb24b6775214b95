/*
 * An empty class: it declares no fields or methods.
 */
package com.dormebex.torgranate.content.delegates;

public class ContentLifecycleDelegateFactory
{

}
