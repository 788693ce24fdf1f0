/*
 * Shows a tabbed pager for one of three education levels, chosen by the integer extra "page" (0
 * pre and primary, 1 secondary, 2 higher). onCreate calls one level setter, which fills the title,
 * the two layout ids and the page field; init then reads these to build tab titles and page views
 * and gives them to UgPagerAdapter. The public click methods each send a category string to
 * showSchools, which opens PRSEHI2 only for the public or private degree categories and shows a
 * toast for any other category.
 */
package ug.zach.ef_app.pre_sec_high;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import ug.zach.ef_app.R;
import ug.zach.ef_app.adapter.UgPagerAdapter;

public class PRSEHI1 extends AppCompatActivity {

    /**
     * These fields stay null until ButterKnife.bind runs in onCreate.
     */
    @Bind(R.id.tabs)
    TabLayout tabLayout;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.vp)
    ViewPager vp;
    /**
     * The level init reads: 0, 1 or 2, copied in by the setter that onCreate picks.
     */
    int page=0;
    /**
     * Layout resource ids for the library page and the schools page, set by the level setters and
     * inflated in init.
     */
    private int vw_elib;
    String title="";
    private int vw_school;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vp);
        ButterKnife.bind(this);
        // This local hides the field of the same name, so the switch uses the extra directly and
        // the chosen setter stores the level in the field.
        int page=getIntent().getExtras().getInt("page");
        switch (page){
            case 0:
                setPre();
                break;
            case 1:
                setSec();
                break;
            case 2:
                setUni();
                break;
        }
        // init must come after bind, for toolbar and vp, and after the setter, for title, page and
        // the layout ids.
        init();
    }

    private void setUni() {
        this.page=2;
        this.title="Higher Learning Studies";
        this.vw_elib=R.layout.vw_ehigh;
        this.vw_school=R.layout.vw_schigh;
    }

    private void setSec() {
        this.title="Secondary Level";
        this.vw_elib=R.layout.vw_esecondary;
        this.vw_school=R.layout.vw_scsecondary;
        this.page=1;
    }

    private void setPre() {
        this.title="Pre & Primary Level";
        this.vw_elib=R.layout.vw_eprimary;
        this.vw_school=R.layout.vw_scprimary;
        this.page=0;
    }

    /**
     * Builds two lists that stay index-aligned, titles in lst and pages in lst2, so title i labels
     * view i. For example, page 1 gives Schools, Library, Counselling, and page 0 gives only
     * Schools, Library.
     */
    private void init() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(title);
        List<String> lst=new ArrayList<>();
        // The higher level names its first tab Institutions instead of Schools.
        lst.add(page!=2?"Schools":"Institutions");
        lst.add("Library");
        List<View> lst2=new ArrayList<>();
        lst2.add(getLayoutInflater().inflate(this.vw_school, null));
        lst2.add(getLayoutInflater().inflate(this.vw_elib, null));
        // Levels 1 and 2 add a third page from the same vw_couns layout, titled Counselling for
        // level 1 and Coaching for level 2.
        if (page>0) {
            lst.add(page==1?"Counselling":"Coaching");
            lst2.add(getLayoutInflater().inflate(R.layout.vw_couns, null));
        }
        // For the higher level, the fade starts on two cards in the first page, the one inflated
        // from vw_school; that layout must contain card_priv and card_pub, or findViewById returns
        // null.
        if (this.page==2){
            Animation anm= AnimationUtils.loadAnimation(this, R.anim.fade);
            CardView card_priv=(CardView) lst2.get(0).findViewById(R.id.card_priv);
            CardView card_pub=(CardView) lst2.get(0).findViewById(R.id.card_pub);
            card_priv.startAnimation(anm);
            card_pub.startAnimation(anm);
        }
        // The adapter is set before setupWithViewPager so the tabs are built from a pager that
        // already has its pages.
        vp.setAdapter(new UgPagerAdapter(lst, lst2));
        tabLayout.setupWithViewPager(vp);
    }

    /**
     * Each handler only chooses a category string in the form owner-node-level, and showSchools
     * decides what happens with it.
     */
    public void showPubSchoolsLocal(View v){
        showSchools("PubSchoolsLocal");
    }
    public void showPriSchoolsLocal(View v){
        showSchools("PriSchoolsLocal");
    }
    public void showPubSchoolsMedium(View v){
        showSchools("PubSchoolsMedium");
    }
    public void showPrivSchoolsMedium(View v){
        showSchools("PrivSchoolsMedium");
    }
    public void showRelchoolsMedium(View v){
        showSchools("RelchoolsMedium");
    }
    public void showNursery(View v){
        showSchools("Nursery");
    }
    public void showPubSecOlevel(View v){
        showSchools("PubSecOlevel");
    }
    public void showPrivSecOlevel(View v){
        showSchools("PrivSecOlevel");
    }
    public void showPubSecAlevel(View v){
        showSchools("PubSecAlevel");
    }
    public void showPrivSecAlevel(View v){
        showSchools("PrivSecAlevel");
    }
    public void showRelSecOlevel(View v){
        showSchools("RelSecOlevel");
    }
    public void showRelSecAlevel(View v){
        showSchools("RelSecAlevel");
    }
    public void showPubInstDIp(View v){
        showSchools("Public-Institutions-Diploma");
    }
    public void showPrivInstDIp(View v){
        showSchools("Public-Institutions-Diploma");
    }
    public void showPubInstDeg(View v){
        showSchools("Public-Institutions-Degree");
    }
    public void showPrivInstDeg(View v){
        showSchools("Private-Institutions-Degree");
    }
    public void showForenInstDeg(View v){
        showSchools("Foreign-Institutions-Degree");
    }
    public void showBoards(View v){
        showSchools("Boards");
    }

    /**
     * The whole category goes to PRSEHI2 as "child", which splits it on "-" into owner, database
     * node and level, so "Public-Institutions-Degree" reads node Institutions for owner Public.
     */
    private void showSchools(String category) {
        if (category.equals("Public-Institutions-Degree") || category.equals("Private-Institutions-Degree"))
            startActivity(new Intent(this, PRSEHI2.class).putExtra("child", category));
        else
            Toast.makeText(this, "Under Contraction", Toast.LENGTH_SHORT).show();
    }
}
