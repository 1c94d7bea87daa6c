package cn.alrovan.easypay.plugin;

import java.io.File;
import java.io.FileFilter;

/**
 * file filter to accecpt only the extension epk file
 *
 */

public final class EpkFileFilter implements FileFilter
{

    @Override
    public boolean accept(File pathname)
    {
        if (pathname.isDirectory())
        {
            return false;
        }
        return pathname.getName().endsWith(".epk");
    }

}
