package customupdate

/**
 * JSON keys used by custom update payloads
 */
object JsonKeys {
    /**
     * Each value is the exact key name in the payload; callToAction is written as "cta".
     */
    private const val contextTokenId = "context_token_id"
    private const val callToAction = "cta"
    private const val data = "data"
    private const val defaultKey = "default"
    private const val gif = "gif"
    private const val image = "image"
    private const val localizations = "localizations"
    private const val media = "media"
    private const val text = "text"
    private const val url = "url"
    private const val video = "video"
}
