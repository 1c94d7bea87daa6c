package cn.alrovan.easypay.net;

/**
 * A request that failed: the server refused it (its message is this exception's message) or it
 * could not be sent or read.
 */
public class RequestException extends Exception {
    /**
     * The message alone is what the failure dialog shows.
     */
    public RequestException(String message) {
        super(message);
    }

    public RequestException(String message, Throwable cause) {
        super(message, cause);
    }
}
