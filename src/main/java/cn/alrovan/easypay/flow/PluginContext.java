/*
 * Wraps an Android context so that class loading and resources come from the plugin layer: the
 * class loader is taken from PluginResources, and resources are the base context's resources
 * wrapped by package name.
 */
package cn.alrovan.easypay.flow;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import cn.alrovan.easypay.core.PluginResources;

class PluginContext extends ContextWrapper {
    final PayManager flow;

    public PluginContext(PayManager manager, Context base) {
        super(base);
        this.flow = manager;
    }

    @Override
    public ClassLoader getClassLoader() {
        return PluginResources.getClassLoader();
    }

    @Override
    public Resources getResources() {
        return PluginResources.wrapResourcesByName(getBaseContext().getResources(), "cn.alrovan.easypay.core");
    }

}
