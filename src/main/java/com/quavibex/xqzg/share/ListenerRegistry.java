/*
 * Keeps progress listeners through weak references, so registration alone does not keep them
 * alive, and tracks a paused flag that only subclasses can change.
 */
package com.quavibex.xqzg.share;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class ListenerRegistry {
	protected List<WeakReference<ProgressListener>> listeners = new ArrayList<WeakReference<ProgressListener>>();
	private boolean _isPaused;
	//为false时removeListener不移除任何监听
	public static boolean enabled = true;
	/**
	 * Skips a listener already present by identity; cleared references are not pruned here, only
	 * in removeListener.
	 */
	public void addListener(ProgressListener lis) {
		if (lis != null) {
			for (WeakReference<ProgressListener> reflis : this.listeners) {
				if (reflis.get() == lis){
					return;
				}
			}
		}
		WeakReference<ProgressListener> weak = new WeakReference<ProgressListener>(lis);
		listeners.add(weak);
	}

	/**
	 * Compares by identity, so an equal but different object is not removed; any exception is
	 * printed and swallowed.
	 */
	public void removeListener(ProgressListener lis) {
		try{
				// enabled is static, so clearing it blocks removal in every registry at once.
				if (lis == null || enabled == false){
					return;
				}
				Iterator<WeakReference<ProgressListener>> it = this.listeners.iterator();
				while (it.hasNext()) {
					WeakReference<ProgressListener> reflis = it.next();
					// Removes cleared references met on the way and stops once lis is removed.
					ProgressListener l = reflis.get();
					if (l == null || l == lis) {
						it.remove();
						if (l == lis) {
							return;
						}
					}
				}				
		}catch (Exception e) {
			e.printStackTrace();
		}		
	}

	public static interface ProgressListener {
		void onProgress(int percentage,int processFileIndex);
	}

	public boolean isPaused(){
		return _isPaused;
	}
	protected void pause(){
		_isPaused =true;
	}
	protected void resume(){
		_isPaused =false;
	}
}
