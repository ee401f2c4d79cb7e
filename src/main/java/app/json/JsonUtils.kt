package app.json

import org.json.JSONObject

abstract class JsonUtils {
    companion object {
        fun isValidJson(jsonString: String): Boolean {
            if (jsonString.isEmpty()) {
                return false
            }

            // Only an object passes; a JSON array or bare value throws here and yields false.
            return try {
                JSONObject(jsonString)
                true // String is valid JSON
            } catch (e: Exception) {
                false // String is not valid JSON
            }
        }
    }
}
