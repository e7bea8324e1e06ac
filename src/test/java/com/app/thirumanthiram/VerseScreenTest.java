/*
 * Tests the verse screen, Main2Activity, opened from a chapter row: the HTML page it loads,
 * copying, sharing, and the menu button that toggles four small buttons. It also checks the custom
 * action bar that every screen shares, from the chapter list to the player.
 */
package com.app.thirumanthiram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VerseScreenTest {

    /** Opens the first verse of the first chapter from its row, as a reader does. */
    static Main2Activity openVerse() throws Exception {
        // Chapter position 1 is the chapter whose verses ChaptersTest checks, and row 0 is its
        // first verse.
        thirumuraicontent content = ChaptersTest.openChapter(1);
        ChaptersTest.row(content, 0).itemView.findViewById(R.id.phoneNum).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(Main2Activity.class, intent).setup().get();
    }

    @Test
    public void verseIsShownCopiedAndShared() throws Exception {
        Main2Activity verse = openVerse();
        // The HTML string last passed to the WebView's loadData.
        String page = shadowOf((WebView) verse.findViewById(R.id.webview)).getLastLoadData().data;
        // The page starts with the chapter and author lines, then the <head>, and keeps the
        // verse's <br/> tags inside a <pre>.
        assertTrue(page, page.startsWith("திருமந்திரம்  : முதல் தந்திரம்<br/>அ௫ளியவர் : திருமூலர் <br/><head>"));
        assertTrue(page, page.contains("<pre>யாவர்க்கு மாம்இறை வற்கொரு பச்சிலை<br/>"));

        verse.findViewById(R.id.add_person_fab).performClick();
        assertEquals("Copyed", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) verse.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip holds the page as HTML and, as plain text, the verse with its <br/> tags turned
        // into newlines.
        assertEquals(page, clipboard.getPrimaryClip().getItemAt(0).getHtmlText());
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied, copied.contains("யாவர்க்கு மாம்இறை வற்கொரு பச்சிலை\nயாவர்க்கு"));

        verse.findViewById(R.id.add_alarm_fab).performClick();
        Intent chooser = shadowOf(verse).getNextStartedActivity();
        // Sharing goes through a chooser titled "Share", whose plain text has the same line breaks
        // and no tags.
        assertEquals("Share", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("யாவர்க்கு மாம்இறை வற்கொரு பச்சிலை\nயாவர்க்கு"));
        assertTrue(text, !text.contains("<br/>"));
    }

    @Test
    public void menuButtonShowsAndHidesTheSmallButtons() throws Exception {
        Main2Activity verse = openVerse();
        View[] small = {verse.findViewById(R.id.add_alarm_fab), verse.findViewById(R.id.add_person_fab),
                verse.findViewById(R.id.add_alarm_action_text), verse.findViewById(R.id.add_person_action_text)};
        for (int visibility : new int[]{View.VISIBLE, View.GONE}) {
            // The first click must make all four views visible and the second must hide them
            // again.
            verse.findViewById(R.id.add_fab).performClick();
            ShadowLooper.idleMainLooper();
            for (View view : small) {
                assertEquals(visibility, view.getVisibility());
            }
        }
    }

    @Test
    public void actionBarClosesAndSharesOnEveryScreen() throws Exception {
        // openPlayer is an instance method, so a new PlayerTest is needed; the chapter list is
        // built with no intent.
        AppCompatActivity[] screens = {Robolectric.buildActivity(thirumuraiListview.class).setup().get(), ChaptersTest.openChapter(1), openVerse(), new PlayerTest().openPlayer()};
        // The player's title is the songs table name from Constants, while the other three screens
        // share one title.
        String[] titles = {"திருமந்திரம் பாடல்கள்", "திருமந்திரம் பாடல்கள்", "திருமந்திரம் பாடல்கள்", "திருமந்திரம்"};
        for (int i = 0; i < screens.length; i++) {
            View bar = screens[i].getSupportActionBar().getCustomView();
            assertEquals(titles[i], ((TextView) bar.findViewById(R.id.name)).getText().toString());
            bar.findViewById(R.id.bshare).performClick();
            Intent chooser = shadowOf(screens[i]).getNextStartedActivity();
            // bshare opens a chooser titled "choose one" around an ACTION_SEND intent, and ib
            // finishes the screen.
            assertEquals("choose one", chooser.getStringExtra(Intent.EXTRA_TITLE));
            assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
            bar.findViewById(R.id.ib).performClick();
            assertTrue(screens[i].isFinishing());
        }
    }
}
