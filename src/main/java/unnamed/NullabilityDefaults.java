/*
 * Builds two static tables mapping keys from JvmAnnotations to default nullability qualifiers.
 * notNullQualifiers holds two not-null entries covering fields, return types, value parameters,
 * type-parameter bounds and type uses, plus one force-flexibility entry over the same targets.
 * qualifierDefaults adds not-null and nullable entries that apply to value parameters only.
 */
package unnamed;

import java.util.LinkedHashMap;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.reflect.jvm.internal.impl.load.java.AnnotationQualifierApplicabilityType;
import java.util.List;
import java.util.Map;

public abstract class NullabilityDefaults {
    /**
     * Both not-null entries are built identically, so either annotation yields the same default.
     */
    public static final Map notNullQualifiers;
    public static final LinkedHashMap qualifierDefaults;

    static {
        List targets = CollectionsKt.listOf(new AnnotationQualifierApplicabilityType[]{AnnotationQualifierApplicabilityType.FIELD, AnnotationQualifierApplicabilityType.METHOD_RETURN_TYPE, AnnotationQualifierApplicabilityType.VALUE_PARAMETER, AnnotationQualifierApplicabilityType.TYPE_PARAMETER_BOUNDS, AnnotationQualifierApplicabilityType.TYPE_USE});
        // Single target shared by the two parameter-only entries added to qualifierDefaults.
        List paramTargets = CollectionsKt.listOf(AnnotationQualifierApplicabilityType.VALUE_PARAMETER);
        notNullQualifiers = MapUtils.toMap(
            new Pair(JvmAnnotations.notNull, new JavaDefaultQualifiers(new NullabilityQualifierWithMigrationStatus(NullabilityQualifier.NOT_NULL, false), targets, false, true, true)),
            new Pair(JvmAnnotations.alternateNotNull, new JavaDefaultQualifiers(new NullabilityQualifierWithMigrationStatus(NullabilityQualifier.NOT_NULL, false), targets, false, true, true)),
            new Pair(JvmAnnotations.forceFlexibility, new JavaDefaultQualifiers(new NullabilityQualifierWithMigrationStatus(NullabilityQualifier.FORCE_FLEXIBILITY, false), targets, 4)));
        // Contains every notNullQualifiers entry plus the two parameter-only ones, five in all
        // when the keys differ.
        qualifierDefaults = MapUtils.plus(notNullQualifiers, MapUtils.toMap(
            new Pair(JvmAnnotations.notNullParameter, new JavaDefaultQualifiers(new NullabilityQualifierWithMigrationStatus(NullabilityQualifier.NOT_NULL, false), paramTargets, 28)),
            new Pair(JvmAnnotations.nullableParameter, new JavaDefaultQualifiers(new NullabilityQualifierWithMigrationStatus(NullabilityQualifier.NULLABLE, false), paramTargets, 28))));
    }
}
