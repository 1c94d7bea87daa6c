/*
 * Runs once module updates complete: logs the event, then moves the owning handler's manager on to
 * requesting card information.
 */
package cn.alrovan.easypay.flow;

import cn.alrovan.easypay.core.ActionCallback;
import cn.alrovan.easypay.utils.Logger;

class UpdateCallback implements ActionCallback {
    final UpdateHandler updateHandler;

    UpdateCallback(UpdateHandler handler) {
        this.updateHandler = handler;
    }

    @Override
    public void onAction() {
        Logger.logVerbose("Update finished");
        updateHandler.flow.requestCardInfo();
    }
}
