package com.ixmevio.latiku.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.ixmevio.latiku.MainActivity;
import com.ixmevio.latiku.db.CourseStore;
import com.ixmevio.latiku.model.ProfessionDetail;

import java.util.List;

/**
 * The catalogue's subjects under the headers of their categories. A tap adds the subject to the
 * user's courses and makes it the current one; then the main screen opens, or, when the screen
 * was opened to add a course (isFinish), the screen just closes.
 */
public class ProfessionAdapter extends RowAdapter {
	private final boolean isFinish;

	public ProfessionAdapter(Context context, List items, boolean isFinish) {
		super(context, items);
		this.isFinish = isFinish;
	}

	private ProfessionDetail profession(int position) {
		return (ProfessionDetail) items.get(position);
	}

	CharSequence title(int position) {
		return profession(position).getName();
	}

	CharSequence summary(int position) {
		return null;
	}

	String header(int position) {
		return profession(position).getCategoryName();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View row = super.getView(position, convertView, parent);
		row.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				new CourseStore(context).addCourse(profession(position));
				CourseAdapter.select(context, profession(position).getId());
				if (!isFinish)
					context.startActivity(new Intent(context, MainActivity.class));
				((Activity) context).finish();
			}
		});
		return row;
	}
}
