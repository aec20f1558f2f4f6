/*
 * Checks the word pager for three stored words, opened at position 1: moving with previous, next
 * and swipes, and the share and favourite buttons following the page shown. open puts the list
 * into Constants.listofBeans before it sets up the activity with the position extra. The helpers
 * find a page by its word, read the resource the favourite icon came from, and take the shared
 * text out of the chooser intent.
 */
package com.dalsatia.ssc_antonyms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.a.dalsatia.sscantonyms.R;
import com.dalsatia.TestSupport;
import com.dalsatia.utilities.Constants;
import com.dalsatia.utilities.DataAPI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The pages of words, their share and favourite buttons. */
@RunWith(RobolectricTestRunner.class)
public class DetailsOfWordTest {
    Context context = RuntimeEnvironment.getApplication();
    DetailsOfWord details;
    ViewPager pager;

    @Before
    public void open() throws Exception {
        TestSupport.useServers();
        TestSupport.storeWords(context, "antonyms", "Abandon", "Calm", "Dense");
        // This activity is never set up and only gives DataAPI its context; the list has to be in
        // Constants before the real activity below is built.
        details = Robolectric.buildActivity(DetailsOfWord.class).get();
        Constants.listofBeans = new DataAPI(details).getWordOfTheDayList("antonyms");
        // Position 1 is the middle entry, so both previous and next have a page to move to.
        Intent intent = new Intent(context, DetailsOfWord.class).putExtra(Constants.Position, 1);
        details = Robolectric.buildActivity(DetailsOfWord.class, intent).setup().get();
        pager = (ViewPager) details.findViewById(R.id.pager);
    }

    private void tap(int id) {
        details.findViewById(id).performClick();
    }

    /** The page that shows the word. */
    private View page(String word) {
        // The pager's children are only the pages it has built, which are the current page and its
        // neighbours; with three words and position 1, all three are built.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (((TextView) page.findViewById(R.id.word_value)).getText().toString().equals(word))
                return page;
        }
        throw new AssertionError("no page of " + word);
    }

    private int favouriteIcon() {
        // Compared by source resource: favourite while the word is not saved, favourite1 once it
        // is.
        return shadowOf(details.findViewById(R.id.favourite_detalsword).getBackground()).getCreatedFromResId();
    }

    private String shared() {
        // getNextStartedActivity takes the intent out of the queue, so each share can be read once
        // only.
        Intent chooser = shadowOf(details).getNextStartedActivity();
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void opensOnTheWordAndHidesEmptySections() {
        assertEquals(1, pager.getCurrentItem());
        View calm = page("Calm");
        assertEquals("not Calm", ((TextView) calm.findViewById(R.id.antonyms_value)).getText().toString());
        // Calm has four letters, so storeWords gave it an empty meaning and this section is
        // hidden; Dense, with five letters, keeps its meaning.
        assertEquals(View.GONE, calm.findViewById(R.id.meaning_View).getVisibility());
        assertEquals(View.GONE, calm.findViewById(R.id.hindi_View).getVisibility());
        assertEquals(View.VISIBLE, page("Dense").findViewById(R.id.meaning_View).getVisibility());
    }

    @Test
    public void prevNextAndSwipeMoveWithinTheListAndShareTheShownWord() {
        tap(R.id.next_detalsword);
        tap(R.id.next_detalsword);
        assertEquals(2, pager.getCurrentItem());
        // Three taps back from item 2 reach 0, and the third must stay at 0 rather than wrap.
        for (int i = 0; i < 3; i++)
            tap(R.id.previous_detalsword);
        assertEquals(0, pager.getCurrentItem());
        tap(R.id.share_detalsword);
        // storeWords makes each antonym "not " plus the word, which gives the text that starts the
        // share.
        assertTrue(shared().startsWith("Abandon - not Abandon"));

        pager.setCurrentItem(2); // a swipe
        tap(R.id.share_detalsword);
        assertTrue(shared().startsWith("Dense"));
        // Previous after a swipe must start from the swiped page, 2, and not from the page last
        // reached by a tap.
        tap(R.id.previous_detalsword);
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void favouriteIsSavedOnceAndItsIconFollowsThePage() {
        assertEquals(R.drawable.favourite, favouriteIcon());
        tap(R.id.favourite_detalsword);
        assertEquals("Word is Inserted as a Favorites", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.favourite1, favouriteIcon());
        tap(R.id.favourite_detalsword);
        // A second save of the same word is refused, and the favourites table still holds one row.
        assertEquals("Something Wrong", ShadowToast.getTextOfLatestToast());
        assertEquals(1, new DataAPI(details).getWordOfTheDayList("favorites").size());

        // Page 0 was never saved, so it shows the plain icon; next returns to page 1, which shows
        // the saved icon again.
        pager.setCurrentItem(0);
        assertEquals(R.drawable.favourite, favouriteIcon());
        tap(R.id.next_detalsword);
        assertEquals(R.drawable.favourite1, favouriteIcon());
    }
}
