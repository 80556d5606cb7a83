/*
 * Stand-in for Firebase Remote Config, which no registry here serves. There is no config server:
 * fetch finds nothing new, and every value comes from the defaults that the app gives as an XML
 * resource (<defaultsMap><entry><key/><value/></entry>...</defaultsMap>), read through the app's
 * Resources.
 */
package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, String> defaults = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /** Reads the defaults from the app's XML resource. */
    public Task<Void> setDefaultsAsync(int resourceId) {
        Resources resources = ActivityThread.currentApplication().getResources();
        Map<String, String> read = new HashMap<>();
        try (XmlResourceParser parser = resources.getXml(resourceId)) {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText().trim();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
                    value = parser.getText().trim();
                } else if (event == XmlPullParser.END_TAG) {
                    tag = null;
                    if ("entry".equals(parser.getName()) && key != null) {
                        read.put(key, value == null ? "" : value);
                        key = null;
                        value = null;
                    }
                }
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        synchronized (defaults) {
            defaults.putAll(read);
        }
        return Tasks.forResult(null);
    }

    /** Nothing is fetched: there is no config server. */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        return Tasks.forResult(null);
    }

    /** True when fetched values took effect; never, as nothing is fetched. */
    public Task<Boolean> activate() {
        return Tasks.forResult(false);
    }

    /** The value for the key, or 0 when it has none or it is no number. */
    public long getLong(String key) {
        String value;
        synchronized (defaults) {
            value = defaults.get(key);
        }
        try {
            return value == null ? 0L : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
