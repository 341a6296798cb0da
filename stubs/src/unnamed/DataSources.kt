/* Stand-ins for media3's DataSource, DataSource.Factory and OkHttpDataSource.Factory: the player reads its media over HTTP through the app's OkHttpClient. */
package unnamed

import android.net.Uri
import java.io.IOException
import java.io.InputStream
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/** DataSource: the bytes at a URI. */
interface DataSource {
    /** Opens the URI; the length, or -1 when unknown. */
    @Throws(IOException::class)
    fun open(uri: Uri): Long

    /** Reads up to [length] bytes; -1 at the end. */
    @Throws(IOException::class)
    fun read(buffer: ByteArray, offset: Int, length: Int): Int

    @Throws(IOException::class)
    fun close()
}

/** DataSource.Factory. */
fun interface DataSourceFactory {
    fun createDataSource(): DataSource
}

/** OkHttpDataSource.Factory: GETs with [userAgent]; a status other than 2xx is an [HttpErrorException]. */
class HttpDataSourceFactory(private val client: OkHttpClient) : DataSourceFactory {
    @JvmField
    var userAgent: String? = null

    override fun createDataSource(): DataSource = object : DataSource {
        private var response: Response? = null
        private var body: InputStream? = null

        override fun open(uri: Uri): Long {
            val request = Request.Builder().url(uri.toString())
            userAgent?.let { request.header("User-Agent", it) }
            val response = client.newCall(request.build()).execute()
            if (!response.isSuccessful) {
                response.close()
                throw HttpErrorException(response.code, response.message)
            }
            this.response = response
            body = response.body.byteStream()
            return response.body.contentLength()
        }

        override fun read(buffer: ByteArray, offset: Int, length: Int): Int = body!!.read(buffer, offset, length)

        override fun close() {
            response?.close()
            response = null
        }
    }
}
