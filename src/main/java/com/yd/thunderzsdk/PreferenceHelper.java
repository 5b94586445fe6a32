/*
 * Stores and reads single values in a named, app-private Android preferences file, picking the
 * typed setter or getter from the runtime class of the value passed in. A shared instance is
 * created on first use over the activity held in SDKHelper at that moment, and every write is
 * committed immediately.
 */
package com.yd.thunderzsdk;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {
    private SharedPreferences preferences;
    private static PreferenceHelper instance;
    /**
     * Made once in the constructor and reused for every put and remove.
     */
    private SharedPreferences.Editor editor;

    public PreferenceHelper(Context context, String name){
        this.preferences = context.getSharedPreferences(name,
                Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * The first call needs SDKHelper.currentActivity to be set already; later calls return that
     * same instance even if the activity has since changed.
     */
    public static PreferenceHelper getInstance() {
        if(instance == null) {
            instance = new PreferenceHelper(SDKHelper.currentActivity, "alskdji231Awq");
        }
        return instance;
    }

    public void remove(String key) {
        editor.remove(key);
        editor.commit();
    }

    /**
     * Types other than String, Integer, Boolean, Float and Long are saved as their toString()
     * text, so a Double 1.5 is stored as the string "1.5" and must be read back with a String
     * default.
     */
    public void put(String key, Object val){
        if(val instanceof String){
            editor.putString(key, (String)val);
        }
        else if(val instanceof Integer) {
            editor.putInt(key, (Integer)val);
        }
        else if(val instanceof Boolean){
            editor.putBoolean(key, (Boolean)val);
        }
        else if(val instanceof Float) {
            editor.putFloat(key, (Float)val);
        }
        else if(val instanceof Long) {
            editor.putLong(key, (Long)val);
        } else {
            editor.putString(key, val.toString());
        }
        editor.commit();
    }

    /**
     * The class of defVal selects the getter; any other default, including null, reads the key as
     * a string with null as default. A stored value of another type makes the SharedPreferences
     * getter throw ClassCastException.
     */
    public Object get(String key, Object defVal) {
        if(defVal instanceof String){
            return preferences.getString(key, (String)defVal);
        }
        else if(defVal instanceof Integer) {
            return preferences.getInt(key, (Integer)defVal);
        }
        else if(defVal instanceof Boolean){
            return preferences.getBoolean(key, (Boolean)defVal);
        }
        else if(defVal instanceof Float) {
            return preferences.getFloat(key, (Float)defVal);
        }
        else if(defVal instanceof Long) {
            return preferences.getLong(key, (Long)defVal);
        }
        return preferences.getString(key, null);
    }
}
