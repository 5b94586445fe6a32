/*
 * Callbacks an implementer receives when an activity is ready, on activity results and on
 * social-service messages.
 */
package com.yd.thunderzsdk.implement;

import android.app.Activity;
import android.content.Intent;

public interface ActivityHooks {
	public void onActivityReady(Activity activity);
	public void onActivityResult(int requestCode, int resultCode, Intent data);
	public void onSocialCallback(String service,String msg);
}
