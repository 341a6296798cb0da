/*
 * Dispatches on an id byte fixed at construction, against one shared UpdateManager, and create()
 * always returns Unit. Errors from opening settings are caught, wrapped in a FailureResult and
 * logged, so they never reach the caller.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.quadevo.tiviremote.update.UpdateManager;
import kotlin.Unit;

/**
 * Update-flow actions: case 0 opens the system screen that allows installing
 * unknown apps, the other cases clear the updater's status holder.
 */
public final class InstallSettingsTask implements ValueFactory {
    public final byte $r8$classId;
    public final UpdateManager updater;

    public InstallSettingsTask(UpdateManager updateManager, byte classId) {
        this.$r8$classId = classId;
        this.updater = updateManager;
    }

    @Override
    public final Object create() {
        byte classId = this.$r8$classId;
        Unit unit = Unit.INSTANCE;
        final UpdateManager updater = this.updater;
        switch (classId) {
            case 0:
                {
                    updater.getClass();
                    Object result;
                    try {
                        Context context = updater.context;
                        context.getClass();
                        // From API 26, the intent targets the per-app unknown-sources screen for
                        // this package through a package: URI; older versions open the general
                        // security settings.
                        Intent intent = (Build.VERSION.SDK_INT >= 26
                                ? new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES",
                                Uri.parse("package:" + context.getPackageName()))
                                : new Intent("android.settings.SECURITY_SETTINGS")).addFlags(268435456);
                        intent.getClass();
                        context.startActivity(intent);
                        result = unit;
                    } catch (Throwable th) {
                        result = new FailureResult(th);
                    }
                    Throwable error = Results.exceptionOrNull(result);
                    if (error != null) {
                        Logger logger = Logger.INSTANCE;
                        Logger.error("TiviUpdate", "can't open install settings: " + error);
                    }
                    return unit;
                }
            // Id 1 and every other id behave the same, resetting the status holder to null.
            case 1:
                updater.statusHolder.setValue(null);
                return unit;
            default:
                updater.statusHolder.setValue(null);
                return unit;
        }
    }
}
