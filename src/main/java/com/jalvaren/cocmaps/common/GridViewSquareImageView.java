/*
 * An ImageView that measures itself square, for use as a grid cell.
 */
package com.jalvaren.cocmaps.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GridViewSquareImageView extends ImageView {

	public GridViewSquareImageView(Context context) {
		super(context);
	}

	public GridViewSquareImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GridViewSquareImageView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	// Uses the width spec for both dimensions to keep the view square
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Passing the width spec as the height makes both sides follow the same constraint. For
		// example, an exact 200px column width measures as 200x200.
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	}
}
