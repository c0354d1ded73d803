package com.ixmevio.latiku.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * An image that is fitted to the screen and then dragged with a finger.
 */
public class DragImageView extends ImageView {
	private Activity activity;
	private float lastX;
	private float lastY;

	public DragImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** The screen that shows this view. */
	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	/** Scales the image to fit the activity's screen and centres it. */
	public void fitScreen(int width, int height) {
		Drawable image = getDrawable();
		if (image == null)
			return;
		float scale = Math.min((float) width / image.getIntrinsicWidth(), (float) height / image.getIntrinsicHeight());
		Matrix matrix = new Matrix();
		matrix.postScale(scale, scale);
		matrix.postTranslate((width - image.getIntrinsicWidth() * scale) / 2, (height - image.getIntrinsicHeight() * scale) / 2);
		setImageMatrix(matrix);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			Matrix matrix = new Matrix(getImageMatrix());
			matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
			setImageMatrix(matrix);
		}
		lastX = event.getX();
		lastY = event.getY();
		return true;
	}
}
