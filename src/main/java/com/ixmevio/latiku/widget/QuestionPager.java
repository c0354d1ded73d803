package com.ixmevio.latiku.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.ixmevio.latiku.common.PaperMode;

import java.util.List;

/**
 * Pages through a list of question ids, one page each, made by its page factory.
 */
public class QuestionPager extends ViewPager {

	public static class Config {
		public PaperMode mode;
	}

	/** Makes the page of a position, and hears of the ids removed from the pager. */
	public interface PageFactory {
		View createPage(int position);

		void pageRemoved(int id);
	}

	private final Config config = new Config();
	private List items;
	private PageFactory factory;
	private PageChangeListener pageListener;

	public QuestionPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setOnPageChangeListener(new SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				if (pageListener != null)
					pageListener.onPageChanged(position);
			}
		});
	}

	public void setup(List items, PaperMode mode, PageFactory factory) {
		this.items = items;
		this.factory = factory;
		config.mode = mode;
		setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return QuestionPager.this.items.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				View page = QuestionPager.this.factory.createPage(position);
				page.setTag(position);
				container.addView(page);
				return page;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}

			@Override
			public int getItemPosition(Object object) {
				return POSITION_NONE;
			}
		});
	}

	public Config getConfig() {
		return config;
	}

	public void setOnPageListener(PageChangeListener listener) {
		pageListener = listener;
	}

	/** Makes the pages again from the ids and the mode. */
	public void refresh() {
		getAdapter().notifyDataSetChanged();
	}

	/** Shows a position; the page listener hears of it even when it is the one shown. */
	@Override
	public void setCurrentItem(int item) {
		boolean shown = item == getCurrentItem();
		super.setCurrentItem(item, false);
		if (shown && pageListener != null && items.size() > 0)
			pageListener.onPageChanged(item);
	}

	/** Removes a question from the pager; with none left there is nothing to remove. */
	public void removeItem(int position) {
		if (items.isEmpty())
			return;
		int id = (Integer) items.remove(position);
		factory.pageRemoved(id);
		refresh();
		setCurrentItem(Math.min(position, items.size() - 1));
	}
}
