// Stand-in for Facebook's access token (sign-in service, not served here), with the name and email
// of the profile behind it. Each token made is kept, so Firebase reads the profile behind it.
package com.facebook;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class AccessToken implements Parcelable {
    private static final Map<String, AccessToken> issued = new HashMap<>();

    private final String token;
    private final String name;
    private final String email;

    public AccessToken(String token, String name, String email) {
        this.token = token;
        this.name = name == null ? "" : name;
        this.email = email == null ? "" : email;
        issued.put(token, this);
    }

    /** The token made with this text, or null. */
    public static AccessToken issued(String token) {
        return issued.get(token);
    }

    public String getToken() {
        return token;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    @Override
    public String toString() {
        return "AccessToken{" + token + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(token);
        out.writeString(name);
        out.writeString(email);
    }

    public static final Creator<AccessToken> CREATOR = new Creator<AccessToken>() {
        @Override
        public AccessToken createFromParcel(Parcel in) {
            return new AccessToken(in.readString(), in.readString(), in.readString());
        }

        @Override
        public AccessToken[] newArray(int size) {
            return new AccessToken[size];
        }
    };
}
