/*
 * An empty public class that declares no fields, constructors or methods.
 */
package com.dormebex.torgranate.articlemodel.parser;

public class ManifestJsonReader
{

}
