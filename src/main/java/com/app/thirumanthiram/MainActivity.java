/*
 * Lists songs read from a database table and streams them one at a time with MediaPlayer, with
 * play/pause, previous and next buttons, a tappable list, a progress bar and a banner ad. onCreate
 * wires the views and listeners, then LoadSongsTask fills songs in the background and attaches the
 * adapter. Each song change releases the old player and calls playSong, which prepares a new one
 * asynchronously. onPrepared reads the song length from lenghtdb, starts playback and starts the
 * once-a-second progress updates. The shared state is mediaPlayer, currentIndex, songs and
 * mediaDuration. Playback pauses on calls, on audio focus loss and in onPause.
 */
package com.app.thirumanthiram;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import hotchemi.android.rate.AppRate;

import util.Constants;
import util.SongAdapter;
import util.SongItem;

/**
 * The activity is registered as the player's buffering and prepared listener and as the audio
 * focus listener; playSong routes completion to completionListener.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnPreparedListener, AudioManager.OnAudioFocusChangeListener {

    private RecyclerView recyclerView;
    /**
     * Index in songs of the song being played or selected; onPrepared reads it to look up the
     * length, so it must point at the new song before preparation finishes.
     */
    public int currentIndex;
    DatabaseHelper databaseHelper;
    private SongAdapter adapter;
    private SeekBar songProgressBar;
    private TextView songTotalDurationLabel;
    private TextView songCurrentDurationLabel;
    private MediaPlayer mediaPlayer;
    private static MainActivity instance;
    /**
     * Created on the main thread and used by updateProgress to repeat itself every second;
     * onDestroy clears all its pending posts.
     */
    private final Handler handler = new Handler();
    String selectedSong;
    /**
     * mediaDuration is the song length in milliseconds once onPrepared sets it; updateProgress
     * divides by it.
     */
    private int songCount, mediaDuration;
    /**
     * Holds SongItem entries in table order; the adapter is built on this same list, so adding to
     * it and notifying the adapter updates the rows.
     */
    private List songs = new ArrayList<>();
    private ArrayList songBuffer = new ArrayList<>();
    AlertDialog.Builder dialogBuilder;
    SongItem currentSong;
    TextView titleText;
    AudioManager audioManager;

    /**
     * Ringing and an off-hook call both pause a player that exists; the idle state does nothing,
     * so playback does not resume by itself after a call.
     */
    PhoneStateListener phoneListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            if (state == TelephonyManager.CALL_STATE_RINGING) {
                //incoming call
                if (mediaPlayer != null) {
                    //pause playback
                    mediaPlayer.pause();
                }
            } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                //phone idle

            } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                if (mediaPlayer != null) {
                    mediaPlayer.pause();

                }
            }
            super.onCallStateChanged(state, incomingNumber);
        }
    };

    //updating progress bar and song duration
    private void updateProgress() {
        // Position as a percentage of the length, e.g. 30000 ms of 120000 ms gives 0.25 * 100 =
        // 25; the bar's max is 99, so a full 100 shows as 99.
        songProgressBar.setProgress((int) (((float) mediaPlayer.getCurrentPosition() / mediaDuration) * 100));

        // A new run is scheduled only while the player is playing, so the loop stops after a pause
        // and is restarted by the play and prepare paths.
        if (mediaPlayer.isPlaying()) {
            Runnable nextUpdate = new Runnable() {
                public void run() {
                    updateProgress();

                    songCurrentDurationLabel.post(progressUpdater);
                    // The total label is refreshed on every tick from mediaDuration, so it shows
                    // the lenghtdb value set in onPrepared.
                    songTotalDurationLabel.setText("" + formatTime(mediaDuration));
                }
            };
            handler.postDelayed(nextUpdate, 1000);
        }
    }

    /**
     * Writes the elapsed time into the label every second while playing and removes itself once
     * playback is not running.
     */
    private Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer.isPlaying()) {
                showPosition(mediaPlayer.getCurrentPosition());
                songCurrentDurationLabel.postDelayed(this, 1000);
            } else {
                songCurrentDurationLabel.removeCallbacks(this);
            }
        }
    };
    private Button playPauseButton;
    private Button prevButton;
    private Button nextButton;

    //loading songs
    private class LoadSongsTask extends AsyncTask<String, Integer, String> {
        /**
         * Reads the whole table off the main thread; the controls stay disabled from onPreExecute
         * until onPostExecute.
         */
        protected String doInBackground(String... params) {

            loadSongsFromDb();
            return null;
        }

        protected void onPostExecute(String result) {
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The adapter is attached only after the list is filled, and all three buttons
                    // become clickable again.
                    recyclerView.setAdapter(adapter);
                }
            });
            enableControls();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            disableControls();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main2);
        // interstitial is shown on every third visit and on the second one
        if ((HomeActivity.adCounter)%3 == 0) { if(HomeActivity.interstitialAd==null)
        {
            // A counter that is a multiple of 3 shows the interstitial when one is loaded; the
            // counter moves only when an ad is shown, so with no loaded ad the next visit tries
            // again.
            Log.e("adsnotready", "adsnotready");
        }
        else
        {
            // The shown ad is dropped so the same ad is not shown twice.
            HomeActivity.interstitialAd.show(MainActivity.this);
            HomeActivity.interstitialAd=null;
            HomeActivity.adCounter++;
            Log.e("adsready", String.valueOf(HomeActivity.adCounter));

        }}

        else if ((HomeActivity.adCounter)%1 == 0&&(HomeActivity.adCounter)!=1) {
            // Any int modulo 1 is 0, so every counter that is neither a multiple of 3 nor 1 (2, 4,
            // 5, ...) lands here and only counts the visit.
            HomeActivity.adCounter++;
            Log.e("adsnotready", String.valueOf(HomeActivity.adCounter)); }

        else {
            // Reached only when the counter is 1, so with ads loaded the counter goes 0 (shown) to
            // 1 (shown) to 2 (counted) to 3 (shown).
            if(HomeActivity.interstitialAd==null)
            {
                Log.e("adsnotready", "adsnotready");
            }
            else
            {
                HomeActivity.interstitialAd.show(MainActivity.this);
                HomeActivity.interstitialAd=null;
                HomeActivity.adCounter++;
                Log.e("adsready", String.valueOf(HomeActivity.adCounter));

            }
        }
        // The rating dialog shows once the app has been installed for 1 day and launched 2 times,
        // with a reminder interval of 2.
        AppRate.with(this).setInstallDays(1).setLaunchTimes(2).setRemindInterval(2).monitor();
        AppRate.showRateDialogIfMeetsConditions(this);
        dialogBuilder = new AlertDialog.Builder(this);

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(R.layout.coustom_action_bar);

        dialogBuilder = new AlertDialog.Builder(this);
//for custom action bar
        View view = getSupportActionBar().getCustomView();
        // The close button, the share button and the title view live in the custom action bar
        // view, not in the activity layout.
        ImageButton imgClose = view.findViewById(R.id.ib);

        ImageButton shareLink = view.findViewById(R.id.bshare);
        titleText = view.findViewById(R.id.name);

        databaseHelper = DatabaseHelper.getInstance(this, "database.db");
        // A null player means no song has started yet; the play, next, previous and list handlers
        // branch on it.
        mediaPlayer = null;


        instance = this;
        currentIndex = 0;
        //ad
        View layout = findViewById(R.id.emp);


        // Offline, the user gets a dialog whose only button closes the app.
        if (isNetworkAvailable()) {
            Toast.makeText(getApplicationContext(), "please wait", Toast.LENGTH_SHORT).show();
        } else {
            showNoInternetDialog();
        }
        // The banner is built in code and added to the R.id.emp container, which must be a
        // RelativeLayout for the cast.
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getResources().getString(R.string.bannerads));
        ((RelativeLayout) layout).addView(adView);
        MobileAds.initialize(MainActivity.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        //recyclerView
        recyclerView = findViewById(R.id.recycler_view);
        //buttons
        playPauseButton = findViewById(R.id.button2);
        prevButton = findViewById(R.id.button);
        nextButton = findViewById(R.id.button3);
        songProgressBar = findViewById(R.id.SeekBarTestPlay);

        // mutate() gives this seek bar its own thumb drawable, so the zero alpha hides only this
        // thumb.
        final Drawable drawable = songProgressBar.getThumb();
        drawable.mutate().setAlpha(0);
        songTotalDurationLabel = findViewById(R.id.load);
        songCurrentDurationLabel = findViewById(R.id.du);

        // The bar's 0 to 99 range matches the percentages from updateProgress and the buffering
        // percent from onBufferingUpdate.
        songProgressBar.setMax(99);
        songProgressBar.setClickable(false);


        //for close button
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();

            }
        });
        //for share button
        shareLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareApp();

            }
        });

        songProgressBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves each touch to the SeekBar's own handling.
                return false;
            }
        });

        TelephonyManager manager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);

        // From Android 12 (S) onward the call listener is registered only when READ_PHONE_STATE is
        // granted; on older versions it is registered whenever the manager is available.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {


            if (androidx.core.content.ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                manager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
            }
            Log.e("version", "33");
        } else {

            if (manager != null) {
                manager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
            }
        }


         audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // Focus changes are delivered to onAudioFocusChange; the result is only logged, and
        // playback does not wait for a grant.
        int result = audioManager.requestAudioFocus(this,
                // Use the music stream.
                AudioManager.STREAM_MUSIC,
                // Request permanent focus.
                AudioManager.AUDIOFOCUS_GAIN);
        // Next and previous stay unclickable until LoadSongsTask finishes and enables all
        // controls.
        disableNavButtons();


        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            Log.d("AudioManager", "Request Granted");
        }

        try {
            //play pause
            playPauseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Controls are disabled first; the pause and resume paths re-enable them at
                    // once, while a first start waits for onBufferingUpdate to pass 10%.
                    disableControls();
                    if (mediaPlayer != null) {
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();

                            // changing button image to play button
                            playPauseButton.setText("=");
                            enableControls();
                        } else {

                            // Resume song
                            if (mediaPlayer != null) {
                                mediaPlayer.start();
                                // changing button image to pause button

                                playPauseButton.setText("||");
                                enableControls();
                                songCurrentDurationLabel.post(progressUpdater);

                                // Updating progress bar
                                updateProgress();
                            } else
                                return;
                        }
                    } else {
                        playPauseButton.setText("||");
                        // With no player yet, the first song in the list is played, so songs must
                        // hold at least one entry here.
                        String path = ((SongItem) songs.get(0)).getPath();
                        playSong(path);
                        selectCurrentItem();
                    }
                }
            });

            //next button
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    playPauseButton.setText("||");
                    disableControls();
                    checkInternet();
                    songCount = songs.size();
                    Log.e("size", String.valueOf(songCount));
                    // At the last song the same song is chosen again; e.g. with 5 songs, index 4
                    // gives index 4, while index 2 gives index 3.
                    String path = currentIndex == songCount - 1 ? ((SongItem) songs.get(songCount - 1)).getPath() : ((SongItem) songs.get(currentIndex + 1)).getPath();
                    //for first time
                    if (mediaPlayer == null) {
                        // With no player yet, the index moves to match the path chosen above, and
                        // stays at the last song.
                        currentIndex = currentIndex == songCount - 1 ? songCount - 1 : currentIndex + 1;
                        playSong(path);
                        Log.d("release", "");
                    } else {
                        currentIndex = currentIndex == songCount - 1 ? songCount - 1 : currentIndex + 1;
                        // The old player is stopped and released before playSong replaces the
                        // reference, so only one player plays at a time.
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        playSong(path);
                    }
                    selectCurrentItem();
                }
            });

            //previous button
            prevButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playPauseButton.setText("||");
                    checkInternet();
                    disableControls();
                    // At index 0 the first song is replayed; otherwise the song before the current
                    // one is chosen.
                    String path = currentIndex == 0 ? ((SongItem) songs.get(currentIndex = 0)).getPath() : ((SongItem) songs.get(currentIndex - 1)).getPath();

//for first time
                    if (mediaPlayer == null) {
                        playSong(path);
                        Log.d("release", "");
                    } else {
                        // The index moves after the path is chosen, e.g. from 3 to 2, matching the
                        // song just picked.
                        currentIndex = currentIndex == 0 ? 0 : currentIndex - 1;
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        playSong(path);
                    }

                    selectCurrentItem();

                }
            });

            //adapter
            adapter = new SongAdapter(songs);
            recyclerView.setHasFixedSize(true);
            LinearLayoutManager mLayoutManager;

            mLayoutManager = new LinearLayoutManager(getApplicationContext());
            recyclerView.setLayoutManager(mLayoutManager);

            recyclerView.addItemDecoration(new DividerItemDecoration(MainActivity.this, DividerItemDecoration.VERTICAL));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // A tapped row becomes the current index and its song replaces any playing one.
            recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                    playPauseButton.setText("||");
                    disableControls();

                    SongItem song = (SongItem) songs.get(position);
                    currentIndex = position;
                    // selectCurrentItem clicks the row view for currentIndex after 100 ms.
                    selectCurrentItem();
                    checkInternet();
                    String path = song.getPath();
                    selectedSong = path;

                    //first time when music is stopped

                    if (mediaPlayer == null) {
                        playSong(path);
                        Log.d("release", "");
                    } else {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        playSong(path);
                    }
                    adapter.notifyDataSetChanged();

                }

                @Override
                public void onItemLongClick(View view, int position) {
                }
            }));

            // Started last, after the adapter exists, because loadSongsFromDb notifies the adapter
            // for each row it adds.
            new LoadSongsTask().execute();


        } catch (Exception e) {
            Log.e("error", String.valueOf(e));
        }
    }

    //show position
    private void showPosition(int position) {

        songCurrentDurationLabel.setText("" + formatTime(position));
    }

    void showNoInternetDialog() {
        // The builder is shared, so each call sets the same message again; setCancelable(false)
        // leaves the Yes button as the only way out.
        dialogBuilder.setMessage("Do you want to close this application ?").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // finishAffinity closes this task's activities and System.exit(0) ends the
                // process.
                finishAffinity();
                System.exit(0);
                Toast.makeText(getApplicationContext(), "Please Connect Internet", Toast.LENGTH_SHORT).show();
            }
        });

        AlertDialog alert = dialogBuilder.create();
        alert.setTitle("No Internet");
        alert.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    //disabling buttons called
    void disableControls() {
        // setClickable(false) stops the taps while the buttons stay on screen unchanged.
        playPauseButton.setClickable(false);
        nextButton.setClickable(false);
        prevButton.setClickable(false);
    }

    //disabling next and previous buttons
    void disableNavButtons() {
        nextButton.setClickable(false);
        prevButton.setClickable(false);
    }

    //enabling disabled buttons called
    void enableControls() {
        playPauseButton.setClickable(true);
        nextButton.setClickable(true);
        prevButton.setClickable(true);
    }

    /**
     * Returns true only for an active network that is both available and connected; any exception
     * is logged and gives false.
     */
    public boolean isNetworkAvailable() {
        try {
            ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isAvailable() && netInfo.isConnected())
                return true;
            else return false;

        } catch (Exception ex) {

            Log.e("Connectivity Exception", ex.getMessage());
        }
        return false;
    }

    public String formatTime(long duration) {
        // Splits milliseconds into hours, minutes and seconds; e.g. 3725000 gives 1, 2 and 5,
        // shown as "1:2:05", and 65000 gives "1:05". Hours appear only when above zero, and only
        // seconds get a leading zero.
        int hrs = (int) (duration / 3600000);
        int mns = (int) (duration % 3600000) / 60000;
        int scs = (int) ((duration % 3600000) % 60000 / 1000);
        return (hrs > 0 ? hrs + ":" : "") + mns + ":" + (scs < 10 ? "0" : "") + scs;
    }

    /**
     * Called before each song change; offline it shows the close dialog, but the change still goes
     * ahead.
     */
    void checkInternet() {
        if (isNetworkAvailable()) {
            Toast.makeText(getApplicationContext(), "please wait", Toast.LENGTH_SHORT).show();
        } else {
            showNoInternetDialog();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }


    /**
     * This runs from LoadSongsTask.doInBackground, and it fills songs in table order. The title is
     * set on the main thread.
     */
    private void loadSongsFromDb() {

        // The same constant is used as the screen title and as the table to read.
        final String table = Constants.tableName;
        //This is the only time set the text
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                titleText.setText(table);
            }
        });
        Cursor cursor = DatabaseHelper.rawQuery("SELECT * FROM " + table);
        // With no cursor or no rows, songs stays empty and nothing is added.
        if (cursor == null || cursor.getCount() == 0) {
            Log.e("null", "dtabsenull");
        } else {
            if (cursor.moveToFirst()) {
                do {
                    Cursor lengthCursor;
                    //replace song title
                    lengthCursor = DatabaseHelper.rawQuery("SELECT * FROM lenghtdb WHERE Filename='" + String.valueOf(cursor.getString(cursor.getColumnIndex("songs"))).replace("'", "''") + "';");

                    lengthCursor.moveToFirst();

                    // A song with no lenghtdb row is listed by its file name.
                    currentSong = new SongItem(cursor.getString(cursor.getColumnIndex("songs")), cursor.getString(cursor.getColumnIndex("url")), lengthCursor.getCount() > 0 ? lengthCursor.getString(lengthCursor.getColumnIndex("Title")) : cursor.getString(cursor.getColumnIndex("songs")));
                    lengthCursor.close();
                    songs.add(currentSong);
                    adapter.notifyDataSetChanged();
                }
                while (cursor.moveToNext());
            }
            cursor.close();
        }
    }


    /**
     * A new player is made on each call, so callers stop and release any earlier one first.
     * Preparation is asynchronous and playback starts in onPrepared. If any step throws, the trace
     * is printed and mediaPlayer keeps the new, unprepared player.
     */
    void playSong(String path) {
        // Play song
        try {

            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Completion goes to completionListener, which advances through the list.
            mediaPlayer.setOnCompletionListener(completionListener);

            mediaPlayer.setDataSource(path);

            // Listener for set Buffering Update
            mediaPlayer.setOnBufferingUpdateListener(this);
            // Listener to set Prepare Listener to Player
            mediaPlayer.setOnPreparedListener(this);
            updateProgress();

            // Preparing audio player
            mediaPlayer.prepareAsync();
            // With looping off the player completes at the end of each song, which lets
            // completionListener move on.
            mediaPlayer.setLooping(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //when media is completed

    @Override
    public void onCompletion(MediaPlayer mp) {

        // Plays the entry after currentIndex and marks it in the list.
        SongItem song = (SongItem) songs.get(currentIndex + 1);
        Toast.makeText(getApplicationContext(), song.getPath() + " is selected!", Toast.LENGTH_SHORT).show();

        playSong(song.getPath());
        selectCurrentItem();

    }


    void selectCurrentItem() {
        // After 100 ms on the main thread, the row for currentIndex is clicked if it has a view
        // holder; a row with no laid-out view holder (for example, one scrolled off screen) is
        // skipped.
        Handler handle = new Handler();
        Runnable r = new Runnable() {
            public void run() {
                if (recyclerView.findViewHolderForAdapterPosition(currentIndex) != null) {
                    recyclerView.findViewHolderForAdapterPosition(currentIndex).itemView.performClick();
                }
            }
        };
        handle.postDelayed(r, 100);
    }

    void shareApp() {
        try {
            // Shares a plain-text message with the store link built from this app's package name
            // through a chooser; if starting it throws, nothing happens.
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_SUBJECT, "My application name");
            String sAux = "\nLet me recommend you this application\n\n";
            sAux = sAux + "https://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n";
            i.putExtra(Intent.EXTRA_TEXT, sAux);
            startActivity(Intent.createChooser(i, "choose one"));
        } catch (Exception e) {
        }
    }



    @Override
    protected void onPause() {
        // Only a playing player is paused; the button text is left as it is.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
        super.onPause();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onAudioFocusChange(int focusChange) {


        // Transient and permanent focus loss both pause and set the play symbol; regaining focus
        // does nothing, so the user resumes with the play button.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            if (mediaPlayer != null) {
                mediaPlayer.pause();
                playPauseButton.setText("=");
            }
        } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            // Your app has been granted audio focus again


        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            if (mediaPlayer != null) {
                mediaPlayer.pause();
                playPauseButton.setText("=");
            }

        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {

        // Secondary progress shows how much of the stream is buffered. At 10% or less the controls
        // are disabled and above 10% they are enabled, e.g. 8% disables and 11% enables, which
        // re-enables the buttons after each song change.
        songProgressBar.setSecondaryProgress(percent);
        if(percent<=10)
        {
            disableControls();
        }
        else
        {
            enableControls();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // The length comes from lenghtdb in seconds times 1000, e.g. Length 245 gives 245000 ms,
        // shown as "4:05"; a song with no row gets a fixed fallback. The player's own duration is
        // not used.
        int durationMs = 0;
        currentSong = (SongItem) songs.get(currentIndex);
        String fn=currentSong.getFileName();
        Log.d("mmgr", fn);
        Cursor lengthCursor = DatabaseHelper.rawQuery("SELECT * FROM lenghtdb WHERE Filename='" + String.valueOf(fn).replace("'", "''") + "';");
        if(lengthCursor.getCount()>0) {
            lengthCursor.moveToFirst();
            mediaDuration = lengthCursor.getInt(lengthCursor.getColumnIndex("Length"));
            Log.e("media lenth", String.valueOf(mediaDuration));
            durationMs = durationMs + mediaDuration * 1000;

        }
        else
        {
            durationMs = durationMs + 492000;
        }
        lengthCursor.close();
        mediaDuration=durationMs;
        // Playback, the progress bar loop and the elapsed-time label all start only once the
        // stream is prepared.
        mediaPlayer.start();
        updateProgress();
        songCurrentDurationLabel.post(progressUpdater);
    }

    CompletionListener completionListener = new CompletionListener();

    /**
     * At the last song the finished player is paused and kept; otherwise the next song is played.
     * E.g. with 5 songs, index 4 stops there and index 1 moves to 2.
     */
    private class CompletionListener implements MediaPlayer.OnCompletionListener {

        @Override
        public void onCompletion(MediaPlayer player) {
            songCount = songs.size();
            Log.e("size", String.valueOf(songCount));
            if (currentIndex == songCount - 1) {
                mediaPlayer.pause();
            } else {

                String path = ((SongItem) songs.get(currentIndex + 1)).getPath();
                // The index is advanced before playSong so onPrepared looks up the new song's
                // length.
                currentIndex++;
                mediaPlayer.stop();
                mediaPlayer.release();
                playSong(path);
                selectCurrentItem();
            }
        }
    }

    @Override
    public void onDestroy() {
        // The player, the call listener and audio focus are released with the screen, and the
        // progress updates that read the player are stopped.
        handler.removeCallbacksAndMessages(null);
        songCurrentDurationLabel.removeCallbacks(progressUpdater);
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(phoneListener, PhoneStateListener.LISTEN_NONE);
        audioManager.abandonAudioFocus(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key pauses any player and finishes the activity, then the key still goes to the
        // default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (mediaPlayer != null) {
                mediaPlayer.pause();
            }
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }
}
