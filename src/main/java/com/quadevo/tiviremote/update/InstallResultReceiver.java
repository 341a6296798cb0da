/*
 * Handles the broadcast the package installer sends with a session result, reading its status and
 * message extras. Success is only logged. A pending user action launches the intent the installer
 * supplies, and every other status is logged as a failure with its message. A missing status extra
 * defaults to STATUS_FAILURE, so it also takes the failure branch.
 */
package com.quadevo.tiviremote.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;

import unnamed.Logger;

/**
 * Receives the result of the system package installer and, when the installer needs the user to
 * confirm, opens its confirmation activity.
 */
public final class InstallResultReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        int status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE);
        String message = intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE);
        switch (status) {
            case PackageInstaller.STATUS_SUCCESS:
                Logger.INSTANCE.d("TiviUpdate", "install success");
                break;

            case PackageInstaller.STATUS_PENDING_USER_ACTION: {
                // Install incomplete until the user confirms,
                // so launch the system confirmation sheet for the pending session.
                Intent confirm = (Intent) intent.getParcelableExtra(Intent.EXTRA_INTENT);
                Logger.INSTANCE.d("TiviUpdate", "install pending user action; opening system dialog");
                if (confirm != null) {
                    // FLAG_ACTIVITY_NEW_TASK is required because a receiver's context is not an
                    // activity. When the extra is absent, nothing is started and the install stays
                    // pending.
                    context.startActivity(confirm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
                break;
            }

            default:
                Logger.e("TiviUpdate", "install failed status=" + status + " message=" + message);
        }
    }
}
