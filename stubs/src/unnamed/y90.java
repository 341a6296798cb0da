/* Stand-in for kotlin.io.FileSystemException under its obfuscated name. */
package unnamed;

import java.io.File;

import kotlin.io.FileSystemException;

public final class y90 extends FileSystemException {
    public y90(File file, File other, String reason) {
        super(file, other, reason);
    }
}
