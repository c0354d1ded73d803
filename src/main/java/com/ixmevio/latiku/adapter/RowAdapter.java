/*
 * Draws a list of rows, each with a title and an optional summary, grouped into sticky sections.
 * Subclasses supply the title, summary and header text for each position, and this class inflates
 * and fills the row and header layouts. Rows whose header text is equal get the same header id, so
 * the StickyListHeaders list puts adjacent ones in one section.
 */
package com.ixmevio.latiku.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixmevio.latiku.R;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * Rows of a title and a summary (layout/item_list), in sections under sticky headers
 * (layout/item_header) where the list has them.
 */
abstract class RowAdapter extends BaseAdapter implements StickyListHeadersAdapter {
	final Context context;
	final List items;

	RowAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
	}

	abstract CharSequence title(int position);

	/** The summary, or null for none. */
	abstract CharSequence summary(int position);

	abstract String header(int position);

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Each call inflates a new row from item_list and fills it from the subclass's title and
	 * summary.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = LayoutInflater.from(context).inflate(R.layout.item_list, parent, false);
		((TextView) row.findViewById(R.id.tvItemTitle)).setText(title(position));
		TextView summary = (TextView) row.findViewById(R.id.tvItemSummary);
		summary.setText(summary(position));
		// A null summary hides the summary view, so the title row stands alone without an empty
		// gap.
		summary.setVisibility(summary(position) == null ? View.GONE : View.VISIBLE);
		return row;
	}

	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		View header = LayoutInflater.from(context).inflate(R.layout.item_header, parent, false);
		((TextView) header.findViewById(R.id.tvHeader)).setText(header(position));
		return header;
	}

	/**
	 * The header id is the hash of the header text, so rows whose header strings are equal, such
	 * as the "" given for ungrouped items, share one section.
	 */
	public long getHeaderId(int position) {
		return header(position).hashCode();
	}
}
