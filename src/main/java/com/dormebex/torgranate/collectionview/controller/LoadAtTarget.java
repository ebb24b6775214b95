/*
 * Immutable pairing of a LoadAt load type with the target it applies to.
 */
package com.dormebex.torgranate.collectionview.controller;

public class LoadAtTarget {
    public final LoadAt.Type type;
    public final LoadAt.Target target;

    public LoadAtTarget(LoadAt.Type type, LoadAt.Target target) {
        this.type = type;
        this.target = target;
    }
}
