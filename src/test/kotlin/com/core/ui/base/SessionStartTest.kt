package com.core.ui.base

import android.app.Application
import com.core.CoreModuleInitializer
import com.core.data.AppInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stub.backend.StandInBackend
import testsupport.await

/** The splash's calls: an anonymous session, then the app config, from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionStartTest {
    private val backend = StandInBackend.start(0)

    @After
    fun stop() = backend.stop()

    @Test
    fun anonymousSessionThenConfig() {
        val base = backend.baseUrl()
        CoreModuleInitializer.setAppContext(RuntimeEnvironment.getApplication(), AppInfo(base, "key", base, "cms", 51, "$base/"))
        val viewModel = NextGenBaseViewModel()

        viewModel.requestAnonymousAuth()
        val session = await("anonymous session") { viewModel.anonymousAuth.value }
        assertFalse(session.credentials!!.accessKeyId.isNullOrEmpty())
        assertFalse(session.cartId.isNullOrEmpty())

        // The config is requested only once the session has arrived.
        viewModel.requestConfigData()
        val config = await("config") { viewModel.appConfig.value }
        assertEquals("S101", config.defaultStoreId)
    }
}
