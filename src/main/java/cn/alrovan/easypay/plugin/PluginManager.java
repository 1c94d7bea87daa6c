package cn.alrovan.easypay.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.util.Base64;

import cn.alrovan.easypay.core.ActionCallback;
import cn.alrovan.easypay.core.PluginStarter;
import cn.alrovan.easypay.model.PluginInfo;
import cn.alrovan.easypay.utils.AssetCopier;
import cn.alrovan.easypay.utils.Logger;
import cn.alrovan.easypay.utils.ReflectUtils;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class  PluginManager
{

    private List plugins;

    private EpkFileFilter epkFilter;

    private File dexDir;

    private boolean enabled;

    private ClassLoader classLoader;

    public PluginManager()
    {
        plugins = new ArrayList();
        enabled = true;
        classLoader = null;
    }

    private File extractEmbeddedApk(Context context, String pluginName)
    {
        File dex = null;

        try
        {

            dex = new File(context.getDir("dex", Context.MODE_PRIVATE).getPath(), pluginName.replace("_epk", ".apk"));
            FileOutputStream outputStream = new FileOutputStream(dex);
            Class<?> binaryData = context.getClassLoader().loadClass("cn.alrovan.easypay.BinaryData");
            String chunks[] = (String[]) ReflectUtils.getFieldValue(binaryData, null, pluginName);
            for (String chunk : chunks)
                outputStream.write(Base64.decode(chunk, Base64.DEFAULT));

            outputStream.close();
        }
        catch (Exception exception)
        {

        }
        return dex;

    }


    private File toApkFile(File file)
    {
        File dex = null;
        try
        {
            dex = new File(file.getPath().replace(".epk", ".apk"));
            FileOutputStream outputStream = new FileOutputStream(dex);
            FileInputStream inputStream = new FileInputStream(file);
            byte[] buffer = new byte[4096];
            for (int length; (length = inputStream.read(buffer)) != -1;)
                outputStream.write(buffer, 0, length);
            inputStream.close();
            outputStream.close();
        }
        catch (Exception exception)
        {

        }
        return dex;

    }
    private boolean isHostPlugin(Plugin plugin)
    {
        return plugin.getPackageInfo().packageName.equals(PluginStarter.class.getPackage().getName());
    }

    private void setMainThreadClassLoader(Context hostContext, ClassLoader classLoader)
    {
        try
        {
            Object activityThread = ReflectUtils.getFieldValue(Activity.class, hostContext, "mMainThread");
            Object packages = ReflectUtils.getFieldValue(activityThread.getClass(), activityThread, "mPackages");
            String name = hostContext.getApplicationInfo().packageName;
            Object loadedApk = ((WeakReference) ((Map) packages).get(name)).get();
            ReflectUtils.setFieldValue(loadedApk.getClass(), loadedApk, "mClassLoader", classLoader);
        }
        catch (Exception e)
        {
            Logger.logError("setMainThreadClassLoader: " + (e.getMessage() == null ? "unknown" : e.getMessage()));
        }
    }

    private String[] loadBinaryStrings(Context hostContext)
    {
        String strings[] = null;
        try
        {
            Class<?> binaryData = hostContext.getClassLoader().loadClass("cn.alrovan.easypay.BinaryData");
            strings = ReflectUtils.getAllFieldNames(binaryData);
        }
        catch (ClassNotFoundException e)
        {
            return null;
        }
        return strings;
    }

    public AssetManager getAssetManager(String packageName)
    {
        Iterator iterator = plugins.iterator();
        Plugin plugin;
        do
        {
            if (!iterator.hasNext())
                return null;
            plugin = (Plugin) iterator.next();
        }
        while (!plugin.getPackageInfo().packageName.equals(packageName));
        AssetManager assets = plugin.getAssetManager();
        return assets;
    }

    public Resources getResourcesForActivity(Activity activity, Resources originalResources)
    {

        Iterator iterator = plugins.iterator();
        do
        {
            if (!iterator.hasNext())
            {
                return null;
            }
            Plugin plugin = (Plugin) iterator.next();
            ActivityInfo activitiesInfo[] = plugin.getActivities();
            if (activitiesInfo != null)
            {
                for (int i = 0; i < activitiesInfo.length; i++)
                {
                    if (activitiesInfo[i].name.equals(activity.getClass().getName()))
                    {
                        return plugin.createResources(originalResources);
                    }
                }

            }
        }
        while (true);
    }

    public Resources getResourcesForPackage(Resources hostResources, String packageName)
    {
        Iterator iterator = plugins.iterator();
        Plugin plugin;
        do
        {
            if (!iterator.hasNext())
                return null;
            plugin = (Plugin) iterator.next();
        }
        while (!plugin.getPackageInfo().packageName.equals(packageName));
        return plugin.createResources(hostResources);
    }

    public ClassLoader getClassLoader()
    {
        return classLoader;
    }

    public void loadPlugins(Context ctx)
    {

        dexDir = ctx.getDir("dex", Context.MODE_PRIVATE);
        dexDir.mkdirs();
        epkFilter = new EpkFileFilter();
        dexDir.listFiles(epkFilter);

        String strings[] = loadBinaryStrings(ctx);
        File file = null;
        for (int i = 0; strings != null && i < strings.length; i++)
        {
            file = new File(dexDir + File.separator + strings[i].replace("_epk", ".apk"));
            if (file.exists())
                file.delete();
            file = new File(dexDir + File.separator + strings[i].replace("_epk", ".epk"));
            if (file.exists())
                file = toApkFile(file);
            else
                file = extractEmbeddedApk(ctx, strings[i]);
            file.deleteOnExit();
            try
            {
                Plugin plugin = new Plugin(ctx, file);
                if (isHostPlugin(plugin))
                    plugins.add(0, plugin);
                else
                    plugins.add(plugin);
            }
            catch (Exception exception)
            {
                Logger.logError("loadPlugins: " + file.getName(), exception);
            }
        }

    }

    public void attachClassLoader(Context hostContext, ClassLoader regularClassLoader)
    {
        ClassLoader dexLoader = regularClassLoader;
        try
        {
            StringBuilder dexPaths = new StringBuilder("");
            Plugin hostPlugin = null;
            Plugin plugin = null;
            String dexPath = null;
            for (Iterator iterator = plugins.iterator(); iterator.hasNext();)
            {
                plugin = (Plugin) iterator.next();
                if (isHostPlugin(plugin))
                {
                    hostPlugin = plugin;
                }else{
                    dexPath = plugin.getFile().getPath();
                    dexPaths.append(dexPath);
                    dexPaths.append(File.pathSeparator);
                }

            }

            if (dexPaths.length() > 0)
                dexPaths.deleteCharAt(dexPaths.length() - 1);
            dexLoader = new DexClassLoader(dexPaths.toString(), dexDir.getPath(), dexDir.getPath(), regularClassLoader);
            setMainThreadClassLoader(hostContext, dexLoader);
            AssetCopier.copyAssetToFile(hostPlugin.getAssetManager(), "armeabi/libppsec_c2.so", dexDir.getPath() + File.separator + "libppsec_c2.so");
            AssetCopier.copyAssetToFile(hostPlugin.getAssetManager(), "armeabi/libppsec_c.so", dexDir.getPath() + File.separator + "libppsec_c.so");
            AssetCopier.copyAssetToFile(hostPlugin.getAssetManager(), "armeabi/libppsec.so", dexDir.getPath() + File.separator + "libppsec.so");
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
        classLoader = dexLoader;
    }

    public void verifyUpdates(List pluginInfos, ActionCallback verifyCallback)
    {
        if (pluginInfos != null)
        {
            for (Iterator iterator = pluginInfos.iterator(); iterator.hasNext();)
            {
                PluginInfo pluginInfo = (PluginInfo) iterator.next();
                String digest = pluginInfo.getDigest();
                if (digest != null && digest.length() > 5 && digest.startsWith("http"))
                {
                    // remote digests are not fetched
                }
            }
        }
        if (enabled)
        {
            verifyCallback.onAction();
        }
    }

    public List getPlugins()
    {
        ArrayList pluginInfoList = new ArrayList();
        for (Iterator iterator = plugins.iterator(); iterator.hasNext(); )
            pluginInfoList.add(iterator.next());
        return pluginInfoList;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public List getPluginInfos()
    {
        List pluginInfoList = new ArrayList();
        for (Iterator iterator = plugins.iterator(); iterator.hasNext();)
            pluginInfoList.add(((Plugin) iterator.next()).toPluginInfo());

        return pluginInfoList;
    }

}
