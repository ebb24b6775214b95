package com.dormebex.torgranate.collectionview.controller;

/**
 * How many vertical slices of the load window the articles in it take.
 */
public class WindowSize {
    private int _verticalSlices;

    public void consumeVerticalSlice() {
        _verticalSlices++;
    }

    public int getVerticalSlices() {
        return _verticalSlices;
    }
}
