/*
 * Talks to a player_api.php endpoint. The base URL is normalised and parsed once in init, and
 * every request URL is built from it through newApiUrlBuilder and playerApiUrl with both
 * credentials attached. authenticate and fetchLiveCategories fetch JSON through FetchJsonTask on
 * the IO dispatcher as label-driven state machines: label 0 starts the request, and label 1
 * resumes with the parsed JSON. The handshake JSON becomes a UserInfo, and the category JSON
 * becomes CategoryRecord entries. openStream sends a blocking GET and hands back the body stream.
 */
package unnamed

import java.io.InputStream
import java.io.Serializable
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.internal.connection.RealCall

/**
 * Xtream Codes `player_api.php` 客户端：构造 URL、发起 GET 请求，并把 JSON 解析为记录。
 *
 * @param baseUrl 服务器地址；去掉首尾空白和末尾的 `/` 后解析。
 */
class XtreamClient(
    @JvmField val client: OkHttpClient,
    baseUrl: String,
    user: String,
    pass: String,
) {
    @JvmField
    val username: String = user

    @JvmField
    val password: String = pass

    /**
     * 构造时规范化并解析的服务器地址。
     */
    @JvmField
    val baseUrl: HttpUrl

    init {
        // trimEnd removes every trailing slash, so a base path ending in "/api//" is stored as
        // "/api".
        val trimmed = baseUrl.trim().toString().trimEnd('/')
        val builder = HttpUrl.Builder()
        builder.parse(null, trimmed)
        this.baseUrl = builder.build()
    }

    /**
     * 构造 `player_api.php` 的 URL 并加上 username/password。
     *
     * @param action 为 null 时不加 `action` 参数（账号信息 + 服务器能力）。
     */
    fun playerApiUrl(action: String?): HttpUrl {
        val configured: HttpUrl.Builder = newApiUrlBuilder("player_api.php")!!
        // Both credentials are added to every URL made here, including the action-less handshake
        // URL.
        configured.addQueryParameter("username", username)
        configured.addQueryParameter("password", password)
        if (action != null) {
            configured.addQueryParameter("action", action)
        }
        return configured.build()
    }

    /** 在 API 根路径下生成 builder，例如 newApiUrlBuilder("player_api.php")。 */
    fun newApiUrlBuilder(path: String): HttpUrl.Builder? {
        val base: HttpUrl = this.baseUrl
        val builder: HttpUrl.Builder = base.newBuilder()
        // Example: base path "/api/" becomes "/api", giving "/api/player_api.php"; a root path "/"
        // becomes "", giving "/player_api.php".
        val basePath = base.encodedPath.trimEnd('/')
        val full = "$basePath/$path"
        // 只接受以 `/` 开头的路径。
        return if (full.startsWith("/")) {
            // Resolving the whole string replaces the builder's path with full.
            builder.resolvePath(0, full.length, full)
            builder
        } else {
            Errors.illegalArgument("unexpected encodedPath: $full")
            null
        }
    }

    /**
     * 握手：不带 action 请求 `player_api.php`，把 `user_info` / `server_info` 解析为 [AccountRecord]。
     */
    fun authenticate(continuation: BaseContinuation?): Any? {
        val frame: AuthContinuation
        if (continuation is AuthContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
            continuation.label -= Int.MIN_VALUE
            frame = continuation
        } else {
            frame = AuthContinuation(this, continuation)
        }
        var json = frame.result
        val label = frame.label
        if (label != 0) {
            if (label != 1) {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultChecks.throwOnFailure(json)
        } else {
            ResultChecks.throwOnFailure(json)
            val url = playerApiUrl(null)
            frame.label = 1
            // The fetch runs on the IO dispatcher, and the frame receives the parsed JSON when the
            // request resumes.
            json = Dispatch.runOn(IoDispatchers.IO, FetchJsonTask(this, url, null, 8), frame)
            val suspended = CoroutineMarker.COROUTINE_SUSPENDED
            if (json === suspended) {
                return suspended
            }
        }
        // Any response that is not a JSON object fails the handshake with an XtreamException that
        // carries no code.
        val info = json as? JsonMap
            ?: throw XtreamException(null, "handshake: not an object")
        // A missing or non-object section becomes an empty map, so the UserInfo is still built
        // from it.
        val userInfo = info["user_info"] as? JsonMap ?: JsonMap(emptyMap())
        val serverInfo = info["server_info"] as? JsonMap ?: JsonMap(emptyMap())
        // Non-scalar entries are dropped, and a missing or non-list value gives an empty list.
        val outputFormats: List<String> = (userInfo["allowed_output_formats"] as? JsonList)
            ?.items
            ?.mapNotNull { (it as? JsonScalar)?.content() }
            ?: emptyList()
        return UserInfo(
            JsonFields.flag(userInfo, "auth"),
            JsonFields.string(userInfo, "status"),
            JsonFields.long(userInfo, "exp_date"),
            JsonFields.int(userInfo, "active_cons"),
            JsonFields.int(userInfo, "max_connections"),
            JsonFields.string(serverInfo, "timezone"),
            JsonFields.string(serverInfo, "time_now"),
            JsonFields.long(serverInfo, "timestamp_now"),
            outputFormats
        )
    }

    /**
     * 拉直播分类列表（`action=get_live_categories`）。
     */
    fun fetchLiveCategories(continuation: BaseContinuation?): Serializable? {
        val frame: CategoriesContinuation
        if (continuation is CategoriesContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
            continuation.label -= Int.MIN_VALUE
            frame = continuation
        } else {
            frame = CategoriesContinuation(this, continuation)
        }
        var json = frame.result
        val label = frame.label
        if (label != 0) {
            if (label != 1) {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultChecks.throwOnFailure(json)
        } else {
            ResultChecks.throwOnFailure(json)
            val configured = playerApiUrl("get_live_categories")
            frame.label = 1
            json = Dispatch.runOn(IoDispatchers.IO, FetchJsonTask(this, configured, null, 8), frame)
            if (json === CoroutineMarker.COROUTINE_SUSPENDED) {
                return CoroutineMarker.COROUTINE_SUSPENDED
            }
        }
        // The cast throws if the fetched value is not a JsonNode.
        val node = json as JsonNode
        // 响应可能是数组，也可能是包含分类的对象。
        val arr = when (node) {
            is JsonList -> node.filterIsInstance<JsonMap>()
            is JsonMap -> {
                val fields = node.fields
                (fields.values.firstOrNull { it is JsonList } as? JsonList)
                    ?.items
                    ?.filterIsInstance<JsonMap>()
                    ?: fields.values.filterIsInstance<JsonMap>()
            }

            else -> emptyList<JsonMap>()
        }
        return arr.mapNotNullTo(ArrayList<CategoryRecord>()) { o ->
            val id = JsonFields.string(o, "category_id") ?: return@mapNotNullTo null
            // 缺少名称时用 id 代替。
            CategoryRecord(id, JsonFields.string(o, "category_name")?.trim() ?: id)
        }
    }

    fun openStream(configured: HttpUrl): InputStream {
        val builder = RequestBuilder(8)
        builder.url = configured
        val request = builder.build()
        val client = this.client
        // The call runs synchronously on the calling thread; no dispatcher switch happens here.
        val response = RealCall(client, request, false).execute()
        val code = response.code
        if (!response.isSuccessful) {
            // A failed response is closed before throwing. On success it stays open, and the
            // returned stream reads directly from its body.
            response.close()
            val msg = "HTTP " + code + " for " + configured.encodedPath
            throw XtreamException(code, msg)
        }
        return response.body.source().inputStream()
    }

    companion object {
        @JvmField
        val lazyDefaults: LazyValue = Lazies.of(DefaultsInitializer(1))
    }
}
