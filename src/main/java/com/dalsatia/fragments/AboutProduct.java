/*
 * Inflates the about-product layout as a fragment's view without attaching it to the container,
 * and adds no behaviour or state of its own.
 */
package com.dalsatia.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.a.dalsatia.sscantonyms.R;

public class AboutProduct extends Fragment{

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.aboutproduct, container, false);
		return rootView;
	}
}
