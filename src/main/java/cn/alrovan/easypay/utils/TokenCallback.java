package cn.alrovan.easypay.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Button;

/**
 * The resend button's countdown: while it runs the button is disabled and shows the seconds left,
 * one tick a second on the main thread; at zero the listener is told.
 */
public class TokenCallback implements Runnable {
    private final Button button;
    private final CountdownListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The count goes down in place. start() on its own reuses whatever is left, and 0 goes
     * straight to the finish.
     */
    private int seconds = 0;

    public TokenCallback(Button button, CountdownListener listener) {
        this.button = button;
        this.listener = listener;
    }

    /**
     * Disables the button and starts ticking from the seconds set; a running countdown starts over.
     */
    public void start() {
        button.setEnabled(false);
        // Dropping a pending tick keeps two chains from running at once.
        handler.removeCallbacks(this);
        handler.post(this);
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    public void startCountdown(int seconds) {
        setSeconds(seconds);
        start();
    }

    @Override
    public void run() {
        if (seconds > 0) {
            button.setText(seconds + "秒后重发");
            seconds--;
            // The number shows before it drops. startCountdown(60) shows 60 down to 1, and the
            // finish comes about 60 s after start.
            handler.postDelayed(this, 1000);
        } else {
            button.setText("重新发送");
            // This class never enables the button again. That is left to the listener.
            listener.onCountdownFinished();
        }
    }
}
