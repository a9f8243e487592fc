package com.quavibex.xqzg.widget.viewpager;

/**
 * Makes a new page holder (a ConvenientBanner.Page) for each page the banner shows.
 */
public interface PageFactory<T> {
	/**
	 * Must return a new holder on every call, because a holder keeps the single view it created.
	 */
	T createPage();
}
