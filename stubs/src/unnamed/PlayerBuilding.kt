/* Stand-ins for media3's ExoPlayer.Builder, DefaultMediaSourceFactory (with its delegate loader), DefaultExtractorsFactory, LoadErrorHandlingPolicy, DefaultLoadControl, DefaultAllocator, PlayerId and Guava's Suppliers.ofInstance, under the names the controller uses. */
package unnamed


/** ExoPlayer.Builder: single use; the player takes its media source factory from the supplier. */
class PlayerBuilder(@JvmField val context: android.content.Context) {
    @JvmField
    var built = false

    @JvmField
    var mediaSourceFactorySupplier: ConstantSupplier? = null

    @JvmField
    var loadControlSupplier: ConstantSupplier? = null
}

/** Suppliers.ofInstance. */
class ConstantSupplier(private val value: Any?, @Suppress("UNUSED_PARAMETER") kind: Int) {
    fun get(): Any? = value
}

/** LoadErrorHandlingPolicy: how long to wait before a failed load is tried again; TIME_UNSET for never. */
fun interface LoadErrorPolicy {
    fun retryDelayMs(errorCount: Int): Long
}

/** DefaultMediaSourceFactory: a [BaseSource] for each item's URI, read through the loader's data source factory. */
class MediaSourceFactory(dataSourceFactory: DataSourceFactory, @Suppress("UNUSED_PARAMETER") extractorsFactory: ExtractorsFactory) {
    @JvmField
    var dataSourceFactory: DataSourceFactory = dataSourceFactory

    @JvmField
    val loader = MediaSourceLoader(dataSourceFactory)

    private var loadErrorPolicy: LoadErrorPolicy? = null

    fun setLoadErrorPolicy(policy: LoadErrorPolicy): MediaSourceFactory {
        loadErrorPolicy = policy
        return this
    }

    fun createMediaSource(item: MediaEntry): BaseSource =
        BaseSource(item.localConfiguration!!.uri, loader.dataSourceFactory, loadErrorPolicy)
}

/** DefaultMediaSourceFactory.DelegateFactoryLoader: the data source factory and the per-type factories made from it. */
class MediaSourceLoader(@JvmField var dataSourceFactory: DataSourceFactory) {
    @JvmField
    val factorySuppliers = HashMap<Int, Any>()

    @JvmField
    val factories = HashMap<Int, Any>()
}

/** DefaultExtractorsFactory. */
class ExtractorsFactory

/** DefaultLoadControl; the stand-in player does not buffer by media time, so only the argument checks run. */
@Suppress("UNUSED_PARAMETER")
class BufferLoadControl(
    allocator: BufferAllocator,
    minBufferAudioMs: Int,
    minBufferVideoMs: Int,
    maxBufferAudioMs: Int,
    maxBufferVideoMs: Int,
    bufferForPlaybackMs: Int,
    bufferForPlaybackVideoMs: Int,
    bufferForPlaybackAfterRebufferMs: Int,
    bufferForPlaybackAfterRebufferVideoMs: Int,
    prioritizeTimeOverSizeThresholds: Boolean,
    targetBufferBytesByPlayer: HashMap<*, *>,
) {
    companion object {
        /** assertGreaterOrEqual. */
        @JvmStatic
        fun checkAtLeast(value: Int, min: Int, name: String, minName: String) {
            require(value >= min) { "$name cannot be less than $minName" }
        }
    }
}

/** DefaultAllocator. */
class BufferAllocator(@Suppress("UNUSED_PARAMETER") kind: Int)

/** PlayerId. */
class PlayerKey(@JvmField val name: String) {
    companion object {
        @JvmField
        val DEFAULT = PlayerKey("")
    }
}
