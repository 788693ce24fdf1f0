/*
 * Holds app-wide static Firebase handles and the signed-in user's display name, plus a helper for
 * a styled loading toast. getInstance stores the context, registers the FontAwesome icon font,
 * refreshes the auth user and the database reference, and then registers a fresh listener on the
 * Users node that looks up the user's name. The name arrives asynchronously, so right after
 * getInstance returns, userName may still hold an older value or none at all.
 */
package ug.zach.ef_app.ugali;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.StorageReference;
import com.joanzapata.iconify.Iconify;
import com.joanzapata.iconify.fonts.FontAwesomeModule;

import java.util.Map;

import net.steamcrafted.loadtoast.LoadToast;

import ug.zach.ef_app.R;

public class UgSoft {
    public static FirebaseAuth auth;
    public static FirebaseUser user;
    public static DatabaseReference db;
    private static UgSoft instance = new UgSoft();
    private static Context context;
    public static StorageReference sto;
    public static String userName;
    private static ValueEventListener usersListener;

    /**
     * Every call overwrites the static context and repeats all setup. Each call also replaces the
     * Users listener, so the signed-in user's name is read again.
     */
    public static UgSoft getInstance(Context contex) {
        context = contex;
        initFa();
        initFb();
        getUserName();
        return instance;
    }

    private static void initFa() {
        try {
            // Any failure while registering the icon module is swallowed, so setup continues.
            Iconify.with(new FontAwesomeModule());
        } catch (Exception e) {
        }
    }

    private static void initFb() {
        try {
            // Read first, so every call sees the user signed in now.
            auth = FirebaseAuth.getInstance();
            user = auth.getCurrentUser();

            // Firebase accepts this only before the database is first used, so a repeat call
            // throws here. The catch then just reloads the reference, and auth and user are
            // already set by that point.
            FirebaseDatabase.getInstance().setPersistenceEnabled(true);
            db = FirebaseDatabase.getInstance().getReference();
        } catch (Exception e) {
            db = FirebaseDatabase.getInstance().getReference();
        }
    }

    public static LoadToast toast(Context context, String title) {
        LoadToast lt = new LoadToast(context);
        lt.setText(title);
        // The dimension is truncated to whole pixels before it is used as the vertical offset.
        lt.setTranslationY((int) context.getResources().getDimension(R.dimen._256sdp));
        lt.setTextColor(Color.WHITE).setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark)).setProgressColor(Color.WHITE);
        lt.show();
        return lt;
    }

    public static void getUserName() {
        try {
            // Removing the old listener first keeps a single live listener no matter how often
            // getInstance runs.
            if (usersListener != null)
                db.child("Users").removeEventListener(usersListener);
            // Every change under Users re-runs the whole scan. If several entries match, the last
            // one's name is kept, and if none match, userName keeps its previous value.
            usersListener = db.child("Users").addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    try {
                        // the signed-in user's email contains their phone number
                        for (DataSnapshot dsp : dataSnapshot.getChildren()) {
                            Map<String, String> obj = (Map<String, String>) dsp.getValue();
                            // Throws if no user is signed in. The catch then abandons the rest of
                            // this snapshot. An entry without "phone" is skipped.
                            if (obj.get("phone") != null && UgSoft.user.getEmail().contains(obj.get("phone")))
                                userName = obj.get("name");
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });
        } catch (Exception e) {
        }
    }
}
