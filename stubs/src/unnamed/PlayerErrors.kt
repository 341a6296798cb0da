/* Stand-ins for media3's PlaybackException, HttpDataSource.InvalidResponseCodeException (HttpErrorException) and UnrecognizedInputFormatException (NetworkException: the response is no media stream, e.g. a provider's placeholder). */
package unnamed

import java.io.IOException

/** A player error with its PlaybackException error code. */
class PlaybackException(message: String?, cause: Throwable?, @JvmField val code: Int) : Exception(message, cause) {
    /** getErrorCodeName. */
    fun describe(): String = when (code) {
        1000 -> "ERROR_CODE_UNSPECIFIED"
        2001 -> "ERROR_CODE_IO_NETWORK_CONNECTION_FAILED"
        2002 -> "ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT"
        2004 -> "ERROR_CODE_IO_BAD_HTTP_STATUS"
        3003 -> "ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED"
        else -> "invalid error code"
    }
}

/** The server answered with an HTTP status other than 2xx. */
class HttpErrorException(@JvmField val code: Int, message: String) : IOException("Response code: $code $message")

/** The response is no TS or HLS media. */
class NetworkException(message: String) : IOException(message)
