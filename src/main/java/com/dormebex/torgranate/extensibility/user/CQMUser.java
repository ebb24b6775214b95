/*
 * Declares a public class that has no fields, constructors or methods.
 */
package com.dormebex.torgranate.extensibility.user;

public class CQMUser
{

}
