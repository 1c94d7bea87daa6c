package cn.alrovan.easypay.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.alrovan.easypay.callback.IntCallback;
import cn.alrovan.easypay.core.PluginStarter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The merchant's part: puts the order into an intent and hands it to the SDK, which reports the
 * payment's status back through IntCallback (1: result shown, 2: payment ended). The server's
 * address ("url") and the user ("userid") come from this activity's own intent.
 */
public class MerchantActivity extends Activity implements IntCallback {
    /**
     * Statuses are recorded in arrival order so tests can compare them, e.g. "[1, 2]".
     */
    public final List<Integer> results = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HashMap<String, Object> userInfo = new HashMap<>();
        // The server address travels inside the userinfo map under DEBUG_URL, not as a top-level
        // extra.
        userInfo.put("DEBUG_URL", getIntent().getStringExtra("url"));

        Intent order = new Intent();
        order.putExtra("userid", getIntent().getStringExtra("userid"));
        order.putExtra("merchantname", "闪豆商城");
        order.putExtra("goodsname", "月度会员");
        // 1250 is shown on the pages as "12.50".
        order.putExtra("goodsamount", 1250);
        order.putExtra("userinfo", userInfo);
        // This activity's own class loader is handed to the SDK.
        PluginStarter.start(this, getClassLoader(), order);
    }

    @Override
    public void onResult(int result) {
        results.add(result);
        System.out.println("merchant: payment status " + result);
    }
}
