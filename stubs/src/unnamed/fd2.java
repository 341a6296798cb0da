/* Stand-in for Compose runtime's JoinedKey under its obfuscated name: the object key of key(a, b) { }. */
package unnamed;

import java.util.Objects;

public final class fd2 {
    public final Object a;
    public final Object b;

    public fd2(Object left, Object right) {
        this.a = left;
        this.b = right;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof fd2 && Objects.equals(a, ((fd2) other).a) && Objects.equals(b, ((fd2) other).b);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(a) * 31 + Objects.hashCode(b);
    }

    @Override
    public String toString() {
        return "JoinedKey(left=" + a + ", right=" + b + ")";
    }
}
