/*
 * Carries what the controllers of one collection view share: the activity, fragment, HUD
 * controller, shown element, publication, top-level drawer element and factories. Every field is
 * final and set once in the constructor. getDrawerCollection casts the drawer element's content to
 * Collection, and getCollectionDownloadManager asks the application download manager with the
 * drawer element and the controller factory.
 */
package com.dormebex.torgranate.collectionview;

import android.app.Activity;

import com.dormebex.torgranate.collectionview.controller.HudViewController;
import com.dormebex.torgranate.collectionview.controller.ViewControllerFactory;
import com.dormebex.torgranate.model.Collection;
import com.dormebex.torgranate.model.Publication;
import com.dormebex.torgranate.model.joins.CollectionElement;
import com.dormebex.torgranate.model.joins.UnversionedReference;
import com.dormebex.torgranate.operation.article.ApplicationDownloadManager;
import com.dormebex.torgranate.operation.article.CollectionDownloadManager;

/**
 * What the controllers of one collection view share: the activity and fragment, the element whose
 * collection is shown, the publication and its top-level element (the drawer's).
 */
public class CollectionContext
{
	private final CollectionActivity _activity;
	private final HudViewController _hudViewController;
	private final CollectionElement _collectionElement;
	private final UnversionedReference<Publication> _publication;
	private final CollectionElement _drawerCollectionElement;
	private final CollectionFragment _fragment;
	private final ApplicationDownloadManager _applicationDownloadManager;
	private final ViewControllerFactory _controllerFactory;
	private final boolean _isExecutingOpenTo;

	/**
	 * The arguments are stored as given, with no checks. CollectionActivity treats the view as top
	 * level when collectionElement and drawerCollectionElement are the same instance.
	 */
	public CollectionContext(CollectionActivity activity, HudViewController hudViewController, CollectionElement collectionElement, UnversionedReference<Publication> publication, CollectionElement drawerCollectionElement, CollectionFragment fragment, ApplicationDownloadManager applicationDownloadManager, ViewControllerFactory controllerFactory, boolean isExecutingOpenTo)
	{
		_activity = activity;
		_hudViewController = hudViewController;
		_collectionElement = collectionElement;
		_publication = publication;
		_drawerCollectionElement = drawerCollectionElement;
		_fragment = fragment;
		_applicationDownloadManager = applicationDownloadManager;
		_controllerFactory = controllerFactory;
		_isExecutingOpenTo = isExecutingOpenTo;
	}

	public UnversionedReference<Publication> getPublication()
	{
		return _publication;
	}

	public CollectionElement getDrawerCollectionElement()
	{
		return _drawerCollectionElement;
	}

	public Collection getDrawerCollection()
	{
		// Throws ClassCastException if the drawer element's content is not a Collection.
		return (Collection) _drawerCollectionElement.getContentElement();
	}

	public Activity getActivity()
	{
		return _activity;
	}

	public CollectionFragment getFragment()
	{
		return _fragment;
	}

	public CollectionElement getCollectionElement()
	{
		return _collectionElement;
	}

	public ViewControllerFactory getControllerFactory()
	{
		return _controllerFactory;
	}

	/**
	 * The download manager of the publication's top-level collection.
	 */
	public CollectionDownloadManager getCollectionDownloadManager()
	{
		// Asks with the drawer element even when a deeper collection is shown.
		return _applicationDownloadManager.getCollectionDownloadManager(_drawerCollectionElement, _controllerFactory);
	}
}
