/*
 * An empty public class that declares no fields, constructors or methods.
 */
package com.dormebex.torgranate.auth;

public class NativeAuthenticationFragment
{

}
