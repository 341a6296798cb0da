/*
 * Bundles an object-type factory built from the given source with one StringFunction per primitive
 * kind. The functions differ only in the tag byte passed to their constructors: 1 through 7 in the
 * order byte, short, int, long, float, double, char.
 */
package unnamed;

public final class PrimitiveTypeSet {

    public final ObjectTypeFactory objectType;

    public final StringFunction doubleType;

    public final StringFunction byteType;

    public final StringFunction charType;

    public final StringFunction floatType;

    public final StringFunction shortType;

    public final StringFunction longType;

    public final StringFunction intType;

    public PrimitiveTypeSet(TypeSource source) {
        this.objectType = new ObjectTypeFactory(source);
        this.byteType = new StringFunction((byte) 1);
        this.shortType = new StringFunction((byte) 2);
        this.intType = new StringFunction((byte) 3);
        this.longType = new StringFunction((byte) 4);
        this.floatType = new StringFunction((byte) 5);
        this.doubleType = new StringFunction((byte) 6);
        this.charType = new StringFunction((byte) 7);
    }
}
