/*
 * Asks the user to confirm an action on a collection's offline pin, choosing the message from the
 * collection's pin state and from the state of its last pin operation. showDialog stores the
 * collection element id and collection id in the arguments, and onAttach injects the services.
 * onCreateDialog reloads both objects and decides whether the action is a resume, then wires the
 * two buttons. When resuming, confirming re-pins and declining unpins in the background. Otherwise
 * confirming unpins in the background and declining only closes the dialog.
 */
package com.dormebex.torgranate.collectionview.pinning;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.widget.TextView;

import com.dormebex.torgranate.MainApplication;
import com.dormebex.torgranate.R;
import com.dormebex.torgranate.ViewerExceptionCode;
import com.dormebex.torgranate.analytics.CollectionEvents;
import com.dormebex.torgranate.debug.log.DpsLog;
import com.dormebex.torgranate.debug.log.DpsLogCategory;
import com.dormebex.torgranate.model.FilteredCollection;
import com.dormebex.torgranate.model.joins.CollectionElement;
import com.dormebex.torgranate.operation.OperationState;
import com.dormebex.torgranate.operation.exceptions.DistributionException;
import com.dormebex.torgranate.operation.pinning.PinCollectionOperationList;
import com.dormebex.torgranate.utils.DatabaseUtils;
import com.dormebex.torgranate.utils.concurrent.BackgroundExecutor;

import java.sql.SQLException;

import javax.inject.Inject;

/**
 * Dialog fragment used to pin/unpin a collection, or to resume a failed download.
 * Use the static showDialog method to show the dialog
 */
public class PinCollectionDialogFragment extends DialogFragment {
    @Inject PinManager _pinManager;
    @Inject BackgroundExecutor _executor;
    @Inject CollectionEvents _collectionEvents;
    @Inject DatabaseUtils _databaseUtils;

    /**
     * Stays null if its database lookup fails; it is only passed on when re-pinning.
     */
    private CollectionElement _collectionElement = null;
    private FilteredCollection _collection = null;

    /**
     * Call this method to show the dialog
     * @param activity: activity
     * @param collectionElement: collectionElement of the current collection
     * @param collection: current collection
     */
    public static void showDialog(Activity activity, CollectionElement collectionElement, FilteredCollection collection) {
        final FragmentManager fragmentManager = activity == null ? null : activity.getFragmentManager();

        if (fragmentManager != null) {
            Fragment fragment = fragmentManager.findFragmentByTag("PinCollectionDialog");

            // The fixed tag allows one pin dialog per fragment manager at a time; later calls
            // while it is attached do nothing.
            if (fragment == null) {
                DialogFragment df = new PinCollectionDialogFragment();
                Bundle args = new Bundle();
                // Both objects travel as ids and are reloaded in onCreateDialog, so the fragment
                // can be rebuilt from its arguments.
                args.putInt("collectionElementId", collectionElement.getId());
                args.putString("collectionId", collection.getId());
                df.setArguments(args);
                df.show(fragmentManager, "PinCollectionDialog");
                fragmentManager.executePendingTransactions();
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // inject the application's object graph
        ((MainApplication)activity.getApplicationContext()).getApplicationGraph().inject(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = getArguments();
        if (args == null) {
            throw new IllegalArgumentException("We should have a bundle containing a Collection Id");
        }

        // -1 is the missing-key default, so an element whose real id is -1 is rejected as well.
        final Integer collectionElementId = args.getInt("collectionElementId", -1);
        if (collectionElementId == -1) {
            throw new IllegalStateException("Bundle should contain a CollectionElement Id");
        }

        // The query runs under the shared CollectionElement lock. An SQLException is swallowed and
        // leaves the element null, and the dialog is still built.
        synchronized (CollectionElement.DATABASE_LOCK) {
            try {
                _collectionElement = CollectionElement.getDao().queryForId(collectionElementId);
            }
            catch (SQLException e) {
                // something went wrong, collectionElement is still null
            }
        }

        final String collectionId = args.getString("collectionId");
        if (collectionId == null) {
            throw new IllegalStateException("Bundle should contain a Collection Id");
        }

        // The result is used immediately by isPinStateSet, so the id must resolve to a collection.
        _collection = _databaseUtils.getFilteredCollection(collectionId);

        final int positiveBtnCaptionResourceId;
        final int negativeBtnCaptionResourceId;

        final boolean resumeDownload;

        final String message;

        AlertDialog.Builder adBuilder = new AlertDialog.Builder(getActivity());
        // States are tested in order: PINNED asks to unpin, PINNED_WITH_ERROR offers a resume, and
        // any other state defers to the last pin operation. Every branch uses the same two button
        // captions.
        if (_collection.isPinStateSet(FilteredCollection.PinState.PINNED)) {
            resumeDownload = false;
            // The unpin message is a format string that receives the collection title.
            message = String.format(getResources().getString(R.string.str_cp_confirm_unpin), _collection.getTitle());
            positiveBtnCaptionResourceId = R.string.str_cp_pin_btn_positive;
            negativeBtnCaptionResourceId = R.string.str_btn_negative;
        }
        else if (_collection.isPinStateSet(FilteredCollection.PinState.PINNED_WITH_ERROR)) {
            resumeDownload = true;
            message = getResources().getString(R.string.str_cp_confirm_resume_pin_onerror);
            positiveBtnCaptionResourceId = R.string.str_cp_pin_btn_positive;
            negativeBtnCaptionResourceId = R.string.str_btn_negative;
        } else {
            // A FAILED operation is treated as an interrupted download and offers a resume; no
            // operation, or any other state, falls to the plain confirmation.
            final PinCollectionOperationList operation = _pinManager.getPinOperation(_collection);
            final Throwable throwable;
            if (operation != null && OperationState.FAILED == operation.getState()) {
                resumeDownload = true;
                throwable = operation.getThrowable();
                // Only a DistributionException with NETWORK_UNAVAILABLE gets the network message;
                // any other throwable, or null, gets the generic resume text.
                if (throwable instanceof DistributionException && ((DistributionException)throwable).getErrorCode() == ViewerExceptionCode.NETWORK_UNAVAILABLE) {
                    message = getResources().getString(R.string.str_cp_confirm_resume_pin_onerror_network_unavailable);
                }
                else {
                    message = getResources().getString(R.string.str_cp_confirm_resume_pin_onerror);
                }
                // The logged error code is null when the throwable is not a DistributionException.
                DpsLog.d(
                        DpsLogCategory.PINNING,
                        "Pin dialog showing message %s due to throwable %s and error code %s",
                        message,
                        throwable,
                        throwable instanceof DistributionException ? ((DistributionException)throwable).getErrorCode() : null);
                positiveBtnCaptionResourceId = R.string.str_cp_pin_btn_positive;
                negativeBtnCaptionResourceId = R.string.str_btn_negative;
            } else {
                resumeDownload = false;
                message = getResources().getString(R.string.str_confirm_pin);
                positiveBtnCaptionResourceId = R.string.str_cp_pin_btn_positive;
                negativeBtnCaptionResourceId = R.string.str_btn_negative;
            }
        }

        // Messages are parsed as HTML, so markup in the string resources renders as styled text.
        adBuilder.setMessage(Html.fromHtml(message));
        adBuilder.setPositiveButton(positiveBtnCaptionResourceId,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // A resume calls pinCollection directly on the click thread, passing the
                        // element loaded earlier.
                        if (resumeDownload) {
                            _pinManager.pinCollection(_collectionElement, _collection);
                        }
                        else {
                            // Unpinning runs on the background executor. The pin state is read
                            // there, so a download still in progress when the task runs is
                            // reported as cancelled by the user before the unpin.
                            _executor.execute(new Runnable() {
                                @Override
                                public void run()
                                {
                                    if (_collection.isPinStateSet(FilteredCollection.PinState.PIN_IN_PROGRESS)) {
                                        _collectionEvents.trackDownloadTerminatedByUserCancellation(_collection);
                                    }
                                    _pinManager.unpinCollection(_collection);
                                }
                            });
                        }
                        dialog.dismiss();
                    }});

        adBuilder.setNegativeButton(negativeBtnCaptionResourceId,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Declining a resume drops the failed download by unpinning it in the
                        // background; in the other cases declining only closes the dialog.
                        if (resumeDownload) {
                            _executor.execute(new Runnable() {
                                @Override
                                public void run()
                                {
                                    _pinManager.unpinCollection(_collection);
                                }
                            });
                        }
                        dialog.dismiss();
                    }
                });

        AlertDialog ad = adBuilder.create();
        // Showing the dialog first makes AlertDialog build its content, so the message view can be
        // found; findViewById would find nothing before that.
        ad.show();

        // center the text on the dialog
        TextView messageText = (TextView)ad.findViewById(android.R.id.message);
        // Centres the message both ways inside its text view.
        messageText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

        return ad;
    }


}
