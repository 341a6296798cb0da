/* Stand-in for Compose UI's AndroidCompositionLocals under the descriptive name BackPressedOwners uses: LOCAL_CONTEXT is LocalContext, LOCAL_VIEW is LocalView; and Compose UI's LocalDensity and LocalLayoutDirection; CompositionLocalProvider. */
package unnamed;

public final class CompositionLocals {
    public static final ProvidableCompositionLocal LOCAL_CONTEXT = new ProvidableCompositionLocal(null);
    public static final ProvidableCompositionLocal LOCAL_VIEW = new ProvidableCompositionLocal(null);
    public static final ProvidableCompositionLocal LocalDensity = new ProvidableCompositionLocal(new CompositionLocalDefaultProvider((byte) 4));
    public static final ProvidableCompositionLocal LocalLayoutDirection = new ProvidableCompositionLocal(LayoutDirection.Ltr);

    private CompositionLocals() {
    }

    /** CompositionLocalProvider(local provides value) { content }: what content composes consumes value. */
    public static void provide(mq1 composer, CompositionLocalKey local, Object value, kotlin.jvm.functions.Function0<?> content) {
        CompositionLocalMap locals = composer.host.locals;
        Object before = locals.get(local);
        locals.put(local, value);
        try {
            content.invoke();
        } finally {
            locals.put(local, before);
        }
    }
}
