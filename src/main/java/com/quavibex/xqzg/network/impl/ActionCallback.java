/*
 * Empty marker type that each callback interface here extends.
 */
package com.quavibex.xqzg.network.impl;

public interface ActionCallback {
	
}
