package com.ixmevio.latiku.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixmevio.latiku.MainActivity;
import com.ixmevio.latiku.R;

/**
 * The main screen's center (layout/fragment_center): the menu button, the statistics and the
 * study entries.
 */
public class CenterFragment extends Fragment {
	private TextView answeredView;
	private TextView rightView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = LeftMenuFragment.bindEntries(getActivity(), inflater.inflate(R.layout.fragment_center, container, false));
		answeredView = (TextView) view.findViewById(R.id.tvAnswered);
		rightView = (TextView) view.findViewById(R.id.tvRight);
		view.findViewById(R.id.btnMenu).setOnClickListener(new View.OnClickListener() {
			public void onClick(View button) {
				((MainActivity) getActivity()).toggleMenu();
			}
		});
		return view;
	}

	/** Shows the answered and the correct percentages; may be called off the UI thread. */
	public void updateStatistics(final float answeredPercent, final float rightPercent) {
		answeredView.post(new Runnable() {
			public void run() {
				answeredView.setText("已做：" + Math.round(answeredPercent) + "%");
				rightView.setText("正确率：" + Math.round(rightPercent) + "%");
			}
		});
	}
}
