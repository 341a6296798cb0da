/* Stand-in for kotlin's AbstractList (kotlin.collections) under its descriptive name; the int is R8's unused constructor marker. */
package unnamed;

public abstract class BaseList extends kotlin.collections.AbstractList {
    protected BaseList(int unused) {
        super();
    }
}
