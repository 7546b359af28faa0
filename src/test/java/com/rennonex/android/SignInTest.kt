package com.rennonex.android

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.widget.GridView
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.google.gson.JsonObject
import com.plovtech.csespublic.R
import androidx.fragment.app.Fragment
import com.rennonex.android.activity.SlidingContent
import com.rennonex.android.fragments.Activity_CompanyDetailPage
import com.rennonex.android.fragments.contactus.ContactUsFragment
import com.rennonex.android.fragments.destma.AdminLoginFragment
import com.rennonex.android.fragments.destma.AdminMasterPinVerificationFragment
import com.rennonex.android.fragments.destma.AdminPinVerificationFragment
import com.rennonex.android.fragments.destma.AdminRegisterDeviceFragment
import com.rennonex.android.fragments.home.HomeFragment
import com.rennonex.android.utils.PreferenceConnector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The side menu, signing in (password, PIN, a new device, the master PIN) and contact us, from the
 * program's start.
 */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    @get:Rule
    val standIn = StandInRule()

    /**
     * Reads every item of the drawer's ListView adapter, so the membership checks compare entry
     * titles just as the adapter holds them.
     */
    private fun drawerEntries(shell: SlidingContent): List<Any> =
        shell.findViewById<ListView>(R.id.listMenu).adapter.let { a -> (0 until a.count).map { a.getItem(it) } }

    private fun submitPin(shell: SlidingContent, pin: String) {
        // The cast fails with a ClassCastException if sign-in did not reach the PIN screen. The
        // tap only sends the PIN, and the answer arrives later as a dialog.
        val screen = (standIn.screen(shell) as AdminPinVerificationFragment).requireView()
        screen.findViewById<EditText>(R.id.edtPin).setText(pin)
        screen.findViewById<TextView>(R.id.btnSubmit).performClick()
    }

    /** From the sign-in screen, registers a new device with the invitation code INVITE-77. */
    private fun registerDevice(shell: SlidingContent) {
        // The sign-in screen must already be showing. This tap moves to
        // AdminRegisterDeviceFragment, which the cast below requires.
        standIn.screen(shell)!!.requireView().findViewById<TextView>(R.id.btnRegisterNewDevice).performClick()
        val form = (standIn.screen(shell) as AdminRegisterDeviceFragment).requireView()
        form.findViewById<EditText>(R.id.edtEmail).setText("newstaff@example.com")
        form.findViewById<EditText>(R.id.edtInvitationCode).setText("INVITE-77")
        form.findViewById<TextView>(R.id.btnSubmit).performClick()
    }

    /** The showing dialog has the app's title, that message and an OK. */
    private fun assertDialogWithOk(message: String) = assertEquals(listOf("School Store", message, "OK"), standIn.dialogTexts())

    @Test
    fun signedOutTheHeaderIconSignsInAndTheSignedInShellOpensTheDrawer() {
        val shell = standIn.startOnStore()
        standIn.homeSections(shell)
        // While signed out, the header icon opens the sign-in screen rather than the drawer;
        // onBackPressed returns to home before the real sign-in.
        shell.findViewById<ImageView>(R.id.img_btn_ictoggle).performClick()
        assertTrue(standIn.screen(shell) is AdminLoginFragment)
        shell.onBackPressed()

        // CUSTOMER has no PIN, so signIn presses the OK of the signed-in dialog and ends on home.
        standIn.signIn(shell, StandInRule.CUSTOMER)
        assertTrue(standIn.screen(shell) is HomeFragment)
        assertEquals("Ada Obi", shell.customerInfo.fullName)
        shell.findViewById<ImageView>(R.id.img_btn_ictoggle).performClick()
        // Idles the main looper so that the drawer's opening, posted after the tap, has happened
        // before isDrawerOpen is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(shell.smplFrag.isDrawerOpen)
        assertEquals("Ada Obi", shell.findViewById<TextView>(R.id.txtUserName).text)
        // Once a user is signed in, the drawer no longer lists Sign in but still lists Contact us.
        assertFalse("Sign in" in drawerEntries(shell))
        assertTrue("Contact us" in drawerEntries(shell))
    }

    @Test
    fun aWrongPasswordShowsTheServersMessage() {
        val shell = standIn.startOnStore()
        standIn.openDrawerEntry(shell, "Sign in")
        val form = standIn.screen(shell)!!.requireView()
        form.findViewById<EditText>(R.id.edtEmail).setText(StandInRule.CUSTOMER)
        // Tapping Login with an empty password shows the error on the password field instead of
        // the server's dialog.
        form.findViewById<TextView>(R.id.btnLogin).performClick()
        assertEquals("Please enter your password", form.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.tilPassword).error)

        form.findViewById<EditText>(R.id.edtPassword).setText("wrong")
        form.findViewById<TextView>(R.id.btnLogin).performClick()
        assertEquals("Wrong email or password", standIn.dialogMessage())
        assertEquals("", PreferenceConnector.readString(shell, "PROVEAM_PROFILE", ""))
    }

    @Test
    fun staffWithAPinSignInThroughThePinScreen() {
        val shell = standIn.startOnStore()
        // STAFF7 has a PIN, so signIn stops on the PIN screen without pressing any OK.
        standIn.signIn(shell, StandInRule.STAFF7)
        submitPin(shell, "54321")
        assertEquals("Wrong PIN", standIn.dialogMessage())
        // The OK closes the wrong-PIN dialog while the PIN screen stays, so the second try can
        // call submitPin again.
        standIn.pressOk()
        assertEquals("", PreferenceConnector.readString(shell, "PROVEAM_PROFILE", ""))

        submitPin(shell, "12345")
        standIn.pressOk()
        assertTrue(standIn.screen(shell) is HomeFragment)
        assertEquals("7", shell.customerInfo.userType)
        assertEquals("ADMIN", PreferenceConnector.readString(shell, "PROVEAM_PROFILE_TYPE", ""))
    }

    @Test
    fun aNewDeviceIsRegisteredWithItsInvitationCodeOnce() {
        val shell = standIn.startOnStore()
        standIn.openDrawerEntry(shell, "Sign in")
        // The first registration with INVITE-77 succeeds and returns to the sign-in screen, from
        // which registerDevice can start again.
        registerDevice(shell)
        assertEquals("Your device is registered", standIn.dialogMessage())
        standIn.pressOk()
        assertTrue(standIn.screen(shell) is AdminLoginFragment)

        registerDevice(shell)
        // The same code is refused the second time. The dialog holds only the title, this message
        // and an OK, because assertDialogWithOk compares every visible text.
        assertDialogWithOk("Invalid invitation code")
    }

    @Test
    fun withTheServerDownThePinStepAndDeviceRegistrationShowTheErrorWithAnOk() {
        val shell = standIn.startOnStore()
        standIn.signIn(shell, StandInRule.STAFF7)
        // The backend is stopped after the password step, so the PIN request fails.
        standIn.server.stop()
        submitPin(shell, "12345")
        assertDialogWithOk("Something went wrong. Please try again.")
        standIn.pressOk()

        // Going back from the PIN screen reaches the sign-in screen, where registerDevice starts.
        shell.onBackPressed()
        registerDevice(shell)
        assertDialogWithOk("Something went wrong. Please try again.")
    }

    @Test
    fun staffAskedToSignInByALikeComeBackToTheItemAfterThePin() {
        val shell = standIn.startOnStore()
        standIn.tapHomeSection(shell, 1)
        // Row 1 of the feed opens a grid, and await waits until the grid has items before its
        // first item is clicked.
        val grid = standIn.await { standIn.screen(shell)!!.view?.findViewById<GridView>(R.id.grid_clist_menu)?.takeIf { (it.adapter?.count ?: 0) > 0 } }
        grid.performItemClick(null, 0, 0)
        // Liking while signed out shows a dialog whose OK leads to the sign-in form, which
        // signInOnForm fills without going through the drawer.
        standIn.screen(shell)!!.requireView().findViewById<android.view.View>(R.id.btnLike).performClick()
        standIn.pressOk()
        standIn.signInOnForm(shell, StandInRule.STAFF7)
        submitPin(shell, "12345")
        standIn.pressOk()
        // After the PIN, the shell returns to the item's detail page and not to home.
        assertTrue(standIn.screen(shell) is Activity_CompanyDetailPage)
    }

    @Test
    fun theMasterPinScreenAnswersOkForTheSignedInUsersPin() {
        standIn.signIn(standIn.startOnStore(), StandInRule.CUSTOMER)
        // The activity is built directly, not opened from the shell, and it reads its module from
        // the extra under getModuleKey.
        val intent = Intent().putExtra(AdminMasterPinVerificationFragment.getModuleKey(), "orders")
        val screen = Robolectric.buildActivity(AdminMasterPinVerificationFragment::class.java, intent).setup().get()
        screen.findViewById<EditText>(R.id.edtPin).setText("1111")
        screen.findViewById<TextView>(R.id.btnSubmit).performClick()
        assertEquals("Wrong master PIN", standIn.dialogMessage())
        standIn.pressOk()

        // With 2468, the activity finishes with RESULT_OK once the server answers, so await polls
        // isFinishing before the result code is read.
        screen.findViewById<EditText>(R.id.edtPin).setText("2468")
        screen.findViewById<TextView>(R.id.btnSubmit).performClick()
        standIn.await { screen.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    @Test
    fun theSubjectDialogClosesWhenTheShellIsMadeAgain() {
        val shell = standIn.startOnStore()
        standIn.openDrawerEntry(shell, "Contact the school")
        // Opens the subject picker as a child fragment of the contact screen, and waits until that
        // child has a view.
        standIn.screen(shell)!!.requireView().findViewById<android.view.View>(R.id.rlSubjects).performClick()
        standIn.await { standIn.screen(shell)!!.childFragmentManager.fragments.firstOrNull()?.view }
        // After the shell is remade from its saved state, the contact screen it restores must hold
        // no child fragment.
        assertEquals(emptyList<Fragment>(), standIn.screen(standIn.remake(shell))!!.childFragmentManager.fragments)
    }

    @Test
    fun contactUsSendsTheFormForTheChosenStoreAndRefusesAnEmptyMessage() {
        val shell = standIn.startOnStore()
        standIn.signIn(shell, StandInRule.CUSTOMER)
        standIn.openDrawerEntry(shell, "Contact the school")
        val form = (standIn.screen(shell) as ContactUsFragment).requireView()
        // Waits for the form's progress to hide; the name field then holds the signed-in user's
        // name.
        standIn.await { form.findViewById<android.view.View>(R.id.progress).takeIf { it.visibility == android.view.View.GONE } }
        assertEquals("Ada Obi", form.findViewById<EditText>(R.id.edtName).text.toString())
        form.findViewById<android.view.View>(R.id.rlSubjects).performClick()
        val subjects = standIn.await {
            standIn.screen(shell)!!.childFragmentManager.fragments.firstOrNull()?.view
                ?.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)?.takeIf { it.childCount == 2 }
        }
        subjects.getChildAt(1).performClick()
        form.findViewById<TextView>(R.id.btnSubmit).performClick()
        assertEquals("Please enter your message", ShadowToast.getTextOfLatestToast())

        form.findViewById<EditText>(R.id.edtMessageContent).setText("When does the shop open?")
        form.findViewById<TextView>(R.id.btnSubmit).performClick()
        assertEquals("Thank you, we will answer soon", standIn.dialogMessage())
        val sent = standIn.server.data("contactMessages").asJsonArray.single() as JsonObject
        assertEquals("2", sent["CSubjectId"].asString)
        assertEquals("101", sent["ProfileId"].asString)
        assertFalse(sent["Email"].asString.isEmpty())
    }
}
