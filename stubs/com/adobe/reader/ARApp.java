/*
 * Stand-in for the PDF reader component's ARApp, listed only for static injection: empty.
 */
package com.adobe.reader;

public class ARApp
{

}
