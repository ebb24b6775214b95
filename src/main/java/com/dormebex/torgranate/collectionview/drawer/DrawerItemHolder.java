/*
 * Binds one drawer row to a DrawerMenuItem. bindMenuItem sets the row's text from the item type
 * and its extra, wires a click that hands the item to the CollectionActivity, and syncs the
 * highlight with the shared Selector. _isSelected tracks the highlight so select and deselect
 * repaint only when the state flips.
 */
package com.dormebex.torgranate.collectionview.drawer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dormebex.torgranate.MainApplication;
import com.dormebex.torgranate.R;
import com.dormebex.torgranate.auth.AuthenticationModel;
import com.dormebex.torgranate.collectionview.CollectionActivity;
import com.dormebex.torgranate.model.Article;
import com.dormebex.torgranate.model.Collection;
import com.dormebex.torgranate.model.ContentElement;
import com.dormebex.torgranate.model.joins.CollectionElement;

public class DrawerItemHolder extends RecyclerView.ViewHolder {

    /**
     * Starts false, so a deselect on a fresh holder does not repaint and the row keeps its layout
     * background until first selected.
     */
    private boolean _isSelected = false;

    private DrawerMenuItem _menuItem;
    private CollectionActivity _activity;
    private Runnable _navTo;
    private Selector<CollectionElement> _selector;

    public DrawerItemHolder(View itemView, Selector<CollectionElement> selector, CollectionActivity activity) {
        super(itemView);

        _selector = selector;
        _activity = activity;

        MainApplication.getApplication().getApplicationGraph().inject(this);
    }

    public void bindMenuItem(final DrawerMenuItem menuItem) {
        _menuItem = menuItem;

        _navTo = new Runnable() {
            @Override
            public void run() {
                _activity.onDrawerItemSelected(_menuItem);
            }
        };

        // Generic Click Callback Configuration
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posting queues the navigation on the view's message queue, so the activity
                // handles it after the current touch dispatch returns rather than inside the click
                // callback.
                itemView.post(_navTo);
            }
        });

        switch (menuItem.type) {
            case SIGN_IN:
                // For SIGN_IN the extra must be an AuthenticationModel; the label reads sign out
                // when signed in, sign in otherwise.
                AuthenticationModel model = (AuthenticationModel) menuItem.extra;
                if (model.isSignedIn()) {
                    ((TextView) itemView).setText(itemView.getResources().getText(R.string.drawer_signout));
                } else {
                    ((TextView) itemView).setText(itemView.getResources().getText(R.string.drawer_signin));
                }

                deselect();
                break;

            case MY_PROJECTS:
                deselect();
                break;

            case SETTINGS:
                ((TextView) itemView).setText(itemView.getResources().getText(R.string.drawer_settings));
                deselect();
                break;

            case COLLECTION_ELEMENT:
                CollectionElement element = (CollectionElement) menuItem.extra;

                // A null element leaves the text and highlight as they were from the previous
                // bind.
                if (element != null) {
                    ((TextView) itemView).setText(getContentElementText(element.getContentElement()));
                    // Selector.isSelected uses equals, so a different but equal CollectionElement
                    // instance still highlights this row.
                    if (_selector.isSelected(element)) {
                        select();
                    } else {
                        deselect();
                    }
                }
                break;

            case TEST_ACTIVITY:
                ((TextView) itemView).setText("Test Activity");

                deselect();
                break;

            // Types without a case here, such as BRANDING_IMAGE and DIVIDER, get no text and are
            // made non-clickable.
            default:
                itemView.setClickable(false);
                break;
        }
    }

    /**
     * Picks the first usable label in order: a non-empty short title, then a non-empty title, then
     * a generic string resource for an Article or Collection, else empty text; an Article with an
     * empty short title and title "Issue" shows "Issue".
     */
    private String getContentElementText(ContentElement content) {
        if (content.getShortTitle() != null && !content.getShortTitle().isEmpty()) {
            return content.getShortTitle();
        } else if (content.getTitle() != null && !content.getTitle().isEmpty()) {
            return content.getTitle();
        } else if (content instanceof Article) {
            return itemView.getResources().getText(R.string.article).toString();
        } else if (content instanceof Collection) {
            return itemView.getResources().getText(R.string.collection).toString();
        }

        return "";
    }

    public void select() {
        if (!_isSelected) {
            _isSelected = true;
            itemView.setBackgroundColor(itemView.getResources().getColor(R.color.trueBlack));
        }
    }

    public void deselect() {
        if (_isSelected) {
            _isSelected = false;
            itemView.setBackgroundColor(itemView.getResources().getColor(R.color.drawerItemBackground));
        }
    }
}
