/*
 * Stand-in for the device's storage as the package manager reads an APK: it reads the file with plain
 * reads (pread), as Android does for files on incremental storage, because Robolectric can't map a
 * file into memory the way Android's reader does for others. The signature checks run as they are;
 * ApkSigners gives back the signers they found.
 */
package device;

import android.os.incremental.IncrementalManager;

import java.io.FileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = IncrementalManager.class, isInAndroidSdk = false)
public class PlainApkReads {
    @Implementation
    protected static boolean isIncrementalFileFd(FileDescriptor fd) {
        return true;
    }
}
