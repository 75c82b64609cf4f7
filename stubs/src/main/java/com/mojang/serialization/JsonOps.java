// Stand-in for the codec library's JsonOps (com.mojang.serialization): the JSON format, on Gson.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Booleans come out as the numbers 1 and 0 and are read back only from numbers, unlike the
 * library's JsonOps, which writes and reads JSON true and false.
 */
public final class JsonOps implements DynamicOps<JsonElement> {
    public static final JsonOps INSTANCE = new JsonOps();

    private JsonOps() {
    }

    @Override
    public JsonElement createNumeric(Number value) {
        return new JsonPrimitive(value);
    }

    @Override
    public JsonElement createString(String value) {
        return new JsonPrimitive(value);
    }

    @Override
    public JsonElement createMap(Map<String, JsonElement> entries) {
        JsonObject object = new JsonObject();
        entries.forEach(object::add);
        return object;
    }

    @Override
    public Number getNumberValue(JsonElement input) {
        if (input instanceof JsonPrimitive primitive && primitive.isNumber()) {
            return primitive.getAsNumber();
        }
        // Throws, where the library's JsonOps returns an error result.
        throw new IllegalArgumentException("Not a number: " + input);
    }

    @Override
    public String getStringValue(JsonElement input) {
        if (input instanceof JsonPrimitive primitive && primitive.isString()) {
            return primitive.getAsString();
        }
        throw new IllegalArgumentException("Not a string: " + input);
    }

    @Override
    public Map<String, JsonElement> getMap(JsonElement input) {
        if (!input.isJsonObject()) {
            throw new IllegalArgumentException("Not a map: " + input);
        }
        Map<String, JsonElement> entries = new LinkedHashMap<>();
        input.getAsJsonObject().entrySet().forEach(entry -> entries.put(entry.getKey(), entry.getValue()));
        return entries;
    }
}
