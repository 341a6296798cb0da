package unnamed;

import io.ktor.openapi.JsonSchemaDiscriminator$Companion;

import java.util.Map;

@nv4
public final class JsonSchemaDiscriminator {
	public final String propertyName;
	public final Map mapping;
	public static final JsonSchemaDiscriminator$Companion Companion = new JsonSchemaDiscriminator$Companion();
	/**
	 * One serializer slot per field, in declaration order; propertyName needs none, so its slot is
	 * null.
	 */
	public static final gr2[] $childSerializers = {null, r36.k0(lu2.PUBLICATION, new ve2((byte) 12))};

	// Bit 0 of seen marks propertyName as present, bit 1 marks mapping.
	public JsonSchemaDiscriminator(int seen, String propertyName, Map mapping) {
		// propertyName is required: without bit 0, s43.F reports the missing field, and throw null
		// still ends construction if it returns.
		if (1 != (seen & 1)) {
			s43.F(seen, 1, df2.a.getDescriptor());
			throw null;
		}
		this.propertyName = propertyName;
		// Without bit 1 mapping is null, whatever map was passed in.
		if ((seen & 2) == 0) {
			this.mapping = null;
		} else {
			this.mapping = mapping;
		}
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof JsonSchemaDiscriminator)) {
			return false;
		}
		JsonSchemaDiscriminator o = (JsonSchemaDiscriminator) other;
		if (!ObjectUtils.h(this.propertyName, o.propertyName)) {
			return false;
		}
		if (!ObjectUtils.h(this.mapping, o.mapping)) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		// hashCode relies on propertyName being non-null; a null mapping contributes 0.
		int i = this.propertyName.hashCode() * 31;
		Map map = this.mapping;
		return i + (map == null ? 0 : map.hashCode());
	}

	@Override
	public final String toString() {
		return StringFormatter.p(new StringBuilder("JsonSchemaDiscriminator(propertyName=")
				.append(this.propertyName).append(", mapping="), this.mapping, ')');
	}
}
