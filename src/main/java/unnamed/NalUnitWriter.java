/*
 * Growable byte buffer that appends input slices only while enabled and keeps the written length
 * in size.
 */
package unnamed;

import java.util.Arrays;

public final class NalUnitWriter {
    public static final byte[] START_CODE = {0, 0, 1};
    public byte[] buffer;
    public boolean enabled;
    public byte pendingByte;
    public int pendingBits;
    public int size;

    /**
     * i is the start index and i2 the exclusive end, so i2 - i bytes are copied.
     */
    public final void write(byte[] bArr, int i, int i2) {
        if (this.enabled) {
            int i3 = i2 - i;
            byte[] bArr2 = this.buffer;
            // Growth doubles the needed length: with size 10, a 6-byte slice and a 12-byte buffer,
            // the new buffer is 32 bytes.
            if (bArr2.length < this.size + i3) {
                bArr2 = Arrays.copyOf(bArr2, (i3 + this.size) * 2);
                this.buffer = bArr2;
            }
            System.arraycopy(bArr, i, bArr2, this.size, i3);
            this.size += i3;
        }
    }
}
