/*
 * Zooms the whole view rather than the drawable inside it. Every touch event goes to a
 * ScaleGestureDetector, whose listener multiplies a running scale by each pinch step.
 */
package com.allatec.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that the user can pinch to zoom, between 1x and 4x.
 */
public class TouchImageView extends ImageView {

	private ScaleGestureDetector detector;
	private float scale = 1f;

	public TouchImageView(Context context) {
		super(context);
		init(context);
	}

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector d) {
				// The result is clamped to [1, 4]: at 3.5, a step of 1.2 gives 4.2, which is
				// stored as 4; at 1.0, a step of 0.8 stays 1.0.
				scale = Math.max(1f, Math.min(scale * d.getScaleFactor(), 4f));
				setScaleX(scale);
				setScaleY(scale);
				return true;
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The detector's return value decides whether the event counts as handled.
		// super.onTouchEvent is never called.
		return detector.onTouchEvent(event);
	}
}
