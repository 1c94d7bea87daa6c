/*
 * Handles module-upgrade commands by passing their module list to PluginResources with an
 * UpdateCallback, which later asks the manager for card info; other command types are ignored.
 */
package cn.alrovan.easypay.flow;

import cn.alrovan.easypay.core.PluginResources;
import cn.alrovan.easypay.protocol.Cmd;
import cn.alrovan.easypay.protocol.CmdListener;
import cn.alrovan.easypay.protocol.ModuleUpgradeCmd;

class UpdateHandler implements CmdListener {
    final PayManager flow;

    UpdateHandler(PayManager manager) {
        this.flow = manager;
    }

    @Override
    public void onCmdFinished(Cmd cmd) {
        if (cmd instanceof ModuleUpgradeCmd) {
            PluginResources.dispatch(((ModuleUpgradeCmd) cmd).getModules(), new UpdateCallback(this));
        }
    }
}
