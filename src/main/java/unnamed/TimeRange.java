/*
 * Range contract: settable offset, length, active flag and value acceptance.
 */
package unnamed;

public interface TimeRange {
    long getOffset();

    void setOffset(long offset);

    boolean isActive();

    long getLength();

    boolean accepts(oz2 value);
}
