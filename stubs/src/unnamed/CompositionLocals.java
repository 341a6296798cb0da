/* Stand-in for Compose UI's AndroidCompositionLocals under the descriptive name BackPressedOwners uses: LOCAL_CONTEXT is h9.b, LOCAL_VIEW is LocalView; and Compose UI's LocalDensity and LocalLayoutDirection; CompositionLocalProvider. */
package unnamed;

public final class CompositionLocals {
    public static final s71 LOCAL_CONTEXT = h9.b;
    public static final s71 LOCAL_VIEW = new s71(null);
    public static final s71 LocalDensity = new s71(new CompositionLocalDefaultProvider((byte) 4));
    public static final s71 LocalLayoutDirection = new s71(LayoutDirection.Ltr);

    private CompositionLocals() {
    }

    /** CompositionLocalProvider(local provides value) { content }: what content composes consumes value. */
    public static void provide(mq1 composer, CompositionLocalKey local, Object value, kotlin.jvm.functions.Function0<?> content) {
        ew3 locals = composer.host.locals;
        Object before = locals.get(local);
        locals.put(local, value);
        try {
            content.invoke();
        } finally {
            locals.put(local, before);
        }
    }
}
