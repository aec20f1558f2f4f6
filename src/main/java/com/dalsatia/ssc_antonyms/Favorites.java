/*
 * Same list-and-search screen as the antonyms list, reusing its layout, but filled from the
 * favorites table. Before opening DetailsOfWord it sets Constants.comingfromFavorites so the
 * detail screen hides its favorite button. It passes the unfiltered favorites list through
 * Constants.listofBeans, together with the word's index in it. The list is read only in onCreate,
 * so returning from the detail screen shows the same rows until the activity is created again.
 */
package com.dalsatia.ssc_antonyms;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.a.dalsatia.sscantonyms.R;
import com.google.android.gms.ads.AdView;
import com.dalsatia.adapter.AntonymsAdapter;
import com.dalsatia.ads.AdsManager;
import com.dalsatia.ads.App;
import com.dalsatia.beans.WordOfTheDayBean;
import com.dalsatia.utilities.Constants;
import com.dalsatia.utilities.DataAPI;

import java.util.List;

public class Favorites extends ActionBarActivity {
    ListView listView;
    DataAPI dataAPI;
    List<WordOfTheDayBean> listBeans;
    List<String> antonymsList;
    AntonymsAdapter antonymsAdapter;
    EditText searchEditText;
    ImageView  searchImageView,cancelImageView;
    RelativeLayout searchView,searchEdit_SearchView,searchableclickView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // R.layout.antonyms is shared with Antonyms, so ids such as antonyms_listview and
        // antanymsads come from that layout.
        setContentView(R.layout.antonyms);

        ActionBar actionBar = getSupportActionBar();
        actionBar.hide();
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        listView=(ListView) findViewById(R.id.antonyms_listview);

        searchImageView=(ImageView) findViewById(R.id.searchImageView);
        cancelImageView=(ImageView) findViewById(R.id.cancelImageView);

        searchView =(RelativeLayout) findViewById(R.id.search_view);
        searchEdit_SearchView = (RelativeLayout) findViewById(R.id.searchEdit_SearchView);
        searchableclickView = (RelativeLayout) findViewById(R.id.inside_SearchView);
        searchEditText =(EditText) findViewById(R.id.searchEditText);
        searchEdit_SearchView.setVisibility(View.GONE);
        dataAPI=new DataAPI(this);

         listBeans=dataAPI.getWordOfTheDayList("favorites");

        antonymsAdapter= new AntonymsAdapter(this, listBeans);
        listView.setAdapter(antonymsAdapter);
        listView.setTextFilterEnabled(true);
        addSearchFunctionality();
        LinearLayout adLinearLayout = (LinearLayout)findViewById(R.id.antanymsads);
        App app = (App)getApplication();
        AdView adView = app.loadAd();
        adLinearLayout.addView(adView);

        AdsManager.displayInterstitial();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Set before startActivity because DetailsOfWord reads it in onCreate, and its
                // onBackPressed clears it again.
                Constants.comingfromFavorites=true;
                // Maps the filtered row back to its index in listBeans by case-insensitive word.
                // With favorites [Calm, Bold] and a search leaving only Bold, row 0 becomes index
                // 1. Without a match the row index is kept.
                WordOfTheDayBean model = (WordOfTheDayBean) parent.getItemAtPosition(position);
                Intent i=new Intent(Favorites.this,DetailsOfWord.class);
                Constants.listofBeans=listBeans;
                for(int pos=0;pos<listBeans.size();pos++){
                    if(listBeans.get(pos).getWord().equalsIgnoreCase(model.getWord())){
                        position=pos;
                        break;
                    }
                }
                i.putExtra(Constants.Position,position);
                startActivity(i);
            }
        });

       searchView.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               // Reveals the edit field, hides the placeholder and focuses the field so typing can
               // start.
               searchEdit_SearchView.setVisibility(View.VISIBLE);
               searchableclickView.setVisibility(View.GONE);
               searchEditText.requestFocus();
           }
       });
        cancelImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchEdit_SearchView.setVisibility(View.GONE);
                searchableclickView.setVisibility(View.VISIBLE);
                // Emptying the text counts as a deletion in onTextChanged, so the adapter resets
                // and the full favorites list returns.
                searchEditText.setText("");
            }
        });

    }
    /**
     * Filters the adapter on every text change, resetting it first when characters were removed so
     * the shorter query is applied to all rows.
     */
    public void addSearchFunctionality(){
        searchEditText.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When user changed the Text
                System.out.println("Text [" + s + "] - Start ["+ start + "] - Before [" + before+ "] - Count [" + count + "]");
                if (count < before) {
                    // We're deleting char so we need to reset the adapter data
                    antonymsAdapter.resetData();
                }

                antonymsAdapter.getFilter().filter(s.toString());
            }
        });
    }
}
