package cn.alrovan.easypay.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import cn.alrovan.easypay.core.PayNavigator;

/**
 * The one activity the SDK declares: it creates the page named under CLASS_ACTIVITY, lends it
 * this activity's window and context, and hands its lifecycle calls on to it.
 */
public class PPPayActivity extends Activity {
    private BaseActivity page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String className = getIntent().getStringExtra(PayNavigator.CLASS_ACTIVITY_KEY);
        try {
            // A missing extra, an unknown class, or a class that is not a BaseActivity all end up
            // here as IllegalArgumentException. The activity therefore never runs without a page.
            page = (BaseActivity) getClassLoader().loadClass(className).newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("no payment page " + className, e);
        }
        page.attachCompat(savedInstanceState, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        page.onResume();
    }

    @Override
    protected void onDestroy() {
        // The page is destroyed before the host's own onDestroy runs.
        page.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so only the page decides whether back closes anything.
        page.onBackPressed();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return page.onKeyUp(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        page.onConfigurationChanged(newConfig);
    }
}
