package cn.alrovan.easypay.protocol;

/**
 * Receives a command once the payment server has answered it.
 */
public interface CmdListener {
    /**
     * Called on the main thread with the answer set. It is never called for a failed request.
     */
    void onCmdFinished(Cmd cmd);
}
