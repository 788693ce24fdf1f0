package ug.zach.ef_app;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * What the tests do as a user would: find a text on the screen, tap it, follow the intent that the
 * screen sends, and put data into the stand-in database.
 */
public class Ui {

    /** The first shown view under root whose text is text, or null. */
    public static TextView find(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString()))
            return (TextView) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null)
                    return v;
            }
        return null;
    }

    /** Taps the shown view with that text (or the row or tab holding it) and runs what the tap posts. */
    public static void tap(Activity activity, String text) {
        View v = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no " + text + " on screen", v);
        while (!v.isClickable() && v.getParent() instanceof View)
            v = (View) v.getParent();
        v.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** The intent that was last sent to start an activity, which must be of that class. */
    public static Intent sent(Class<? extends Activity> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Starts, as Android does, the activity that the last tap asked for. */
    public static <T extends Activity> T open(Class<T> type) {
        return start(type).get();
    }

    /** As open, keeping the controller that can close the activity. */
    public static <T extends Activity> ActivityController<T> start(Class<T> type) {
        ActivityController<T> c = Robolectric.buildActivity(type, sent(type)).setup();
        shadowOf(getMainLooper()).idle();
        return c;
    }

    /** Writes a value into the stand-in database (null deletes). */
    public static void put(String path, Object value) {
        FirebaseDatabase.getInstance().getReference().child(path).setValue(value);
    }
}
