package com.dormebex.torgranate.collectionview.controller;

import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.dormebex.torgranate.R;
import com.dormebex.torgranate.analytics.metrics.ReferralMetrics;
import com.dormebex.torgranate.auth.AuthenticationModel;
import com.dormebex.torgranate.collectionview.CollectionContext;
import com.dormebex.torgranate.collectionview.drawer.DrawerView;
import com.dormebex.torgranate.entitlement.EntitlementService;
import com.dormebex.torgranate.model.joins.CollectionElement;
import com.dormebex.torgranate.utils.DeviceUtils;
import com.dormebex.torgranate.utils.NetworkUtils;
import com.dormebex.torgranate.utils.PreferencesService;
import com.dormebex.torgranate.utils.concurrent.BackgroundExecutor;
import com.dormebex.torgranate.utils.concurrent.ThreadUtils;
import com.dormebex.torgranate.utils.factories.ViewFactory;

/**
 * What is shown over the collection: the toolbar as the activity's action bar, with the toggle of
 * the drawer that lists the top-level collection. Needs the activity's content view set.
 */
public class HudViewController {
    private final AppCompatActivity _activity;
    private final DrawerLayout _drawerLayout;
    private final DrawerView _drawerView;
    private CollectionElement _drawerCollectionElement;

    public HudViewController(AppCompatActivity activity, ThreadUtils threadUtils, ReferralMetrics referralMetrics, BackgroundExecutor executor, NetworkUtils networkUtils, EntitlementService entitlementService, AuthenticationModel authenticationModel, ViewFactory viewFactory, PreferencesService preferencesService, DeviceUtils deviceUtils) {
        _activity = activity;

        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        activity.setSupportActionBar(toolbar);

        _drawerView = (DrawerView) activity.findViewById(R.id.drawer);
        _drawerView.init();
        _drawerLayout = (DrawerLayout) _drawerView.getParent();
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(activity, _drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        _drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
    }

    /**
     * The collection is loaded: its title goes in the toolbar and the drawer lists the top-level
     * collection. The drawer view takes only its first context, so a new version of the top-level
     * collection goes to its adapter.
     */
    public void setCollectionContext(CollectionContext context) {
        _activity.getSupportActionBar().setTitle(context.getDrawerCollection().getTitle());
        if (_drawerCollectionElement != null && _drawerCollectionElement.getId() != context.getDrawerCollectionElement().getId()) {
            _drawerView.getDrawerAdapter().setCollectionContext(context);
        }
        _drawerCollectionElement = context.getDrawerCollectionElement();
        _drawerView.setCollectionContext(context);
    }

    /**
     * Marks the drawer row of the top-level element being shown.
     */
    public void setSelectedElement(CollectionElement element) {
        _drawerView.getDrawerAdapter().setSelectedElement(element);
    }

    public void closeDrawer() {
        _drawerLayout.closeDrawer(GravityCompat.START, false);
    }
}
