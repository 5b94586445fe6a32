/*
 * Base class for event handlers: it holds its owner only weakly, so getOwner() returns null once
 * that owner is garbage-collected.
 */
package com.yd.thunderzsdk.event;

import android.os.Bundle;

import java.lang.ref.WeakReference;

public abstract class BaseEvent<T> {
	public String eventName;
	private WeakReference<T> ownerRef;
	public BaseEvent(T owner){
		ownerRef=new WeakReference<T>(owner);
	}
	
	public T getOwner(){
		return ownerRef.get();
	}
	
	public abstract void onExcute(Bundle bundle);
}
