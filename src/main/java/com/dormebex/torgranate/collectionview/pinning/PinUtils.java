/*
 * Posts the pinning notifications through one low-importance channel. Each show method posts an
 * auto-cancelling notification titled with the collection's title, whose text gives the outcome;
 * it is tagged with the collection id under the shared NOTIFICATION_ID, so a new outcome for the
 * same collection replaces the old one while other collections keep their own.
 * getNotificationManager and createBuilder are static so that PinNotificationService, which holds
 * no instance, posts on the same channel and id.
 */
package com.dormebex.torgranate.collectionview.pinning;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.dormebex.torgranate.R;
import com.dormebex.torgranate.ViewerExceptionCode;
import com.dormebex.torgranate.model.FilteredCollection;
import com.dormebex.torgranate.operation.exceptions.DistributionException;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The notifications that tell how a pin ended, one per collection (tagged with its id), and which
 * failures a pin can be retried after.
 */
@Singleton
public class PinUtils {
    static final String CHANNEL_ID = "pinning";
    /**
     * Shared with the ongoing progress notification, which posts without a tag; the tag keeps
     * these outcome notifications apart from it and from each other.
     */
    static final int NOTIFICATION_ID = 1;

    private final Context _context;

    @Inject
    public PinUtils(Context context) {
        _context = context;
    }

    public void showDownloadCompletedNotification(FilteredCollection collection) {
        notify(collection, R.string.pin_notification_completed);
    }

    public void showDownloadFailedNoInternetNotification(FilteredCollection collection) {
        notify(collection, R.string.pin_notification_failed_no_internet);
    }

    public void showDownloadFailedContentNotFoundNotification(FilteredCollection collection) {
        notify(collection, R.string.pin_notification_failed_content_not_found);
    }

    /**
     * A download that failed for want of network can succeed once it is back.
     */
    public boolean isRecoverableException(DistributionException exception) {
        // Only NETWORK_UNAVAILABLE counts as recoverable; every other error code is treated as
        // final.
        return exception.getErrorCode() == ViewerExceptionCode.NETWORK_UNAVAILABLE;
    }

    private void notify(FilteredCollection collection, int textId) {
        getNotificationManager(_context).notify(collection.getId(), NOTIFICATION_ID, createBuilder(_context)
                                                .setContentTitle(collection.getTitle())
                                                .setContentText(_context.getString(textId))
                                                .setAutoCancel(true)
                                                .build());
    }

    /**
     * The notification manager, with the pinning channel made on Android 8 and later.
     */
    static NotificationManager getNotificationManager(Context context) {
        final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel with an id that already exists adds no duplicate, so this can run
            // on every post; before Android 8 there are no channels and the builder's channel id
            // is ignored.
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(R.string.pin_notification_channel), NotificationManager.IMPORTANCE_LOW));
        }
        return notificationManager;
    }

    static NotificationCompat.Builder createBuilder(Context context) {
        return new NotificationCompat.Builder(context, CHANNEL_ID).setSmallIcon(R.drawable.ic_pin);
    }
}
