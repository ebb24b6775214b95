/*
 * An empty public class that declares no fields, constructors or methods.
 */
package com.dormebex.torgranate.analytics;

public class AnalyticsAppEvents {

}
