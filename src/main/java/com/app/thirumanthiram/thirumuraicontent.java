package com.app.thirumanthiram;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

/**
 * Shows the verses of one chapter. The "ID" and "thanthiram" extras come from thirumuraiListview.
 */
public class thirumuraicontent extends AppCompatActivity {
 RecyclerView contactList;
 CardView cardView;
 TextView navText,title;
    String thanthiram;
 @Override
 public void onBackPressed() {
  super.onBackPressed();
  finish();

 }

 void setupActionBar(){
  getSupportActionBar().u(16);
  getSupportActionBar().v(true);
  getSupportActionBar().s(R.layout.coustom_action_bar);

  View actionBarLayout=getSupportActionBar().i();

  final ImageButton imageButton= (ImageButton) actionBarLayout.findViewById(R.id.ib);
  ImageButton imageb1= (ImageButton) actionBarLayout.findViewById(R.id.bshare);
  title=(TextView)actionBarLayout.findViewById(R.id.name);
  title.setText("திருமந்திரம் பாடல்கள்");

  imageButton.setOnClickListener(new View.OnClickListener() {
   @Override
   public void onClick(View v) {

    finish();
   }
  });
  imageb1.setOnClickListener(new View.OnClickListener() {
   @Override
   public void onClick(View v) {
    shareApp();
   }
  });
 }
    String id;
 private DatabaseHelper databaseHelper;
 void setupViews() {

  cardView = (CardView) findViewById(R.id.base_cardview);

  navText = (TextView) findViewById(R.id.nav);

  // The helper opened here is closed in onDestroy.
  databaseHelper = DatabaseHelper.open(this, "database.db");

  RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
  contactList = (RecyclerView) findViewById(R.id.myContactList);
  contactList.setLayoutManager(layoutManager);
  contactList.setHasFixedSize(true);
 }
 void loadContacts() {

  ArrayList contacts = DatabaseHelper.getContacts(id);

  // An empty result hides the list and shows a toast instead of attaching an empty adapter.
  if (contacts.size() > 0) {
   contactList.setVisibility(View.VISIBLE);
   // The application context passed here is why the adapter adds FLAG_ACTIVITY_NEW_TASK when
   // starting Main2Activity.
   ContactListAdapter contactListAdapter = new ContactListAdapter(getApplicationContext(), contacts,thanthiram);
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
    HomeActivity.interstitialAd.e(thirumuraicontent.this);
    HomeActivity.interstitialAd = null;
    Log.e("adsready", String.valueOf(++HomeActivity.adCounter));

   } }
  else  if (HomeActivity.adCounter ==1) {
   if (HomeActivity.interstitialAd == null) {
    Log.e("adsnotready","adsnotready");
   }
   else {
    HomeActivity.interstitialAd.e(thirumuraicontent.this);
    HomeActivity.interstitialAd = null;
    Log.e("adsready", String.valueOf(++HomeActivity.adCounter));

   }
  }
  else { Log.e("adsnotready", String.valueOf(++HomeActivity.adCounter)); }

  //Banner
  AdView mAdView = new AdView(this);
  mAdView = (AdView) findViewById(R.id.adView);
  k3.g_2 adRequest = new k3.g_2.a_2().g();
  mAdView.b(adRequest);

  // Both extras must be read before setupViews and loadContacts. loadContacts queries by id, and
  // the adapter labels rows with thanthiram.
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
  // databaseHelper is set only in setupViews, so it stays null if onCreate stopped before reaching
  // it.
  if (databaseHelper != null)
   databaseHelper.close();
 }
}
