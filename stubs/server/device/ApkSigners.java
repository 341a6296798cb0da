/*
 * Stand-in for the device's answer to "who signed this package": the signers that Android's own
 * signature check recorded (Robolectric's built-in shadow answers only what a test set).
 */
package device;

import android.content.pm.Signature;
import android.content.pm.SigningInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(SigningInfo.class)
public class ApkSigners {
    @RealObject
    private SigningInfo real;

    @Implementation
    protected Signature[] getApkContentsSigners() {
        return real.getSigningDetails().getSignatures();
    }
}
