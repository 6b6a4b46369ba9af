package com.jalvaren.cocmaps.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

/**
 * ImageView of the big-map screens; refresh() zooms the shown map in from half size.
 */
public class ScaleAnimationImageView extends ImageView {

	public ScaleAnimationImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void refresh() {
		// A pivot at 0.5, 0.5 relative to the view keeps the zoom centred instead of growing from
		// the top-left corner.
		ScaleAnimation animation = new ScaleAnimation(0.5f, 1f, 0.5f, 1f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		// 300 ms.
		animation.setDuration(300);
		startAnimation(animation);
	}
}
