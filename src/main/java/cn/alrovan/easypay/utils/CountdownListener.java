package cn.alrovan.easypay.utils;

/**
 * Told when a TokenCallback countdown reaches zero.
 */
public interface CountdownListener {
    /**
     * Called on the main thread after the button shows its resend text.
     */
    void onCountdownFinished();
}
