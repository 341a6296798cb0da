package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Computes one of three values from descriptor, chosen by kind. Kind 0 collects the fragments for
 * descriptor.q into a new list, and kind 1 returns n23.t. Any other kind builds the package scope.
 */
public final class ScopeProvider implements mo1 {
   public final byte kind;
   public final du2 descriptor;

   public ScopeProvider(du2 descriptor, byte kind) {
      this.kind = kind;
      this.descriptor = descriptor;
   }

   @Override
   public final Object invoke() {
      du2 descriptor = this.descriptor;
      switch (this.kind) {
         case 0: {
            qa3 module = descriptor.p;
            module.H0();
            qf0 provider = (qf0)module.x.getValue();
            in1 fqName = descriptor.q;
            ArrayList fragments = new ArrayList<>();
            provider.b(fqName, fragments);
            return fragments;
         }
         case 1: {
            qa3 module = descriptor.p;
            module.H0();
            return n23.t((qf0)module.x.getValue(), descriptor.q);
         }
         default: {
            b13 emptyFlag = descriptor.s;
            ak2[] properties = du2.u;
            boolean isEmpty = (Boolean)g43.p(emptyFlag, properties[1]);
            in1 fqName = descriptor.q;
            qa3 module = descriptor.p;
            ResolutionScope scope;
            // When the flag read through properties[1] is true, the fragment list is never read
            // and m83.b is returned.
            if (isEmpty) {
               scope = m83.b;
            } else {
               Iterable fragments = (List)g43.p(descriptor.r, properties[0]);
               // Holds one scope per fragment, in fragment order. v85 for this module and name is
               // then added through CollectionsKt.plus.
               ArrayList scopes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fragments, 10));

               for (jr3 fragment : (Iterable<jr3>)fragments) {
                  scopes.add(fragment.j0());
               }

               List allScopes = CollectionsKt.plus(scopes, new v85(module, fqName));
               scope = g9.n("package view scope for " + fqName + " in " + module.getName(), allScopes);
            }

            return scope;
         }
      }
   }
}
