package cn.alrovan.easypay.task;

import java.util.Map;

/**
 * One form posted to the payment server. Requests of higher priority run first, and those of the
 * same priority in the order they were submitted.
 */
public class Request implements Comparable {
    private final String url;
    private final Map params;
    private final ResultListener resultListener;
    private final ErrorListener errorListener;
    private TaskPriority priority = TaskPriority.NORMAL;
    private TaskManager taskManager;
    /**
     * Ties in priority break on this value, so a lower sequence runs first.
     */
    private int sequence;
    /**
     * This is volatile because cancel() may run on one thread while the worker reads it on
     * another.
     */
    private volatile boolean cancelled = false;

    public Request(String url, Map params, ResultListener resultListener, ErrorListener errorListener) {
        this.url = url;
        this.params = params;
        this.resultListener = resultListener;
        this.errorListener = errorListener;
    }

    public String getUrl() {
        return url;
    }

    public Map getParams() {
        return params;
    }

    public void setPriority(TaskPriority priority) {
        this.priority = priority;
    }

    public void setTaskManager(TaskManager taskManager) {
        this.taskManager = taskManager;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    /**
     * A cancelled request is not sent, or its answer is dropped.
     */
    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * Takes the request out of its queue's set and hands the result to its listeners, unless it
     * was cancelled.
     */
    public void finish(TaskResult result) {
        if (taskManager != null) {
            // The request is removed even when cancelled, so the manager never keeps a cancelled
            // request.
            taskManager.removeTask(this);
        }
        if (cancelled) {
            return;
        }
        if (result.isSuccess()) {
            resultListener.onResult(result.value);
        } else {
            errorListener.onError(result.error);
        }
    }

    @Override
    public int compareTo(Object other) {
        Request request = (Request) other;
        if (priority != request.priority) {
            // A higher ordinal sorts first. The result is negative when this request's ordinal is
            // larger.
            return request.priority.ordinal() - priority.ordinal();
        }
        // For example, sequence 3 against 5 gives -2, so 3 runs first.
        return sequence - request.sequence;
    }
}
