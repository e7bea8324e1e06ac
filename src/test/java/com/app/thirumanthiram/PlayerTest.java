/*
 * Exercises MainActivity's player under Robolectric. It covers the song list, play and pause,
 * moving through the list by tap, by button and at the end of a song, the no-network dialog, focus
 * loss, the back key and teardown. openPlayer gives ShadowMediaPlayer each url with its stored
 * length, and idle then moves the main looper's clock so that playback and the position text
 * advance. By what the tests check, button2 plays and pauses, button3 goes to the next song and
 * button to the previous one, load shows the song's length and du its position.
 */
package com.app.thirumanthiram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import util.Constants;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    MainActivity player;
    RecyclerView list;
    ActivityController<MainActivity> controller;

    /** Changes the song tables before the player first reads them. */
    static void changeSongs(String sql, Object... args) {
        // Opening through DatabaseHelper.open also makes this helper current and, on a fresh file,
        // runs database.sql first, so the change lands on the full tables. The args fill the ?
        // marks in order.
        DatabaseHelper.open(RuntimeEnvironment.getApplication(), "database.db").getWritableDatabase().execSQL(sql, args);
    }

    /** Opens the player from the launcher, waits for its songs and lets each url play for its length. */
    MainActivity openPlayer() throws Exception {
        HomeActivity home = HomeActivityTest.launch();
        home.findViewById(R.id.player).performClick();
        controller = Robolectric.buildActivity(MainActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        player = controller.get();
        list = player.findViewById(R.id.recycler_view);
        // Waits up to 100 rounds of 20 ms for the adapter, each round sleeping in real time and
        // then running what the main looper holds. If the adapter never appears, the later asserts
        // fail on a null adapter.
        for (int i = 0; i < 100 && list.getAdapter() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // Only songs with a lenghtdb row are joined. Length is in seconds, so a Length of 245
        // becomes 245000 ms, which the player shows as 4:05.
        Cursor songs = DatabaseHelper.rawQuery("SELECT url, Length FROM " + Constants.tableName + " JOIN lenghtdb ON songs = Filename");
        while (songs.moveToNext()) {
            // Gives the simulated player a duration for each url; the entry has to exist before
            // the player sets that url as its data source.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(songs.getString(0)), new ShadowMediaPlayer.MediaInfo(songs.getInt(1) * 1000, 0));
        }
        songs.close();
        return player;
    }

    void click(int id) {
        player.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    String text(int id) {
        return ((TextView) player.findViewById(id)).getText().toString();
    }

    View row(int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void idle(int seconds) {
        // Advances the main looper's clock by that many seconds, running every task that falls due
        // in that time.
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    @Test
    public void playerListsAndPlaysTheSongs() throws Exception {
        openPlayer();
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("அன்புடைமை", ((TextView) row(1)).getText().toString());

        click(R.id.button2);
        idle(2);
        // After 2 s of playing, the button shows ||, load shows 4:05, du shows 0:02, and the first
        // row is selected.
        assertEquals("||", text(R.id.button2));
        assertEquals("4:05", text(R.id.load));
        assertEquals("0:02", text(R.id.du));
        assertTrue(row(0).isSelected());

        // While paused, the button shows = and the position stays at 0:02 for 3 s; one second
        // after resuming, it reads 0:03.
        click(R.id.button2);
        idle(3);
        assertEquals("=", text(R.id.button2));
        assertEquals("0:02", text(R.id.du));
        click(R.id.button2);
        idle(1);
        assertEquals("||", text(R.id.button2));
        assertEquals("0:03", text(R.id.du));

        View third = row(2);
        long now = SystemClock.uptimeMillis();
        // A down touch and an up touch, 50 ms apart and 5 px inside the third row, are sent to the
        // list itself instead of clicking the row view.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, third.getX() + 5, third.getY() + 5, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, third.getX() + 5, third.getY() + 5, 0));
        idle(2);
        assertEquals(2, player.currentIndex);
        assertEquals("2:10", text(R.id.load));
        assertTrue(row(2).isSelected());
    }

    @Test
    public void aSongWithoutALengthRowIsListedByItsFileName() throws Exception {
        changeSongs("INSERT INTO " + Constants.tableName + " VALUES (?, ?)", "thirumoolar.mp3", "https://example.org/thirumanthiram/thirumoolar.mp3");
        openPlayer();
        // The new row has no lenghtdb entry, so the join in openPlayer skips it. The list still
        // shows it fourth, under its file name.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("thirumoolar.mp3", ((TextView) row(3)).getText().toString());
    }

    @Test
    public void formatTimeLeavesOutZeroHours() throws Exception {
        MainActivity activity = new MainActivity();
        // 3725000 ms is 1 h 2 min 5 s. The hours appear only when they are not zero, and only the
        // seconds get a leading zero.
        assertEquals("1:2:05", activity.formatTime(3725000));
        assertEquals("1:05", activity.formatTime(65000));
        assertEquals("0:00", activity.formatTime(0));
    }

    @Test
    public void nextAndPreviousStopAtTheEndsOfTheList() throws Exception {
        openPlayer();
        for (int i = 0; i < 3; i++) {
            click(R.id.button3);
        }
        idle(2);
        // Next stops at the last index, 2, however often it is pressed, and previous stops at 0.
        assertEquals(2, player.currentIndex);
        assertEquals("2:10", text(R.id.load));
        for (int i = 0; i < 3; i++) {
            click(R.id.button);
        }
        idle(1);
        assertEquals(0, player.currentIndex);
        assertEquals("4:05", text(R.id.load));
    }

    @Test
    public void nextBeforeAnythingPlaysWithOneSongPlaysIt() throws Exception {
        changeSongs("DELETE FROM " + Constants.tableName + " WHERE songs <> ?", "paayiram.mp3");
        openPlayer();
        click(R.id.button3);
        idle(2);
        assertEquals(0, player.currentIndex);
        assertEquals("4:05", text(R.id.load));
    }

    @Test
    public void theEndOfASongStartsTheNextAndTheLastPauses() throws Exception {
        openPlayer();
        click(R.id.button3);
        // One press of next and 181 s are enough for playback to run on to the last song, index 2.
        idle(181);
        assertEquals(2, player.currentIndex);
        assertEquals("2:10", text(R.id.load));
        // 140 s is longer than the 2:10 of the last song, yet the index stays at 2 and the
        // position stops moving, so playback ends there.
        idle(140);
        assertEquals(2, player.currentIndex);
        String position = text(R.id.du);
        idle(5);
        assertEquals(position, text(R.id.du));
    }

    @Test
    public void noNetworkAsksToClose() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        openPlayer();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Do you want to close this application ?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void focusLossAndBackPause() throws Exception {
        openPlayer();
        click(R.id.button2);
        idle(2);
        // Called directly, as the audio system would call it; a transient loss pauses playback
        // just as the pause button does.
        player.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        idle(2);
        assertEquals("=", text(R.id.button2));
        assertEquals("0:02", text(R.id.du));

        click(R.id.button2);
        idle(1);
        assertEquals("0:03", text(R.id.du));
        // Back stops the position at 0:03 and finishes the activity.
        player.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(2);
        assertEquals("0:03", text(R.id.du));
        assertTrue(player.isFinishing());
    }

    @Test
    public void closingThePlayerReleasesThePlayerCallsAndFocus() throws Exception {
        // With the phone-state permission granted, the player registers a telephony listener,
        // which the next assert checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        openPlayer();
        TelephonyManager telephony = (TelephonyManager) player.getSystemService(Context.TELEPHONY_SERVICE);
        assertNotNull(shadowOf(telephony).getListener());
        List<ShadowMediaPlayer> made = new ArrayList<>();
        // Collects every MediaPlayer created from here on; the first is the one the play click
        // makes.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> made.add(shadow));
        click(R.id.button2);
        idle(2);
        // ASSERT makes any call made in a wrong state throw. Touching the player after release,
        // during teardown or on the ringing below, therefore fails the test.
        made.get(0).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        controller.pause().stop().destroy();
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
        idle(2);
        // END is the state after release, and the activity must be the listener whose audio focus
        // was abandoned last.
        assertEquals(ShadowMediaPlayer.State.END, made.get(0).getState());
        assertEquals(player, shadowOf((AudioManager) player.getSystemService(Context.AUDIO_SERVICE)).getLastAbandonedAudioFocusListener());
    }
}
