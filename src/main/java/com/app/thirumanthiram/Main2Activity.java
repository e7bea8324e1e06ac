/*
 * Shows song text passed in through the launching intent inside a zoomable WebView, with an
 * optional info block in front, and lets the user copy or share it. onCreate reads the two extras,
 * builds the custom action bar, decides whether to show an interstitial ad held in HomeActivity's
 * static fields, then loads the page and wires a small floating menu. The page markup is always
 * info (when present) followed by htmlHead, the songs text and htmlFooter, and the copy and share
 * buttons rebuild that same string. The ad counter and ad object are static, so their state
 * carries across every opening of this screen.
 */
package com.app.thirumanthiram;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class Main2Activity extends AppCompatActivity {
    /**
     * Opens a pre block after the viewport meta tag, so the song lines keep their line breaks and
     * spacing while the viewport lets the user zoom.
     */
    String htmlHead = "<head><meta name=\"viewport\" content=\"width=device-width, user-scalable=yes\" /></head><pre>";

    /**
     * Closes the pre block opened by htmlHead; the two are always wrapped around songs.
     */
    String htmlFooter = "</pre></body></html>";
    /**
     * Both are set from intent extras in onCreate; info may be null and is then left out of the
     * page.
     */
    String songs, info;

    TextView titleView;
    /**
     * Tracks whether the share and copy buttons are showing; it starts false in onCreate and flips
     * on each tap of the menu button.
     */
    Boolean fabExpanded;

    /**
     * Must run after setContentView and before anything reads titleView, since that field is only
     * assigned here.
     */
    void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(R.layout.coustom_action_bar);

        View view = getSupportActionBar().getCustomView();

        ImageButton imageButton = view.findViewById(R.id.ib);
        ImageButton shareButton = view.findViewById(R.id.bshare);

        titleView = view.findViewById(R.id.name);

        // The title is fixed text, whatever songs were passed in.
        titleView.setText("திருமந்திரம் பாடல்கள்");

        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareApp();
            }
        });
    }

    /**
     * The message and store link are fixed and do not depend on the songs being shown.
     */
    void shareApp() {
        // Any exception from building or starting the intent is caught and dropped, so a failure
        // leaves the screen unchanged with no message.
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "My application name");
            String shareMessage = "\nLet me recommend you this application\n\n";
            shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=com.thirumurai.thevarambook" + "\n\n";
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            startActivity(Intent.createChooser(shareIntent, "choose one"));
        } catch (Exception e) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main3);

        // getStringExtra returns null when an extra is absent; info is checked for that below.
        songs = getIntent().getStringExtra("songs");
        info = getIntent().getStringExtra("info");

        setupActionBar();

        // The interstitial is shown on the second opening and then on every third one
        if (HomeActivity.adCount % 3 == 0) {


            // With no ad loaded, nothing is shown and adCount is left unchanged, so the next
            // opening tests the same count again.
            if (HomeActivity.interstitialAd == null) {
                Log.e("adsnotready", "adsnotready");
            } else {
                HomeActivity.interstitialAd.show(Main2Activity.this);
                // Clearing the static reference after showing means a loaded ad is shown at most
                // once.
                HomeActivity.interstitialAd = null;
                // Example: at adCount 3 the ad shows and the count becomes 4; the next two
                // openings take the else branch and raise it to 5 and 6, and 6 % 3 == 0 shows the
                // next ad.
                HomeActivity.adCount++;
                Log.e("adsready", String.valueOf(HomeActivity.adCount));
            }
        } else if (HomeActivity.adCount == 1) {


            if (HomeActivity.interstitialAd == null) {
                Log.e("adsnotready", "adsnotready");
            } else {
                HomeActivity.interstitialAd.show(Main2Activity.this);
                HomeActivity.interstitialAd = null;
                HomeActivity.adCount++;
                Log.e("adsready", String.valueOf(HomeActivity.adCount));
            }
        } else {
            // Counts openings that did not qualify for an ad, moving the counter toward the next
            // multiple of three.
            HomeActivity.adCount = HomeActivity.adCount + 1;
            Log.e("adsnotready", String.valueOf(HomeActivity.adCount));
        }

        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        WebView webView = findViewById(R.id.webview);


        WebSettings settings = webView.getSettings();
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());

        // Overview mode with a wide viewport starts the page zoomed out to fit the screen width.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);

        settings.setUseWideViewPort(true);// Set view port
        settings.setBuiltInZoomControls(true);// Allow Zoom in Zoom out
        settings.setSupportZoom(true);// Allow Zoom
        if (info == null) {
            // The charset in the MIME type keeps the non-ASCII song text intact.
            webView.loadData(htmlHead + songs + htmlFooter, "text/html; charset=utf-8", "UTF-8");
        } else {
            // info sits before htmlHead, so it appears above the songs and is laid out as ordinary
            // HTML rather than preformatted text.
            webView.loadData(info + htmlHead + songs + htmlFooter, "text/html; charset=utf-8", "UTF-8");
        }

        final FloatingActionButton menuFab = findViewById(R.id.add_fab);
        final FloatingActionButton shareFab = findViewById(R.id.add_alarm_fab);
        final FloatingActionButton copyFab = findViewById(R.id.add_person_fab);
        final TextView shareText = findViewById(R.id.add_alarm_action_text);
        final TextView copyText = findViewById(R.id.add_person_action_text);


        // The two action buttons and their labels start hidden so the menu opens collapsed,
        // matching fabExpanded being false.
        shareFab.setVisibility(View.GONE);
        copyFab.setVisibility(View.GONE);
        shareText.setVisibility(View.GONE);
        copyText.setVisibility(View.GONE);
        fabExpanded = false;

        menuFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // show and hide animate the buttons, while the labels switch visibility at once.
                if (!fabExpanded) {
                    shareFab.show();
                    copyFab.show();
                    shareText.setVisibility(View.VISIBLE);
                    copyText.setVisibility(View.VISIBLE);
                    fabExpanded = true;
                } else {
                    shareFab.hide();
                    copyFab.hide();
                    shareText.setVisibility(View.GONE);
                    copyText.setVisibility(View.GONE);
                    fabExpanded = false;
                }
            }
        });


        copyFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(Main2Activity.this, "Copyed", Toast.LENGTH_SHORT).show();
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The clipboard gets the same markup as the page, with a null info turned into an
                // empty string so "null" is not prepended, and that markup as plain text.
                String page = (info == null ? "" : info) + htmlHead + songs + htmlFooter;
                // The plain-text half comes from Html.fromHtml, which drops the tags, so apps that
                // paste plain text get only the words.
                ClipData clipData = ClipData.newHtmlText("Dhevaram", String.valueOf(Html.fromHtml(page)), page);
                clipboardManager.setPrimaryClip(clipData);


            }
        });


        shareFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the same markup as the page but sends its tag-stripped text as
                // EXTRA_TEXT, even though the type is set to text/html, and the raw songs string
                // becomes the subject.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                String sub, shareBody;
                if (info == null) {
                    shareBody = htmlHead + songs + htmlFooter;
                    sub = String.valueOf(Html.fromHtml(shareBody));
                } else {
                    shareBody = info + htmlHead + songs + htmlFooter;
                    sub = String.valueOf(Html.fromHtml(shareBody));
                    Log.e("info", info);
                }

                shareIntent.setType("text/html");

                shareIntent.putExtra(Intent.EXTRA_SUBJECT, songs);
                shareIntent.putExtra(Intent.EXTRA_TEXT, sub);
                startActivity(Intent.createChooser(shareIntent, "Share"));


            }
        });
    }

}
