/*
 * Lists the words DataAPI returns for "wordoftheday" through WordOfTheDayAdapter, with a search
 * box that filters the adapter as the user types. Tapping a row hands the full list to
 * DetailsOfWord through Constants.listofBeans, along with the row's index in that full list. The
 * search area switches between a tappable label and the edit box, and cancel hides the box and
 * empties its text.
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
import com.dalsatia.adapter.WordOfTheDayAdapter;
import com.dalsatia.ads.AdsManager;
import com.dalsatia.ads.App;
import com.dalsatia.beans.WordOfTheDayBean;
import com.dalsatia.utilities.Constants;
import com.dalsatia.utilities.DataAPI;

import java.util.List;

public class WordOfTheDay extends ActionBarActivity{

	
	ListView listView;
	EditText searchEditText;
	RelativeLayout searchView,searchEdit_SearchView,searchableclickView;
	ImageView searchImageView,cancelImageView;
	WordOfTheDayAdapter wordOfTheDayAdapter;
	DataAPI dataAPI;
	List<WordOfTheDayBean> listBeans;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.word_of_the_day);
		
		ActionBar actionBar = getSupportActionBar();
		actionBar.hide();
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		listView=(ListView)findViewById(R.id.wordoftheday_listview);
		searchImageView=(ImageView)findViewById(R.id.searchImageView);
		cancelImageView=(ImageView)findViewById(R.id.cancelImageView);
		searchView=(RelativeLayout)findViewById(R.id.search_view);
		searchEdit_SearchView=(RelativeLayout)findViewById(R.id.searchEdit_SearchView);
		searchableclickView=(RelativeLayout)findViewById(R.id.inside_SearchView);
		searchEditText=(EditText)findViewById(R.id.searchEditText);
		searchEdit_SearchView.setVisibility(View.GONE);
		
		
		dataAPI=new DataAPI(this);
		listBeans=dataAPI.getWordOfTheDayList("wordoftheday");
	
		wordOfTheDayAdapter = new WordOfTheDayAdapter(this, listBeans);
		listView.setAdapter(wordOfTheDayAdapter);
		
		// This is called after the adapter is created, because the text watcher uses
		// wordOfTheDayAdapter on every change.
		addSearchFunctionality();
		
		LinearLayout adLinearLayout = (LinearLayout)findViewById(R.id.wordOftheDayAds);
		App app = (App) this.getApplication();
		AdView adView = app.loadAd();
		adLinearLayout.addView(adView);
		AdsManager.displayInterstitial();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {
				WordOfTheDayBean	model = (WordOfTheDayBean) parent.getItemAtPosition(position);
					Intent intent=new Intent(WordOfTheDay.this,DetailsOfWord.class);
					// The whole list, not the filtered view, is shared through the static field,
					// so the position sent must index the whole list.
					Constants.listofBeans=listBeans;
					// map the filtered position back to the index in the full list
					for(int i=0;i<listBeans.size();i++){
						// Words are matched ignoring case and the first match wins, so duplicate
						// words all open the first one. If no word matches, the filtered position
						// is sent unchanged.
						if(listBeans.get(i).getWord().equalsIgnoreCase(model.getWord())){
							position=i;
							break;
						}
					}
					intent.putExtra(Constants.Position,position);
					startActivity(intent);
			}

		});
		searchView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				searchEdit_SearchView.setVisibility(View.VISIBLE);
				searchableclickView.setVisibility(View.GONE);
				searchEditText.requestFocus();
			
				
			}
		});
		cancelImageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				searchEdit_SearchView.setVisibility(View.GONE);
				searchableclickView.setVisibility(View.VISIBLE);
				// Emptying the text fires onTextChanged with count below before, so the adapter is
				// reset and filtered with an empty string.
				searchEditText.setText("");
				
			}
		});
	}
	public void addSearchFunctionality() {
		searchEditText.addTextChangedListener(new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			System.out.println("Text ["+s+"] - Start ["+start+"] - Before ["+before+"] - Count ["+count+"]");
			
			// A shorter replacement means characters were removed. Example: backspace from "abc"
			// to "ab" gives before 1 and count 0, so resetData runs before the filter is applied
			// again.
			if (count < before) {
				wordOfTheDayAdapter.resetData();
			}
			// Every change reruns the filter with the whole current text, not just the changed
			// part.
			wordOfTheDayAdapter.getFilter().filter(s.toString());
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

			
		}

		@Override
		public void afterTextChanged(Editable s) {

			
		}
	});
}
	
}
