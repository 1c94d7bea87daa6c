/*
 * Static helpers for the payment screens: a loading dialog kept in a static field shared with
 * SpinnerDismissListener, launches routed through one host activity, and an activity stack held in
 * SessionStore.
 */
package cn.alrovan.easypay.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageButton;

import cn.alrovan.easypay.R;
import cn.alrovan.easypay.activity.SpinnerView;
import cn.alrovan.easypay.flow.PayManager;
import cn.alrovan.easypay.utils.DialogUtils;
import cn.alrovan.easypay.utils.Logger;

import java.util.List;

public class PayNavigator {
    public static final String CLASS_ACTIVITY_KEY = "CLASS_ACTIVITY";
    static Dialog loadingDialog = null;

    /**
     * Builds on PayManager's context, so PayManager must be initialised first; each call replaces
     * the stored dialog, and dismissLoading reaches only the latest.
     */
    public static void showLoading() {
        loadingDialog = new AlertDialog.Builder(PayManager.getInstance().getContext()).create();
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
        // Set after show(), so this layout replaces the content AlertDialog installs on first
        // show; the findViewById calls below depend on it.
        loadingDialog.getWindow().setContentView(R.layout.circle_loading);
        SpinnerView sprv = (SpinnerView) loadingDialog.findViewById(R.id.spinner);
        sprv.setDirection(false);
        sprv.start();

        ImageButton close = (ImageButton) loadingDialog.findViewById(R.id.close);
        close.setOnClickListener(new SpinnerDismissListener(sprv));
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    public static void addActivity(Activity activity) {
        SessionStore.getInstance().addActivity(activity);
    }

    public static void startPayActivity(Context context, Intent intent, String className) {
        Logger.logDebug("start activity " + className);
        try {
            ClassLoader loader = context.getClassLoader();
            // Every launch targets PPPayActivity through the caller's class loader; className
            // travels only as the CLASS_ACTIVITY extra.
            Class clazz = loader.loadClass("cn.alrovan.easypay.activity.PPPayActivity");
            intent.setClass(context, clazz);
            intent.putExtra(CLASS_ACTIVITY_KEY, className);
            // Replaces any flags on the caller's intent; NEW_TASK lets a non-Activity context
            // start an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // Any failure, such as the class not loading, shows a one-button dialog whose click
            // finishes the payment.
            DialogUtils.createOneButtonDialog(context, new RetryClickListener(), "程序发生异常");
        }
    }

    public static void startPayActivityByClass(Context context, Class clazz) {
        Intent intent = new Intent();
        startPayActivity(context, intent, clazz.getName());
    }

    public static void startPayActivityByClass(Context context, Intent intent, Class clazz) {
        startPayActivity(context, intent, clazz.getName());
    }

    public static void startPayActivityByName(Context context, String className) {
        Intent intent = new Intent();
        startPayActivity(context, intent, className);
    }

    public static boolean dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
            return true;
        } else {
            return false;
        }
    }

    public static void popActivity() {
        SessionStore.getInstance().popActivity();
    }

    public static boolean isLastActivity() {
        return SessionStore.getInstance().hasSingleActivity();
    }

    /**
     * Finishes each tracked activity but does not remove them from the list.
     */
    public static void finishAllActivities() {
        List<Activity> list = SessionStore.getInstance().getActivities();
        for (Activity a : list) {
            a.finish();
        }
    }
}
