/*
 * A static event bus that maps string keys to handler lists. register appends a handler under a
 * key and creates the list on first use. dispatch calls each non-null handler for that key in
 * registration order with the same bundle. For an unknown key, dispatch only logs an error.
 */
package com.yd.thunderzsdk.event;

import android.os.Bundle;

import com.yd.thunderzsdk.SDKLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventManager {

	/**
	 * Duplicates are kept, so a handler registered twice under one key runs twice per dispatch;
	 * handlers are never removed.
	 */
	static Map<String,List<BaseEvent>> listeners=new HashMap<String,List<BaseEvent>>();

	public static void dispatch(String key,Bundle bundle){
		if(!listeners.containsKey(key)){
			SDKLog.e("RegisterEvent miss key: "+key);
			return;
		}

		List<BaseEvent> dispatchers=listeners.get(key);
		SDKLog.d("EventManager Dispatcher key: "+key);
		for(BaseEvent event:dispatchers){
			if(event!=null){
				event.onExcute(bundle);
			}
		}
	}

	public static void register(String key,BaseEvent event){
		List<BaseEvent> dispatchers;
		if(listeners.containsKey(key)){
			dispatchers=listeners.get(key);
		}else{
			dispatchers=new ArrayList<BaseEvent>();
			listeners.put(key, dispatchers);
		}

		dispatchers.add(event);
		SDKLog.d("RegisterEvent key : "+key+" size = "+dispatchers.size());
	}
}
