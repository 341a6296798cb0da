/*
 * Resolves annotation descriptors by qualified name and exposes the full annotation collection.
 */
package unnamed;

import java.util.Collection;

public interface AnnotationSource {
    AnnotationDescriptor resolve(QualifiedName name);

    Collection getAnnotations();
}
