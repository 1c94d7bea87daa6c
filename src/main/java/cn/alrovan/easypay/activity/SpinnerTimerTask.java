package cn.alrovan.easypay.activity;

import java.util.TimerTask;

/**
 * Runs on the Timer thread, so it only posts a message instead of touching the view directly.
 */
class SpinnerTimerTask extends TimerTask {
	final SpinnerView spinnerView;

	SpinnerTimerTask(SpinnerView view) {
		this.spinnerView = view;
	}

	@Override
	public void run() {
		spinnerView.handler.sendEmptyMessage(0);
	}
}
