/*
 * Appends bits to a BitArray and reads them back by position and as text. It then checks that a
 * clone gets its own word storage and compares equal until one side changes.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The ZXing group's example: bits set, copied and read in a BitArray as the QR encoder writes them. */
public class BitArrayTest {
    @Test
    public void bitsAppendedAreReadBackInOrder() {
        BitArray bits = new BitArray();
        // Bits go in most significant first: 6 is 110, so bits 0 and 1 are set and bit 2 is clear.
        bits.appendBits(6, 3);
        bits.appendBit(false);
        bits.appendBits(0x12345678, 32);
        bits.appendBit(true);
        // 3 + 1 + 32 + 1 = 37 bits, which take 5 bytes.
        assertEquals(37, bits.size);
        assertEquals(5, bits.sizeInBytes());
        assertTrue(bits.getBit(0));
        assertTrue(bits.getBit(1));
        assertFalse(bits.getBit(2));
        assertTrue(bits.getBit(36));
        // The text groups eight bits per block. 110, the single 0, then 0001 from 0x12 give
        // XX.....X; then 0010 and 0011 give ..X...XX.
        assertTrue(bits.toString().startsWith(" XX.....X ..X...XX"));

        BitArray copy = (BitArray) bits.clone();
        assertNotSame(bits.words, copy.words);
        assertEquals(bits, copy);
        copy.appendBit(true);
        assertFalse(bits.equals(copy));
        // One int holds at most 32 bits, so a count of 33 is refused.
        assertThrows(IllegalArgumentException.class, () -> bits.appendBits(1, 33));
    }
}
