/*
 * Mutable holder with a version, a source and four yg2 slots, identified by one static key built
 * from its own class.
 */
package unnamed;

public final class TypeInfoHolder implements fm2 {
    public static final gm2 TYPE_KEY = new gm2(ph4.a.b(TypeInfoHolder.class));
    public int version;
    public kg2 source;
    public yg2 first;
    public yg2 second;
    public yg2 third;
    public yg2 fourth;

    @Override
    public final gm2 getKey() {
        return TYPE_KEY;
    }
}
