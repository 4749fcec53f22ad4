package customupdate

import org.json.JSONException
import org.json.JSONObject

/**
 * Represents media content for custom updates
 */
data class CustomUpdateMedia(
    val gif: CustomUpdateMediaInfo? = null,
    val video: CustomUpdateMediaInfo? = null
) {
    @Throws(JSONException::class)
    fun toJson(): JSONObject {
        val json = JSONObject()
        
        // Each media entry is written only when present, as an object holding just its url; both
        // null gives {}.
        gif?.let {
            json.put("gif", JSONObject().apply { put("url", it.url) })
        }
        
        video?.let {
            json.put("video", JSONObject().apply { put("url", it.url) })
        }
        
        return json
    }
}
