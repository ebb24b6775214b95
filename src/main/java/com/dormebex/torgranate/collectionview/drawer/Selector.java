/*
 * Holds one current selection of type T and announces each change through a signal from the
 * SignalFactory; DrawerItemHolder asks it which element to highlight.
 */
package com.dormebex.torgranate.collectionview.drawer;

import com.dormebex.torgranate.signal.SignalFactory;

public class Selector<T> {

    private T _selection = null;

    private final SignalFactory.SignalImpl<T> _changeSignal;

    public Selector(SignalFactory signalFactory) {
        _changeSignal = signalFactory.createSignal();
    }

    public boolean isSelected(T item) {
        return item != null && item.equals(_selection);
    }

    public void setSelection(T selection) {
        // The change test compares references while isSelected uses equals; a change dispatches
        // the new value, which may be null.
        if (selection != _selection) {
            _selection = selection;
            _changeSignal.dispatch(_selection);
        }
    }

    public T getSelection() {
        return _selection;
    }
}
