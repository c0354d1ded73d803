package com.ixmevio.latiku.adapter;

import android.content.Context;
import android.text.Html;

import com.ixmevio.latiku.model.ExamListItem;

import java.util.List;

/**
 * Papers (ExamListItem rows) under the headers of their groups; summaries are HTML with font tags.
 */
public class QuestionListAdapter extends RowAdapter {

	public QuestionListAdapter(Context context, List items) {
		super(context, items);
	}

	private ExamListItem item(int position) {
		return (ExamListItem) items.get(position);
	}

	CharSequence title(int position) {
		return item(position).getTitle();
	}

	CharSequence summary(int position) {
		return Html.fromHtml(item(position).getSummary());
	}

	String header(int position) {
		return item(position).getGroup() == null ? "" : item(position).getGroup();
	}
}
