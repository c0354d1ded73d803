/*
 * Builds the favorites list. For each paper id that has favorites in userDb, it counts the
 * favorited questions that still exist in paperStore and adds a row with the paper title and an
 * HTML count. Papers that are missing or have no remaining favorites get no row. onPreExecute
 * shows the loading dialog, and onPostExecute refills the shared items list, refreshes the adapter
 * and sets the empty view.
 */
package com.ixmevio.latiku;

import android.os.AsyncTask;
import android.view.View;

import com.ixmevio.latiku.model.ExamConfig;
import com.ixmevio.latiku.model.ExamListItem;
import com.ixmevio.latiku.model.FavoriteRecord;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class FavoriteListLoader extends AsyncTask {
	final FavoriteListActivity activity;

	FavoriteListLoader(FavoriteListActivity activity)
	{
		super();
		this.activity = activity;
	}

	protected final Object doInBackground(Object[] params)
	{
		List resultList = new ArrayList();
		Iterator paperIdIterator = this.activity.userDb.getFavoritePaperIds().iterator();
		while (paperIdIterator.hasNext())
			{
				Integer paperId = (Integer)paperIdIterator.next();
				ExamConfig paper = this.activity.paperStore.getPaper(paperId.intValue());
				// A paper id whose paper is no longer in paperStore is dropped before any
				// counting.
				if (paper == null)
					continue;
				ExamListItem currentItem = new ExamListItem();
				int count = 0;
				Iterator recordIterator = this.activity.userDb.getFavorites(paperId.intValue()).iterator();
				while (recordIterator.hasNext())
				{
					FavoriteRecord favorite = (FavoriteRecord)recordIterator.next();
					// A favorite pointing at a missing question is not counted, so three records
					// of which one is stale give "共2 题".
					if (this.activity.paperStore.getQuestion(favorite.getQuestionId(), Boolean.valueOf(false)) == null)
						continue;
					count++;
				}
				if (count <= 0)
					continue;
				String summary = "共<font color='red'>" + count + " </font>题";
				currentItem.setId(paper.getId());
				currentItem.setTitle(paper.getName());
				currentItem.setSummary(summary);
				resultList.add(currentItem);
			}
		return resultList;
	}

	protected final void onPostExecute(Object result)
	{
		List items = (List)result;
		this.activity.listView.requestLayout();
		this.activity.loadingDialog.dismiss();
		this.activity.items.clear();
		// The list is cleared and refilled in place, so the adapter and
		// FavoriteListItemClickListener index the same list.
		this.activity.items.addAll((List)result);
		this.activity.adapter.notifyDataSetChanged();
		// The empty view is VISIBLE only when no paper has a favorite left. Otherwise it is
		// GONE.
		if (this.activity.items.size() == 0)
		{
			this.activity.emptyView.setVisibility(View.VISIBLE);
		}else{
			this.activity.emptyView.setVisibility(View.GONE);
		}
		super.onPostExecute(items);
	}

	protected final void onPreExecute()
	{
		this.activity.loadingDialog.show();
		super.onPreExecute();
	}
}
