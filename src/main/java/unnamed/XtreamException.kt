package unnamed

import java.io.IOException

/** A provider answer that isn't usable: an HTTP status that isn't a success ([statusCode]), or a malformed reply. */
class XtreamException(val statusCode: Int?, message: String) : IOException(message)
