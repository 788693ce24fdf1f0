/*
 * Registration screen: it reads a user name and two password entries and, if the passwords match,
 * creates an account with UgSoft.auth, then signs in with the same credentials. Sign-in starts
 * only from the success callback of account creation, so the two steps always run in that order. A
 * loading toast tracks progress and ends in either success or error, and error messages are shown
 * as a short toast. When sign-in succeeds, the home page starts in a fresh task with the "as"
 * extra set.
 */
package ug.zach.ef_app.auc;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.AuthResult;

import net.steamcrafted.loadtoast.LoadToast;

import ug.zach.ef_app.R;
import ug.zach.ef_app.home.HomePage;
import ug.zach.ef_app.ugali.UgSoft;

/**
 * User Authentication Class
 */
public class Auc extends AppCompatActivity {
    @Bind(R.id.txt_usn)
    TextInputEditText txt_usn;
    @Bind(R.id.txt_pasw)
    TextInputEditText txt_paw1;
    @Bind(R.id.txt_pasw2)
    TextInputEditText txt_paw2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // UgSoft is set up before the layout, as HomePage.onCreate also does.
        UgSoft.getInstance(this);
        setContentView(R.layout.activity_auc);
        // Binding must follow setContentView, because the views it looks up exist only after
        // inflation.
        ButterKnife.bind(this);
    }

    /**
     * The View argument is not used.
     */
    public void register(View v) {
        final String usn = txt_usn.getText().toString();
        final String pasw = txt_paw1.getText().toString();
        String pasw2 = txt_paw2.getText().toString();
        // The check is an exact string comparison, so two empty entries count as matching and
        // pass.
        if (pasw.equals(pasw2)) {
            final LoadToast lt = UgSoft.toast(this, "Connecting.........");
            lt.show();

            try {
                UgSoft.auth.createUserWithEmailAndPassword(usn + "@ef.app", pasw + "@ef")
                        .addOnSuccessListener(new OnSuccessListener<AuthResult>() {
                            @Override
                            public void onSuccess(AuthResult authResult) {
                                try {
                                    UgSoft.auth.signInWithEmailAndPassword(usn + "@ef.app", pasw + "@ef")
                                            .addOnSuccessListener(new OnSuccessListener<AuthResult>() {
                                                @Override
                                                public void onSuccess(AuthResult authResult) {
                                                    lt.success();
                                                    final Intent intent = new Intent(Auc.this.getApplicationContext(), HomePage.class)
                                                            .putExtra("as","as");
                                                    // CLEAR_TASK empties the back stack, so back cannot
                                                    // return here; NEW_TASK is needed because the start
                                                    // goes through the application context.
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                    Auc.this.getApplicationContext().startActivity(intent);
                                                }
                                            }).addOnFailureListener(new OnFailureListener() {
                                        @Override
                                        public void onFailure(@NonNull Exception e) {
                                            lt.error();
                                            Toast.makeText(Auc.this, e.getMessage(), Toast.LENGTH_SHORT).show();

                                        }
                                    });
                                } catch (Exception e) {
                                    lt.error();
                                    Toast.makeText(Auc.this, e.getMessage(), Toast.LENGTH_SHORT).show();

                                }
                            }
                        }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // Any exception from updating the toast is absorbed, so the failure
                        // callback cannot throw.
                        try{
                            lt.error();
                            Toast.makeText(Auc.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }catch (Exception w){}
                    }
                });
            } catch (Exception e) {

            }

        } else {
            // When the passwords do not match, nothing is sent to auth.
            Toast.makeText(this, "Password Do Not Match", Toast.LENGTH_SHORT).show();
        }
    }
}
