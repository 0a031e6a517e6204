// Stand-in for Mod Menu's EnumToLowerCaseJsonConverter: an enum is written as its name in lower case and read back
// from it; a name that matches no constant reads as null.
package com.terraformersmc.modmenu.util;

import com.google.gson.*;
import java.lang.reflect.Type;
import java.util.Locale;
import java.util.stream.Stream;

public class EnumToLowerCaseJsonConverter implements JsonSerializer<Enum<?>>, JsonDeserializer<Enum<?>> {
    @Override
    public JsonElement serialize(Enum<?> value, Type type, JsonSerializationContext context) {
        return new JsonPrimitive(value.name().toLowerCase(Locale.ROOT));
    }

    @Override
    public Enum<?> deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        return Stream.of(((Class<?>) type).getEnumConstants()).map(constant -> (Enum<?>) constant)
            .filter(constant -> serialize(constant, type, null).equals(json)).findFirst().orElse(null);
    }
}
