/*
 * Four update-status transforms selected by a byte. Each returns UpdateStatus.copy of the input
 * with some arguments filled in, plus a mask. Kind 0 refreshes the permission string. Kind 1 also
 * sets a snooze time when one is stored. Kind 2 sets only the snooze time. Any other kind
 * refreshes the permission string and sets the status to "checking".
 */
package unnamed;

import com.quadevo.tiviremote.update.UpdateManager;
import com.quadevo.tiviremote.update.UpdateStatus;

import java.time.Instant;

import kotlin.jvm.functions.Function1;

public final class UpdateStatusMapper implements Function1 {
    public final UpdateManager updater;
    public final byte classType;

    public UpdateStatusMapper(UpdateManager updater, byte b) {
        this.classType = b;
        this.updater = updater;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.classType;
        UpdateManager updater = this.updater;
        switch (b) {
            case 0:
                UpdateStatus updateStatusVar = (UpdateStatus) obj;
                updateStatusVar.getClass();
                boolean has = Permissions.isGranted(updater.context);
                // Mask 126 has bits 1 to 6 set and only bit 0 clear, matching the single non-null
                // first argument. 110 and 94 likewise leave clear exactly the bits of their filled
                // arguments.
                return UpdateStatus.copy(updateStatusVar, has ? "granted" : "denied", null, null, null, null, null, null, 126);
            case 1:
                UpdateStatus updateStatusVar2 = (UpdateStatus) obj;
                updateStatusVar2.getClass();
                boolean hasPermission = Permissions.isGranted(updater.context);
                Long timestamp = updater.loadPromptState().getSnoozedUntil();
                // Only a positive stored time is formatted as an ISO-8601 instant string; zero or
                // less leaves the fifth argument null.
                Boolean bool = timestamp.longValue() > 0;
                return UpdateStatus.copy(updateStatusVar2, hasPermission ? "granted" : "denied", null, null, null, bool ? Instant.ofEpochMilli(timestamp.longValue()).toString() : null, null, null, 110);
            case 2:
                UpdateStatus updateStatusVar3 = (UpdateStatus) obj;
                updateStatusVar3.getClass();
                // Unlike kind 1, the stored time is formatted even when it is zero.
                return UpdateStatus.copy(updateStatusVar3, null, null, null, null, Instant.ofEpochMilli(updater.loadPromptState().getSnoozedUntil()).toString(), null, null, 111);
            default:
                UpdateStatus updateStatusVar4 = (UpdateStatus) obj;
                boolean hasPermission2 = Permissions.isGranted(updater.context);
                return UpdateStatus.copy(updateStatusVar4, hasPermission2 ? "granted" : "denied", null, null, null, null, "checking", null, 94);
        }
    }
}
