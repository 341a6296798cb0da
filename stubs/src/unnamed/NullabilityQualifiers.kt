/* Stand-ins for the kotlin-reflect Java-nullability types NullabilityDefaults names: NullabilityQualifier, NullabilityQualifierWithMigrationStatus, JavaDefaultQualifiers (with the synthetic constructor whose mask takes the defaults), JvmAnnotations (the annotation names, JSpecify's and javax's), MapUtils (mapOf and plus). */
package unnamed

enum class NullabilityQualifier { NULLABLE, NOT_NULL, FORCE_FLEXIBILITY }

data class NullabilityQualifierWithMigrationStatus(@JvmField val qualifier: NullabilityQualifier, @JvmField val isForWarningOnly: Boolean)

data class JavaDefaultQualifiers(
    @JvmField val nullabilityQualifier: NullabilityQualifierWithMigrationStatus,
    @JvmField val qualifierApplicabilityTypes: Collection<*>,
    @JvmField val definitelyNotNull: Boolean,
    @JvmField val affectsTypeParameterBasedTypes: Boolean,
    @JvmField val affectsStarProjection: Boolean,
) {
    /** The defaults: not definitely not-null, type parameter based types affected when not-null, star projections not. */
    constructor(nullabilityQualifier: NullabilityQualifierWithMigrationStatus, qualifierApplicabilityTypes: Collection<*>, @Suppress("UNUSED_PARAMETER") mask: Int) :
        this(nullabilityQualifier, qualifierApplicabilityTypes, false, nullabilityQualifier.qualifier == NullabilityQualifier.NOT_NULL, false)
}

object JvmAnnotations {
    @JvmField
    val notNull = QualifiedName("org.jspecify.nullness.NullMarked")

    @JvmField
    val alternateNotNull = QualifiedName("org.jspecify.annotations.NullMarked")

    @JvmField
    val forceFlexibility = QualifiedName("org.jspecify.annotations.NullUnmarked")

    @JvmField
    val notNullParameter = QualifiedName("javax.annotation.ParametersAreNonnullByDefault")

    @JvmField
    val nullableParameter = QualifiedName("javax.annotation.ParametersAreNullableByDefault")
}

object MapUtils {
    @JvmStatic
    fun toMap(vararg pairs: Pair<Any?, Any?>): Map<Any?, Any?> = mapOf(*pairs)

    @JvmStatic
    fun plus(first: Map<Any?, Any?>, second: Map<Any?, Any?>): LinkedHashMap<Any?, Any?> = LinkedHashMap(first).apply { putAll(second) }
}
