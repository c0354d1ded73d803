/*
 * Updates the guide screen's page indicator: when a page is selected, the dot at that index gets
 * the selected drawable and every other dot gets the normal one.
 */
package com.ixmevio.latiku;

import android.support.v4.view.ViewPager;

final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
    final GuideActivity activity;

    GuidePageChangeListener(GuideActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onPageScrollStateChanged(int state) {
    }

    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public final void onPageSelected(int position) {
        int index;
        // The loop runs over pointIds.length but writes to pointViews, so both arrays need the
        // same length. A position past the last dot leaves every dot unselected.
        for(index = 0; index < this.activity.pointIds.length; ++index) {
            if(position == index) {
                this.activity.pointViews[index].setImageDrawable(this.activity.getResources().getDrawable(R.drawable.guide_point_selected));
            }
            else {
                this.activity.pointViews[index].setImageDrawable(this.activity.getResources().getDrawable(R.drawable.guide_point));
            }
        }
    }
}
