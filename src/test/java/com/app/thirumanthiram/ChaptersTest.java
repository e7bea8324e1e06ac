/*
 * Drives the reading path under Robolectric, from the launcher through the chapter list to a
 * chapter's verses and on to the verse screen. It checks the intents each screen starts and the
 * rows built from the bundled database. The helpers tapChapter, openChapter and row are also used
 * by VerseScreenTest, and each builds its activities from the intent the previous screen actually
 * started.
 */
package com.app.thirumanthiram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChaptersTest {

    /** Opens the chapter list from the launcher and taps the chapter at that position. */
    static Intent tapChapter(int position) throws Exception {
        HomeActivity home = HomeActivityTest.launch();
        home.findViewById(R.id.chapters).performClick();
        // setup runs create, start and resume on the list activity built from the intent
        // HomeActivity started.
        thirumuraiListview list = Robolectric.buildActivity(thirumuraiListview.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ListView listView = list.findViewById(R.id.listview);
        // The chapter list must hold exactly 10 entries, so a change in the bundled chapters fails
        // here first.
        assertEquals(10, listView.getCount());
        shadowOf(listView).performItemClick(position);
        return shadowOf(list).getNextStartedActivity();
    }

    static thirumuraicontent openChapter(int position) throws Exception {
        return Robolectric.buildActivity(thirumuraicontent.class, tapChapter(position)).setup().get();
    }

    static RecyclerView.ViewHolder row(thirumuraicontent content, int position) {
        RecyclerView list = content.findViewById(R.id.myContactList);
        // Without a measure and layout pass the RecyclerView has no view holders, and
        // findViewHolderForAdapterPosition returns null. The 1000 by 3000 pixel area only needs to
        // fit the rows looked up.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void chapterListsItsVersesAndOpensOne() throws Exception {
        Intent intent = tapChapter(1);
        assertEquals(thirumuraicontent.class.getName(), intent.getComponent().getClassName());
        // The list item at position 1 carries chapter ID "1" and the chapter's title as extras.
        assertEquals("1", intent.getStringExtra("ID"));
        assertEquals("முதல் தந்திரம்", intent.getStringExtra("thanthiram"));

        thirumuraicontent content = Robolectric.buildActivity(thirumuraicontent.class, intent).setup().get();
        RecyclerView list = content.findViewById(R.id.myContactList);
        assertEquals(2, list.getAdapter().getItemCount());
        View row = row(content, 1).itemView;
        assertEquals("திருமந்திரம் முதல் தந்திரம்", ((TextView) row.findViewById(R.id.contactthalam)).getText().toString());
        String verse = ((TextView) row.findViewById(R.id.phoneNum)).getText().toString();
        // The row shows the verse with its <br/> tags turned into line breaks, while the extras
        // passed on below keep the tags.
        assertTrue(verse, verse.startsWith("அன்பும் சிவமும் இரண்டென்பர் அறிவிலார்\nஅன்பே"));

        row.findViewById(R.id.phoneNum).performClick();
        Intent verseIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Main2Activity.class.getName(), verseIntent.getComponent().getClassName());
        assertTrue(verseIntent.getStringExtra("info").startsWith("திருமந்திரம்  : முதல் தந்திரம்<br/>"));
        assertTrue(verseIntent.getStringExtra("songs").startsWith("அன்பும் சிவமும் இரண்டென்பர் அறிவிலார்<br/>"));
    }

    @Test
    public void titlesMapToChapterIds() {
        // Built without the Robolectric lifecycle, so getIdForTitle has to work before onCreate
        // runs.
        thirumuraiListview list = new thirumuraiListview();
        assertNull(list.getIdForTitle("unknown"));
        assertEquals("10", list.getIdForTitle("திருமந்திரம் பாயிரம்"));
        assertEquals("5", list.getIdForTitle("ஐந்தாம் தந்திரம்"));
        // The same unknown title now gives "5", the ID of the previous match. The lookup therefore
        // keeps its last result between calls, and it returns null only before anything has
        // matched.
        assertEquals("5", list.getIdForTitle("unknown"));
    }

    @Test
    public void chapterWithoutVersesHidesTheList() throws Exception {
        // Position 2 is a chapter with no verses.
        thirumuraicontent content = openChapter(2);
        assertEquals(View.GONE, content.findViewById(R.id.myContactList).getVisibility());
        assertEquals("There is no contact in the database. Start adding now", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editDialogIsFilledAndCancels() throws Exception {
        ActivityController<thirumuraicontent> controller = Robolectric.buildActivity(thirumuraicontent.class, tapChapter(0)).setup();
        row(controller.get(), 0).itemView.findViewById(R.id.editContact).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The edit dialog shows the stored verse with its <br/> tags as plain text, unlike the
        // row.
        assertEquals("பாடல் 1", ((EditText) dialog.findViewById(R.id.enterName)).getText().toString());
        assertTrue(((EditText) dialog.findViewById(R.id.enterPhoneNum)).getText().toString().startsWith("ஒன்றவன் தானே இரண்டவன் இன்னருள்<br/>"));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs whatever the negative button's click posted to the main thread before the checks
        // below.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals("Task cancelled", ShadowToast.getTextOfLatestToast());
        controller.destroy();
    }
}
