/*
 * Shows the songs of one chapter. onCreate reads the thanthiram title and the ID extra, and
 * setupViews opens database.db and prepares the RecyclerView. loadContacts then fetches the rows
 * for that id through DatabaseHelper.getContacts and binds them with ContactListAdapter, or hides
 * the list and shows a toast when there are none. The screen runs the same interstitial pacing as
 * the chapter list on the shared HomeActivity.adCounter, so each opening of either screen moves
 * the same counter. The helper opened in setupViews is closed in onDestroy.
 */
package com.app.thirumanthiram;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class thirumuraicontent extends AppCompatActivity {
 RecyclerView contactList;
 CardView cardView;
 TextView navText,title;
    /**
     * Chapter title from the launching intent; the adapter prefixes it to every row and to the
     * header it passes on.
     */
    String thanthiram;
 @Override
 public void onBackPressed() {
  super.onBackPressed();
  finish();

 }

 void setupActionBar(){
  getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
  getSupportActionBar().setDisplayShowCustomEnabled(true);
  getSupportActionBar().setCustomView(R.layout.coustom_action_bar);

  View actionBarLayout=getSupportActionBar().getCustomView();

  final ImageButton imageButton= actionBarLayout.findViewById(R.id.ib);
  ImageButton shareButton= actionBarLayout.findViewById(R.id.bshare);
  title=actionBarLayout.findViewById(R.id.name);
  title.setText("திருமந்திரம் பாடல்கள்");

  imageButton.setOnClickListener(new View.OnClickListener() {
   @Override
   public void onClick(View v) {

    finish();
   }
  });
  shareButton.setOnClickListener(new View.OnClickListener() {
   @Override
   public void onClick(View v) {
    shareApp();
   }
  });
 }
    String id;
 private DatabaseHelper databaseHelper;
 void setupViews() {

  cardView = findViewById(R.id.base_cardview);

  navText = findViewById(R.id.nav);

  // The instance is kept in a field so onDestroy can close it.
  databaseHelper = DatabaseHelper.open(this, "database.db");

  RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
  contactList = findViewById(R.id.myContactList);
  contactList.setLayoutManager(layoutManager);
  // Fixed size tells the RecyclerView that adapter changes do not resize it, so it can skip a full
  // layout pass for them.
  contactList.setHasFixedSize(true);
 }
 void loadContacts() {

  ArrayList contacts = DatabaseHelper.getContacts(id);

  // With no rows for this id, the list is hidden instead of being given an empty adapter.
  if (contacts.size() > 0) {
   contactList.setVisibility(View.VISIBLE);
   // The adapter's edit dialog needs this activity's window and AppCompat theme, so the activity
   // is passed, not the application context.
   ContactListAdapter contactListAdapter = new ContactListAdapter(thirumuraicontent.this, contacts,thanthiram);
   contactList.setAdapter(contactListAdapter);
  } else {
   contactList.setVisibility(View.GONE);
   Toast.makeText(getApplicationContext(), "There is no contact in the database. Start adding now", Toast.LENGTH_LONG).show();
  }
 }

 @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thirumuraicontent);
        setupActionBar();
  //Interstitial
  if (HomeActivity.adCounter %3 == 0) {
   if (HomeActivity.interstitialAd == null) {
    Log.e("adsnotready","adsnotready");
   }
   else {
    HomeActivity.interstitialAd.show(thirumuraicontent.this);
    HomeActivity.interstitialAd = null;
    Log.e("adsready", String.valueOf(++HomeActivity.adCounter));

   } }
  else  if (HomeActivity.adCounter ==1) {
   if (HomeActivity.interstitialAd == null) {
    Log.e("adsnotready","adsnotready");
   }
   else {
    HomeActivity.interstitialAd.show(thirumuraicontent.this);
    HomeActivity.interstitialAd = null;
    Log.e("adsready", String.valueOf(++HomeActivity.adCounter));

   }
  }
  else { Log.e("adsnotready", String.valueOf(++HomeActivity.adCounter)); }

  //Banner
  AdView mAdView = findViewById(R.id.adView);
  AdRequest adRequest = new AdRequest.Builder().build();
  mAdView.loadAd(adRequest);

  // Both extras must be read before setupViews and loadContacts, because loadContacts queries by
  // id and hands thanthiram to the adapter.
  thanthiram = getIntent().getStringExtra("thanthiram");
     id = getIntent().getStringExtra("ID");
     Log.e("tag",id);

  setupViews();
  loadContacts();
 }
 void shareApp() {
  try {
   Intent sendIntent = new Intent();
   sendIntent.setAction(Intent.ACTION_SEND);
   sendIntent.setType("text/plain");
   sendIntent.putExtra(Intent.EXTRA_SUBJECT, "My application name");
   String sAux = "\nLet me recommend you this application\n\n";
   sAux = sAux + "https://play.google.com/store/apps/details?id=com.thirumurai.thevarambook\n\n";
   sendIntent.putExtra(Intent.EXTRA_TEXT, sAux);
   startActivity(Intent.createChooser(sendIntent, "choose one"));
  } catch(Exception e) {
  }
 }
 @Override
 protected void onDestroy() {
  super.onDestroy();
  // databaseHelper is only assigned in setupViews, so the check covers an activity destroyed
  // before that ran.
  if (databaseHelper != null)
   databaseHelper.close();
 }
}
