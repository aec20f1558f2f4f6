package com.dalsatia.ssc_antonyms;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.a.dalsatia.sscantonyms.R;
import com.dalsatia.utilities.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void startsWithMenuAndDrawer() {
        Constants.mainURL = "http://localhost:1/SscMain";
        MainScreen activity = Robolectric.buildActivity(MainScreen.class).setup().get();
        ListView drawer = (ListView) activity.findViewById(R.id.left_drawer);
        assertEquals(6, drawer.getAdapter().getCount());
    }
}
