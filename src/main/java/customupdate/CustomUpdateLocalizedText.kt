package customupdate

import org.json.JSONException
import org.json.JSONObject

data class CustomUpdateLocalizedText(
    val default: String,
    val localizations: HashMap<String, String>? = null
) {
    @Throws(JSONException::class)
    fun toJson(): JSONObject {
        val json = JSONObject()
        json.put("default", default)
        // With null localizations the key is left out entirely; an empty map still writes an empty
        // "localizations" object.
        if (localizations != null) {
            val localizationsJson = JSONObject()
            for ((key, value) in localizations) {
                localizationsJson.put(key, value)
            }
            json.put("localizations", localizationsJson)
        }
        return json
    }
}
