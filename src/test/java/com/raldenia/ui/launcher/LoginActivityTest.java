/*
 * Tests LoginActivity's paths: email login for a user registered through the repository, a server
 * refusal, and local validation of empty fields. It also covers the register, forgot-password and
 * guest links, and Google and Facebook sign-in. For the social logins, the test takes the activity
 * the click started for result and answers it with a RESULT_OK Intent carrying the account extras.
 * Each successful path stores the user in preferences and opens MainActivity.
 */
package com.raldenia.ui.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.raldenia.R;
import com.raldenia.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

public class LoginActivityTest extends ScreenTestBase {

    private LoginActivity login;

    @Before
    public void openLogin() {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void emailLoginStoresTheUserAndOpensMain() {
        registerUser("ada@example.com", "gizli1");
        type(login, R.id.input_layout_username, "ada@example.com");
        type(login, R.id.input_layout_password, "gizli1");
        click(login, R.id.login);

        // The first user registered on a fresh server gets id 1; the name comes from
        // registerUser's fixed values.
        assertEquals(1, prefs.getInt("userId", 0));
        assertEquals("Ada", prefs.getString("userName", null));
        assertEquals(MainActivity.class.getName(), next(login));
    }

    @Test
    public void failedLoginShowsTheServerMessage() {
        registerUser("ada@example.com", "gizli1");
        type(login, R.id.input_layout_username, "ada@example.com");
        type(login, R.id.input_layout_password, "yanlis");
        click(login, R.id.login);

        // The alert shows the message the server returned.
        assertEquals("E-posta adresi veya şifre hatalı.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertNull(next(login));
    }

    @Test
    public void emptyFieldsShowErrorsAndSendNothing() {
        click(login, R.id.login);

        assertEquals("Lütfen mail adresinizi kontrol edinzi", error(login, R.id.input_layout_username));
        assertEquals("Lütfen şifrenizi kontrol ediniz.", error(login, R.id.input_layout_password));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Validation fails before any request, so neither a dialog nor an activity appears.
        assertNull(next(login));
    }

    @Test
    public void guestGoesToMainAndTheLinksOpenTheirScreens() {
        click(login, R.id.switch_to_register);
        // next() removes each started activity from the queue, so the two links are checked one
        // after the other.
        assertEquals(RegisterActivity.class.getName(), next(login));
        click(login, R.id.forget_password);
        assertEquals(ForgetPassActivity.class.getName(), next(login));

        click(login, R.id.login_as_guest);
        // Guest login stores this flag and opens MainActivity without an account.
        assertTrue(prefs.getBoolean("userLogjnAsGuest", false));
        assertEquals(MainActivity.class.getName(), next(login));
    }

    @Test
    public void googleSignInRegistersAndLogsIn() {
        click(login, R.id.login_with_google);
        answer(new Intent()
                .putExtra(GoogleSignInAccount.EXTRA_ID, "g-42")
                .putExtra(GoogleSignInAccount.EXTRA_EMAIL, "can@example.com")
                .putExtra(GoogleSignInAccount.EXTRA_GIVEN_NAME, "Can")
                .putExtra(GoogleSignInAccount.EXTRA_FAMILY_NAME, "Demir"));

        // The Google account is registered and logged in, and its email and family name are
        // stored.
        assertEquals("can@example.com", prefs.getString("userEmail", null));
        assertEquals("Demir", prefs.getString("userSurName", null));
        assertEquals(MainActivity.class.getName(), next(login));
    }

    @Test
    public void facebookSignInRegistersAndLogsIn() {
        click(login, R.id.login_with_facebook);
        answer(new Intent()
                .putExtra(LoginManager.EXTRA_TOKEN, "fb-token")
                .putExtra(LoginManager.EXTRA_USER_ID, "fb-7")
                .putExtra(LoginManager.EXTRA_FIRST_NAME, "Ece")
                .putExtra(LoginManager.EXTRA_EMAIL, "ece@example.com"));

        // Facebook's first name is stored as userName.
        assertEquals("ece@example.com", prefs.getString("userEmail", null));
        assertEquals("Ece", prefs.getString("userName", null));
        assertEquals(MainActivity.class.getName(), next(login));
    }

    /** Plays the user on the sign-in screen that the click opened. */
    private void answer(Intent account) {
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        // Fails here if the click started no activity for result.
        assertNotNull(request);
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, account);
        idle();
    }
}
