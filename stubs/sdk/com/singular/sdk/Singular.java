/*
 * Stand-in for the Singular attribution SDK, which no package registry serves. Written from the
 * app's calls (shortened names as they call them): it keeps the configuration, the user id, the
 * push token, the events with their attributes and revenues, and the exceptions it is given, in
 * memory; nothing is sent anywhere.
 */
package com.singular.sdk;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Singular {

    /** The SDK's log. */
    public static final SingularLog a = new SingularLog();

    /** The running SDK: null until d (init) is called. */
    public static SingularInstance b;

    /** Initialises the SDK with its configuration. */
    public static synchronized boolean d(Context context, SingularConfig config) {
        b = new SingularInstance(config);
        return true;
    }

    /** Whether the SDK has been initialised. */
    public static boolean e() {
        return b != null;
    }

    /** Sets the app's own user id. */
    public static void g(String userId) {
        if (b != null) b.customUserId = userId;
    }

    /** An event with JSON attributes. */
    public static boolean c(String eventName, JSONObject attributes) {
        if (b == null) return false;
        Map<String, Object> values = new HashMap<>();
        for (Iterator<String> keys = attributes.keys(); keys.hasNext(); ) {
            String key = keys.next();
            values.put(key, attributes.opt(key));
        }
        b.events.add(new Event(eventName, null, values));
        return true;
    }

    /** A revenue event: its name, the amount and its attributes. */
    public static boolean a(String eventName, Number revenue, Map<String, ?> attributes) {
        if (b == null) return false;
        b.events.add(new Event(eventName, revenue.doubleValue(), new HashMap<String, Object>(attributes)));
        return true;
    }

    /** An exception seen by the app. */
    public static void f(Throwable throwable) {
        a.b("Exception", throwable);
    }

    /** The initialised SDK: its configuration and what it was given since. */
    public static final class SingularInstance {
        public final SingularConfig config;
        public final List<Event> events = new ArrayList<>();
        public String customUserId;
        public String deviceToken;

        SingularInstance(SingularConfig config) {
            this.config = config;
            this.customUserId = config.d;
        }

        /** Sets the FCM token the SDK uses for uninstall tracking. */
        public void g(String token) {
            deviceToken = token;
        }
    }

    public static final class Event {
        public final String name;
        public final Double revenue;
        public final Map<String, Object> attributes;

        Event(String name, Double revenue, Map<String, Object> attributes) {
            this.name = name;
            this.revenue = revenue;
            this.attributes = attributes;
        }
    }

    /** The SDK's log: b records an error with its throwable. */
    public static final class SingularLog {
        public final List<String> errors = new ArrayList<>();

        public void b(String message, Throwable throwable) {
            errors.add(message + ": " + throwable);
            android.util.Log.e("Singular", message, throwable);
        }
    }
}
