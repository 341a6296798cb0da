/*
 * Holds a fixed long and returns it from getValue.
 */
package unnamed;

public final class LongHolder implements LongValueSource {

  public final long value;

  public LongHolder(long value) {
    this.value = value;
  }

  @Override
  public final long getValue() {
    return value;
  }
}
