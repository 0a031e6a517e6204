// Stand-in for Fabric Loader's FabricLoader: mods are the fabric.mod.json files on the class path; the game dir is the working directory.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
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

    /** Every fabric.mod.json that the class path holds. */
    public static List<JsonObject> mods() {
        List<JsonObject> mods = new ArrayList<>();
        try {
            for (URL url : Collections.list(FabricLoader.class.getClassLoader().getResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    mods.add(JsonParser.parseReader(reader).getAsJsonObject());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return mods;
    }

    /** Creates the classes that the mods name under this entrypoint key. */
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        for (JsonObject mod : mods()) {
            JsonObject declared = mod.getAsJsonObject("entrypoints");
            if (declared != null && declared.has(key)) {
                for (JsonElement name : declared.getAsJsonArray(key)) {
                    try {
                        Class<?> entrypoint = Class.forName(name.getAsString(), true, FabricLoader.class.getClassLoader());
                        entrypoints.add(type.cast(entrypoint.getDeclaredConstructor().newInstance()));
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("Cannot create entrypoint " + name, e);
                    }
                }
            }
        }
        return entrypoints;
    }
}
