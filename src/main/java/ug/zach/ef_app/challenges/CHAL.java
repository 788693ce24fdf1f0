/*
 * Sets the activity_list layout, installs its toolbar as the action bar and titles it
 * Competitions; the screen loads no data of its own.
 */
package ug.zach.ef_app.challenges;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import ug.zach.ef_app.R;

/**
 * Competitions screen, opened from the home page.
 */
public class CHAL extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setTitle("Competitions");
    }
}
