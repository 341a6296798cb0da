/* Stand-in for kotlin's Function1 under its obfuscated name: e is invoke. */
package unnamed;

public interface po1 extends Action1 {
    Object e(Object value);

    @Override
    default Object invoke(Object value) {
        return e(value);
    }
}
