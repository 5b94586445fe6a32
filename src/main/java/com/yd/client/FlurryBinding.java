package com.yd.client;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.flurry.android.FlurryAdSize;
import com.flurry.android.FlurryAds;
import com.flurry.android.FlurryAgent;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

// Static bridge methods called from Unity into the Flurry SDK
public class FlurryBinding {
		
	/**
	 * Set only by flurryAdsInitialize; fetch, display and remove pass it to Flurry, so they must
	 * run after initialization or they pass null.
	 */
	public static RelativeLayout adContainer;
		
	// Starts a Flurry session with the given API key and reports the app version name
	public static void flurryStartSession(String flurryApiKey){
		// Prints the API key to standard output.
		System.out.println("flurryStartSession:"+flurryApiKey);
		FlurryAgent.onStartSession(UnityPlayer.currentActivity, flurryApiKey);
		// Reports the app version taken from the package info; an empty string if the lookup
		// failed.
		FlurryAgent.setVersionName(AppControl.GetVersionName());
	}
		
	// ----- Event Logging Methods -----
		
	// Log an event as the method name specifies
	public static void flurryLogEvent(String eventName, boolean timedEvent) {
		if (timedEvent) {
			// timedEvent is always true in this branch, so this starts a timed event that
			// flurryEndTimedEvent closes.
			FlurryAgent.logEvent(eventName, timedEvent);
		} else{
			FlurryAgent.logEvent(eventName);
		}
	}
		
	// Log an event as the method name specifies when passing in parameters
	// The parameter string is a JSON object of key/value pairs
	public static void flurryLogEventWithParameters (String eventName, String jsonString, boolean timed) {
		// Empty, blank or unparsable JSON leaves this map empty and the event is still logged,
		// just without parameters.
		Map<String, String> convertedParameters = new HashMap<String, String>();
			
		// test if there are parameters to convert into a dictionary
		// check if the parameter string is not empty
		// if it is, leave the dictionary empty
		if (jsonString != null && !jsonString.trim().isEmpty()) {
			try {
				JSONObject json = new JSONObject(jsonString);
				Iterator<String> iter = json.keys();
				while (iter.hasNext()) {
					String key = iter.next();
					// getString turns non-string JSON values into text, e.g. {"level":3} gives
					// "3"; nested objects become their JSON text.
					String value = json.getString(key);
					convertedParameters.put(key, value);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
			
		System.out.println("flurryLogEventWithParameters:"+eventName+":"+convertedParameters.toString());
		if (timed) {
			FlurryAgent.logEvent(eventName, convertedParameters, timed);
		} else {
			FlurryAgent.logEvent(eventName, convertedParameters);
		}
	}
		
	// Log an event end as the method name specifies when passing in parameters
	// The parameter string is a JSON object of key/value pairs
	public static void flurryEndTimedEvent(String eventName, String jsonString) {
		// Same parsing rules as flurryLogEventWithParameters; a parse failure still ends the
		// event, with no parameters.
		Map<String, String> convertedParameters = new HashMap<String, String>();
			
		// test if there are parameters to convert into a dictionary
		// check if the parameter string is not empty
		// if it is, leave the dictionary empty
		if (jsonString != null && !jsonString.trim().isEmpty()) {
			try {
				JSONObject json = new JSONObject(jsonString);
				Iterator<String> iter = json.keys();
				while (iter.hasNext()) {
					String key = iter.next();
					String value = json.getString(key);
					convertedParameters.put(key, value);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
			
		FlurryAgent.endTimedEvent(eventName, convertedParameters);
	}
		
	public static void flurrySetAge(int age) {
		FlurryAgent.setAge(age);
	}
		
	// "m" -> 1, "f" -> 0, anything else -> -1
	public static void flurrySetGender(String gender) {
		// gender must not be null or equals throws; e.g. "M" is case-sensitive and yields -1.
		FlurryAgent.setGender(gender.equals("m") ? (byte) 1 : gender.equals("f") ? (byte) 0 : (byte) -1);
	}
		
	public static void flurrySetUserId(String userID) {
		FlurryAgent.setUserId(userID);
	}
		
	// Creates the ad container, initializes Flurry Ads and registers the AdListener
	public static void flurryAdsInitialize(boolean testMode) {
		// Every call makes a new container, so ads already placed in the old one are no longer
		// reached by later calls.
		final RelativeLayout container = new RelativeLayout(UnityPlayer.currentActivity);
		adContainer = container;
		// Put the container over the game's view; the game calls from its own thread.
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				UnityPlayer.currentActivity.addContentView(container, new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			}
		});
			
		FlurryAds.initializeAds(UnityPlayer.currentActivity);
			
		// enableTestAds is only ever called with true; passing false does not turn test ads off
		// after an earlier true.
		if (testMode) {
			FlurryAds.enableTestAds(testMode);
		}
			
		// Tells Flurry Ad SDK which listener in Unity the callbacks are called from
		FlurryAds.setAdListener(AdListener.getInstance());
	}
		
	// Passes the JSON key/value pairs on to the FlurryAds user cookies
	public static void flurryAdsSetUserCookies(String jsonString) {
		// Unlike event logging, a blank or unparsable string sets no cookies at all rather than an
		// empty set.
		if (jsonString != null && !jsonString.trim().equals("")) {
			try {
				JSONObject json = new JSONObject(jsonString);
				Map<String, String> convertedParameters = new HashMap<String, String>();
				Iterator<String> iter = json.keys();
				while (iter.hasNext()) {
					String key = iter.next();
					String value = json.getString(key);
					convertedParameters.put(key, value);
				}

				FlurryAds.setUserCookies(convertedParameters);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
		
	public static void flurryAdsClearUserCookies() {
		FlurryAds.clearUserCookies();
	}
		
	// Add recommended keywords for Ads
	// Method wrapping object in Unity passes in a JSON String
	public static void flurryAdsSetKeywords(String jsonString) {
		// A blank or unparsable string leaves the earlier keywords in place; call
		// flurryAdsClearKeywords to remove them.
		if (jsonString != null && !jsonString.trim().equals("")) {
			try {
				JSONObject json = new JSONObject(jsonString);

				Map<String, String> convertedParameters = new HashMap<String, String>();
				Iterator<String> iter = json.keys();
				while (iter.hasNext()) {
					String key = iter.next();
					String value = json.getString(key);
					convertedParameters.put(key, value);
				}

				FlurryAds.setTargetingKeywords(convertedParameters);

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
		
	// Clear any keywords passed into Flurry SDK
	public static void flurryAdsClearKeywords() {
		FlurryAds.clearTargetingKeywords();
	}
		
	// Fetch an Ad for the space provided with the size indicated
	public static void flurryFetchAdForSpace(String adSpace, int adSize) {
		FlurryAds.fetchAd(UnityPlayer.currentActivity, adSpace, adContainer, convertIntToAdSize(adSize));
	}
		
	// This checks for an available Ad
	public static boolean flurryIsAdAvailableForSpace(String adSpace) {
		return FlurryAds.isAdReady(adSpace);
	}
		
	// This will attempt to display an Ad for the given space
		public static void flurryDisplayAdForSpace(String adSpace) {
			FlurryAds.displayAd(UnityPlayer.currentActivity, adSpace, adContainer);
		}
		
	// Removes an Ad from view
		public static void flurryRemoveAdFromSpace(String adSpace) {
			FlurryAds.removeAd(UnityPlayer.currentActivity, adSpace, adContainer);
		}
		
	// ------------------ Convert methods ------------------
	// Converts the int value passed from Unity into the Enum type required by Flurry Ads
	// Note: This method will default to FlurryAdSize.BANNER_TOP if the value received
	// is not handled by case statement switch.
	                      
		private static FlurryAdSize convertIntToAdSize (int value) {
	    	// Unity sends 1 top banner, 2 bottom banner, 3 fullscreen; e.g. 0 or 7 falls back to
	    	// top banner.
	    	switch (value) {
	        case 1:
	        	return FlurryAdSize.BANNER_TOP;
	        case 2:
	        	return FlurryAdSize.BANNER_BOTTOM;
	        case 3:
	        	return FlurryAdSize.FULLSCREEN;
	        default:
	        	return FlurryAdSize.BANNER_TOP;
	    	}
	    }
}
