package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

/**
 * Computes one of three values from descriptor, chosen by kind. Kind 0 collects the fragments for
 * descriptor.fqName into a new list, and kind 1 returns PackageFragmentProviderKt.isEmpty. Any other kind builds the package scope.
 */
public final class ScopeProvider implements Function0 {
   public final byte kind;
   public final LazyPackageViewDescriptorImpl descriptor;

   public ScopeProvider(LazyPackageViewDescriptorImpl descriptor, byte kind) {
      this.kind = kind;
      this.descriptor = descriptor;
   }

   @Override
   public final Object invoke() {
      LazyPackageViewDescriptorImpl descriptor = this.descriptor;
      switch (this.kind) {
         case 0: {
            ModuleDescriptorImpl module = descriptor.module;
            module.assertValid();
            PackageFragmentProvider provider = (PackageFragmentProvider)module.packageFragmentProviderForWholeModuleWithDependencies.getValue();
            FqName fqName = descriptor.fqName;
            ArrayList fragments = new ArrayList<>();
            provider.collectPackageFragments(fqName, fragments);
            return fragments;
         }
         case 1: {
            ModuleDescriptorImpl module = descriptor.module;
            module.assertValid();
            return PackageFragmentProviderKt.isEmpty((PackageFragmentProvider)module.packageFragmentProviderForWholeModuleWithDependencies.getValue(), descriptor.fqName);
         }
         default: {
            NotNullLazyValue emptyFlag = descriptor.empty;
            DelegatedProperty[] properties = LazyPackageViewDescriptorImpl.delegatedProperties;
            boolean isEmpty = (Boolean)g43.p(emptyFlag, properties[1]);
            FqName fqName = descriptor.fqName;
            ModuleDescriptorImpl module = descriptor.module;
            ResolutionScope scope;
            // When the flag read through properties[1] is true, the fragment list is never read
            // and EmptyMemberScope.INSTANCE is returned.
            if (isEmpty) {
               scope = EmptyMemberScope.INSTANCE;
            } else {
               Iterable fragments = (List)g43.p(descriptor.fragments, properties[0]);
               // Holds one scope per fragment, in fragment order. SubpackagesScope for this module and name is
               // then added through CollectionsKt.plus.
               ArrayList scopes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fragments, 10));

               for (PackageFragmentDescriptor fragment : (Iterable<PackageFragmentDescriptor>)fragments) {
                  scopes.add(fragment.getMemberScope());
               }

               List allScopes = CollectionsKt.plus(scopes, new SubpackagesScope(module, fqName));
               scope = g9.n("package view scope for " + fqName + " in " + module.getName(), allScopes);
            }

            return scope;
         }
      }
   }
}
