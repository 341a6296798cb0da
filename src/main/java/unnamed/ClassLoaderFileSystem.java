/*
 * Read-only file system that presents a class loader's resources under the single root "/".
 * Metadata, opening and listing search a lazily built list of (file system, root path) pairs in
 * order, mapping the requested path onto each root in turn. Reading contents through source
 * instead goes straight to ClassLoader.getResource. Metadata, open and source look up only paths
 * that ResourcePaths accepts, listing filters the children it returns, and the write methods sink
 * and createDirectory always throw an IOException.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public final class ClassLoaderFileSystem extends BaseFileSystem {
   /**
    * Each lookup resolves the request against this root and then takes the part relative to it as
    * the resource name.
    */
   public static final FsPath ROOT;
   public final ClassLoader loader;
   public final BaseFileSystem fallback;
   /**
    * Yields the List of Duo pairs, file system first and root path second, computed on the first
    * getValue() call.
    */
   public final LazyHolder roots;

   static {
      String separator = FsPath.SEPARATOR;
      ROOT = PathFunctions.toPath("/");
   }

   public ClassLoaderFileSystem(ClassLoader loader) {
      super();
      this.loader = loader;
      this.fallback = BaseFileSystem.SYSTEM;
      this.roots = new LazyHolder(new DeferredComputation(this, (byte)20));
   }

   @Override
   public final FileInfo metadataOrNull(FsPath path) {
      if (ResourcePaths.isAccepted(path)) {
         // Roots are tried in list order and the first non-null metadata wins, so an earlier root
         // shadows a later one holding the same name.
         String relativePath = PathResolver.resolve(ROOT, path, true).relativeTo(ROOT).bytes.utf8();
         for (Duo root : (List<Duo>)this.roots.getValue()) {
            FileInfo metadata = ((BaseFileSystem)root.first).metadataOrNull(((FsPath)root.second).resolve(relativePath));
            if (metadata != null) {
               return metadata;
            }
         }
      }

      return null;
   }

   @Override
   public final FileAccess openReadOnly(FsPath file) {
      if (ResourcePaths.isAccepted(file)) {
         String relativePath = PathResolver.resolve(ROOT, file, true).relativeTo(ROOT).bytes.utf8();
         for (Duo root : (List<Duo>)this.roots.getValue()) {
            BaseFileSystem fileSystem = (BaseFileSystem)root.first;
            FsPath rootPath = (FsPath)root.second;
            try {
               // lets the catch below compile; the callee may throw it undeclared
               if (false) {
                  throw (FileNotFoundException)null;
               }

               // A FileNotFoundException from one root moves on to the next root; any other
               // exception propagates to the caller.
               return fileSystem.openReadOnly(rootPath.resolve(relativePath));
            } catch (FileNotFoundException e) {
            }
         }

         FileErrors.notFound(file, "file not found: ");
         return null;
      }

      FileErrors.notFound(file, "file not found: ");
      return null;
   }

   @Override
   public final ByteSource source(FsPath file) {
      if (ResourcePaths.isAccepted(file)) {
         // Resolves with the flag false, unlike the other lookups, and drops the leading root so
         // the result can serve as a class-loader resource name.
         String relativePath = PathResolver.resolve(ROOT, file, false).relativeTo(ROOT).bytes.utf8();
         URL resource = this.loader.getResource(relativePath);
         if (resource != null) {
            try {
               URLConnection urlConnection = resource.openConnection();
               // Jar URL caching is turned off so this stream opens its own jar file instead of
               // sharing a cached one with other connections.
               if (urlConnection instanceof JarURLConnection) {
                  ((JarURLConnection)urlConnection).setUseCaches(false);
               }

               InputStream inputStream = urlConnection.getInputStream();
               return StreamFunctions.source(inputStream);
            } catch (IOException e) {
               throw sneakyThrow(e);
            }
         }

         FileErrors.notFound(file, "file not found: ");
         return null;
      }

      FileErrors.notFound(file, "file not found: ");
      return null;
   }

   @Override
   public final ByteSink sink(FsPath file, boolean mustCreate) {
      throw sneakyThrow(new IOException(this + " is read-only"));
   }

   @Override
   public final void createDirectory(FsPath dir) {
      throw sneakyThrow(new IOException(this + " is read-only"));
   }

   @Override
   public final List list(FsPath dir) {
      // The directory itself is not checked against ResourcePaths; only the children it returns
      // are filtered.
      String relativePath = PathResolver.resolve(ROOT, dir, true).relativeTo(ROOT).bytes.utf8();
      // The LinkedHashSet merges children from all roots, dropping duplicates while keeping
      // first-seen order.
      LinkedHashSet result = new LinkedHashSet<>();
      boolean found = false;
      for (Duo root : (List<Duo>)this.roots.getValue()) {
         BaseFileSystem fileSystem = (BaseFileSystem)root.first;
         FsPath rootPath = (FsPath)root.second;
         try {
            // lets the catch below compile; the callee may throw it undeclared
            if (false) {
               throw (IOException)null;
            }

            Iterable children = fileSystem.list(rootPath.resolve(relativePath));
            ArrayList accepted = new ArrayList<>();
            for (Object child : children) {
               if (ResourcePaths.isAccepted((FsPath)child)) {
                  accepted.add(child);
               }
            }

            ArrayList mapped = new ArrayList<>(CollectionFunctions.sizeOrDefault(accepted, 10));
            for (FsPath child : (ArrayList<FsPath>)accepted) {
               // Each child becomes a path under ROOT by removing the root path's text and turning
               // backslashes into slashes, so separators from either style end up the same.
               String childPath = StringFunctions.stripPrefix(rootPath.bytes.utf8(), child.bytes.utf8()).replace('\\', '/');
               mapped.add(ROOT.resolve(childPath));
            }

            MutableCollectionFunctions.addAll(result, mapped);
            // A root counts only if its listing succeeded; roots whose listing throws IOException
            // are skipped.
            found = true;
         } catch (IOException e) {
         }
      }

      // An empty listing from even one root still returns an empty list; only when every root
      // failed is the directory reported as not found.
      if (found) {
         return IterableFunctions.toList(result);
      }

      FileErrors.notFound(dir, "file not found: ");
      return null;
   }

   // throws a checked exception from methods that do not declare it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // Callers write throw sneakyThrow(e): T is inferred as an unchecked type, so checked
      // exceptions pass compilation, and the throw keyword tells the compiler that control does
      // not continue.
      throw (T)thrown;
   }
}
