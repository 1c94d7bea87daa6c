/*
 * Runs a fixed pool of NetworkWorker threads that drain one shared priority queue of requests,
 * while tracking each submitted request in a set so groups can be cancelled by filter. submit tags
 * a request with this manager and a rising sequence number before queuing it. No worker exists
 * until start is called, and each start quits earlier workers and rebuilds the shared HTTP context
 * and cookie store.
 */
package cn.alrovan.easypay.task;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.http.client.CookieStore;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

import cn.alrovan.easypay.net.NetworkWorker;

public class TaskManager {
    private static final int DEFAULT_THREAD_COUNT = 1;

    protected HttpContext httpContext;
    protected CookieStore cookieStore;

    private NetworkWorker[] workers;
    private volatile boolean running = false;
    /**
     * Guarded by synchronizing on the set itself; entries leave only through removeTask.
     */
    private final Set activeTasks = new HashSet();
    private final PriorityBlockingQueue pendingQueue = new PriorityBlockingQueue();
    /**
     * incrementAndGet numbers the first request 1 and stays consistent with concurrent submitters.
     */
    private final AtomicInteger sequenceGenerator = new AtomicInteger();

    public TaskManager() {
        this(DEFAULT_THREAD_COUNT);
    }

    public TaskManager(int numThreads) {
        // Only the array is allocated here; workers are created in start. A count of 0 gives no
        // workers, and a negative count throws NegativeArraySizeException.
        workers = new NetworkWorker[numThreads];
    }

    public Request submit(Request request) {
        // Tag the request as belonging to this queue and add it to the set of current requests.
        request.setTaskManager(this);
        synchronized (activeTasks) {
            activeTasks.add(request);
        }

        // Process requests in the order they are added.
        request.setSequence(sequenceGenerator.incrementAndGet());
        pendingQueue.add(request);

        return request;
    }

    public void start() {
        // Asks workers from any previous start to quit before the slots are overwritten, so a
        // second call does not leave the earlier workers registered.
        stop();

        httpContext = new BasicHttpContext();
        cookieStore = new BasicCookieStore();
        // All workers share this one context and cookie store, so cookies set on one request are
        // visible to the others; a restart drops them.
        httpContext.setAttribute(ClientContext.COOKIE_STORE, cookieStore);

        for (int i = 0; i < workers.length; i++) {
            NetworkWorker worker = new NetworkWorker(pendingQueue, httpContext, cookieStore);
            workers[i] = worker;
            worker.launch();
        }
    }

    public void cancelMatching(TaskFilter filter) {
        synchronized (activeTasks) {
            Iterator iterator = activeTasks.iterator();
            while (iterator.hasNext()) {
                Request request = (Request) iterator.next();
                if (filter.matches(request)) {
                    // Cancelled requests stay in the set; this loop only marks them.
                    request.cancel();
                }
            }
        }
    }

    public void stop() {
        // Slots that are still null before the first start are skipped.
        for (int i = 0; i < workers.length; i++) {
            if (workers[i] != null) {
                workers[i].quit();
            }
        }
    }

    void removeTask(Request request) {
        synchronized (activeTasks) {
            activeTasks.remove(request);
        }
    }

    public int getPendingCount() {
        // Counts only what is still in the queue, which can differ from the size of the
        // active-task set.
        return pendingQueue.size();
    }
}
