package cn.alrovan.easypay.task;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.alrovan.easypay.PayHarness;
import cn.alrovan.easypay.net.RequestException;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TaskManagerTest {
    @Rule
    public final PayHarness payment = new PayHarness("u1");
    /**
     * Each test gets a new manager, stopped afterwards so that its worker does not outlive the
     * test.
     */
    private final TaskManager manager = new TaskManager();
    private final List<String> heard = new ArrayList<>();

    @After
    public void stop() {
        manager.stop();
    }

    private Request request(final String name, String cmd, String url) {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", cmd);
        params.put("userid", "u1");
        return new Request(url, params, new ResultListener() {
            @Override
            public void onResult(Object result) {
                heard.add(name);
            }
        }, new ErrorListener() {
            @Override
            public void onError(RequestException error) {
                heard.add(name + ": " + error.getMessage());
            }
        });
    }

    /**
     * Polls for up to 2000 rounds of 5 ms, about 10 s, idling the main looper each round because
     * listeners are called there.
     */
    private void runUntilHeard(int count) throws InterruptedException {
        for (int i = 0; i < 2000 && heard.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    @Test
    public void requestsRunByPriorityThenInOrderAndCancelledOnesAreDropped() throws Exception {
        // All four are queued before start, so order is decided by priority, then submission.
        manager.submit(request("first", "upgrade", payment.server.url()));
        final Request dropped = manager.submit(request("dropped", "upgrade", payment.server.url()));
        manager.submit(request("second", "upgrade", payment.server.url()));
        Request urgent = request("urgent", "upgrade", payment.server.url());
        urgent.setPriority(TaskPriority.HIGH);
        manager.submit(urgent);
        manager.cancelMatching(new TaskFilter() {
            @Override
            public boolean matches(Request request) {
                return request == dropped;
            }
        });
        // A cancelled request still counts as pending until the worker takes it and drops it.
        assertEquals(4, manager.getPendingCount());

        manager.start();
        runUntilHeard(3);
        // A short wait and one more idle let a late callback from the dropped request show up if
        // it ran.
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[urgent, first, second]", heard.toString());
    }

    @Test
    public void aRequestSubmittedWhileAnotherRunsWaitsForThoseBeforeIt() throws Exception {
        manager.submit(request("dropped", "upgrade", payment.server.url())).cancel();
        manager.submit(request("first", "upgrade", payment.server.url()));
        manager.submit(request("second", "upgrade", payment.server.url()));
        // Holding the server's lock keeps "first" in flight.
        synchronized (payment.server) {
            // The server holds "first" until this block ends.
            manager.start();
            // Pending falls to 1 once the worker has taken the cancelled request and "first",
            // leaving only "second".
            for (int i = 0; i < 2000 && manager.getPendingCount() > 1; i++) {
                Thread.sleep(5);
            }
            // "third" is submitted while "first" is still held, and must still run after "second".
            manager.submit(request("third", "upgrade", payment.server.url()));
        }
        runUntilHeard(3);
        assertEquals("[first, second, third]", heard.toString());
    }

    @Test
    public void refusalsAndUnreachableServersReachTheErrorListener() throws Exception {
        manager.start();
        manager.submit(request("pay", "pay", payment.server.url()));
        runUntilHeard(1);
        String url = payment.server.url();
        payment.server.stop();
        manager.submit(request("lost", "payinfo", url));
        runUntilHeard(2);
        // The server's refusal text and the network-failure text both reach the error listener as
        // the message.
        assertEquals("[pay: 订单不存在或已完成, lost: 网络连接失败，请检查网络后重试]", heard.toString());
    }
}
