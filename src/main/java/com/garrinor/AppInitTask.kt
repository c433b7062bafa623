/*
 * Runs every start-up step one after another on a background thread of the pool it is given, in
 * one fixed order. Firebase is set up before the remote config instance is read, the remote config
 * settings and defaults are only handed off as tasks that this method never waits for, and the
 * stored user id and Analytics client id are read from and written to the shared preferences file.
 * Only the bot plugin step leaves this thread, posted to the main looper; every other call runs
 * here, so none of them may need the UI thread.
 */
package com.garrinor

import android.content.res.XmlResourceParser
import android.os.Handler
import android.util.Log
import com.brisaro.xlabs.XLabsCore
import com.brisaro.xlabs.rest.APIService
import com.brisaro.xlabs.rest.NetworkClient
import com.brisaro.xlabs.storage.StorageManager
import com.core.database.DataBaseManager
import com.core.network.AuthHandlerManager
import com.core.preferances.PrefUtil
import com.core.utils.AppUtils
import com.core.utils.StringUtils
import com.garrinor.utils.AppAuthFailureHandler
import com.garrinor.utils.Util
import com.google.android.gms.analytics.Tracker
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.concurrent.FirebaseExecutors
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.RemoteConfigComponent
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.module.inappreview.InAppReview
import com.module.vwo.VwoImplementation
import com.moengage.core.DataCenter
import com.moengage.core.MoEngage
import com.moengage.core.config.FcmConfig
import com.moengage.core.config.InAppConfig
import com.moengage.core.config.LogConfig
import com.moengage.core.config.NotificationConfig
import com.moengage.core.config.PushConfig
import com.moengage.core.internal.initialisation.InitConfig
import com.moengage.core.internal.initialisation.InitialisationHandler
import com.nordano.amplitude.AmplitudeEventBuilder
import com.payu.india.Payu.Payu
import com.singular.sdk.Singular
import com.singular.sdk.SingularConfig
import com.tordaza.TordaZa
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService

/**
 * The app's start-up work, run on MyApplication's pool: the database, payment and analytics SDKs,
 * remote config defaults, the A/B, review and session-recording clients, and the handler of failed
 * sessions. It shuts the pool down when it is done.
 */
class AppInitTask(val receiver: MyApplication, val executor: ExecutorService) :
    Runnable {
    override fun run() {
        // Builds the push SDK instance from the builder's config, with a notification config made
        // from two drawables, a colour and a true flag, then passes it to the initialisation
        // handler; it runs only through the check below.
        fun moEngageInitSdk2() {
            val builder = MoEngage.Builder(receiver, DataCenter.DATA_CENTER_3)
            val notificationConfig = NotificationConfig(
                    com.nordano.R.drawable.ic_push_notification,
                    com.nordano.R.drawable.ic_notification_big_icon,
                    com.nordano.R.color.pop_orange,
                    true
            )
            val initConfig: InitConfig = builder.c
            val pushConfig: PushConfig = initConfig.d
            pushConfig.b = notificationConfig
            pushConfig.c = FcmConfig(false)
            initConfig.h = InAppConfig(HashSet())
            initConfig.e = LogConfig(5, false)
            val moEngage = MoEngage(builder)
            InitialisationHandler.b(MoEngage.b, moEngage)
        }

        DataBaseManager.init(receiver)
        // The payment SDK keeps the app context in its one instance, made once.
        if (Payu.getInstance() == null) {
            Payu.setInstance(receiver)
        }
        // This must come before FirebaseApp.getInstance() further down, which throws when no
        // default app has been initialised.
        FirebaseApp.initializeApp(receiver)
        // When the other analytics flag is on, the push SDK is never set up in this process.
        if (!AppUtils.isNonMoengageAnalyticsEnabled()) {
            moEngageInitSdk2()
        }

        val singularConfig = SingularConfig()
        // An empty string when no user is signed in, for example after clearSession has removed
        // user_id.
        singularConfig.d = PrefUtil.getString(receiver, "user_id", "")
        singularConfig.f = 120L
        Singular.d(receiver, singularConfig)

        AmplitudeEventBuilder.init(receiver)
        receiver.refreshCartState()

        // Store the Google Analytics client id when none is saved yet
        try {
            // The outer catch also covers failures inside Util.getGaClientId. A client id is stored
            // only when the tracker returns a non-empty one.
            if (StringUtils.isEmpty(Util.getGaClientId(receiver.applicationContext))) {
                val applicationContext = receiver.applicationContext
                try {
                    // A failure in the tracker is caught here, so nothing is stored and start-up
                    // goes on with the remote config step.
                    val tracker = Tracker(applicationContext)
                    if (!StringUtils.isEmpty(tracker.c())) {
                        PrefUtil.putString(applicationContext, "pref_ga_id", tracker.c())
                    }
                    tracker.c()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // "firebase" is the default remote config namespace.
        val remoteConfig = FirebaseApp.getInstance().get(RemoteConfigComponent::class.java).c("firebase")
        val settingsBuilder = FirebaseRemoteConfigSettings.Builder()
        settingsBuilder.a(1L)
        val settings = FirebaseRemoteConfigSettings(settingsBuilder)
        // The settings are applied inside a task that is not awaited, so the steps below may run
        // before they take effect.
        Tasks.call(remoteConfig.c, Callable { remoteConfig.settings = settings })

        // Read the remote config defaults from the XML resource
        val configContext = remoteConfig.a
        // Filled by the parser below; a later entry with the same key overwrites an earlier one.
        val defaults = HashMap<String, String>()
        try {
            val resources = configContext.resources
            if (resources == null) {
                Log.e("FirebaseRemoteConfig",
                        "Could not find the resources of the current context while trying to set defaults from an XML.")
            } else {
                val xml: XmlResourceParser = resources.getXml(com.garrinor.R.xml.remote_config_defaults)
                try {
                var eventType = xml.eventType
                var tagName: String? = null
                var key: String? = null
                var value: String? = null
                // START_TAG records the tag name, TEXT under key or value keeps the text, END_TAG
                // of entry commits the pair and resets it, and any END_TAG clears tagName so text
                // between tags is not taken as a value. For example, an entry holding key a and
                // value b gives defaults["a"] = "b"; an entry without a value is logged and
                // dropped.
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        tagName = xml.name
                    } else if (eventType == XmlPullParser.END_TAG) {
                        if (xml.name == "entry") {
                            if (key != null && value != null) {
                                defaults[key] = value
                            } else {
                                Log.w("FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag.")
                            }
                            key = null
                            value = null
                        }
                        tagName = null
                    } else if (eventType == XmlPullParser.TEXT && tagName != null) {
                        when (tagName) {
                            "key" -> key = xml.text
                            "value" -> value = xml.text
                            else -> Log.w("FirebaseRemoteConfig",
                                    "Encountered an unexpected tag while parsing the defaults XML.")
                        }
                    }
                    eventType = xml.next()
                }
                } finally {
                    // Runs even when parsing throws, and the exception still reaches the catches
                    // below.
                    xml.close()
                }
            }
        } catch (e: XmlPullParserException) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
        } catch (e: IOException) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
        }
        // Reached after a parse error too, so the pairs read before the error are still applied;
        // with no resources the map is empty and an empty JSON object is used.
        try {
            val containerBuilder = ConfigContainer.c()
            containerBuilder.a = JSONObject(defaults as Map<*, *>)
            val container = containerBuilder.a()
            // The result is mapped to null and not awaited; start-up does not depend on the
            // defaults being in place.
            remoteConfig.f.e(container).onSuccessTask(FirebaseExecutors.directExecutor(), SuccessContinuation { Tasks.forResult(null) })
        } catch (e: JSONException) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e)
            Tasks.forResult(null)
        }

        XLabsCore.getInstance().context = receiver
        StorageManager.getInstance()
        // Set before the first read of retrofit, whose lazy builder runs on this thread at the
        // next line.
        NetworkClient.environment = 1
        NetworkClient.retrofit.create(APIService::class.java)
        TordaZa.startRecording(receiver, "YOUR_TORDAZA_KEY")
        VwoImplementation.initialize(receiver)
        InAppReview.getInstance().requestReview(receiver, false)
        AuthHandlerManager.listener = AppAuthFailureHandler(receiver)
        // The bot plugin is set up on the main thread, not on this pool thread, once the main
        // looper reaches it.
        Handler(receiver.mainLooper).post { MyApplication.initBotPlugin(receiver) }
        // shutdown only stops new tasks; this task still runs to its end.
        executor.shutdown()
    }
}
