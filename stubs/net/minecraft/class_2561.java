// Stand-in for Minecraft's Text (class_2561): a translatable text resolves through assets/<mod id>/lang/en_us.json.
package net.minecraft;

import com.google.gson.JsonObject;
import java.util.HashMap;
import java.util.Map;
import net.fabricmc.loader.api.FabricLoader;

public record class_2561(String string) {
    private static Map<String, String> language;

    public static class_2561 method_30163(String string) {
        return new class_2561(string);
    }

    public static class_2561 method_43470(String string) {
        return new class_2561(string);
    }

    /**
     * Resolved at creation from English files cached on first call; the game's translatable text
     * resolves later, in the chosen language.
     */
    public static synchronized class_2561 method_43471(String key) {
        if (language == null) {
            language = new HashMap<>();
            for (JsonObject mod : FabricLoader.mods()) {
                JsonObject lang = class_310.json("assets/" + mod.get("id").getAsString() + "/lang/en_us.json");
                if (lang != null) {
                    lang.entrySet().forEach(entry -> language.put(entry.getKey(), entry.getValue().getAsString()));
                }
            }
        }
        return new class_2561(language.getOrDefault(key, key));
    }

    @Override
    public String toString() {
        return string;
    }
}
