/*
 * Supplies RowAdapter with the title, summary and header of each HistoryRecord, looking up the
 * paper name in its own LocalDatabase on each call.
 */
package com.ixmevio.latiku.adapter;

import android.content.Context;

import com.ixmevio.latiku.db.LocalDatabase;
import com.ixmevio.latiku.model.HistoryRecord;

import java.util.List;

/**
 * Study records under the headers of their dates, each with its paper's name and time.
 */
public class HistoryAdapter extends RowAdapter {
	private final LocalDatabase paperStore;

	public HistoryAdapter(Context context, List items) {
		super(context, items);
		// Each adapter opens its own LocalDatabase from the given context and keeps it for every
		// title lookup.
		paperStore = new LocalDatabase(context);
	}

	private HistoryRecord record(int position) {
		return (HistoryRecord) items.get(position);
	}

	CharSequence title(int position) {
		return paperStore.getPaper(record(position).getPaperId()).getName();
	}

	CharSequence summary(int position) {
		return record(position).getTime();
	}

	String header(int position) {
		return record(position).getDate();
	}
}
