/* Stand-in for kotlin's Function1 under the name the merged lambda class ActionSwitch uses: a po1, so the screens can hand it on as one. */
package unnamed;

public interface UnaryCallback extends po1 {
    @Override
    Object invoke(Object value);

    @Override
    default Object e(Object value) {
        return invoke(value);
    }
}
