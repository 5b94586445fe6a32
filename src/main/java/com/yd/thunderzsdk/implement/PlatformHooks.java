/*
 * Callbacks for login and bind requests, activity results, provider updates, and start and stop
 * lifecycle events.
 */
package com.yd.thunderzsdk.implement;

import android.content.Intent;

public interface PlatformHooks {
   public void onLoginRequest(String data);
   public void onActivityResult(int requestCode, int resultCode, Intent data);
   public void onUpdateProvider(String bindInfo);
   public void onStart();
   public void onStop();
   public void onBindRequest(String data);
}
