/*
 * Supplies default values for a fixed set of providers, selecting one behavior by the kind byte
 * given at construction. Most low kinds name a composition local that has no default and fail when
 * asked for one. Kinds 11 and 12 return null. The higher kinds return serializer objects, or Unit,
 * built fresh on each call except where a shared instance is returned.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.EnumSerializer;
import kotlinx.serialization.internal.StringSerializer;

import com.quadevo.tiviremote.data.config.ConfigOp;
import com.quadevo.tiviremote.data.config.CustomGroup;

public final class CompositionLocalDefaultProvider implements Function0 {
    public final byte kind;

    /**
     * kind is a byte, so its range is -128 to 127. Only 0 to 28 have their own case, and every
     * other value falls to the default branch.
     */
    public CompositionLocalDefaultProvider(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        switch (kind) {
            // Kinds 0 to 14, except 11 and 12, name a composition local with no default: CompositionLocalsKt.noLocalProvidedFor is
            // expected to throw, and throw null still ends the call if it returns.
            case 0:
                CompositionLocalsKt.noLocalProvidedFor("LocalClipboardManager");
                throw null;
            case 1:
                CompositionLocalsKt.noLocalProvidedFor("LocalClipboard");
                throw null;
            case 2:
                CompositionLocalsKt.noLocalProvidedFor("LocalGraphicsContext");
                throw null;
            case 3:
                CompositionLocalsKt.noLocalProvidedFor("LocalFontFamilyResolver");
                throw null;
            case 4:
                CompositionLocalsKt.noLocalProvidedFor("LocalDensity");
                throw null;
            case 5:
                CompositionLocalsKt.noLocalProvidedFor("LocalFocusManager");
                throw null;
            case 6:
                CompositionLocalsKt.noLocalProvidedFor("LocalFontLoader");
                throw null;
            case 7:
                CompositionLocalsKt.noLocalProvidedFor("LocalHapticFeedback");
                throw null;
            case 8:
                CompositionLocalsKt.noLocalProvidedFor("LocalInputManager");
                throw null;
            case 9:
                CompositionLocalsKt.noLocalProvidedFor("LocalLayoutDirection");
                throw null;
            case 10:
                CompositionLocalsKt.noLocalProvidedFor("LocalProvidableLocaleList");
                throw null;
            // Kinds 11 and 12 provide a real default of null instead of failing.
            case 11:
                return null;
            case 12:
                return null;
            case 13:
                CompositionLocalsKt.noLocalProvidedFor("LocalTextToolbar");
                throw null;
            case 14:
                CompositionLocalsKt.noLocalProvidedFor("LocalUriHandler");
                throw null;
            case 15:
                // Kind 15 always fails, with sc0 thrown if ComposerKt.composeImmediateRuntimeError returns.
                ComposerKt.composeImmediateRuntimeError("Unexpected call to default provider");
                throw new sc0(0);
            case 16:
                ConfigOp.SetGroupOrder.Companion orderCompanion = ConfigOp.SetGroupOrder.Companion;
                // Kinds 16, 19, 26, 27 and 28 all build an equivalent value from StringSerializer
                // with tag 0; kinds 20, 21 and 24 use the same shape over other element
                // serializers.
                return new ei(StringSerializer.INSTANCE, (byte) 0);
            case 17:
                // The enum serializer is created with the serial name io.ktor.http.CookieEncoding
                // over all constants of cl0, in declaration order.
                cl0[] values = cl0.values();
                values.getClass();
                return new EnumSerializer("io.ktor.http.CookieEncoding", values);
            case 18:
                // Kind 18 matches the default branch except that its second serializer is the
                // nullable form of StringSerializer.
                return new iv1(StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), (byte) 1);
            case 19:
                return new ei(StringSerializer.INSTANCE, (byte) 0);
            case 20:
                return new ei(dk3.Companion.serializer(), (byte) 0);
            case 21:
                return new ei(hk3.Companion.serializer(), (byte) 0);
            case 22:
                return ik3.Companion.serializer();
            case 23:
                // Kind 23 yields Unit itself as the default value.
                return Unit.INSTANCE;
            case 24:
                CustomGroup.Companion groupCompanion = CustomGroup.Companion;
                return new ei(i23.a, (byte) 0);
            case 25:
                return un0.Companion.serializer();
            case 26:
                return new ei(StringSerializer.INSTANCE, (byte) 0);
            case 27:
                return new ei(StringSerializer.INSTANCE, (byte) 0);
            case 28:
                return new ei(StringSerializer.INSTANCE, (byte) 0);
            default:
                // Reached for kind 29 and above and for any negative kind, using plain
                // StringSerializer in both positions.
                return new iv1(StringSerializer.INSTANCE, StringSerializer.INSTANCE, (byte) 1);
        }
    }
}
