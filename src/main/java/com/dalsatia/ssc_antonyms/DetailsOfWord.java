/*
 * Detail pager over the static Constants.listofBeans, opened at the index given in the Position
 * extra. The previous and next buttons move one page, swipes are tracked by the page listener, and
 * both paths keep the position field and the favorite icon in step with the favorites table. The
 * favorite button saves the current word, and share passes it to Utilities.shareWord. When
 * launched from the daily notification, the arrows are hidden, the list is replaced with the
 * newest daily word, and back goes to MainScreen. When opened from Favorites, the favorite button
 * is hidden.
 */
package com.dalsatia.ssc_antonyms;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a.dalsatia.sscantonyms.R;
import com.google.android.gms.ads.AdView;
import com.dalsatia.adapter.ViewPagerAdapter;
import com.dalsatia.ads.AdsManager;
import com.dalsatia.ads.App;
import com.dalsatia.beans.WordOfTheDayBean;
import com.dalsatia.utilities.Constants;
import com.dalsatia.utilities.DataAPI;
import com.dalsatia.utilities.Utilities;

import java.util.List;

/**
 * Deprecation warnings are suppressed because the class uses the deprecated BitmapDrawable(Bitmap)
 * constructor and setOnPageChangeListener.
 */
@SuppressWarnings("deprecation")
public class DetailsOfWord extends ActionBarActivity implements View.OnClickListener{
ViewPager viewPager;
    PagerAdapter adapter;
    WordOfTheDayBean wordOfTheDayBean;
    DataAPI dataAPI;
    Typeface font;
    ImageView prev,next,share,fav;
    /**
     * The two resource ids are the icons for the saved and unsaved states. position is both the
     * current pager page and the index into Constants.listofBeans.
     */
    int resourceIdSaved,resourceIdNotSaved,position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detailsofword);
        dataAPI=new DataAPI(this);
        wordOfTheDayBean=new WordOfTheDayBean();

        ActionBar actionBar= getSupportActionBar();
        actionBar.show();
        // Only the custom view and home are shown, so the title comes from the custom layout's
        // myTitle view set below.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_HOME);


        Bitmap bitmap= BitmapFactory.decodeResource(getResources(), R.drawable.top_bar);
        Drawable background = new BitmapDrawable(bitmap);
        actionBar.setBackgroundDrawable(background);
        actionBar.setCustomView(R.layout.customforactionbar);

        TextView title = (TextView) actionBar.getCustomView().findViewById(R.id.myTitle);
        title.setText(getResources().getString(R.string.title_activity_details_word));

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

         // getIdentifier returns 0 when no drawable has the given name.
         resourceIdSaved=getResources().getIdentifier("favourite1", "drawable", getPackageName());
         resourceIdNotSaved=getResources().getIdentifier("favourite", "drawable", getPackageName());

        prev=(ImageView) findViewById(R.id.previous_detalsword);
        next=(ImageView) findViewById(R.id.next_detalsword);
        share=(ImageView) findViewById(R.id.share_detalsword);
        fav=(ImageView) findViewById(R.id.favourite_detalsword);

        prev.setOnClickListener(this);
        next.setOnClickListener(this);
        share.setOnClickListener(this);
        fav.setOnClickListener(this);

        Typeface.createFromAsset(getAssets(), "font/mfdev010.ttf");

        // The static flag set by Favorites and the notification's extra decide which buttons are
        // shown. onBackPressed clears both of them.
        if(Constants.comingfromFavorites) fav.setVisibility(View.GONE);
        // Written back into the static field so onBackPressed can tell how this screen was opened.
        Constants.comefromNotification = getIntent().getBooleanExtra("comefromNotification", false);
        if(Constants.comefromNotification){
            prev.setVisibility(View.GONE);
            next.setVisibility(View.GONE);
            // The notification shows the newest stored daily word, whatever list was open.
            List<WordOfTheDayBean> words = dataAPI.getWordOfTheDayList("wordoftheday");
            // subList(size - 1, size) keeps only the last row, so 30 stored words leave just index
            // 29. The table needs at least one word, and only position 0 is valid for this
            // one-item list.
            Constants.listofBeans = words.subList(words.size() - 1, words.size());
        }
        // Defaults to 0 when no extra was passed. It must be a valid index into
        // Constants.listofBeans, which a list screen sets before this activity starts.
        position = getIntent().getIntExtra(Constants.Position, 0);
        viewPager = (ViewPager) findViewById(R.id.pager);

        adapter = new ViewPagerAdapter(this, Constants.listofBeans);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);

        LinearLayout adLinearLayout = (LinearLayout)findViewById(R.id.detailsOfAds);
        App app = (App)getApplication();
        AdView adView = app.loadAd();
        adLinearLayout.addView(adView);

        // Only the saved state is applied here; otherwise the layout's own background for the
        // button stays.
        boolean checkSavedFavourites=dataAPI.getSavedFavorites(Constants.listofBeans.get(position), "favorites",this);
        if(checkSavedFavourites){
            fav.setBackgroundResource(resourceIdSaved);
        }

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }
            @Override
            public void onPageSelected(int i) {
                // Keeps the position and the icon in step after swipes, which bypass nextWord
                // and previousWord. Those methods also trigger this callback through
                // setCurrentItem, so the icon is set twice. Every page change also shows an
                // interstitial.
                position = i;
                boolean checkSavedFavourites=dataAPI.getSavedFavorites(Constants.listofBeans.get(i), "favorites",DetailsOfWord.this);
                if(checkSavedFavourites){
                    fav.setBackgroundResource(resourceIdSaved);
                }else{
                    fav.setBackgroundResource(resourceIdNotSaved);
                }
                AdsManager.displayInterstitial();

            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        AdsManager.displayInterstitial();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity, then a notification launch starts
        // MainScreen, so back from a notification lands on the main screen.
        super.onBackPressed();
        // Reset here so a later opening from another list shows the favorite button again.
        Constants.comingfromFavorites=false;
        if(Constants.comefromNotification){
            Constants.comefromNotification=false;
            Intent i=new Intent(this,MainScreen.class);
            startActivity(i);
            finish();
        }

    }

    /**
     * Moves one page forward unless already on the last index. With 5 words at position 4 nothing
     * moves, yet the interstitial is still shown.
     */
    private void nextWord() {
            if(position<Constants.listofBeans.size()-1){
                position++;
                viewPager.setCurrentItem(position);
                boolean checkSavedFavourites=dataAPI.getSavedFavorites(Constants.listofBeans.get(position), "favorites",this);
                if(checkSavedFavourites){
                    fav.setBackgroundResource(resourceIdSaved);
                }else{
                    fav.setBackgroundResource(resourceIdNotSaved);
                }
            }
        AdsManager.displayInterstitial();
    }

    /**
     * Mirror of nextWord that stops at index 0. The interstitial call still runs when already
     * at the start.
     */
    private void previousWord() {
        if(position>0){
            position--;
            viewPager.setCurrentItem(position);
            boolean checkSavedFavourites=dataAPI.getSavedFavorites(Constants.listofBeans.get(position), "favorites",this);
            if(checkSavedFavourites){
                fav.setBackgroundResource(resourceIdSaved);
            }else{
                fav.setBackgroundResource(resourceIdNotSaved);
            }
        }
        AdsManager.displayInterstitial();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.previous_detalsword:
                previousWord();
                break;
            case R.id.next_detalsword:
                nextWord();
                break;
            case R.id.favourite_detalsword:
                // The saved icon is set only when saveFavorites returns true. Nothing here removes
                // a favorite or changes the icon when it returns false.
                boolean checkFavourites=dataAPI.saveFavorites(Constants.listofBeans.get(position), "favorites",this);
                if(checkFavourites){
                    fav.setBackgroundResource(resourceIdSaved);
                }
                break;
            case R.id.share_detalsword:
                // Shares the word at the current page index.
                Utilities.shareWord(this, Constants.listofBeans.get(position));
                break;
            default:
                break;
        }
    }
}
