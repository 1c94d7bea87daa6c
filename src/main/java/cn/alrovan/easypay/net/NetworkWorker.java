package cn.alrovan.easypay.net;

import android.os.Handler;
import android.os.Looper;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.CookieStore;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import cn.alrovan.easypay.task.Request;
import cn.alrovan.easypay.task.TaskResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;

/**
 * Takes requests from the queue one at a time, posts each as a form and hands the answer back on
 * the main thread. The server answers JSON whose "code" is "0000" on success; any other code is a
 * refusal with its "msg".
 */
public class NetworkWorker extends Thread {
    private static final String CODE_OK = "0000";

    private final BlockingQueue queue;
    private final HttpContext httpContext;
    private final DefaultHttpClient client = new DefaultHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * This is volatile because quit() runs on another thread while run() reads it.
     */
    private volatile boolean quit = false;

    public NetworkWorker(BlockingQueue queue, HttpContext httpContext, CookieStore cookieStore) {
        this.queue = queue;
        this.httpContext = httpContext;
        client.setCookieStore(cookieStore);
    }

    public void launch() {
        start();
    }

    public void quit() {
        quit = true;
        // interrupt() wakes a take() that is blocked on an empty queue, so the loop sees quit.
        interrupt();
    }

    @Override
    public void run() {
        while (!quit) {
            final Request request;
            try {
                request = (Request) queue.take();
            } catch (InterruptedException e) {
                // An interrupt without quit just waits again. With quit set, the loop ends.
                continue;
            }
            // A request cancelled while queued is never posted. Its empty result still goes
            // through finish so that TaskManager drops it.
            final TaskResult result = request.isCancelled() ? TaskResult.ofValue(null) : perform(request);
            // Listeners always run on the main thread, one post per request, in the order this
            // worker finished them.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    request.finish(result);
                }
            });
        }
    }

    TaskResult perform(Request request) {
        try {
            List<NameValuePair> form = new ArrayList<NameValuePair>();
            for (Iterator it = request.getParams().entrySet().iterator(); it.hasNext();) {
                Map.Entry entry = (Map.Entry) it.next();
                // Keys and values must be Strings, as Cmd.put stores them.
                form.add(new BasicNameValuePair((String) entry.getKey(), (String) entry.getValue()));
            }
            HttpPost post = new HttpPost(request.getUrl());
            post.setEntity(new UrlEncodedFormEntity(form, "UTF-8"));
            // One client serves every request, so cookies in the shared store carry the server
            // session from command to command.
            HttpResponse response = client.execute(post, httpContext);
            JSONObject answer = new JSONObject(EntityUtils.toString(response.getEntity(), "UTF-8"));
            // A missing code reads as "" and counts as a refusal. A numeric 0000 reads "0", not
            // "0000", and is refused too.
            if (!CODE_OK.equals(answer.optString("code"))) {
                return TaskResult.ofError(new RequestException(answer.optString("msg")));
            }
            return TaskResult.ofValue(answer);
        } catch (IOException e) {
            // These messages reach the user through PayManager's failure dialog.
            return TaskResult.ofError(new RequestException("网络连接失败，请检查网络后重试", e));
        } catch (JSONException e) {
            return TaskResult.ofError(new RequestException("服务器应答有误，请稍后重试", e));
        }
    }
}
