/*
 * Backs the drawer's RecyclerView with one list of rows. The list starts with the top-level
 * collection's elements and ends with the sign-in and settings rows added in the constructor.
 * setCollectionContext lists the viewable elements on the background executor, then replaces the
 * leading element rows on the UI thread and reapplies the selection. The selection is kept as an
 * element id, so it can be set before the elements arrive and matched once they do. A shared
 * Selector tells each row holder whether its row is selected.
 */
package com.dormebex.torgranate.collectionview.drawer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dormebex.torgranate.R;
import com.dormebex.torgranate.auth.AuthenticationModel;
import com.dormebex.torgranate.collectionview.CollectionActivity;
import com.dormebex.torgranate.collectionview.CollectionContext;
import com.dormebex.torgranate.collectionview.controller.CollectionViewUtils;
import com.dormebex.torgranate.configuration.SettingsService;
import com.dormebex.torgranate.debug.log.DpsLog;
import com.dormebex.torgranate.debug.log.DpsLogCategory;
import com.dormebex.torgranate.model.FilteredCollection;
import com.dormebex.torgranate.model.joins.CollectionElement;
import com.dormebex.torgranate.signal.PropertyChange;
import com.dormebex.torgranate.signal.Signal;
import com.dormebex.torgranate.signal.SignalFactory;
import com.dormebex.torgranate.utils.concurrent.BackgroundExecutor;
import com.dormebex.torgranate.utils.concurrent.ThreadUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * The drawer's rows: the top-level collection's viewable elements, the one shown selected, then
 * sign in/out and settings.
 */
public class DrawerAdapter extends RecyclerView.Adapter<DrawerItemHolder> {
    private final Context _context;
    private final ThreadUtils _threadUtils;
    private final BackgroundExecutor _executor;
    private final Selector<CollectionElement> _selector;
    /**
     * Element rows always come before the menu rows, and the removal loop in setCollectionContext
     * relies on that order.
     */
    private final List<DrawerMenuItem> _items = new ArrayList<DrawerMenuItem>();

    /**
     * The id of the element to select, kept until the elements are listed.
     */
    private Integer _selectedElementId;

    public DrawerAdapter(Context context, ThreadUtils threadUtils, SignalFactory signalFactory, AuthenticationModel authModel, SettingsService settingsService, BackgroundExecutor executor) {
        _context = context;
        _threadUtils = threadUtils;
        _executor = executor;
        // Shared with every row holder created below, so a selection change reaches the holders
        // through it.
        _selector = new Selector<CollectionElement>(signalFactory);
        _items.add(new DrawerMenuItem(DrawerMenuItem.ItemType.SIGN_IN, authModel));
        _items.add(new DrawerMenuItem(DrawerMenuItem.ItemType.SETTINGS));
        authModel.getChangedSignal().add(_authenticationChangedHandler);
    }

    /**
     * Rebinds the rows, so the sign-in row says sign in or sign out. The model signals on the UI
     * thread.
     */
    private final Signal.Handler<List<PropertyChange<AuthenticationModel>>> _authenticationChangedHandler = new Signal.Handler<List<PropertyChange<AuthenticationModel>>>() {
        @Override
        public void onDispatch(List<PropertyChange<AuthenticationModel>> propertyChanges) {
            notifyDataSetChanged();
        }
    };

    public void setCollectionContext(final CollectionContext context) {
        _executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The stored elements are read off the UI thread; only the edit of the list is
                    // posted back.
                    final List<CollectionElement> elements = CollectionViewUtils.getViewableElements((FilteredCollection) context.getDrawerCollection());
                    _threadUtils.postOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The rows of a previous version of the collection, listed first, go.
                            while (!_items.isEmpty() && _items.get(0).type == DrawerMenuItem.ItemType.COLLECTION_ELEMENT) {
                                _items.remove(0);
                            }
                            for (int i = 0; i < elements.size(); i++) {
                                // Rows are inserted at the front in order, so row i is element i
                                // and the menu rows follow.
                                _items.add(i, new DrawerMenuItem(DrawerMenuItem.ItemType.COLLECTION_ELEMENT, elements.get(i)));
                            }
                            // Reapplies a selection that may have been set before these rows
                            // existed.
                            updateSelection();
                        }
                    }, 0, false);
                } catch (SQLException e) {
                    // When the read fails, the rows stay as they were.
                    DpsLog.e(DpsLogCategory.DRAWER, e, "Cannot list %s", context.getDrawerCollection());
                }
            }
        });
    }

    public void setSelectedElement(CollectionElement element) {
        _selectedElementId = element.getId();
        updateSelection();
    }

    private void updateSelection() {
        CollectionElement selection = null;
        for (DrawerMenuItem item : _items) {
            // Matches by id, so an element from a new version of the collection is still selected.
            // With no id set or no match, the selection is cleared; if ids repeat, the last match
            // wins.
            if (item.type == DrawerMenuItem.ItemType.COLLECTION_ELEMENT && _selectedElementId != null && ((CollectionElement) item.extra).getId() == _selectedElementId) {
                selection = (CollectionElement) item.extra;
            }
        }
        _selector.setSelection(selection);
        // Rebinds every row, because both the old and the new selected rows change.
        notifyDataSetChanged();
    }

    /**
     * -1 when no row is selected.
     */
    public int getSelectedIndex() {
        for (int i = 0; i < _items.size(); i++) {
            // Returns the first element row the selector marks; the menu rows are never counted.
            if (_items.get(i).type == DrawerMenuItem.ItemType.COLLECTION_ELEMENT && _selector.isSelected((CollectionElement) _items.get(i).extra)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public DrawerItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(_context).inflate(R.layout.drawer_item, parent, false);
        // The context is cast to CollectionActivity, so it must be one for the holder to be
        // created.
        return new DrawerItemHolder(itemView, _selector, (CollectionActivity) _context);
    }

    @Override
    public void onBindViewHolder(DrawerItemHolder holder, int position) {
        holder.bindMenuItem(_items.get(position));
    }

    @Override
    public int getItemCount() {
        return _items.size();
    }
}
