package com.ixmevio.latiku.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.ixmevio.latiku.MainActivity;
import com.ixmevio.latiku.common.AppPrefs;
import com.ixmevio.latiku.db.DatabaseManager;
import com.ixmevio.latiku.model.CourseName;

import java.util.List;

/**
 * The user's courses with their state; a tap makes one the current subject and opens the main
 * screen on its question bank.
 */
public class CourseAdapter extends RowAdapter {

	public CourseAdapter(Context context, List items) {
		super(context, items);
	}

	private CourseName course(int position) {
		return (CourseName) items.get(position);
	}

	CharSequence title(int position) {
		return course(position).getName();
	}

	CharSequence summary(int position) {
		return course(position).isActivated() ? "已激活" : "体验版";
	}

	String header(int position) {
		return "";
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View row = super.getView(position, convertView, parent);
		row.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				select(context, course(position).getCourseId());
				context.startActivity(new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
				((Activity) context).finish();
			}
		});
		return row;
	}

	/** Makes a course the current subject; the open question bank, another's, is closed. */
	static void select(Context context, int courseId) {
		AppPrefs.setProfessionId(context, courseId);
		DatabaseManager.close();
	}
}
