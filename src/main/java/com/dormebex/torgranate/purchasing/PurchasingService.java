package com.dormebex.torgranate.purchasing;

/**
 * The store that sells the app's products.
 */
public interface PurchasingService
{
	/**
	 * Buys the product, blocking until the store answers; true when it is paid.
	 */
	boolean purchase(String productId);
}
