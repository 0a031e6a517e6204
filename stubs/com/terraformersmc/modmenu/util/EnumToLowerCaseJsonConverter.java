// Stand-in for Mod Menu's EnumToLowerCaseJsonConverter: an enum is written as its name in lower case and read back
// from it; a name that matches no constant reads as null.
package com.terraformersmc.modmenu.util;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import java.lang.reflect.Type;
import java.util.Locale;

public class EnumToLowerCaseJsonConverter implements JsonSerializer<Enum<?>>, JsonDeserializer<Enum<?>> {
    @Override
    public JsonElement serialize(Enum<?> value, Type type, JsonSerializationContext context) {
        return new JsonPrimitive(value.name().toLowerCase(Locale.ROOT));
    }

    @Override
    public Enum<?> deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        for (Object constant : ((Class<?>) type).getEnumConstants()) {
            if (((Enum<?>) constant).name().toLowerCase(Locale.ROOT).equals(json.getAsString())) {
                return (Enum<?>) constant;
            }
        }
        return null;
    }
}
