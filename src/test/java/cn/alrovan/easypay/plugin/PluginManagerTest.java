package cn.alrovan.easypay.plugin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import cn.alrovan.easypay.R;
import cn.alrovan.easypay.activity.PPPayActivity;
import cn.alrovan.easypay.core.PluginResources;
import cn.alrovan.easypay.model.PluginInfo;
import cn.alrovan.easypay.utils.HexUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PluginManagerTest {
    @Test
    public void theCoreApkIsExtractedParsedAndListed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PluginResources.init(app);

        File apk = new File(app.getDir("dex", 0), "core.apk");
        // The build writes target/core.apk, and the extracted file must match it byte for byte.
        byte[] built = Files.readAllBytes(new File("target/core.apk").toPath());
        assertArrayEquals("BinaryData holds the APK aapt made", built, Files.readAllBytes(apk.toPath()));

        // getPlugins returns a raw List, so the entry is cast.
        List plugins = PluginResources.getPlugins();
        assertEquals(1, plugins.size());
        Plugin core = (Plugin) plugins.get(0);
        assertEquals("cn.alrovan.easypay.core", core.getPackageInfo().packageName);
        assertNotNull(core.getActivity(PPPayActivity.class.getName()));
        assertNull(core.getActivity("cn.alrovan.easypay.activity.Unknown"));

        PluginInfo info = (PluginInfo) PluginResources.getActivitiesList().get(0);
        assertEquals("core.apk", info.getName());
        assertEquals("1.0", info.getVersion());
        // The hash is the hex form of the SHA-256 digest of the APK bytes.
        assertEquals(HexUtils.toHexString(MessageDigest.getInstance("SHA-256").digest(built)), info.getHash());

        assertEquals("银行卡支付协议", PluginResources.wrapResourcesByName(app.getResources(), "cn.alrovan.easypay.core")
                .getString(R.string.title_activity_bank_card_protocol));
        // A package with no loaded plugin gives null resources.
        assertNull(PluginResources.wrapResourcesByName(app.getResources(), "other.package"));
    }

    @Test
    public void aPluginFileInTheDexFolderIsUsedAndNoBinaryDataLoadsNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        byte[] built = Files.readAllBytes(new File("target/core.apk").toPath());
        // A core.epk already in the dex folder is used as the source and copied to core.apk.
        Files.write(new File(app.getDir("dex", 0), "core.epk").toPath(), built);
        PluginResources.init(app);
        assertArrayEquals(built, Files.readAllBytes(new File(app.getDir("dex", 0), "core.apk").toPath()));
        assertEquals(1, PluginResources.getPlugins().size());

        // This wrapper returns itself as the application context and the platform class loader, so
        // BinaryData cannot be found and no plugin loads.
        PluginResources.init(new ContextWrapper(app) {
            @Override
            public Context getApplicationContext() {
                return this;
            }

            @Override
            public ClassLoader getClassLoader() {
                return ClassLoader.getPlatformClassLoader();
            }
        });
        assertTrue(PluginResources.getPlugins().isEmpty());
    }
}
