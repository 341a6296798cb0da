/* Stand-in for Guava's ComparisonChain under its obfuscated name, handing on to Guava's own: a is the start, c compareFalseFirst, b compare with a comparator, a compare ints, e result. */
package unnamed;

import com.google.common.collect.ComparisonChain;
import java.util.Comparator;

public final class lc0 {
    public static final lc0 a = new lc0(ComparisonChain.start());
    private final ComparisonChain chain;

    private lc0(ComparisonChain chain) {
        this.chain = chain;
    }

    public lc0 c(boolean left, boolean right) {
        return new lc0(chain.compareFalseFirst(left, right));
    }

    public lc0 b(Object left, Object right, Comparator comparator) {
        return new lc0(chain.compare(left, right, comparator));
    }

    public lc0 a(int left, int right) {
        return new lc0(chain.compare(left, right));
    }

    public int e() {
        return chain.result();
    }
}
