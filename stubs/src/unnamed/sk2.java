/* Stand-in for Compose UI's KeyEvent under its obfuscated name: a is the Android KeyEvent it wraps. */
package unnamed;

import android.view.KeyEvent;

public final class sk2 {
    public final KeyEvent a;

    public sk2(KeyEvent event) {
        this.a = event;
    }
}
