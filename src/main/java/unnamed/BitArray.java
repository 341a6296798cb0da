package unnamed;

import java.util.Arrays;

/**
 * A simple, fast array of bits, represented compactly by an array of ints internally.
 */
public final class BitArray implements Cloneable {

  public static final int[] EMPTY_WORDS = new int[0];

  public int[] words;
  public int size;

  public BitArray() {
    size = 0;
    words = EMPTY_WORDS;
  }

  // Leaves both fields unset; clone() fills them in right after.
  public BitArray(int unused) {
  }


  /**
   * Bit i lives in words[i / 32] at bit position i mod 32, so index 0 is the lowest bit of
   * words[0]; for example, bit 37 is words[1] bit 5.
   */
  public void appendBit(boolean bit) {

    ensureCapacity(size + 1);

    if (bit) {
      words[size / 32] |= (1 << (size & 0x1F));
    }

    size++;
  }


  /**
   * Appends the least-significant bits, from value, in order from most-significant to
   * least-significant. For example, append(6, 3) adds bits 1, 1, 0 like this:
   * {@code 110}.
   *
   * @param value       {@code int} containing bits to append
   * @param numBits number of bits from value to append
   */
  public void appendBits(int value, int numBits) {
    // A count outside 0..32 is rejected before any growth; a count of 0 appends nothing.
    if (numBits < 0 || numBits > 32) {
      Checks.illegalArgument("Num bits must be between 0 and 32");
      return;
    }
    int nextSize = size;
    ensureCapacity(nextSize + numBits);
    for (int numBitsLeft = numBits - 1; numBitsLeft >= 0; numBitsLeft--) {
      if ((value & (1 << numBitsLeft)) != 0) {
        words[nextSize / 32] |= (1 << (nextSize & 0x1F));
      }
      nextSize++;
    }
    size += numBits;
  }


  public void ensureCapacity(int size) {
    if (size > words.length * 32) {
      // Grows to hold size / 0.75 bits, rounded up to whole ints. For example, asking for 33 bits
      // gives ceil(44) = 44 bits, which is 2 words.
      int newSize = (int) Math.ceil(size / 0.75f);
      newSize = (newSize + 31) / 32;// Round up to the next int
      int[] newWords = new int[newSize];
      System.arraycopy(words, 0, newWords, 0, words.length);
      words = newWords;
    }
  }


  @Override
  public Object clone() {
    // The words array is cloned, so later appends to either copy never change the other.
    int[] copiedWords = words.clone();
    int copiedSize = size;
    BitArray copy = new BitArray(0);
    copy.words = copiedWords;
    copy.size = copiedSize;
    return copy;
  }


  /**
   * @return whether the bit at {@code bitOffset} is set
   */
  public boolean getBit(int bitOffset) {
    return (words[bitOffset / 32] & (1 << (bitOffset & 0x1F))) != 0;
  }


  /**
   * @return the number of bytes needed to represent all bits in this array, rounded up
   */
  public int sizeInBytes() {
    // For example, 9 bits need 2 bytes.
    return (size + 7) / 8;
  }


  @Override
  public boolean equals(Object o) {

    if (!(o instanceof BitArray)) {
      return false;
    }

    BitArray that = (BitArray) o;

    // Compares the whole backing array, spare capacity included, the same way hashCode does.
    return size == that.size && Arrays.equals(words, that.words);
  }


  @Override
  public int hashCode() {
    return 31 * size + Arrays.hashCode(words);
  }


  @Override
  public String toString() {
    StringBuilder result = new StringBuilder(1 + size / 8 + size);

    for (int i = 0; i < size; i++) {

      // A space comes before every group of 8 bits, the first included; set bits print as X and
      // clear bits as '.'.
      if ((i & 0x07) == 0) {
        result.append(' ');
      }

      result.append(getBit(i) ? 'X' : '.');
    }

    return result.toString();
  }
}
