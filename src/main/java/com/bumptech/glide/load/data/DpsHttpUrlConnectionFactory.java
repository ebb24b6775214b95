/*
 * An empty public class that declares no fields, constructors or methods.
 */
package com.bumptech.glide.load.data;

public class DpsHttpUrlConnectionFactory
{

}
