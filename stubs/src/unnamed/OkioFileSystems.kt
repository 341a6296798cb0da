/* Stand-ins for the okio types ClassLoaderFileSystem (okio's ResourceFileSystem) names, handing on to okio: BaseFileSystem (FileSystem; SYSTEM and the zip file systems are okio's), FsPath (Path), FileInfo (FileMetadata), FileAccess (FileHandle), ByteSource and ByteSink (Source, Sink), the path helpers, the lazy roots (LazyHolder, DeferredComputation kind 20: the class loader's directories and jars), Duo (Pair), and the collection and string helpers it calls. */
package unnamed

import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream
import java.net.URL
import okio.ByteString
import okio.ByteString.Companion.encodeUtf8
import okio.FileHandle
import okio.FileMetadata
import okio.FileSystem
import okio.Path
import okio.Path.Companion.toOkioPath
import okio.Path.Companion.toPath
import okio.Sink
import okio.Source
import okio.openZip
import okio.source

class FsPath(@JvmField val path: Path) {
    @JvmField
    val bytes: ByteString = path.toString().encodeUtf8()

    fun resolve(child: String) = FsPath(path / child)

    fun relativeTo(other: FsPath) = FsPath(path.relativeTo(other.path))

    override fun equals(other: Any?) = other is FsPath && other.path == path

    override fun hashCode() = path.hashCode()

    override fun toString() = path.toString()

    companion object {
        @JvmField
        val SEPARATOR: String = Path.DIRECTORY_SEPARATOR
    }
}

class FileInfo(@JvmField val metadata: FileMetadata)

class FileAccess(@JvmField val handle: FileHandle)

class ByteSource(@JvmField val source: Source)

class ByteSink(@JvmField val sink: Sink)

/** FileSystem: the members ClassLoaderFileSystem overrides and calls; SYSTEM and each opened zip hand on to okio's file systems. */
abstract class BaseFileSystem {
    abstract fun metadataOrNull(path: FsPath): FileInfo?

    abstract fun openReadOnly(file: FsPath): FileAccess

    abstract fun source(file: FsPath): ByteSource

    abstract fun sink(file: FsPath, mustCreate: Boolean): ByteSink

    abstract fun createDirectory(dir: FsPath)

    abstract fun list(dir: FsPath): List<*>

    class Okio(private val fileSystem: FileSystem) : BaseFileSystem() {
        override fun metadataOrNull(path: FsPath) = fileSystem.metadataOrNull(path.path)?.let(::FileInfo)

        override fun openReadOnly(file: FsPath) = FileAccess(fileSystem.openReadOnly(file.path))

        override fun source(file: FsPath) = ByteSource(fileSystem.source(file.path))

        override fun sink(file: FsPath, mustCreate: Boolean) = ByteSink(fileSystem.sink(file.path, mustCreate))

        override fun createDirectory(dir: FsPath) = fileSystem.createDirectory(dir.path)

        override fun list(dir: FsPath): List<*> = fileSystem.list(dir.path).map(::FsPath)
    }

    companion object {
        @JvmField
        val SYSTEM: BaseFileSystem = Okio(FileSystem.SYSTEM)
    }
}

object PathFunctions {
    @JvmStatic
    fun toPath(text: String) = FsPath(text.toPath())
}

object PathResolver {
    @JvmStatic
    fun resolve(root: FsPath, child: FsPath, normalize: Boolean) = FsPath(root.path.resolve(child.path, normalize))
}

object ResourcePaths {
    /** Class files are not resources. */
    @JvmStatic
    fun isAccepted(path: FsPath) = !path.path.name.endsWith(".class", ignoreCase = true)
}

object StreamFunctions {
    @JvmStatic
    fun source(input: InputStream) = ByteSource(input.source())
}

object FileErrors {
    @JvmStatic
    fun notFound(path: FsPath, message: String): Nothing = throw FileNotFoundException(message + path)
}

object CollectionFunctions {
    @JvmStatic
    fun sizeOrDefault(items: Iterable<*>, default: Int) = if (items is Collection<*>) items.size else default
}

object MutableCollectionFunctions {
    @JvmStatic
    fun addAll(target: MutableCollection<Any?>, items: Iterable<*>) = target.addAll(items)
}

object IterableFunctions {
    @JvmStatic
    fun toList(items: Iterable<*>) = items.toList()
}

data class Duo(@JvmField val first: Any?, @JvmField val second: Any?)

class LazyHolder(initializer: () -> Any?) {
    val value: Any? by lazy(initializer)
}

/** A merged lazy initializer; kind 20 is ResourceFileSystem's roots: each directory and jar on its class loader, as a file system and the path of the root in it. */
class DeferredComputation(private val owner: Any, private val kind: Byte) : () -> Any? {
    override fun invoke(): Any? {
        check(kind.toInt() == 20) { "kind $kind" }
        val loader = (owner as ClassLoaderFileSystem).loader
        val directories = loader.getResources("").toList().filter { it.protocol == "file" }.map {
            Duo(BaseFileSystem.SYSTEM, FsPath(File(it.toURI()).toOkioPath()))
        }
        val jars = loader.getResources("META-INF/MANIFEST.MF").toList().mapNotNull(::jarRoot)
        return directories + jars
    }

    private fun jarRoot(url: URL): Duo? {
        val text = url.toString()
        if (!text.startsWith("jar:file:")) return null
        val jar = File(URL(text.removePrefix("jar:").substringBefore("!")).toURI()).toOkioPath()
        return Duo(BaseFileSystem.Okio(FileSystem.SYSTEM.openZip(jar)), PathFunctions.toPath("/"))
    }
}
