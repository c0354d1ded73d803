/*
 * Wires click handlers into the sliding menu and, through bindEntries, into CenterFragment's
 * layout too: a depth-first walk gives every view that carries a tag a listener that starts an
 * activity by class name.
 */
package com.ixmevio.latiku.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixmevio.latiku.R;

/**
 * The sliding menu's entries (layout/fragment_left).
 */
public class LeftMenuFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return bindEntries(getActivity(), inflater.inflate(R.layout.fragment_left, container, false));
	}

	/** Each view with a tag opens the activity its tag names. */
	static View bindEntries(final Activity activity, View view) {
		if (view.getTag() != null) {
			view.setOnClickListener(new View.OnClickListener() {
				public void onClick(View entry) {
					// The class name is the package prefix plus the tag's text, so a tag X opens
					// com.ixmevio.latiku.X; the class is resolved only at click time.
					activity.startActivity(new Intent().setClassName(activity, "com.ixmevio.latiku." + entry.getTag()));
				}
			});
		}
		// A tagged group still has its children walked, so nested tagged views get their own
		// listeners.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				bindEntries(activity, ((ViewGroup) view).getChildAt(i));
			}
		}
		return view;
	}
}
