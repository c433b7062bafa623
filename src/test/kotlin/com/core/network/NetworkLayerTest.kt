/*
 * Drives the common Retrofit service against a MockWebServer whose dispatcher records every
 * request's authToken header and answers by path and token. The call helper adds the app's
 * headers, enqueues through ResponseCallBack and runs the main looper until onSuccessResponse or
 * onModelReceived fires. The single test covers a plain success, a 400 error body mapped to
 * BaseResponseModel, a stale token refreshed and retried, and a token refused even after a
 * refresh, which ends the session.
 */
package com.core.network

import android.app.Application
import android.os.Looper
import com.core.CoreModuleInitializer
import com.core.data.AppInfo
import com.core.data.models.BaseResponseModel
import com.core.data.models.login.BaseAnonymousAuthResponse
import com.core.network.constants.nextgen.NextGenNetworkConstants
import com.core.preferances.PrefUtil
import com.google.gson.JsonObject
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkLayerTest {
    private val server = MockWebServer()
    private val context = RuntimeEnvironment.getApplication()
    private val tokensSent = mutableListOf<String?>()

    @Before
    fun start() {
        // Cases are checked in order: the refresh path always answers with a fresh token, a stale
        // header gets a bare 401 on any other path, and only then are /revoked and /bad matched.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                tokensSent += request.getHeader("authToken")
                return when {
                    request.path!!.endsWith("/loginhandler/refreshtokenanonymous") -> MockResponse().setBody(auth("fresh"))
                    request.getHeader("authToken") == "stale" -> MockResponse().setResponseCode(401)
                    request.path!!.endsWith("/revoked") -> MockResponse().setResponseCode(401)
                        .setBody("""{"errors":[{"displayMsg":"Session ended","header":"Signed out"}]}""")
                    request.path!!.endsWith("/bad") -> MockResponse().setResponseCode(400)
                        .setBody("""{"errors":[{"displayMsg":"Enter a valid mobile number","header":"Invalid"}]}""")
                    else -> MockResponse().setBody(auth("t1"))
                }
            }
        }
        server.start()
        val base = "http://${server.hostName}:${server.port}"
        // Both base URLs given to AppInfo point at the mock server, so the calls reach the
        // dispatcher.
        CoreModuleInitializer.setAppContext(context, AppInfo(base, "key", base, "cms", 1, "$base/"))
    }

    @After
    fun stop() = server.shutdown()

    /**
     * accessKeyId carries the token; the test expects it to become the stored auth_token after a
     * refresh.
     */
    private fun auth(token: String) =
        """{"status":"SUCCESS","userId":"u1","cartId":"cart-$token","credentials":{"accessKeyId":"$token","secretKey":"s","sessionToken":"r"}}"""

    private fun call(path: String): Pair<Response<*>?, BaseResponseModel?> {
        var success: Response<*>? = null
        var error: BaseResponseModel? = null
        val headers = HashMap<String, String>()
        NextGenNetworkHelper.addHeaders(headers)
        val call = ApiBuilder.provideCommonService().getAnonymousAuth(JsonObject(), headers, NextGenNetworkConstants.baseUrl + path)
        call.enqueue(object : ResponseCallBack<BaseAnonymousAuthResponse>(call) {
            override fun onSuccessResponse(response: Response<*>) { success = response }
            override fun onModelReceived(model: BaseResponseModel) { error = model }
        })
        // Polls up to 250 times with a 20 ms sleep, about 5 s of waiting, because the answer is
        // handled only once the main looper runs.
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (success != null || error != null) return success to error
            Thread.sleep(20)
        }
        throw AssertionError("no answer to $path")
    }

    @Test
    fun successErrorAndExpiredToken() {
        val (ok, _) = call("/ok")
        assertEquals("u1", (ok!!.body() as BaseAnonymousAuthResponse).userId)

        val (_, error) = call("/bad")
        assertEquals("Enter a valid mobile number", error!!.displayMsg)
        assertEquals("Invalid", error.header)
        // The status code is copied onto the error model along with displayMsg and header from the
        // errors entry.
        assertEquals(400, error.responseStatusCode)

        // a 401 on a stale token: the authenticator fetches a fresh one and sends the call again
        PrefUtil.putBoolean(context, "is_login", false)
        PrefUtil.putString(context, "user_id", "u1")
        PrefUtil.putString(context, "auth_token", "stale")
        tokensSent.clear()
        val (retried, _) = call("/ok")
        assertEquals(200, retried!!.code())
        // Three requests are recorded: the call with the stale token, the refresh request still
        // carrying it, and the retry with the new one.
        assertEquals(listOf("stale", "stale", "fresh"), tokensSent)
        assertEquals("fresh", PrefUtil.getString(context, "auth_token", ""))

        // a later expiry is refreshed the same way
        PrefUtil.putString(context, "auth_token", "stale")
        tokensSent.clear()
        assertEquals(200, call("/ok").first!!.code())
        assertEquals(listOf("stale", "stale", "fresh"), tokensSent)

        // a refreshed token refused again ends the session after one refresh
        var signOuts = 0
        AuthHandlerManager.listener = object : AuthHandlerListener {
            override fun onAuthRequired() { signOuts++ }
        }
        tokensSent.clear()
        val (_, refused) = call("/revoked")
        assertEquals(401, refused!!.responseStatusCode)
        // The dispatcher answers /revoked with 401 whatever the token, so the call, the refresh
        // and the retry all carry fresh; the listener is then told once and the force-logout flag
        // is set.
        assertEquals(listOf("fresh", "fresh", "fresh"), tokensSent.take(3))
        assertEquals(1, signOuts)
        assertTrue(PrefUtil.getBoolean(context, "pref_force_logout", false))
    }
}
