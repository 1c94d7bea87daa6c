package cn.alrovan.easypay.protocol;

import org.json.JSONArray;
import org.json.JSONObject;

import cn.alrovan.easypay.model.PluginInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The upgrade check: sends each loaded module as "name:version:hash" and reads back the modules
 * the server knows, with a download address in the digest where it offers a newer one.
 */
public class ModuleUpgradeCmd extends Cmd {
    public ModuleUpgradeCmd(List modules) {
        super("upgrade");
        StringBuilder list = new StringBuilder();
        for (Object module : modules) {
            PluginInfo info = (PluginInfo) module;
            // Entries are comma-separated; for example, two modules give "a:1:h1,b:2:h2". An empty
            // list still sends "modules" as "".
            if (list.length() > 0) {
                list.append(',');
            }
            list.append(info.getName()).append(':').append(info.getVersion()).append(':').append(info.getHash());
        }
        put("modules", list);
    }

    public List getModules() {
        List modules = new ArrayList();
        JSONArray array = getAnswer().optJSONArray("modules");
        // An answer without a "modules" array gives an empty list.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject module = array.optJSONObject(i);
            PluginInfo info = new PluginInfo(module.optString("name"), module.optString("version"),
                    module.optString("hash"));
            // This is null, not "", when the entry has no digest.
            info.setDigest(module.optString("digest", null));
            modules.add(info);
        }
        return modules;
    }
}
