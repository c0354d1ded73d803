/*
 * Removes the question at the activity's current position from its question view when the delete
 * control is clicked.
 */
package com.ixmevio.latiku;

import android.view.View;

final class FavoriteDeleteClickListener
  implements View.OnClickListener
{
  final FavoriteActivity activity;

  FavoriteDeleteClickListener(FavoriteActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    this.activity.questionView.removeItem(this.activity.currentIndex);
  }
}
