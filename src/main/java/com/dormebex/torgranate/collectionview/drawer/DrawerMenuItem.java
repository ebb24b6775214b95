/*
 * Immutable description of one drawer row: its ItemType plus an optional extra whose expected
 * class depends on the type, an AuthenticationModel for SIGN_IN or a CollectionElement for
 * COLLECTION_ELEMENT.
 */
package com.dormebex.torgranate.collectionview.drawer;

public class DrawerMenuItem {
    public static enum ItemType {
        BRANDING_IMAGE, COLLECTION_ELEMENT, SIGN_IN, SETTINGS, MY_PROJECTS, DIVIDER, TEST_ACTIVITY
    }

    public final ItemType type;
    public final Object extra;

    public DrawerMenuItem(ItemType type, Object extra) {
        this.type = type;
        this.extra = extra;
    }

    public DrawerMenuItem(ItemType type) {
        this.type = type;
        this.extra = null;
    }
}
