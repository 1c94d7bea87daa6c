package cn.alrovan.easypay.activity;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Holds one spoke's bitmap, alpha and pivot point. alpha starts at 0 and resetAlpha returns it
 * there.
 */
class SpinnerState {
	final SpinnerView spinnerView;
	private int alpha;
	private double radius;
	private double pivotX;
	private double pivotY;
	private Bitmap bitmap;
	private Matrix matrix;

	SpinnerState(SpinnerView view) {
		this.spinnerView = view;
		this.matrix = new Matrix();
	}

	public void resetAlpha() {
		this.alpha = 0;
	}

	public void setPivotX(double x) {
		this.pivotX = x;
	}

	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public int getAlpha() {
		return this.alpha;
	}

	public void setPivotY(double y) {
		this.pivotY = y;
	}

	public Bitmap getBitmap() {
		return this.bitmap;
	}

	public double getPivotX() {
		return this.pivotX;
	}

	public double getPivotY() {
		return this.pivotY;
	}
}
