/*
 * Starts a payment: plugins and class loader are set up, then PayManager, whose context
 * showLoading needs, before the intent is handled.
 */
package cn.alrovan.easypay.core;

import android.content.Context;
import android.content.Intent;

import cn.alrovan.easypay.flow.PayManager;

public final class PluginStarter {
    public static void start(Context context, ClassLoader loader, Intent intent) {
        PluginResources.init(context);
        PluginResources.setClassLoader(context, loader);

        PayManager manager = PayManager.init(context);
        PayNavigator.showLoading();
        manager.handleIntent(intent);
    }
}
