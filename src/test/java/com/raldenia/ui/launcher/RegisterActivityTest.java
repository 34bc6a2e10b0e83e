/*
 * Tests RegisterActivity. Filled fields plus three dropdown picks register the user, log in and
 * open MainActivity, and every invalid field is flagged in one pass. A server refusal is shown as
 * a toast, both when the server returns its own message and when the response holds only an Error
 * object with a detailMessage. That last case points the base URL at a local HttpServer for one
 * endpoint and stops it in finally.
 */
package com.raldenia.ui.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.AutoCompleteTextView;

import com.raldenia.R;
import com.raldenia.ui.main.MainActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class RegisterActivityTest extends ScreenTestBase {

    private RegisterActivity register;

    @Before
    public void openRegister() {
        register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
    }

    @Test
    public void registerWithPickedValuesThenLogsInAndOpensMain() {
        fill("Ada", "Yılmaz", "ada@example.com", "gizli1", "gizli1");
        // Rows 2, 3 and 0 must show as the texts asserted after sending.
        pick(R.id.age_picker, 2);
        pick(R.id.education_picker, 3);
        pick(R.id.gender_picker, 0);
        click(register, R.id.register_send);

        assertEquals("25-34", text(R.id.age_picker));
        assertEquals("Üniversite", text(R.id.education_picker));
        assertEquals("Kadın", text(R.id.gender_picker));
        // A fresh server gives the first registered user id 1.
        assertEquals(1, prefs.getInt("userId", 0));
        assertEquals("Yılmaz", prefs.getString("userSurName", null));
        assertEquals(MainActivity.class.getName(), next(register));
    }

    @Test
    public void everyInvalidFieldShowsItsErrorAtOnce() {
        fill("", "", "ada@", "gizli1", "gizli2");
        click(register, R.id.register_send);

        assertEquals("İsim alanı boş bırakılamaz", error(register, R.id.input_layout_user_name));
        assertEquals("Soyisim alanı boş bırakılamaz", error(register, R.id.input_layout_user_surname));
        assertEquals("Lütfen E-Posta adresinizi kontrol ediniz", error(register, R.id.input_layout_email));
        assertEquals("Girmiş olduğunuz şifreler uyuşmuyor", error(register, R.id.input_layout_repeat_password));
        // The password itself is valid; only the repeat that differs from it is flagged.
        assertNull(error(register, R.id.input_layout_password));
        // When any field is invalid, nothing is opened.
        assertNull(next(register));
    }

    @Test
    public void refusedRegistrationToastsTheServerMessage() {
        // Registering the same address first makes the server refuse the form's request.
        registerUser("ada@example.com", "gizli1");
        fill("Ada", "Yılmaz", "ada@example.com", "gizli1", "gizli1");
        click(register, R.id.register_send);

        assertEquals("Bu e-posta adresi zaten kayıtlı.", ShadowToast.getTextOfLatestToast());
        assertNull(next(register));
    }

    @Test
    public void refusalWithOnlyAnErrorObjectToastsItsMessage() throws IOException {
        // Loopback with port 0 takes a free local port, and a backlog of 0 leaves the system
        // default.
        HttpServer refusing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        refusing.createContext("/User/Register", exchange -> {
            // The body has success false and no top-level message, only Error.detailMessage, which
            // the toast must show.
            byte[] body = "{\"success\":false,\"Error\":{\"detailMessage\":\"Kayıt şu an kapalı.\"}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        refusing.start();
        // Points the app at this server in place of the base one, which tearDown still stops.
        System.setProperty("raldenia.baseUrl", "http://127.0.0.1:" + refusing.getAddress().getPort() + "/");
        try {
            fill("Ada", "Yılmaz", "ada@example.com", "gizli1", "gizli1");
            click(register, R.id.register_send);
            assertEquals("Kayıt şu an kapalı.", ShadowToast.getTextOfLatestToast());
        } finally {
            // Stopping in finally frees the port even if the assertion fails.
            refusing.stop(0);
        }
    }

    private void fill(String name, String surname, String email, String password, String repeat) {
        type(register, R.id.input_layout_user_name, name);
        type(register, R.id.input_layout_user_surname, surname);
        type(register, R.id.input_layout_email, email);
        type(register, R.id.input_layout_password, password);
        type(register, R.id.input_layout_repeat_password, repeat);
    }

    /** Opens the picker's list and picks the given row, as a tap on it does. */
    private void pick(int pickerId, int row) {
        // Clicking opens the picker's list.
        click(register, pickerId);
        AutoCompleteTextView picker = register.findViewById(pickerId);
        picker.setListSelection(row);
        // performCompletion puts the selected row's text into the field, as a tap would.
        picker.performCompletion();
    }

    private String text(int id) {
        return ((AutoCompleteTextView) register.findViewById(id)).getText().toString();
    }
}
