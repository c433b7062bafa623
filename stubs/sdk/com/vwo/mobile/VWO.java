/*
 * Stand-in for the VWO mobile A/B testing SDK, which no package registry serves. Written from the
 * app's calls (VwoImplementation), with the shortened names it uses: it keeps the goals (conversions)
 * and socket events it is given, in memory; nothing is sent anywhere.
 */
package com.vwo.mobile;

import android.app.Application;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class VWO {
    /** The SDK instance, once built. */
    public static VWO l;
    /** The lock that guards l. */
    public static final Object m = new Object();

    /** The configuration the SDK was built with. */
    public final Config config;
    /** Whether goals go out as socket events (preview mode) instead of through f. */
    public boolean b;
    /** The socket of preview mode. */
    public final Socket e = new Socket();
    /** The goals tracked. */
    public final Goals f = new Goals();
    /** The state: 0 built, 3 launched (ready), 1 opted out, -1 failed. */
    public int i;

    public VWO(Config config) {
        this.config = config;
    }

    public static class Builder {
        /** The configuration being built. */
        public final Config a;

        public Builder(Application application) {
            a = new Config(application);
        }
    }

    public static class Config {
        public final Application application;

        Config(Application application) {
            this.application = application;
        }
    }

    /** The goals tracked, in order: c tracks one. */
    public static class Goals {
        public final List<String> tracked = new ArrayList<>();

        public void c(String goal) {
            tracked.add(goal);
        }
    }

    /** The preview socket: a is its emitter. */
    public static class Socket {
        public final Emitter a = new Emitter();
    }

    /** Keeps each event emitted with its body. */
    public static class Emitter {
        public final List<String> events = new ArrayList<>();

        public void a(String event, JSONObject body) {
            events.add(event + " " + body);
        }
    }
}
