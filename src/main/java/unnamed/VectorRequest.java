package unnamed;

import io.github.jan.supabase.storage.vectors.data.GetVectorOptions$Companion;

import java.util.ArrayList;
import java.util.List;

@SerializableClass
public final class VectorRequest {

    public final Boolean includeContent;
    public final Boolean includeMetadata;
    public final String name;
    public final String prefix;
    public final List tags;
    public static final GetVectorOptions$Companion Companion = new GetVectorOptions$Companion();
    public static final LazyValue[] $childSerializers;

    static {
        TagsSerializerThunk thunk = new TagsSerializerThunk((byte) 0);
        // Only element 2 (tags) has a lazily built child serializer; the other slots stay null.
        $childSerializers = new LazyValue[]{null, null, Lazies.create(LazyMode.PUBLICATION, thunk), null, null};
    }

    public VectorRequest(int seenFields, String name, String prefix, List tags, Boolean includeMetadata, Boolean includeContent) {
        // Bits 0 and 1 (name and prefix) are required, and missing either one fails through
        // missingFields.
        if ((seenFields & 3) != 3) {
            SerialErrors.missingFields(seenFields, 3, VectorRequestSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.name = name;
        this.prefix = prefix;
        // Absent tags become a new empty list rather than null; absent flags below stay null.
        if ((seenFields & 4) == 0) {
            this.tags = new ArrayList<>();
        } else {
            this.tags = tags;
        }
        if ((seenFields & 8) == 0) {
            this.includeMetadata = null;
        } else {
            this.includeMetadata = includeMetadata;
        }
        if ((seenFields & 16) == 0) {
            this.includeContent = null;
        } else {
            this.includeContent = includeContent;
        }
    }
}
