/*
 * Lazily supplies one value chosen by an id byte fixed at construction. create() switches on it
 * and returns serializers built from map, collection and enum codecs, a descriptor, or plain
 * defaults such as Unit, null, booleans and style tokens. Instances serve as thunks for lazy
 * holders; ProviderConfig, for example, uses id 11 for its SerializerRegistry. Codec cases build a
 * new object on each call, and any id outside 0 to 28, including negative bytes, falls through to
 * the CustomGroup list serializer.
 */
package unnamed;

import com.quadevo.tiviremote.data.config.CustomGroup;
import com.quadevo.tiviremote.data.config.Reminder;
import com.quadevo.tiviremote.sync.SyncState;

import io.ktor.openapi.SecuritySchemeIn;
import io.ktor.openapi.SecuritySchemeType;
import io.ktor.openapi.Server;

import java.lang.annotation.Annotation;
import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.json.JsonElement;

public final class SerializerProvider implements ValueFactory {
    public final byte $r8$classId;

    public SerializerProvider(byte classId) {
        this.$r8$classId = classId;
    }

    @Override
    public final Object create() {
        byte classId = this.$r8$classId;
        Unit unit = Unit.INSTANCE;
        BuiltDescriptor timeBased = null;
        switch (classId) {
            case 0:
                {
                    StringCodec text;
                    // Nested codecs: an outer collection whose elements are maps from string keys
                    // to collections of strings.
                    return new CollectionCodec(new MapCodec(text = StringCodec.INSTANCE, new CollectionCodec(text, (byte) 0), (byte) 1), (byte) 0);
                }
            case 1:
                // Serial names pair with values() by position, so the three names must stay in
                // enum declaration order; each null row gives that constant no annotations.
                return EnumCodecs.annotatedEnum("io.ktor.openapi.SecuritySchemeIn", SecuritySchemeIn.values(),
                        new String[]{"query", "header", "cookie"}, new Annotation[][]{null, null, null});
            case 2:
                return EnumCodecs.annotatedEnum("io.ktor.openapi.SecuritySchemeType", SecuritySchemeType.values(),
                        new String[]{"apiKey", "http", "oauth2", "openIdConnect"},
                        new Annotation[][]{null, null, null, null});
            case 3:
                return null;
            case 4:
                return new MapCodec(StringCodec.INSTANCE, new SchemeValueCodec((byte) 0), (byte) 1);
            case 5:
                return new CollectionCodec(SchemeCodecs.ELEMENT, (byte) 0);
            case 6:
                {
                    Iterator iterator;
                    try {
                        // A failure while building the one-element iterator is wrapped in
                        // ServiceConfigurationError; the sequence is then copied into a read-only
                        // list holding a single LoadedService.
                        iterator = Arrays.asList(new LoadedService[]{new LoadedService()}).iterator();
                    } catch (Throwable th) {
                        throw new ServiceConfigurationError(th.getMessage(), th);
                    }
                    return ListUtils.toReadOnly(Sequences.toList(Sequences.fromIterator(iterator)));
                }
            case 7:
                {
                    Iterator iterator;
                    try {
                        // Same path over an empty array, so the result is an empty read-only list.
                        iterator = Arrays.asList(new OptionalService[0]).iterator();
                    } catch (Throwable th) {
                        throw new ServiceConfigurationError(th.getMessage(), th);
                    }
                    return ListUtils.toReadOnly(Sequences.toList(Sequences.fromIterator(iterator)));
                }
            // Ids 8 to 10 and 12 only signal completion by returning Unit.
            case 8:
            case 9:
            case 10:
                return unit;
            case 11:
                return new SerializerRegistry();
            case 12:
                return unit;
            case 13:
                return new CollectionCodec(Server.Companion.serializer(), (byte) 0);
            case 14:
                // Composite serializer for SerializedModel with no type-argument serializers.
                return new CompositeSerializer(Reflect.INSTANCE.classOf(SerializedModel.class), FallbackCodecs.NONE, new KSerializer[0]);
            case 15:
                return false;
            case 16:
                return new FloatHolder(0.0f);
            case 17:
                {
                    // The unused static read still forces SyncState to be initialized before the
                    // JSON element list codec is built.
                    SyncState.Companion companion = SyncState.Companion;
                    return new CollectionCodec(JsonElement.Companion.serializer(), (byte) 0);
                }
            case 18:
                {
                    SyncState.Companion companion = SyncState.Companion;
                    StringCodec text;
                    return new MapCodec(text = StringCodec.INSTANCE, text, (byte) 1);
                }
            case 19:
                {
                    SyncState.Companion companion = SyncState.Companion;
                    StringCodec text;
                    return new MapCodec(text = StringCodec.INSTANCE, text, (byte) 1);
                }
            case 20:
            case 21:
                return null;
            case 22:
                return TextStyleDefaults.DEFAULT;
            case 23:
                return ContentDefaults.DEFAULT;
            case 24:
                {
                    SerialDescriptor[] typeParameters = new SerialDescriptor[0];
                    // The name literal is not blank, so the builder path runs and the else branch
                    // is not reached.
                    if (!StringsKt.isBlank("kotlinx.datetime.TimeBased")) {
                        DescriptorBuilder builder = new DescriptorBuilder("kotlinx.datetime.TimeBased");
                        LongCodec longCodec = LongCodec.INSTANCE;
                        builder.element("nanoseconds", LongCodec.descriptor, false);
                        // The element count comes from the builder, here 1 for the single long
                        // nanoseconds field, and the empty type-parameter array becomes an empty
                        // list.
                        timeBased = new BuiltDescriptor("kotlinx.datetime.TimeBased", StructureKinds.CLASS,
                                builder.elementNames.size(), ArrayUtils.toList(typeParameters), builder);
                    } else {
                        Checks.illegalArgument("Blank serial names are prohibited");
                    }
                    return timeBased;
                }
            case 25:
                return Boolean.TRUE;
            case 26:
                // Fifteen tokens passed by position in display, headline, title, body and label
                // groups, each ordered large, medium, small.
                return new TypeScale(TypeScaleTokens.DISPLAY_LARGE, TypeScaleTokens.DISPLAY_MEDIUM,
                        TypeScaleTokens.DISPLAY_SMALL, TypeScaleTokens.HEADLINE_LARGE, TypeScaleTokens.HEADLINE_MEDIUM,
                        TypeScaleTokens.HEADLINE_SMALL, TypeScaleTokens.TITLE_LARGE, TypeScaleTokens.TITLE_MEDIUM,
                        TypeScaleTokens.TITLE_SMALL, TypeScaleTokens.BODY_LARGE, TypeScaleTokens.BODY_MEDIUM,
                        TypeScaleTokens.BODY_SMALL, TypeScaleTokens.LABEL_LARGE, TypeScaleTokens.LABEL_MEDIUM,
                        TypeScaleTokens.LABEL_SMALL);
            case 27:
                return new CollectionCodec(StringCodec.INSTANCE, (byte) 0);
            case 28:
                // Id 28 and the default case build list codecs for reminders and custom groups
                // from their companion serializers.
                return new CollectionCodec(Reminder.Companion.serializer(), (byte) 0);
            default:
                return new CollectionCodec(CustomGroup.Companion.serializer(), (byte) 0);
        }
    }
}
