/*
 * Takes test 1 from start to score. It answers and moves between questions, passes the review
 * prompt, submits, and checks the result panel, the score posted to the score server and the
 * leaderboard link, then a retest and a reopening that shows the stored result. start stores the
 * asset test, taps row 0 of a real list, and keeps the intent that tap started, so every build
 * gets the same extras. ticks reads all four options and checks that each shows exactly one of its
 * ticked and unticked views; confirm presses the positive button of the latest dialog and then
 * runs the looper.
 */
package com.dalsatia.ssc_antonyms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.a.dalsatia.sscantonyms.R;
import com.as.leaderboard_lib.activities.MainActivity;
import com.dalsatia.TestSupport;
import com.dalsatia.stubs.ScoreServer;
import com.dalsatia.utilities.DataAPI;
import com.dalsatia.utilities.Utilities;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Taking a speed test, its result and the score sent. */
@RunWith(RobolectricTestRunner.class)
public class SpeedTestQuestionsTest {
    ScoreServer scores;
    Intent openTestOne;
    SpeedTestQuestions test;

    @Before
    public void start() throws Exception {
        // useServers returns the score server, so the test can count the scores posted to it.
        scores = TestSupport.useServers();
        SpeedTestList list = Robolectric.buildActivity(SpeedTestList.class).get();
        new DataAPI(list).insertJson(Utilities.loadJSONFromAsset(RuntimeEnvironment.getApplication()));
        list = Robolectric.buildActivity(SpeedTestList.class).setup().get();
        ((ListView) list.findViewById(R.id.speedtest_list)).performItemClick(null, 0, 0);
        // This intent is kept so the activity can be built again later with the same test number.
        openTestOne = shadowOf(list).getNextStartedActivity();
        test = Robolectric.buildActivity(SpeedTestQuestions.class, openTestOne).setup().get();
    }

    private String text(int id) {
        return ((TextView) test.findViewById(id)).getText().toString();
    }

    private void tap(int id) {
        test.findViewById(id).performClick();
    }

    /** The options ticked now, as a string of their numbers. */
    private String ticks() {
        int[] checked = { R.id.checked_option_1, R.id.checked_option_2, R.id.checked_option_3, R.id.checked_option_4 };
        int[] unchecked = { R.id.unchecked_option_1, R.id.unchecked_option_2, R.id.unchecked_option_3, R.id.unchecked_option_4 };
        String ticked = "";
        for (int i = 0; i < 4; i++) {
            boolean on = test.findViewById(checked[i]).getVisibility() == View.VISIBLE;
            assertEquals(on, test.findViewById(unchecked[i]).getVisibility() == View.GONE);
            // An option's number is added only when it is ticked, so "" means none and "2" means
            // only the second.
            ticked += on ? i + 1 : "";
        }
        return ticked;
    }

    private AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private void confirm() {
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the button's handler posted before the next check reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void answersAreTickedSavedRestoredAndScoredOnSubmit() throws Exception {
        assertEquals("ABUNDANT", text(R.id.question_text));
        // After 2.5 s of clock time, the timer is expected to have counted down from a minute into
        // the fifties.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertTrue(text(R.id.timer).startsWith("00 : 5"));

        tap(R.id.option_1_view);
        assertEquals("1", ticks());
        // Tapping another option moves the single tick to it; tapping the ticked option again
        // clears it.
        tap(R.id.option_2_view);
        assertEquals("2", ticks());
        tap(R.id.option_2_view);
        assertEquals("", ticks());
        tap(R.id.option_1_view);
        tap(R.id.save); // Scarce: right
        assertEquals("ANCIENT", text(R.id.question_text));
        assertEquals("", ticks());
        tap(R.id.option_1_view);
        assertEquals("1", ticks());
        tap(R.id.save); // Old: wrong
        // Saving with nothing ticked moves on and leaves that question unattempted.
        tap(R.id.save); // nothing ticked: not attempted
        // Two steps back reach the second question, and its saved tick is shown again.
        tap(R.id.previous);
        tap(R.id.previous);
        assertEquals("1", ticks());
        tap(R.id.previous);
        assertEquals("ABUNDANT", text(R.id.question_text));
        assertEquals("1", ticks());
        // Nine taps on next from the first of the ten questions reach the last; one more tap asks
        // for review instead.
        for (int i = 0; i < 9; i++)
            tap(R.id.next);
        assertEquals("VICTORY", text(R.id.question_text));
        tap(R.id.next);
        assertEquals(test.getString(R.string.alert_dialog_ReviewTest), ((TextView) latestDialog().findViewById(android.R.id.message)).getText().toString());
        // Confirming the review prompt closes it, so the submit below opens its own dialog.
        confirm();

        tap(R.id.submit);
        confirm();
        assertEquals(View.VISIBLE, test.findViewById(R.id.resultview).getVisibility());
        // Of ten questions, two were attempted and one is right; a total of 1 shows no mark was
        // taken off for the wrong one.
        assertEquals("10", text(R.id.noOfQues_Textview_value));
        assertEquals("2", text(R.id.attemptQues_Textview_value));
        assertEquals("1", text(R.id.rightanswer_Textview_value));
        assertEquals("1", text(R.id.totalMarks_Textview_value));
        // The score is posted off the main thread, so waitFor idles the looper until the server
        // has exactly one.
        TestSupport.waitFor(() -> scores.postedScores() == 1);
        tap(R.id.world_rank);
        Intent leaderboard = shadowOf(test).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), leaderboard.getComponent().getClassName());
        // The test number is passed to the leaderboard as its level extra.
        assertEquals("1", leaderboard.getStringExtra("level"));
        // a retest on the same screen counts down every second again
        tap(R.id.retest);
        // After the retest, another 2.5 s must again bring the timer into the fifties.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertTrue(text(R.id.timer).startsWith("00 : 5"));

        // A new build with the same intent opens on the stored result, with the question view
        // hidden.
        test = Robolectric.buildActivity(SpeedTestQuestions.class, openTestOne).setup().get();
        assertEquals(View.GONE, test.findViewById(R.id.speedtestview).getVisibility());
        assertEquals("2", text(R.id.attemptQues_Textview_value));
        assertEquals("1", text(R.id.totalMarks_Textview_value));
        tap(R.id.retest);
        // Retest here shows the questions again from the first one, with no ticks kept.
        assertEquals(View.VISIBLE, test.findViewById(R.id.speedtestview).getVisibility());
        assertEquals("ABUNDANT", text(R.id.question_text));
        assertEquals("", ticks());
    }

    @Test
    public void timeUpShowsTheResultAndALateSubmitCountsItOnce() {
        tap(R.id.option_1_view);
        tap(R.id.save);
        tap(R.id.submit);
        // Idling for 61 s runs the timer past its end while the submit dialog is still open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("Time Up", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, test.findViewById(R.id.resultview).getVisibility());
        assertEquals("1", text(R.id.rightanswer_Textview_value));
        // the submit dialog stayed open over the result
        confirm();
        // Confirming the late submit still gives one attempt and one mark, not a double count, and
        // the next build shows the same stored numbers.
        assertEquals("1", text(R.id.attemptQues_Textview_value));
        assertEquals("1", text(R.id.totalMarks_Textview_value));
        test = Robolectric.buildActivity(SpeedTestQuestions.class, openTestOne).setup().get();
        assertEquals("1", text(R.id.attemptQues_Textview_value));
        assertEquals("1", text(R.id.totalMarks_Textview_value));
    }
}
