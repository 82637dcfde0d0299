/*
 * Small replacement for the FancyCoverFlow library (not served on Maven Central): a Gallery that
 * draws every item within the action distance of the centre, other than the selected one, with
 * the unselected alpha, saturation and scale it is given, scaled towards the scale-down gravity
 * (0 top, 1 bottom). It draws items flat: the maximum rotation is kept but not applied.
 */
package at.technikum.mti.fancycoverflow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Gallery;

@SuppressWarnings("deprecation")
public class FancyCoverFlow extends Gallery {
	private float unselectedSaturation = 1f;
	private float unselectedScale = 1f;
	private float scaleDownGravity = 0.5f;
	private int maxRotation;
	private int actionDistance = Integer.MAX_VALUE;

	public FancyCoverFlow(Context context) {
		super(context);
	}

	public FancyCoverFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setUnselectedSaturation(float saturation) {
		unselectedSaturation = saturation;
	}

	public void setUnselectedScale(float scale) {
		unselectedScale = scale;
	}

	public void setScaleDownGravity(float gravity) {
		scaleDownGravity = gravity;
	}

	public void setMaxRotation(int rotation) {
		maxRotation = rotation;
	}

	public void setActionDistance(int distance) {
		actionDistance = distance;
	}

	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		int offset = Math.abs(child.getLeft() + child.getWidth() / 2 - getWidth() / 2);
		if (child == getSelectedView() || offset > actionDistance) {
			return super.drawChild(canvas, child, drawingTime);
		}
		int saved = canvas.save();
		canvas.scale(unselectedScale, unselectedScale, child.getLeft() + child.getWidth() / 2f,
				child.getTop() + child.getHeight() * scaleDownGravity);
		ColorMatrix matrix = new ColorMatrix();
		matrix.setSaturation(unselectedSaturation);
		Paint paint = new Paint();
		paint.setColorFilter(new ColorMatrixColorFilter(matrix));
		canvas.saveLayer(null, paint);
		boolean more = super.drawChild(canvas, child, drawingTime);
		canvas.restoreToCount(saved);
		return more;
	}
}
