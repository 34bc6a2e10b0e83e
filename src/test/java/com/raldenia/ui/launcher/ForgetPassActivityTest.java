/*
 * Exercises ForgetPassActivity against the base class's BackendServer. A registered address gets a
 * success toast, and a malformed address is stopped by a field error before any request. An
 * unknown address clears that error and shows the general alert instead of a toast.
 */
package com.raldenia.ui.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.raldenia.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ForgetPassActivityTest extends ScreenTestBase {

    private ForgetPassActivity forgetPass;

    @Before
    public void openForgetPass() {
        // setup() takes the activity through resume, so its views can be typed into.
        forgetPass = Robolectric.buildActivity(ForgetPassActivity.class).setup().get();
    }

    @Test
    public void knownAddressIsToldTheNewPasswordIsSent() {
        registerUser("ada@example.com", "gizli1");
        type(forgetPass, R.id.input_layout_username, "ada@example.com");
        click(forgetPass, R.id.send_forget_pass);

        assertEquals("Yeni şifre mail adresinize gönderilmiştir", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void badAddressIsRefusedAndAServerErrorShowsTheGeneralAlert() {
        type(forgetPass, R.id.input_layout_username, "ada@");
        click(forgetPass, R.id.send_forget_pass);
        assertEquals("Lütfen geçerli bir email adresi giriniz", error(forgetPass, R.id.input_layout_username));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        type(forgetPass, R.id.input_layout_username, "kimse@example.com");
        click(forgetPass, R.id.send_forget_pass);
        // The earlier error must be cleared once the address passes validation.
        assertNull(error(forgetPass, R.id.input_layout_username));
        assertEquals(forgetPass.getString(R.string.general_alert),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // The failure goes only to the alert dialog, never to a toast.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
