/*
 * Drawer panel hosting a vertical RecyclerView driven by a DrawerAdapter built from the injected
 * services. init must run after inflation and before setCollectionContext so the list and its
 * adapter exist. setCollectionContext forwards the context to the adapter once, guarded by
 * _drawerInitialized, and each layout pass scrolls the adapter's selected row into full view.
 */
package com.dormebex.torgranate.collectionview.drawer;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dormebex.torgranate.MainApplication;
import com.dormebex.torgranate.R;
import com.dormebex.torgranate.auth.AuthenticationModel;
import com.dormebex.torgranate.collectionview.CollectionContext;
import com.dormebex.torgranate.configuration.SettingsService;
import com.dormebex.torgranate.debug.log.DpsLog;
import com.dormebex.torgranate.debug.log.DpsLogCategory;
import com.dormebex.torgranate.signal.SignalFactory;
import com.dormebex.torgranate.utils.concurrent.BackgroundExecutor;
import com.dormebex.torgranate.utils.concurrent.ThreadUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

public class DrawerView extends LinearLayout {

    private Context _context;

    @Inject AuthenticationModel _authModel;
    @Inject SettingsService _settingsService;
    @Inject ThreadUtils _threadUtils;
    @Inject SignalFactory _signalFactory;
    @Inject BackgroundExecutor _executor;

    AtomicBoolean _drawerInitialized = new AtomicBoolean(false);

    private RecyclerView _list;
    private LinearLayoutManager _layoutManager;

    public DrawerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        _context = context;

        // Fills the @Inject fields from the application graph; init reads them later when it
        // builds the adapter.
        MainApplication.getApplication().getApplicationGraph().inject(this);
    }

    /**
     * Looks up R.id.list among this view's children, so it has to run after those children are
     * inflated.
     */
    public void init() {
        _list = (RecyclerView) findViewById(R.id.list);
        _layoutManager = new LinearLayoutManager(getContext());
        _layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        _list.setLayoutManager(_layoutManager);

        DrawerAdapter adapter =
                new DrawerAdapter(_context, _threadUtils, _signalFactory, _authModel, _settingsService, _executor);
        _list.setAdapter(adapter);
    }

    // Mark view as having data.
    public void setCollectionContext(CollectionContext context) {
        // getAndSet lets only the first call through, even across threads; later calls are
        // ignored.
        if (!_drawerInitialized.getAndSet(true)) {
            DrawerAdapter drawerAdapter = (DrawerAdapter) _list.getAdapter();

            if (drawerAdapter != null) {
                drawerAdapter.setCollectionContext(context);
            } else {
                DpsLog.w(DpsLogCategory.DRAWER, "DrawerView.setCollectionContext called before drawerView was initialized.");

                // Clears the flag again so a call made after init can still deliver the context.
                _drawerInitialized.set(false);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        if (getDrawerAdapter() != null) {
            int selectedIndex = getDrawerAdapter().getSelectedIndex();
            // -1 means the adapter has no selected row, so nothing scrolls.
            if (selectedIndex != -1) {
                // Scrolls only when the selected row is not fully on screen: with rows 2 to 8
                // fully visible and row 11 selected, 11 > 8 so the list scrolls to 11, while row 5
                // leaves it in place.
                if (selectedIndex < _layoutManager.findFirstCompletelyVisibleItemPosition() ||
                        selectedIndex > _layoutManager.findLastCompletelyVisibleItemPosition()) {
                    _layoutManager.scrollToPosition(selectedIndex);
                }
            }
        }
    }

    public DrawerAdapter getDrawerAdapter() {
        return (DrawerAdapter) _list.getAdapter();
    }
}
