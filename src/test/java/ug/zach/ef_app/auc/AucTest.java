/*
 * Drives the registration screen. register fills the username and both password fields, taps
 * Register and idles so the sign-up result is handled. The tests then check FirebaseAuth, the
 * intent that restarts the home page, toasts and the status text.
 */
package ug.zach.ef_app.auc;

import android.content.Intent;
import android.os.Process;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import ug.zach.ef_app.R;
import ug.zach.ef_app.Ui;
import ug.zach.ef_app.home.HomePage;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AucTest {
    private Auc auc;

    @Before
    public void start() {
        auc = Robolectric.buildActivity(Auc.class).setup().get();
    }

    private void register(String usn, String pasw, String pasw2) {
        ((TextView) auc.findViewById(R.id.txt_usn)).setText(usn);
        ((TextView) auc.findViewById(R.id.txt_pasw)).setText(pasw);
        ((TextView) auc.findViewById(R.id.txt_pasw2)).setText(pasw2);
        Ui.tap(auc, "Register");
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void registerMakesAccountSignsInAndRestartsHome() {
        register("0712345678", "secret", "secret");
        FirebaseAuth auth = FirebaseAuth.getInstance();
        // The username becomes an email by appending @ef.app.
        assertEquals("0712345678@ef.app", auth.getCurrentUser().getEmail());
        // Signing in works only with @ef appended to the typed password, so the account holds
        // secret@ef.
        assertTrue(auth.signInWithEmailAndPassword("0712345678@ef.app", "secret@ef").isSuccessful());
        HomePage home = Ui.open(HomePage.class);
        Intent sent = home.getIntent();
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals("as", sent.getStringExtra("as"));
        // Masking checks that both task flags are set while ignoring any others.
        assertEquals(flags, sent.getFlags() & flags);
        assertEquals("Restarting APp...", ShadowToast.getTextOfLatestToast());
        // After starting the home page again, the screen kills its own process.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void mismatchedPasswordsOrTakenUsernameMakeNoAccount() {
        // The passwords differ only in letter case, which already counts as a mismatch.
        register("0712345671", "secret", "secreT");
        assertEquals("Password Do Not Match", ShadowToast.getTextOfLatestToast());
        assertFalse(FirebaseAuth.getInstance().signInWithEmailAndPassword("0712345671@ef.app", "secret@ef").isSuccessful());
        register("0712345672", "secret", "secret");
        register("0712345672", "other", "other");
        assertNotNull(Ui.find(auc.getWindow().getDecorView(), "\u2717 Connecting........."));
        assertEquals("An account with this email already exists.", ShadowToast.getTextOfLatestToast());
    }
}
