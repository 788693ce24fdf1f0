/*
 * Shows the profile screen from its layout and binds its views; three click handlers only show a
 * short "Not Active" toast, and showForum does nothing.
 */
package ug.zach.ef_app.profile;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import ug.zach.ef_app.R;

public class PROF01 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prof01);
        // Binding runs after setContentView, because the views to bind must already exist in the
        // inflated layout.
        ButterKnife.bind(this);
    }

    public void showForum(View v) {
    }

    public void editProf(View v) {
        Toast.makeText(this, "Not Active", Toast.LENGTH_SHORT).show();
    }

    public void uploadPhoto(View v) {
        Toast.makeText(this, "Not Active", Toast.LENGTH_SHORT).show();
    }

    public void editProfile(View v){
        Toast.makeText(this, "Not Active", Toast.LENGTH_SHORT).show();
    }
}
