package testsupport

import android.content.ContentProvider
import android.content.pm.PackageManager
import com.core.preferances.PrefUtil
import com.garrinor.MyApplication
import com.garrinor.controllers.GenericApiController
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import stub.backend.StandInBackend

/**
 * A test of the whole app (its MyApplication) against the backend stand-in, which starts once per
 * class on a free port with the app pointed at it. Each test begins once the app's start-up work
 * (AppInitTask, on its own pool) has ended, as a user's first tap comes after it.
 */
abstract class AppTest {
    companion object {
        lateinit var backend: StandInBackend

        @BeforeClass @JvmStatic
        fun startBackend() {
            backend = StandInBackend.start(0)
            System.setProperty("garrinor.backend", backend.baseUrl())
        }

        @AfterClass @JvmStatic
        fun stopBackend() = backend.stop()
    }

    @Before
    fun startUp() {
        createProviders()
        // the task's last step, posted to the main thread, sets up the chat plugin
        await("the app's start-up work") { (RuntimeEnvironment.getApplication() as MyApplication).botPlugin }
    }
}

/**
 * Creates the manifest's content providers, which a device creates before the app's start-up work
 * and Robolectric leaves out (Facebook's start among them).
 */
@Suppress("UNCHECKED_CAST")
fun createProviders() {
    val app = RuntimeEnvironment.getApplication()
    app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
        Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
    }
}

/** Fetches the app's config and waits until it is stored, as the splash stores it. */
fun fetchConfig() {
    GenericApiController.getInstance().fetchConfig()
    await("the config") { PrefUtil.getString(RuntimeEnvironment.getApplication(), "pref_config_response", "")!!.ifEmpty { null } }
}
