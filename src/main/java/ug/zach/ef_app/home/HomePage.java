/*
 * Main screen of the app: a toolbar with a navigation drawer, a profile card, an image carousel,
 * and buttons that open other screens. onCreate sets up UgSoft and subscribes to the "news"
 * messaging topic. It then binds the views and wires the drawer, the profile card and the carousel
 * in that order. When started with the extra "as" set to "as", as Auc does after sign-in, it kills
 * its own process instead. The drawer toggle made in navInit is later used by onPostCreate and
 * onConfigurationChanged, so both depend on onCreate having completed.
 */
package ug.zach.ef_app.home;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.firebase.messaging.FirebaseMessaging;
import com.synnapps.carouselview.CarouselView;
import com.synnapps.carouselview.ImageListener;

import ug.zach.ef_app.R;
import ug.zach.ef_app.auc.Auc;
import ug.zach.ef_app.challenges.CHAL;
import ug.zach.ef_app.pre_sec_high.PRSEHI1;
import ug.zach.ef_app.profile.PROF01;
import ug.zach.ef_app.stakeholders.STH01;
import ug.zach.ef_app.ugali.UgSoft;

/*
*
* Home Page
*
*/

public class HomePage extends AppCompatActivity {
    @Bind(R.id.drawer)
    DrawerLayout drawer;
    @Bind(R.id.toolbar)
    Toolbar tb;
    @Bind(R.id.nvView)
    NavigationView nav;
    @Bind(R.id.txt_hm_name)
    TextView txt_hm_name;
    @Bind(R.id.img_hm_prof)
    ImageView img_hm_prof;
    @Bind(R.id.card_ready)
    CardView card_ready;
    @Bind(R.id.carouselView)
    CarouselView carouselView;
    /**
     * Assigned in navInit; onPostCreate and onConfigurationChanged dereference it.
     */
    private ActionBarDrawerToggle drawerToggle;

    /**
     * Shows the drawable at the carousel position; positions stay below sampleImages.length
     * because setPageCount is given that length.
     */
    ImageListener imageListener = new ImageListener() {
        @Override
        public void setImageForPosition(int position, ImageView imageView) {
            imageView.setImageResource(Images.sampleImages[position]);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         UgSoft.getInstance(this);

        // Every start subscribes to the news topic, except one with as=as, which ends the process.
        try{
            // Started with the "as" extra: kill the process so the app restarts
            if ("as".equals(getIntent().getStringExtra("as"))){
                Toast.makeText(this, "Restarting APp...", Toast.LENGTH_SHORT).show();

                // Nothing after this line runs on this path: no topic subscription, layout or
                // binding.
                android.os.Process.killProcess(android.os.Process.myPid());
            }
            // If subscribing throws, the empty catch absorbs it and layout setup still continues.
            FirebaseMessaging.getInstance().subscribeToTopic("news");

        }catch (Exception e){}

        setContentView(R.layout.activity_home_page);
        // Binding follows setContentView so the views it looks up already exist.
        ButterKnife.bind(this);
        // The toolbar must become the action bar before navInit hands it to the drawer toggle.
        setSupportActionBar(tb);
        navInit();
        setProfile();
        // With five drawables, the carousel shows five pages, at positions 0 to 4.
        carouselView.setPageCount(Images.sampleImages.length);
        carouselView.setImageListener(imageListener);
    }

    /**
     * Forum button; the forum is not active yet
     *
     * @param v the trigger
     */
    public void showForum(View v) {
        Toast.makeText(this, "Not Active", Toast.LENGTH_SHORT).show();
    }

    /*
    * User profile card
    * */
    private void setProfile() {
        try {
            txt_hm_name.setText("Profile");
            // The fade plays on the card each time the activity is created; a failure to load it
            // is absorbed silently.
            Animation an = AnimationUtils.loadAnimation(this, R.anim.fade);
            card_ready.startAnimation(an);
        } catch (Exception e) {

        }
    }

    public void showNews(View view) {


    }

    public void showPre(View v) {
        // The page index travels in the "page" extra: 0 here, 1 from showSec, 2 from showHi.
        startActivity(new Intent(this, PRSEHI1.class).putExtra("page", 0));
    }

    public void showHi(View v) {
        startActivity(new Intent(this, PRSEHI1.class).putExtra("page", 2));
    }

    public void showSec(View v) {
        startActivity(new Intent(this, PRSEHI1.class).putExtra("page", 1));
    }
// Stakeholders button
public void showStakeHolders(View v){
    startActivity(new Intent(this,STH01.class));
}

    public void showCompet(View v){
        startActivity(new Intent(this, CHAL.class));
    }
    /*
    * Initialize the navigation view for menu navigations
    * */
    private void navInit() {
        // The two zeros fill the open and close description parameters.
        drawerToggle = new ActionBarDrawerToggle(this, drawer, tb, 0, 0);
        // Registering the toggle makes its icon follow the drawer as it opens and closes.
        drawer.addDrawerListener(drawerToggle);
        nav.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.mn_logout:
                        logout();
                        break;

                    case R.id.mn_prof:
                        // Null is passed because these handlers ignore their View argument.
                        userProfile(null);
                        break;
                    case R.id.mn_edu:
                        showStakeHolders(null);
                        break;

                    default:
                        break;
                }
                // The drawer closes after every item, known or not, and returning true marks the
                // item as handled.
                drawer.closeDrawers();
                return true;
            }
        });
    }
/**
 * Opens the profile, or the registration screen when no user is signed in
 * */

    public void userProfile(View v) {
        try {
            // With no signed-in user in UgSoft.user, the registration screen opens instead.
            if (UgSoft.user != null) {
                startActivity(new Intent(getApplicationContext(), PROF01.class));

            } else
                startActivity(new Intent(this, Auc.class));
        } catch (Exception e) {
        }


    }

    private void logout() {
        // Logging out only finishes this activity; nothing else is done here.
        finish();
    }

    /**
     * Closes the drawer if open, otherwise goes back
     */
    @Override
    public void onBackPressed() {
        // Only the left-hand drawer is checked.
        if (drawer.isDrawerOpen(Gravity.LEFT))
            drawer.closeDrawers();
        else super.onBackPressed();
    }

    /**
     * Will sync up the activity layer with the current drawer
     *
     * @param savedInstanceState Bundle
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after any state restore, so the toggle icon matches the drawer's actual open or
        // closed state.
        drawerToggle.syncState();
    }

    /**
     * Passes configuration changes on to the drawer toggle
     *
     * @param newConfig configuration
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }

}
