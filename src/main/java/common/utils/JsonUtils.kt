package common.utils

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import logging.AppLog

/**
 * One shared Jackson mapper: unknown keys are ignored and null fields are left out. Dates are
 * written as epoch ms.
 */
class JsonUtils private constructor() {
    private val mapper: ObjectMapper = ObjectMapper()
        .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
        .setSerializationInclusion(JsonInclude.Include.NON_NULL)

    /**
     * Returns null for a null or empty string and for JSON that does not parse.
     */
    fun <T> fromJson(json: String?, type: TypeReference<T>): T? {
        if (json.isNullOrEmpty()) {
            return null
        }
        return try {
            mapper.readValue(json, type)
        } catch (e: Exception) {
            AppLog.log("fromJson failed : ${e.message}")
            null
        }
    }

    fun toJson(obj: Any?): String? {
        return try {
            mapper.writeValueAsString(obj)
        } catch (e: Exception) {
            AppLog.log("toJson failed : ${e.message}")
            null
        }
    }

    companion object {
        private val shared = JsonUtils()

        fun getInstance(): JsonUtils? = shared
    }
}
