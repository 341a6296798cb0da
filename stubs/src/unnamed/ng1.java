/* Stand-in for kotlin.io's file-copy errors (NoSuchFileException, FileAlreadyExistsException) under their obfuscated name. */
package unnamed;

import java.io.File;

import kotlin.io.FileSystemException;

public final class ng1 extends FileSystemException {
    public ng1(File file, File other, String reason) {
        super(file, other, reason);
    }
}
