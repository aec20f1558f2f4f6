/*
 * Robolectric tests for the antonyms, word-of-the-day and favourites screens. Each test stores
 * words through TestSupport.storeWords under a table name, builds the screen with open, and reads
 * the list back through shown, which turns the adapter's WordOfTheDayBean items into one string.
 * The fields activity and list are set by open and read by shown, search and tap, so open must run
 * before any of them. Row taps are checked through the Intent that Robolectric records for the
 * activity started next, which must target DetailsOfWord.
 */
package com.dalsatia.ssc_antonyms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.a.dalsatia.sscantonyms.R;
import com.dalsatia.TestSupport;
import com.dalsatia.beans.WordOfTheDayBean;
import com.dalsatia.utilities.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The antonyms, word of the day and favourites lists. */
@RunWith(RobolectricTestRunner.class)
public class WordListsTest {
    /**
     * The application context; storeWords writes the test words through it before any screen is
     * built.
     */
    Context context = RuntimeEnvironment.getApplication();
    /**
     * Null until open runs, as is list; shown, search and tap would throw if called before open.
     */
    Activity activity;
    ListView list;

    @Before
    public void servers() throws Exception {
        TestSupport.useServers();
    }

    /**
     * setup() takes the activity through its start-up calls, so its list already has an adapter.
     * The list id changes with the screen: Favorites also uses antonyms_listview.
     */
    private void open(Class<? extends Activity> screen, int listId) {
        activity = Robolectric.buildActivity(screen).setup().get();
        list = (ListView) activity.findViewById(listId);
    }

    /** Types the text into the search box and waits for the list to show the expected words. */
    private void search(String text, String expected) throws Exception {
        ((EditText) activity.findViewById(R.id.searchEditText)).setText(text);
        // Returns only once the list matches exactly, word order included; how long waitFor keeps
        // trying is set in TestSupport.
        TestSupport.waitFor(() -> shown().equals(expected));
    }

    /**
     * Joins each adapter item's word with one space and trims the trailing one, so Abandon and
     * Abate give "Abandon Abate". An empty adapter gives "". Every item is cast to
     * WordOfTheDayBean.
     */
    private String shown() {
        String words = "";
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            words += ((WordOfTheDayBean) list.getAdapter().getItem(i)).getWord() + " ";
        return words.trim();
    }

    /** Taps the row at position and returns the index DetailsOfWord is opened at. */
    private int tap(int position) {
        // A null view and id 0 are passed; only the position is used by this test.
        list.performItemClick(null, position, 0);
        // Null when no activity was started, and the next line would then throw.
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailsOfWord.class.getName(), details.getComponent().getClassName());
        // Gives -1 when the Position extra is missing, which fails the callers' index checks.
        return details.getIntExtra(Constants.Position, -1);
    }

    @Test
    public void antonymsAreSearchedByPrefixAndOpenOnTheTappedWord() throws Exception {
        TestSupport.storeWords(context, "antonyms", "Abandon", "Abate", "Brave", "Scab");
        open(Antonyms.class, R.id.antonyms_listview);
        assertEquals("Abandon Abate Brave Scab", shown());

        activity.findViewById(R.id.search_view).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.searchEdit_SearchView).getVisibility());
        // Upper and lower case match alike, and Scab is left out although it contains "ab", so
        // matching is by prefix.
        search("AB", "Abandon Abate");
        search("abat", "Abate");
        search("a", "Abandon Abate");
        activity.findViewById(R.id.cancelImageView).performClick();
        TestSupport.waitFor(() -> shown().equals("Abandon Abate Brave Scab"));
        assertEquals(View.GONE, activity.findViewById(R.id.searchEdit_SearchView).getVisibility());

        search("s", "Scab");
        // The filtered row 0 is Scab, yet the index passed on is 3, its place in the full stored
        // list. The next line checks that listofBeans holds Scab at 3.
        assertEquals(3, tap(0));
        assertEquals("Scab", Constants.listofBeans.get(3).getWord());
    }

    @Test
    public void wordsOfTheDayShowTheirDatesAndAreSearched() throws Exception {
        TestSupport.storeWords(context, "wordoftheday", "Candid", "Frugal", "Benevolent");
        open(WordOfTheDay.class, R.id.wordoftheday_listview);
        // Builds the third row, Benevolent, directly from the adapter, so its word and date texts
        // can be read.
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("Benevolent", ((TextView) row.findViewById(R.id.wordoftheday_text)).getText().toString());
        assertEquals("010-01-2026", ((TextView) row.findViewById(R.id.wordoftheday_date)).getText().toString());
        search("fr", "Frugal");
        // Frugal is row 0 of the filtered list and 1 in the stored order.
        assertEquals(1, tap(0));
    }

    @Test
    public void favouritesOpenWithoutTheFavouriteButtonUntilBack() throws Exception {
        TestSupport.storeWords(context, "favorites", "Humble", "Dense");
        open(Favorites.class, R.id.antonyms_listview);
        assertEquals("Humble Dense", shown());
        list.performItemClick(null, 1, 0);
        Intent open = shadowOf(activity).getNextStartedActivity();
        // Built from the recorded tap intent, so the extras set by Favorites reach DetailsOfWord.
        DetailsOfWord details = Robolectric.buildActivity(DetailsOfWord.class, open).setup().get();
        assertEquals(View.GONE, details.findViewById(R.id.favourite_detalsword).getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.next_detalsword).getVisibility());
        details.onBackPressed();
        // The static flag is read after back, so it cannot carry the favourites state into a later
        // screen.
        assertFalse(Constants.comingfromFavorites);
    }
}
