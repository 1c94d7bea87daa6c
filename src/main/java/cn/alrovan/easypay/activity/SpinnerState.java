package cn.alrovan.easypay.activity;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Holds the spinner's bitmap, rotation and pivot point. rotation starts at 0 and resetRotation
 * returns it there.
 */
class SpinnerState {
	final SpinnerView spinnerView;
	private int rotation;
	private double radius;
	private double pivotX;
	private double pivotY;
	private Bitmap bitmap;
	private Matrix matrix;

	SpinnerState(SpinnerView view) {
		this.spinnerView = view;
		this.matrix = new Matrix();
	}

	public void resetRotation() {
		this.rotation = 0;
	}

	public void setPivotX(double x) {
		this.pivotX = x;
	}

	public void setRotation(int rotation) {
		this.rotation = rotation;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public int getRotation() {
		return this.rotation;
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
