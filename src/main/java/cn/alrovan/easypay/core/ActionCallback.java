/*
 * No-argument callback; PluginResources.dispatch passes one on to the plugin manager's update
 * check.
 */
package cn.alrovan.easypay.core;

public interface ActionCallback {
    void onAction();
}
