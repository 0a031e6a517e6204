// Stand-in for Fabric Loader's FabricLoader: the mods are the fabric.mod.json files on the class path; the game dir is
// the working directory.
package net.fabricmc.loader.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        return Path.of("config");
    }

    public static List<JsonObject> mods() {
        List<JsonObject> mods = new ArrayList<>();
        try {
            for (URL url : Collections.list(FabricLoader.class.getClassLoader().getResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream())) {
                    mods.add(JsonParser.parseReader(reader).getAsJsonObject());
                }
            }
            return mods;
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read the mods", e);
        }
    }

    /** Creates the classes that the mods name under this entrypoint key. */
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        try {
            for (JsonObject mod : mods()) {
                JsonObject declared = mod.getAsJsonObject("entrypoints");
                for (JsonElement name : declared != null && declared.has(key) ? declared.getAsJsonArray(key) : new JsonArray()) {
                    // Each entry must be a plain class name with a no-argument constructor; Fabric
                    // Loader also accepts entry objects and Class::member references, which fail
                    // here.
                    entrypoints.add(type.cast(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()));
                }
            }
            return entrypoints;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create a " + key + " entrypoint", e);
        }
    }
}
