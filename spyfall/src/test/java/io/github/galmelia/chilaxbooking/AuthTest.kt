/*
 * Drives the sign-in screen through Robolectric the way a user would: the phone keypad, the code
 * step, the profile form, a Google result, skipping, and signing out from the home drawer. Helpers
 * start an activity and then idle the main looper, so posted work and callbacks run before each
 * assertion. next() follows whatever intent the last screen started. The phone code is read back
 * from the log, so every phone test runs send_code_button before typing the code.
 */
package io.github.galmelia.chilaxbooking

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope
import com.google.firebase.auth.FirebaseAuth
import io.github.galmelia.app_core.ICallback
import io.github.galmelia.app_core.IViewModelFactory
import io.github.galmelia.chilaxbooking.gamedata.GameData
import io.github.galmelia.models_module.data.GameViewModel
import io.github.galmelia.models_module.user.UserModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Base64

/** The sign-in path, reached by starting AuthActivity as the code does when a game needs login. */
@RunWith(RobolectricTestRunner::class)
class AuthTest {
    private val keys = listOf(R.id.zero_key, R.id.one_key, R.id.two_key, R.id.three_key, R.id.four_key,
        R.id.five_key, R.id.six_key, R.id.seven_key, R.id.eight_key, R.id.nine_key)

    /**
     * Clears the global Koin context after each test, so every test's app start begins with a
     * fresh one.
     */
    @After
    fun tearDown() = stopKoin()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * setup() runs create, start and resume, and visible() attaches the window so clicks and
     * visibility checks act as on screen.
     */
    private fun start(type: Class<out Activity>, intent: Intent? = null) =
        Robolectric.buildActivity(type, intent).setup().visible().get().also { idle() }

    /**
     * Needs an explicit component on the last started intent; the `!!` throws otherwise.
     */
    private fun next(from: Activity): Activity {
        val intent = shadowOf(from).nextStartedActivity
        return start(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
    }

    private fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        idle()
    }

    /** Types on the sign-in keypad; a long press on 0 gives "+". */
    private fun type(activity: Activity, text: String) = text.forEach {
        // Each character must be a digit or '+'. For a digit, the Char difference gives its index,
        // so '7' - '0' = 7 picks R.id.seven_key.
        if (it == '+') activity.findViewById<View>(R.id.zero_key).performLongClick() else click(activity, keys[it - '0'])
    }

    private fun fill(activity: Activity, name: String, email: String) {
        activity.findViewById<EditText>(R.id.userName).setText(name)
        activity.findViewById<EditText>(R.id.userEmail).setText(email)
        click(activity, R.id.applyButton)
    }

    private fun storedUser(activity: Activity): UserModel? {
        var user: UserModel? = null
        // The callback may be delivered later, so idle() runs before the result is read. onError
        // rethrows, which fails the test.
        IViewModelFactory.getUserModel(activity, object : ICallback<UserModel> {
            override fun onSuccess(result: UserModel?) { user = result }
            override fun onError(error: Exception) = throw error
        })
        idle()
        return user
    }

    private fun signInByPhone(auth: Activity, phone: String) {
        click(auth, R.id.signInPhone)
        type(auth, phone)
        click(auth, R.id.send_code_button)
        // The verification code is the last six characters of the newest log message under the
        // "FirebaseAuth" tag.
        type(auth, ShadowLog.getLogsForTag("FirebaseAuth").last().msg.takeLast(6))
    }

    @Test
    fun phoneSignInWithTheRightCodeReachesTheProfileAndSavingItOpensHome() {
        val auth = start(AuthActivity::class.java)
        signInByPhone(auth, "+15550001234")
        assertEquals("+15550001234", auth.findViewById<EditText>(R.id.userPhone).text.toString())
        fill(auth, "Ann", "ann@example.com")

        // Saving the profile finishes the sign-in screen and starts home.
        assertTrue(auth.isFinishing)
        val home = next(auth)
        assertTrue(home is MainActivity)
        val user = storedUser(home)!!
        assertEquals(listOf("Ann", "+15550001234", "ann@example.com"), listOf(user.name, user.phone, user.email))
    }

    @Test
    fun aWrongCodeAndAnEmptyNumberShowTheirErrors() {
        val auth = start(AuthActivity::class.java)
        click(auth, R.id.signInPhone)
        click(auth, R.id.send_code_button)
        assertEquals(auth.getString(R.string.ERROR_EMPTY_PHONE_NUMBER), ShadowToast.getTextOfLatestToast())
        // After the empty-number error the phone input stays on screen.
        assertEquals(View.VISIBLE, auth.findViewById<View>(R.id.input_phone).visibility)

        type(auth, "+15550001234")
        click(auth, R.id.send_code_button)
        val code = ShadowLog.getLogsForTag("FirebaseAuth").last().msg.takeLast(6)
        // Each digit is shifted by one, modulo 10, so no digit matches the sent code: "123459"
        // becomes "234560".
        type(auth, code.map { '0' + (it - '0' + 1) % 10 }.joinToString(""))
        assertEquals(auth.getString(R.string.ERROR_VERIFICATION_CODE_INVALID), ShadowToast.getTextOfLatestToast())
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertTrue(!auth.isFinishing)
    }

    @Test
    fun clearOnAnEmptyNumberAndLeavingBeforeTheResendCountdownEndsKeepTheAppRunning() {
        val auth = start(AuthActivity::class.java)
        click(auth, R.id.signInPhone)
        click(auth, R.id.clear_key)
        assertEquals("", auth.findViewById<EditText>(R.id.number_edit_text).text.toString())
        type(auth, "+15550001234")
        click(auth, R.id.send_code_button)
        click(auth, R.id.back_key)
        // Sixty-one seconds pass after leaving the code step, so the resend countdown runs out
        // with the code screen already gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertEquals(View.VISIBLE, auth.findViewById<View>(R.id.signInPhone).visibility)
    }

    @Test
    fun googleSignInAnswersWithTheAccountAndFillsTheProfile() {
        val auth = start(AuthActivity::class.java)
        click(auth, R.id.signInGoogle)
        val request = shadowOf(auth).nextStartedActivityForResult
        // The system's sign-in screen answers with the picked account, its ID token naming it.
        val claims = """{"sub":"42","name":"Bob","email":"bob@example.com"}"""
        val token = "e30.${Base64.getUrlEncoder().withoutPadding().encodeToString(claims.toByteArray())}.sig"
        // The account carries the encoded token and the same name and email, and the screen is
        // expected to copy them into the form.
        val account = GoogleSignInAccount.zaa("42", token, "bob@example.com", "Bob", null, null, null, Long.MAX_VALUE / 1000, "42", emptySet<Scope>())
        // The reply reaches the request the activity made, under the "googleSignInAccount" extra.
        shadowOf(auth).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        idle()
        assertEquals("Bob", auth.findViewById<EditText>(R.id.userName).text.toString())
        assertEquals("bob@example.com", auth.findViewById<EditText>(R.id.userEmail).text.toString())
    }

    @Test
    fun skipOpensHome() {
        val auth = start(AuthActivity::class.java)
        click(auth, R.id.skipLogin)
        assertTrue(auth.isFinishing)
        assertTrue(next(auth) is MainActivity)
    }

    @Test
    fun signOutFromTheDrawerReturnsToTheSignInScreen() {
        // This game needs no login; a game that needs it has the switch set, and the drawer offers sign-out.
        GameViewModel::class.java.getDeclaredField("needLogin").apply { isAccessible = true }
            .set(GlobalContext.get().get<GameData>().data, true)
        val auth = start(AuthActivity::class.java)
        signInByPhone(auth, "+15550009876")
        fill(auth, "Cy", "cy@example.com")
        val home = next(auth)

        // A depth-first search for the TextView showing the SIGN_OUT string.
        fun find(view: View): View? = if ((view as? TextView)?.text == home.getString(R.string.SIGN_OUT)) view
            else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // The text view itself may not be clickable, so the walk goes up through its parents to
        // the first one that is.
        generateSequence(find(home.window.decorView)!!) { it.parent as? View }.first { it.isClickable }.performClick()
        idle()
        assertTrue(home.isFinishing)
        assertNull(FirebaseAuth.getInstance().currentUser)
        val signIn = next(home)
        assertTrue(signIn is AuthActivity)
        assertEquals(View.VISIBLE, signIn.findViewById<View>(R.id.signInPhone).visibility)
    }
}
