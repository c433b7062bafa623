/*
 * Drives the profile screen and its edit screen against the backend. `openProfile` logs in and
 * stores the config before building `ProfileActivity`. `openEdit` taps Edit and builds
 * `EditProfileActivity` from the intent that was started for a result. It also returns that
 * intent, so the test can hand the edit screen's result back to the profile. The first test saves
 * a name and email, logs out, logs in again and expects both values to be restored from the
 * backend. The second test checks that an invalid email is reported on its field and that no
 * request is sent.
 */
package com.garrinor.activity.profile

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.core.preferances.PrefUtil
import com.garrinor.R
import com.garrinor.activity.editprofile.EditProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.AppTest
import testsupport.await
import testsupport.fetchConfig
import testsupport.logIn
import java.io.File

/** The profile hub: name and email edited on the stand-in, then logout and a fresh login. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest : AppTest() {
    /**
     * A getter, so each use reads the application Robolectric provides for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The profile screen as a logged-in user reaches it, with the config the splash stores. */
    private fun openProfile(mobile: String): ProfileActivity {
        logIn(mobile)
        fetchConfig()
        return Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
    }

    private fun openEdit(profile: ProfileActivity): Pair<EditProfileActivity, android.content.Intent> {
        profile.findViewById<View>(R.id.tv_edit)!!.performClick()
        val started = shadowOf(profile).nextStartedActivityForResult
        // The started request is checked for code 132, the code the result is later delivered
        // under.
        assertEquals(132, started.requestCode)
        return Robolectric.buildActivity(EditProfileActivity::class.java, started.intent).setup().get() to started.intent
    }

    @Test
    fun editedProfileIsStoredAndComesBackAfterLogoutAndLogin() {
        val mobile = "9123400001"
        val profile = openProfile(mobile)
        val userId = PrefUtil.getString(app, "user_id", "")
        val (edit, intent) = openEdit(profile)
        // The backend log's line count before Update; `drop(seen)` later keeps only the lines
        // written after this point.
        val seen = File("target/backend.log").readLines().size
        assertEquals(mobile, edit.binding.etNumber.text.toString())
        edit.binding.etName.setText("Asha Rao")
        edit.binding.etEmail.setText("asha@example.com")
        edit.binding.btnUpdate.performClick()
        // `takeIf { it }` gives null until the screen finishes, so `await` waits for the backend's
        // reply to close it.
        await("the saved profile") { edit.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
        assertEquals("Asha Rao", PrefUtil.getString(app, "pref_first_name", ""))
        assertEquals("asha@example.com", PrefUtil.getString(app, "pref_email", ""))
        assertTrue(File("target/backend.log").readLines().drop(seen).any { it.startsWith("POST /profile -> 200") })
        // Robolectric does not pass results between activities on its own. The edit screen's
        // RESULT_OK is handed to the profile here, and the profile then shows the new name and
        // email.
        shadowOf(profile).receiveResult(intent, Activity.RESULT_OK, null)
        assertEquals("Asha Rao", profile.findViewById<TextView>(R.id.tv_name)!!.text.toString())
        assertEquals("asha@example.com", profile.findViewById<TextView>(R.id.tv_email)!!.text.toString())

        // Logout: the confirm dialog's yes clears the session, takes a fresh guest session and closes the screen.
        profile.findViewById<View>(R.id.tv_logout)!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_positive)!!.performClick()
        await("the logout") { profile.isFinishing.takeIf { it } }
        // After logout the confirm path fetches a guest session. A non-empty secret key marks its
        // arrival, and the user id must then differ from the logged-in one.
        await("the guest session") { PrefUtil.getString(app, "secret_key", "").takeIf { it.isNotEmpty() } }
        assertFalse(PrefUtil.getBoolean(app, "is_login", false))
        assertTrue(PrefUtil.getString(app, "user_id", "") != userId)
        assertEquals("", PrefUtil.getString(app, "pref_first_name", ""))
        assertEquals("", PrefUtil.getString(app, "pref_user_mobile", ""))

        // The stand-in kept what was saved: logging in again brings the name and email back.
        logIn(mobile)
        // `logIn` fills the preferences from the backend's copy of the profile, so these values
        // can only come from the earlier save.
        assertEquals("Asha Rao", PrefUtil.getString(app, "pref_first_name", ""))
        assertEquals("asha@example.com", PrefUtil.getString(app, "pref_email", ""))
    }

    @Test
    fun badEmailIsShownOnTheFieldAndNothingIsSent() {
        val profile = openProfile("9123400002")
        val (edit, _) = openEdit(profile)
        val seen = File("target/backend.log").readLines().size
        edit.binding.etName.setText("Ravi")
        // The email has no domain after the at sign, so the edit screen's check rejects it before
        // any request.
        edit.binding.etEmail.setText("ravi@")
        edit.binding.btnUpdate.performClick()
        assertEquals(View.VISIBLE, edit.binding.tvErrorEmail.visibility)
        assertEquals(app.getString(R.string.error_invalid_email_address), edit.binding.tvErrorEmail.text.toString())
        assertFalse(edit.isFinishing)
        // No profile POST may appear among the log lines written after `seen`, and the stored
        // first name stays empty.
        assertEquals(0, File("target/backend.log").readLines().drop(seen).count { it.startsWith("POST /profile") })
        assertEquals("", PrefUtil.getString(app, "pref_first_name", ""))
    }
}
