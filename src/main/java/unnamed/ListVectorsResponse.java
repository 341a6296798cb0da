package unnamed;

import io.github.jan.supabase.storage.vectors.data.ListVectorsResponse$Companion;

import java.util.List;

@nv4
public final class ListVectorsResponse {

    public static final ListVectorsResponse$Companion Companion = new ListVectorsResponse$Companion();

    public final List vectors;

    public final String nextToken;

    /**
     * Holds one entry per property in declaration order; nextToken has none.
     */
    public static final gr2[] childSerializers = {r36.k0(lu2.PUBLICATION, new ve2((byte) 18)), null};

    public ListVectorsResponse(int i, String str, List list) {
        // Bit 1 of i marks vectors as present. Without it, s43.F is called with the descriptor,
        // followed by throw null.
        if (1 != (i & 1)) {
            s43.F(i, 1, ay2.a.getDescriptor());
            throw null;
        }
        this.vectors = list;
        // Bit 2 controls nextToken. With i = 1, str is ignored and nextToken is null; i = 3 keeps
        // str.
        if ((i & 2) == 0) {
            this.nextToken = null;
        } else {
            this.nextToken = str;
        }
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ListVectorsResponse)) {
            return false;
        }
        ListVectorsResponse listVectorsResponse = (ListVectorsResponse) obj;
        return u92.h(this.vectors, listVectorsResponse.vectors) && u92.h(this.nextToken, listVectorsResponse.nextToken);
    }

    public final int hashCode() {
        int hash = this.vectors.hashCode() * 31;
        String str = this.nextToken;
        // Only nextToken may be null here; a null entry contributes 0.
        return hash + (str == null ? 0 : str.hashCode());
    }

    public final String toString() {
        return LogFormat.q(new StringBuilder("ListVectorsResponse(vectors=").append(this.vectors).append(", nextToken="), this.nextToken, ')');
    }
}
