/*
 * Shows the ten chapter titles in a ListView and opens thirumuraicontent for the tapped one,
 * passing the title and the id from getIdForTitle. onCreate first sets up the custom action bar
 * and loads a banner ad. It may then show the interstitial ad held in HomeActivity, pacing it with
 * the shared static HomeActivity.adCounter. The action bar's buttons either finish the activity or
 * send a share intent.
 */
package com.app.thirumanthiram;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.Arrays;

public class thirumuraiListview extends AppCompatActivity {
    TextView name;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Replaces the default title bar with coustom_action_bar; its name text, close button and
     * share button are then found inside that custom view.
     */
    void setupActionBar(){
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(R.layout.coustom_action_bar);

        View actionBarLayout=getSupportActionBar().getCustomView();

        final ImageButton imageButton= actionBarLayout.findViewById(R.id.ib);
        ImageButton shareButton= actionBarLayout.findViewById(R.id.bshare);
        name=actionBarLayout.findViewById(R.id.name);
        name.setText("திருமந்திரம் பாடல்கள்");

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thirumurai_listview);
        setupActionBar();
        // The completion callback is empty, so the banner request below is made without waiting
        // for initialization.
        MobileAds.initialize(thirumuraiListview.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
      //Interstitial
        if (HomeActivity.adCounter %3 == 0) {
            if (HomeActivity.interstitialAd == null) {
                Log.e("adsnotready","adsnotready");
            }
            else {
                HomeActivity.interstitialAd.show(thirumuraiListview.this);
                // Clearing the shared reference keeps the same interstitial from being shown a
                // second time.
                HomeActivity.interstitialAd = null;
                Log.e("adsready", String.valueOf(++HomeActivity.adCounter));

            } }
        else  if (HomeActivity.adCounter ==1) {
            if (HomeActivity.interstitialAd == null) {
                Log.e("adsnotready","adsnotready");
            }
            else {
                HomeActivity.interstitialAd.show(thirumuraiListview.this);
                HomeActivity.interstitialAd = null;
                Log.e("adsready", String.valueOf(++HomeActivity.adCounter));

            }
        }
          else { Log.e("adsnotready", String.valueOf(++HomeActivity.adCounter)); }

        // This order is the display order, and each string must match a case in getIdForTitle
        // exactly.
        String[] values={"திருமந்திரம் பாயிரம்","முதல் தந்திரம்","இரண்டாம் தந்திரம்","மூன்றாம் தந்திரம்","நான்காம் தந்திரம்","ஐந்தாம் தந்திரம்","ஆறாம் தந்திரம்","ஏழாம் தந்திரம்","எட்டாம் தந்திரம்","ஒன்பதாம் தந்திரம்"};
        ListView listview=findViewById(R.id.listview);
        final TextView textView=findViewById(R.id.textview);
        ArrayList<String> list=new ArrayList<>(Arrays.asList(values));
        final ArrayAdapter adapter=new ArrayAdapter(this, android.R.layout.simple_list_item_1,list);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String item = (String) parent.getItemAtPosition(position);

                Intent intent = new Intent(getApplicationContext(), thirumuraicontent.class);
                // thirumuraicontent reads these two extras as its chapter id and its title.
                intent.putExtra("ID", getIdForTitle(item));
                intent.putExtra("thanthiram", item);
                Log.e("id", getIdForTitle(item));

                startActivity(intent);

            }
        });

    }
    /**
     * Holds the last id chosen; a title with no case leaves it unchanged, so the previous id, or
     * null on the first call, is returned.
     */
    String selectedId;
    String getIdForTitle(String title)
    {
        // The first entry of values maps to "10" and the next nine map to "1" through "9" in list
        // order, whatever order the cases appear in.
        switch (title) {
            case "திருமந்திரம் பாயிரம்":
                selectedId = "10";
                break;
                  case "இரண்டாம் தந்திரம்":
                selectedId = "2";
                break;
            case "மூன்றாம் தந்திரம்":
                selectedId = "3";
                break;
                  case "நான்காம் தந்திரம்":
                selectedId = "4";

                break;
                  case "ஐந்தாம் தந்திரம்":
                selectedId = "5";

                break;
            case "ஏழாம் தந்திரம்":
                selectedId = "7";

                break;
            case "ஆறாம் தந்திரம்":
                selectedId = "6";

                break;
            case "ஒன்பதாம் தந்திரம்":
                selectedId = "9";

                break;
            case "எட்டாம் தந்திரம்":
                selectedId = "8";

                break;
            case "முதல் தந்திரம்":
                selectedId = "1";
                break;

        }
        return selectedId;
    }
    /**
     * Sends a plain-text recommendation with a store link through the system chooser; any
     * exception is ignored, so a failed share leaves the screen as it was.
     */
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
}
