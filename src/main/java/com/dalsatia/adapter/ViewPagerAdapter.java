/*
 * Supplies pages to a ViewPager, one per WordOfTheDayBean, each showing the word and, where
 * present, its antonyms, meaning, Hindi text and usage. instantiateItem inflates a page, stores
 * its views in shared fields and then calls setDataView, which reads those fields, so they refer
 * to the page being built. The inflated view itself is the page key, which isViewFromObject and
 * destroyItem rely on.
 */
package com.dalsatia.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.a.dalsatia.sscantonyms.R;
import com.dalsatia.beans.WordOfTheDayBean;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

	Context context;
	LayoutInflater inflater;
	List<WordOfTheDayBean> list;
	/**
	 * These view fields hold only the most recently instantiated page; they do not refer to other
	 * pages.
	 */
	TextView antonymsTextView_value, wordTextView_value, hindiTextView_value,
			meaningTextView_value, synonymsTextView_value,usageTextView_value;

	LinearLayout antonyms_View, hindi_View, meaning_View,usage_View;
	Typeface font;
	String synonyms, antonyms, word, hindi, meaning,usage;

	public ViewPagerAdapter(Context context, List<WordOfTheDayBean> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View itemView = inflater.inflate(R.layout.viewpageritem, container,
				false);

		// The font is loaded from assets again for each page and is applied only to the Hindi
		// text.
		font = Typeface.createFromAsset(context.getAssets(), "font/mfdev010.ttf");

		wordTextView_value = (TextView) itemView.findViewById(R.id.word_value);
		
		antonymsTextView_value = (TextView) itemView.findViewById(R.id.antonyms_value);
		
		hindiTextView_value = (TextView) itemView
				.findViewById(R.id.hindi_value);
		
		meaningTextView_value = (TextView) itemView
				.findViewById(R.id.meaning_value);
		
		usageTextView_value = (TextView) itemView.findViewById(R.id.usage_value);
		
		antonyms_View = (LinearLayout) itemView.findViewById(R.id.antonyms_View);
		hindi_View = (LinearLayout) itemView.findViewById(R.id.hindi_View);
		meaning_View = (LinearLayout) itemView.findViewById(R.id.meaning_View);
		usage_View = (LinearLayout) itemView.findViewById(R.id.usage_View);

		// Must run after the findViewById calls above, since it writes into the fields they just
		// set.
		setDataView(position);
		container.addView(itemView);

		return itemView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The cast assumes the root of viewpageritem is a RelativeLayout; any other root type
		// would throw ClassCastException.
		container.removeView((RelativeLayout) object);
	}

	private void setDataView(int position) {
		WordOfTheDayBean bean = list.get(position);
		synonyms = bean.getSynonyms();
		antonyms = bean.getAntonyms();
		word = bean.getWord();
		meaning = bean.getMeaning();
		hindi = bean.getHindi();
		usage = bean.getUsage();

		// Each optional section is hidden when its value is null or empty; the word is set
		// regardless.
		if (antonyms != null && !antonyms.equalsIgnoreCase("")) {
			antonymsTextView_value.setText(antonyms);
		} else {
			antonyms_View.setVisibility(View.GONE);
		}

		if (meaning != null && !meaning.equalsIgnoreCase("")) {
			meaningTextView_value.setText(meaning);
		} else {
			meaning_View.setVisibility(View.GONE);
		}

		if (hindi != null && !hindi.equalsIgnoreCase("")) {
			hindiTextView_value.setText(hindi);
			hindiTextView_value.setTypeface(font);
		} else {
			hindi_View.setVisibility(View.GONE);
		}
		
		if (usage != null && !usage.equalsIgnoreCase("")) {
			usageTextView_value.setText(usage);
		} else {
			usage_View.setVisibility(View.GONE);
		}
		wordTextView_value.setText(word);
	}

}
