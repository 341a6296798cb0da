/*
 * Stand-in for the device's package installer as it answers an app's install session: on commit it
 * reports STATUS_PENDING_USER_ACTION with the intent of its confirm screen, and once the user answers
 * that screen, success or "aborted" (Robolectric's own installer reports a bare success at once,
 * without a status).
 */
package device;

import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageInstaller;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPackageInstaller;

@Implements(PackageInstaller.Session.class)
public class ConfirmingInstaller extends ShadowPackageInstaller.ShadowSession {
    /** The action of the installer's confirm screen; its session id is in EXTRA_SESSION_ID. */
    public static final String CONFIRM = "android.content.pm.action.CONFIRM_INSTALL";
    private static final Map<Integer, IntentSender> waiting = new HashMap<>();

    @Implementation
    @Override
    protected void commit(IntentSender statusReceiver) {
        int id;
        try {
            Field field = ShadowPackageInstaller.ShadowSession.class.getDeclaredField("sessionId");
            field.setAccessible(true);
            id = field.getInt(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        waiting.put(id, statusReceiver);
        report(statusReceiver, new Intent().putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_PENDING_USER_ACTION)
                .putExtra(Intent.EXTRA_INTENT, new Intent(CONFIRM).putExtra(PackageInstaller.EXTRA_SESSION_ID, id)));
    }

    /** The user's answer on the confirm screen of this session. */
    public static void answer(int sessionId, boolean install) {
        report(waiting.remove(sessionId), new Intent()
                .putExtra(PackageInstaller.EXTRA_STATUS, install ? PackageInstaller.STATUS_SUCCESS : PackageInstaller.STATUS_FAILURE_ABORTED)
                .putExtra(PackageInstaller.EXTRA_STATUS_MESSAGE, install ? "installed" : "the user declined"));
    }

    private static void report(IntentSender receiver, Intent status) {
        try {
            receiver.sendIntent(RuntimeEnvironment.getApplication(), 0, status, null, null);
        } catch (IntentSender.SendIntentException e) {
            throw new IllegalStateException(e);
        }
    }
}
