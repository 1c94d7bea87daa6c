/*
 * Copies an asset to a file path once, streaming it in 4 KB chunks, and returns the file. An
 * existing destination is returned untouched, and any I/O failure yields null.
 */
package cn.alrovan.easypay.utils;

import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetCopier {
    public static File copyAssetToFile(AssetManager assetManager, String srcPath, String dstPath) {
        File dst = null;
        try (InputStream in = assetManager.open(srcPath)) {
            dst = new File(dstPath);
            // An existing file counts as already copied; its contents are not compared with the
            // asset.
            if (!dst.exists()) {
                dst.getParentFile().mkdirs(); // 确保目标文件夹存在
                try (FileOutputStream out = new FileOutputStream(dst)) {
                    byte[] buf = new byte[4096];
                    while (true) {
                        int len = in.read(buf);
                        if (len <= 0) {
                            break;
                        }
                        out.write(buf, 0, len);
                    }
                } catch (IOException e) {
                    // A partial copy is removed, so a later call copies again.
                    dst.delete();
                    throw e;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Null tells the caller the copy failed; the inner handler has already deleted any
            // partial file.
            dst = null;
        }
        return dst;
    }
}
