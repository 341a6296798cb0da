/*
 * Value-style key over a region of a byte array plus a one-byte type tag, meant for use in hash
 * collections.
 */
package unnamed;

import java.util.Arrays;

public final class ByteArrayKey {
  public final byte type;
  public final byte[] data;
  public final int offset;
  public final int length;

  public ByteArrayKey(int type, int offset, int length, byte[] data) {
    // Narrowed to a byte, so only the low 8 bits are kept: a type of 300 is stored as 44.
    this.type = (byte) type;
    this.data = data;
    this.offset = offset;
    this.length = length;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ByteArrayKey that = (ByteArrayKey) o;
    // Compares the entire arrays, not just the offset..length slice; the array must not be changed
    // while the key sits in a hash map, because hashCode covers its contents.
    return type == that.type &&
        offset == that.offset &&
        length == that.length &&
        Arrays.equals(data, that.data);
  }

  @Override
  public final int hashCode() {
    int result = type;
    result = 31 * result + Arrays.hashCode(data);
    result = 31 * result + offset;
    result = 31 * result + length;
    return result;
  }
}
