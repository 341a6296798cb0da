/*
 * Holds three values; the second int is narrowed to a byte, so 300 becomes 44.
 */
package unnamed;

public final class ValueTriple {
	public final int first;
	public final byte second;
	public final int third;

	public ValueTriple(int first, int second, int third) {
		this.first = first;
		this.second = (byte) second;
		this.third = third;
	}
}
