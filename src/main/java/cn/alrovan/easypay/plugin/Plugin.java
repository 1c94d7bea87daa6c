package cn.alrovan.easypay.plugin;

import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;

import cn.alrovan.easypay.model.PluginInfo;
import cn.alrovan.easypay.utils.FileHasher;
import cn.alrovan.easypay.utils.HexUtils;
import cn.alrovan.easypay.utils.Logger;
import cn.alrovan.easypay.utils.ReflectUtils;

import java.io.File;
import java.io.FileNotFoundException;

public final class Plugin
{

    private final File file;

    private final PackageInfo packageInfo;

    private Application application;

    private AssetManager assets;

    private boolean initialized = false;

    private final Context context;

    Plugin(Context context, File file) throws FileNotFoundException
    {
        if (!file.exists() || !file.isFile()){throw new FileNotFoundException();}
        this.file = file;
        this.context = context;
        this.packageInfo = this.context.getPackageManager().getPackageArchiveInfo(this.file.getAbsolutePath(), PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES | PackageManager.GET_PROVIDERS
                | PackageManager.GET_RECEIVERS | PackageManager.GET_META_DATA | PackageManager.GET_SHARED_LIBRARY_FILES);
        if(null == packageInfo){throw new RuntimeException("can't get package info!");}
    }

    public ActivityInfo getActivity(String activityName)
    {
        if(null != packageInfo.activities)
        {
            for (ActivityInfo activityInfo : packageInfo.activities)
                if (activityInfo.name.equals(activityName))
                    return activityInfo;
        }
        return null;
    }

    public AssetManager getAssetManager()
    {
        if(null == assets)
        {
            try
            {
                assets = (AssetManager) ReflectUtils.newInstance(Class.forName("android.content.res.AssetManager"));

                if (0 == (Integer) ReflectUtils.invokeMethodInHierarchy(assets.getClass(), assets, "addAssetPath", true, new Class[]{String.class},
                    new Object[]{file.getAbsolutePath()}))
                {

                    Logger.logError("addAssetPath failed");
                }
            }
            catch (Exception e)
            {
                Logger.logError("can not return asset manager", e);
            }
        }
        return assets;
    }

    public ActivityInfo getReceiver(String receiverName)
    {
        if(null != packageInfo.receivers)
        {
            for (ActivityInfo receiverInfo : packageInfo.receivers)
                if (receiverInfo.name.equals(receiverName))
                    return receiverInfo;
        }
        return null;
    }

    public File getFile()
    {
        return file;
    }

    public String getHash()
    {
        return HexUtils.toHexString(FileHasher.getFileSha256(file));
    }

    public PluginInfo toPluginInfo()
    {
        return new PluginInfo(file.getName(), packageInfo.versionName, getHash());
    }

    public PackageInfo getPackageInfo()
    {
        return packageInfo;
    }

    public Application getApplication()
    {
        return application;
    }

    public void setApplication(Application app)
    {
        application = app;
    }

    public ActivityInfo[] getActivities()
    {
        return packageInfo.activities;
    }

    public ServiceInfo[] getServices()
    {
        return packageInfo.services;
    }

    public ActivityInfo[] getReceivers()
    {
        return packageInfo.receivers;
    }

    public ProviderInfo[] getProviders()
    {
        return packageInfo.providers;
    }

    public Resources createResources(Resources hostResources)
    {
        Resources resources = null;

        try
        {
            getAssetManager();

            resources = (Resources) ReflectUtils.newInstanceWithArgs(Resources.class,
                new Class[]{assets.getClass(), hostResources.getDisplayMetrics().getClass(), hostResources.getConfiguration().getClass()},
                new Object[]{assets, hostResources.getDisplayMetrics(), hostResources.getConfiguration()});
        }
        catch (Exception e)
        {
            Logger.logError("getResources failed :" + file.getName(), e);
        }

        return resources;
    }
}
