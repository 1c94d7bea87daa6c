/*
 * Draws a ring of spoke bitmaps around the view centre, each with its own alpha, so that stepping
 * every alpha on each redraw makes the bright spoke appear to travel around the ring. onMeasure
 * stores the size, onLayout builds the scaled and rotated bitmaps with their positions and
 * starting alphas, and onDraw advances and paints them. start schedules a SpinnerTimerTask every
 * intervalMs on a Timer; stop and detaching from the window cancel it.
 */
package cn.alrovan.easypay.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View.MeasureSpec;
import android.widget.ImageView;

import cn.alrovan.easypay.R;

import java.util.Timer;

public class SpinnerView extends ImageView {

	private int minAlpha = 50;
	private int maxAlpha = 255;

	private boolean clockwise = true;
	/**
	 * Read only when start schedules the timer, so setSpeed affects the next start, not a running
	 * timer.
	 */
	private int intervalMs = 100;

	private int spokeCount = 12;
	private float scale = 0.45f;

	private SpinnerState[] spokes = new SpinnerState[spokeCount];

	private Paint paint = new Paint();

	private int measuredWidth;

	private int measuredHeight;
	private Timer timer = null;

	Handler handler = new SpinnerHandler(this);

	public SpinnerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Each call moves every alpha by (max-min)/(count-1), which is 205/11 = 18 with the defaults,
	 * wrapping at the ends; e.g. clockwise 60 becomes 42, which is below 50, so it jumps to 255.
	 */
	private void drawSpokes(Canvas canvas) {

		paint.setAntiAlias(true);
		paint.setStrokeWidth(3f);

		for (int j = 0; j < spokeCount; j++) {
			if (clockwise) {
				if (spokes[j].getAlpha()
						- (maxAlpha - minAlpha) / (spokeCount - 1) < minAlpha) {
					spokes[j].setAlpha(maxAlpha);
				}
				else {
					spokes[j].setAlpha(spokes[j].getAlpha()
							- (maxAlpha - minAlpha) / (spokeCount - 1));
				}
			}
			else {
				if (spokes[j].getAlpha()
						+ (maxAlpha - minAlpha) / (spokeCount - 1) > maxAlpha) {
					spokes[j].setAlpha(minAlpha);
				}
				else {
					spokes[j].setAlpha(spokes[j].getAlpha()
							+ (maxAlpha - minAlpha) / (spokeCount - 1));
				}
			}
			paint.setAlpha(spokes[j].getAlpha());
			canvas.drawBitmap(spokes[j].getBitmap(), (float) spokes[j].getPivotX(),
					(float) spokes[j].getPivotY(), paint);
		}
	}

	private int measureDimension(int measureSpec, int defaultDimension) {
		int result = defaultDimension;

		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);

		switch (specMode) {
		case MeasureSpec.UNSPECIFIED:
			result = defaultDimension;
			break;
		case MeasureSpec.AT_MOST:
			result = Math.min(specSize, defaultDimension);
			break;
		case MeasureSpec.EXACTLY:
		default:
			result = specSize;
			break;
		}

		return result;
	}

	public void start() {
		if (null == timer) {
			timer = new Timer();
			timer.schedule(new SpinnerTimerTask(this), 0, intervalMs);
		}
	}

	/**
	 * Each bound is checked against the other argument, not the current field; setAlphaRange(0,
	 * 300) sets min to 0 and leaves max unchanged.
	 */
	public void setAlphaRange(int min, int max) {
		if (min >= 0 && min < max) {
			minAlpha = min;
		}

		if (max <= 255 && max > min) {
			maxAlpha = max;
		}
	}

	public void stop() {
		if (null != timer) {
			timer.cancel();
			timer = null;
		}
	}

	@Override
	protected int getSuggestedMinimumWidth() {
		return 10;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		// The field is cleared too, so a later start() creates a new timer.
		if (null != timer) {
			timer.cancel();
			timer = null;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Spoke positions are relative to the centre, so the canvas origin is moved there first.
		canvas.translate(measuredWidth / 2, measuredHeight / 2);
		drawSpokes(canvas);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Bitmaps and positions are rebuilt on every layout pass from the size stored by
		// onMeasure.
		for (int i = 0; i < spokeCount; i++) {
			double angle = 2 * i * Math.PI / spokeCount;
			if (spokes[i] == null) {
				spokes[i] = new SpinnerState(this);
			}
			BitmapDrawable spoke = (BitmapDrawable) getResources().getDrawable(
					R.drawable.spokes);
			Bitmap newBitmap = spoke.getBitmap();
			Matrix matrix = new Matrix();
			// After scaling, each spoke is about a third of scale times the width wide and half of
			// scale times the height tall.
			float newW = measuredWidth * scale / (newBitmap.getWidth() * 3);
			float newH = measuredHeight * scale / (newBitmap.getHeight() * 2);
			matrix.setScale(newW, newH);
			newBitmap = Bitmap.createBitmap(newBitmap, 0, 0,
					newBitmap.getWidth(), newBitmap.getHeight(), matrix, true);
			int w = newBitmap.getWidth();
			int h = newBitmap.getHeight();
			// With 12 spokes, spoke i is rotated 90 - 30*i degrees so it points along its angle.
			matrix.setRotate(90 - i * 360 / spokeCount);
			newBitmap = Bitmap.createBitmap(newBitmap, 0, 0, w, h, matrix, true);
			spokes[i].setBitmap(newBitmap);
			// Places the spoke on a circle of radius size*(1-scale)/2 and subtracts half the
			// bitmap to centre it; y is negated because canvas y grows downward.
			spokes[i].setPivotX(measuredWidth * (1 - scale) / 2 * Math.cos(angle)
					- (newBitmap.getWidth() / 2));
			spokes[i].setPivotY(-(measuredHeight * (1 - scale) / 2)
					* Math.sin(angle) - (newBitmap.getHeight() / 2));
			// Starting alphas rise from min to max across the ring: with the defaults spoke 0 is
			// 50, spoke 1 is 68 and spoke 11 is 255.
			spokes[i].setAlpha(minAlpha + i * (maxAlpha - minAlpha)
					/ (spokeCount - 1));

		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int minimumWidth = getSuggestedMinimumWidth();
		int minimumHeight = getSuggestedMinimumHeight();
		measuredWidth = measureDimension(widthMeasureSpec, minimumWidth);
		measuredHeight = measureDimension(heightMeasureSpec, minimumHeight);
		if (measuredWidth < minimumWidth) {
			measuredWidth = minimumWidth;
		}
		if (measuredHeight < minimumWidth) {
			measuredHeight = minimumHeight;
		}
	}

	public void setDirection(boolean direction) {
		clockwise = direction;
	}
	
	public void setScale(float scale){
		// Scale is accepted only strictly between 0 and 1 and takes effect at the next layout.
		if(scale > 0.0f && scale < 1.0f){
			this.scale = scale;
		}
	}

	public void setSpeed(int speed) {
		if (speed > 0) {
			intervalMs = speed;
		}
	}

}
