/*
 * Turns kotlinx.serialization encoder calls into a tree of nodes. Each primitive, string and enum
 * value is wrapped with its serializer in a ValueNode and handed to the subclass through emitNode.
 * On a root encoder, beginStructure creates a list, map or object child encoder around a new
 * NodeFactory. endStructure then asks that child to buildNode, emits the result and flushes the
 * context sink. Non-root encoders return themselves from beginStructure, so their structure
 * contents go to their own emitNode. A child is emitted only when beginStructure is paired with
 * endStructure.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.descriptors.StructureKind;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.ByteSerializer;
import kotlinx.serialization.internal.CharSerializer;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.FloatSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.ShortSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.modules.SerializersModule;
import kotlinx.serialization.modules.SerializersModuleBuildersKt;

public abstract class AbstractSerialEncoder extends BaseEncoder {
    /**
     * Sink that every endStructure call flushes, whether or not a child was pending.
     */
    public final EncodingSink context;
    public final SerializersModule serializersModule = SerializersModuleBuildersKt.EmptySerializersModule();
    /**
     * Child encoder created by the latest beginStructure on a root encoder. It is cleared once
     * endStructure has emitted its node.
     */
    public AbstractSerialEncoder childEncoder;

    public AbstractSerialEncoder(EncodingSink context) {
        this.context = context;
    }

    public abstract Node buildNode();

    public abstract void emitNode(Node node);

    public abstract boolean isRootNode();

    /**
     * Single path for all scalar encode methods. getClass throws NullPointerException on a null
     * value before any node is emitted.
     */
    public final void encodeValueWith(Object value, KSerializer serializer) {
        value.getClass();
        emitNode(new ValueNode(value, serializer));
    }

    @Override
    public final void encodeBoolean(boolean value) {
        encodeValueWith(value, BooleanSerializer.INSTANCE);
    }

    @Override
    public final void encodeByte(byte value) {
        encodeValueWith(value, ByteSerializer.INSTANCE);
    }

    @Override
    public final void encodeChar(char value) {
        encodeValueWith(value, CharSerializer.INSTANCE);
    }

    @Override
    public final void encodeDouble(double value) {
        encodeValueWith(value, DoubleSerializer.INSTANCE);
    }

    @Override
    public final void encodeFloat(float value) {
        encodeValueWith(value, FloatSerializer.INSTANCE);
    }

    @Override
    public final void encodeInt(int value) {
        encodeValueWith(value, IntSerializer.INSTANCE);
    }

    @Override
    public final void encodeLong(long value) {
        encodeValueWith(value, LongSerializer.INSTANCE);
    }

    @Override
    public final void encodeShort(short value) {
        encodeValueWith(value, ShortSerializer.INSTANCE);
    }

    @Override
    public final void encodeString(String value) {
        value.getClass();
        encodeValueWith(value, StringSerializer.INSTANCE);
    }

    @Override
    public final void encodeEnum(SerialDescriptor enumDescriptor, int index) {
        enumDescriptor.getClass();
        encodeValueWith(enumDescriptor.getElementName(index), StringSerializer.INSTANCE);
    }

    @Override
    public final SerializersModule getSerializersModule() {
        return this.serializersModule;
    }

    @Override
    public final CompositeEncoder beginStructure(SerialDescriptor descriptor) {
        descriptor.getClass();
        if (!isRootNode()) {
            return this;
        }
        NodeFactory factory = new NodeFactory(this, (byte) 20);
        AbstractSerialEncoder abstractSerialEncoder;
        SerialKind kind = descriptor.getKind();
        if (Intrinsics.areEqual(kind, StructureKind.LIST.INSTANCE)) {
            abstractSerialEncoder = new ListSerialEncoder(factory, false);
        } else if (Intrinsics.areEqual(kind, StructureKind.MAP.INSTANCE)) {
            abstractSerialEncoder = new MapSerialEncoder(factory);
        } else {
            abstractSerialEncoder = new ObjectSerialEncoder(factory);
        }
        this.childEncoder = abstractSerialEncoder;
        return abstractSerialEncoder;
    }

    @Override
    public final void endStructure(SerialDescriptor descriptor) {
        descriptor.getClass();
        // With no pending child, as on a non-root encoder, the call only flushes.
        AbstractSerialEncoder abstractSerialEncoder = this.childEncoder;
        if (abstractSerialEncoder != null && abstractSerialEncoder != null) {
            emitNode(abstractSerialEncoder.buildNode());
            // Clearing the field stops a later endStructure from emitting the same child twice.
            this.childEncoder = null;
        }
        this.context.flush();
    }
}
