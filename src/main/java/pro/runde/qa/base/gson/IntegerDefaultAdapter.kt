/*
 * Gson adapter for Int fields. JSON null, "" and "null" read as 0, anything else must parse as an
 * int, and writing emits the Int as a JSON number.
 */
package pro.runde.qa.base.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.JsonSyntaxException
import java.lang.reflect.Type

/**
 * Int 字段的 Gson 适配器：后台返回 "" 或 "null" 时按 0 解析
 */
class IntegerDefaultAdapter : JsonSerializer<Int>, JsonDeserializer<Int> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Int {
        if (json.isJsonNull) {
            return 0
        }
        try {
            // asString can throw for objects and arrays. That is swallowed here so the parse below
            // reports the error. For example, "12" passes this check and becomes 12 below, while
            // "" returns 0 here.
            if (json.asString == "" || json.asString == "null") {
                return 0
            }
        } catch (ignore: Exception) {
        }
        try {
            // Input that cannot be read as an int, such as "abc", is rethrown as
            // JsonSyntaxException, the exception Gson uses for malformed data.
            return json.asInt
        } catch (e: Exception) {
            throw JsonSyntaxException(e)
        }
    }

    override fun serialize(
        src: Int,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        return JsonPrimitive(src)
    }
}
