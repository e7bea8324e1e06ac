/*
 * Sets up the ad SDK and a banner, and sends the two buttons to the chapter list and the player.
 * On each resume it starts loading an interstitial into the static interstitialAd if none is held.
 * The static fields outlive this activity and are shared with the screens it starts, which is how
 * an ad loaded here can be shown elsewhere.
 */
package com.app.thirumanthiram;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * The launcher screen. It leads to the chapter list and to the audio player, and holds the
 * interstitial that the other screens show, with the counters that decide when they show it.
 */
public class HomeActivity extends AppCompatActivity {

    // adCount is read by Main2Activity, adCounter by the other screens.
    static int adCount, adCounter;
    /**
     * Null until a load completes; in this class it is written only by the load callback.
     */
    static InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // The listener is empty, so nothing waits for initialization and the banner and
        // interstitial loads go ahead at once.
        MobileAds.initialize(HomeActivity.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdView mAdView = findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());

        findViewById(R.id.chapters).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this, thirumuraiListview.class));
            }
        });
        findViewById(R.id.player).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this, MainActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The other screens clear the interstitial once they have shown it, so a new one is loaded
        // whenever this screen comes back.
        if (interstitialAd == null) {
            // The load is asynchronous and the field stays null until onAdLoaded. Resuming again
            // before then starts a second load, and the one that finishes last is kept. There is
            // no failure callback, so a failed load leaves null and the next resume tries again.
            InterstitialAd.load(this, getString(R.string.interstitialads), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd ad) {
                    interstitialAd = ad;
                }
            });
        }
    }
}
