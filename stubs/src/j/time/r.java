/* Stand-in for the desugared java.time's serialization proxy (Ser): a type byte and the object it writes. */
package j$.time;

import java.io.Serializable;

public final class r implements Serializable {
    private static final long serialVersionUID = -7683839454370182990L;
    public final byte a;
    public final Object b;

    public r(byte type, Object object) {
        this.a = type;
        this.b = object;
    }
}
