package com.dormebex.torgranate.collectionview.pinning;

import android.content.Context;

import com.dormebex.torgranate.R;
import com.dormebex.torgranate.operation.OperationProgress;
import com.dormebex.torgranate.operation.OperationState;
import com.dormebex.torgranate.operation.pinning.PinCollectionOperationList;

import dagger.Lazy;

import javax.inject.Inject;

/**
 * The ongoing notification of the pin at the top of PinManager's stack: its collection, whether it
 * downloads or is paused, and its progress. It goes once no pin runs.
 */
public class PinNotificationService {
    @Inject
    static Context _context;

    @Inject
    static Lazy<PinManager> _pinManager;

    /**
     * Runs under PinManager's lock, which its removal handler holds while it calls this, so a
     * progress update from a download thread cannot post the notification again after the removal
     * of the last pin has cancelled it.
     */
    public static void updateNotificationDisplay() {
        synchronized (_pinManager.get()) {
            final PinManager.CollectionToPin top = _pinManager.get().getTopPinCollection();
            final PinCollectionOperationList operation = top == null ? null : top.getOperation();
            if (operation == null || operation.isDone()) {
                PinUtils.getNotificationManager(_context).cancel(PinUtils.NOTIFICATION_ID);
                return;
            }
            final OperationProgress progress = operation.getProgress();
            final boolean paused = operation.getState() == OperationState.PAUSED;
            PinUtils.getNotificationManager(_context).notify(PinUtils.NOTIFICATION_ID, PinUtils.createBuilder(_context)
                    .setContentTitle(top.collection.getTitle())
                    .setContentText(_context.getString(paused ? R.string.pin_notification_paused : R.string.pin_notification_progress))
                    .setOngoing(true)
                    .setProgress(progress == null ? 0 : (int) progress.getMaxProgress(), progress == null ? 0 : (int) progress.getCurrentProgress(), progress == null)
                    .build());
        }
    }

    public static void updateNotificationProgress() {
        updateNotificationDisplay();
    }
}
