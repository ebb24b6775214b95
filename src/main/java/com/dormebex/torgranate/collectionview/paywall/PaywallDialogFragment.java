/*
 * Shows a paywall for one collection as a translucent dialog and closes it once the user signs in
 * or gains an entitlement to one of the collection's products. showDialog passes only the
 * collection id in the arguments bundle. onAttach injects the four services. onCreateDialog
 * reloads the collection, builds the PaywallView and subscribes two signal handlers, which
 * onDestroyView unsubscribes. The handlers dismiss with state loss allowed, since a signal can
 * fire after the activity has saved its state, when a plain dismiss would throw.
 */
package com.dormebex.torgranate.collectionview.paywall;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.WindowManager;

import com.dormebex.torgranate.MainApplication;
import com.dormebex.torgranate.auth.AuthenticationModel;
import com.dormebex.torgranate.entitlement.EntitlementService;
import com.dormebex.torgranate.model.Collection;
import com.dormebex.torgranate.signal.PropertyChange;
import com.dormebex.torgranate.signal.Signal;
import com.dormebex.torgranate.utils.DatabaseUtils;
import com.dormebex.torgranate.utils.factories.ViewFactory;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Dialog fragment to show the paywall
 * Use the static showDialog method to show the dialog
 */
public class PaywallDialogFragment extends DialogFragment {
    @Inject ViewFactory _viewFactory;
    @Inject AuthenticationModel _authenticationModel;
    @Inject EntitlementService _entitlementService;
    @Inject DatabaseUtils _databaseUtils;

    /**
     * Loaded in onCreateDialog from the id in the arguments; the entitlement handler skips its
     * check while this is null.
     */
    private Collection _collection = null;
    private PaywallView _paywallView = null;

    /**
     * Call this method to show the dialog
     * @param activity: activity
     * @param collection: collection that we wish to purchase/auth
     */
    public static void showDialog(Activity activity, Collection collection) {
        // A null activity makes this a no-op.
        final FragmentManager fragmentManager = activity == null ? null : activity.getFragmentManager();

        if (fragmentManager != null) {
            // The fixed tag allows at most one paywall per fragment manager, so a second call
            // while one is attached does nothing, even for a different collection.
            Fragment fragment = fragmentManager.findFragmentByTag("PaywallDialog");

            if (fragment == null) {
                DialogFragment df = new PaywallDialogFragment();
                Bundle args = new Bundle();
                // Only the id is stored so the fragment can be rebuilt from its arguments;
                // collection must be non-null here.
                args.putString("collectionId", collection.getId());
                df.setArguments(args);
                df.show(fragmentManager, "PaywallDialog");
                // Running the pending transaction at once makes the dialog findable by its tag
                // immediately, so a quick second showDialog or dismissDialog sees it.
                fragmentManager.executePendingTransactions();
            }
        }
    }

    public static void dismissDialog(Activity activity) {
        final FragmentManager fragmentManager = activity == null ? null : activity.getFragmentManager();

        if (fragmentManager != null) {
            // Does nothing when no fragment holds the tag.
            DialogFragment df = (DialogFragment)fragmentManager.findFragmentByTag("PaywallDialog");

            if (df != null) {
                df.dismiss();
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // Injection happens here, before onCreateDialog reads all four fields; the application
        // context must be a MainApplication or the cast throws.
        super.onAttach(activity);
        // inject the application's object graph
        ((MainApplication)activity.getApplicationContext()).getApplicationGraph().inject(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = getArguments();
        // Missing arguments or a missing id fail fast, as when the fragment is created without
        // showDialog.
        if (args == null) {
            throw new IllegalArgumentException("We should have a bundle containing a Collection Id");
        }

        final String collectionId = args.getString("collectionId");
        if (collectionId == null) {
            throw new IllegalStateException("Bundle should contain a Collection Id");
        }

        // create an empty dialog
        _collection = _databaseUtils.getCollection(collectionId);
        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
        // The same collection object is given as both the fourth and fifth arguments of
        // createPaywallView.
        _paywallView = _viewFactory.createPaywallView(getActivity(), null, _collection, _collection);
        // Each handler added here is removed once in onDestroyView, keeping additions and removals
        // paired per dialog creation.
        _authenticationModel.getChangedSignal().add(_authenticationChangedHandler);
        _entitlementService.getEntitlementsChangedSignal().add(_entitlementsChangedHandler);
        // Syncing the view with the current sign-in state right after subscribing leaves no gap in
        // which a change is missed.
        _paywallView.updateAuthenticationState();

        dialog.setContentView(_paywallView);
        // ADJUST_PAN pans the window rather than resizing it when the soft keyboard opens.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without these removals the signals would keep this fragment reachable and could still
        // dismiss it after its view is gone.
        _authenticationModel.getChangedSignal().remove(_authenticationChangedHandler);
        _entitlementService.getEntitlementsChangedSignal().remove(_entitlementsChangedHandler);
    }

    /**
     * If authentication state changes and we are now signed in, dismiss the dialog
     */
    private final Signal.Handler<List<PropertyChange<AuthenticationModel>>> _authenticationChangedHandler
            = new Signal.Handler<List<PropertyChange<AuthenticationModel>>>() {
        @Override
        public void onDispatch(List<PropertyChange<AuthenticationModel>> propertyChanges) {
            for (PropertyChange<AuthenticationModel> propertyChange : propertyChanges) {
                // Only an isSignedIn change seen while the model reports signed in closes the
                // dialog; sign-outs and other properties are ignored.
                if (propertyChange.getPropertyName().equals("isSignedIn") && _authenticationModel.isSignedIn()) {
                    dismissAllowingStateLoss();
                }
            }
        }
    };

    /**
     * If entitlements change and we are now entitled, dismiss the dialog
     */
    private final Signal.Handler<List<String>> _entitlementsChangedHandler
            = new Signal.Handler<List<String>>() {
        @Override
        public void onDispatch(List<String> changedProductIds) {
            // Dismisses when any changed id is one of the collection's product ids; for example
            // changes [a, b] against products [b, c] share b and close it, while [a] alone does
            // not.
            if (_collection != null && !Collections.disjoint(changedProductIds, _collection.getProductIds())) {
                dismissAllowingStateLoss();
            }
        }
    };
}
