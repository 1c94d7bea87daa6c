/*
 * Static front for one PluginManager that every method forwards to. init creates that manager and
 * loads plugins with the application context; until it runs the field is null, so any other call
 * throws NullPointerException, and a second init replaces the manager. PluginStarter calls init,
 * then setClassLoader.
 */
package cn.alrovan.easypay.core;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;

import cn.alrovan.easypay.plugin.PluginManager;

import java.util.List;

public final class PluginResources {
    private static PluginManager loader;

    public static AssetManager openAssets(String packageName) {
        return loader.getAssetManager(packageName);
    }

    public static Resources wrapResources(Activity activity, Resources hostResources) {
        return loader.getResourcesForActivity(activity, hostResources);
    }

    public static Resources wrapResourcesByName(Resources hostResources, String packageName) {
        return loader.getResourcesForPackage(hostResources, packageName);
    }

    public static ClassLoader getClassLoader() {
        return loader.getClassLoader();
    }

    public static void init(Context context) {
        loader = new PluginManager();
        loader.loadPlugins(context.getApplicationContext());
    }

    public static void setClassLoader(Context context, ClassLoader classloader) {
        loader.attachClassLoader(context, classloader);
    }

    public static void dispatch(List activityList, ActionCallback callback) {
        loader.verifyUpdates(activityList, callback);
    }

    public static List getPlugins() {
        return loader.getPlugins();
    }

    public static List getActivitiesList() {
        return loader.getPluginInfos();
    }

    /**
     * Unlike the rest, an instance method, so it needs a PluginResources object; it reads the same
     * static manager.
     */
    public boolean isReady() {
        return loader.isEnabled();
    }
}
