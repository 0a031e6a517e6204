/*
 * Moves option values between the public static fields of CombatVisualsConfig and one JSON file,
 * finding the options by reflection so that a new boolean or enum option field needs no code here.
 * initializeConfig reads each entry into its option, or calls save when the file is absent; save
 * writes every boolean and enum option back. Enum values go through CombatVisuals.GSON both ways,
 * and fields holding any other type are skipped by both methods.
 */
package net.belderio.combatvisuals.config;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.config.option.BooleanConfigOption;
import com.terraformersmc.modmenu.config.option.EnumConfigOption;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;

import net.belderio.combatvisuals.CombatVisuals;
import net.fabricmc.loader.api.FabricLoader;

/**
 * Keeps the options of CombatVisualsConfig in config/combat-visuals.json, each under its field name in lower case.
 */
public class CombatVisualsConfigManager {
    /**
     * Fixed once when the class loads, from the loader's config directory and the mod id.
     */
    private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve(CombatVisuals.MOD_ID + ".json");

    /**
     * Reads the file into the options, or writes the defaults when there is none. A missing or unreadable entry keeps
     * its default.
     */
    public static void initializeConfig() {
        if (!Files.exists(FILE)) {
            save();
            return;
        }
        try (Reader reader = Files.newBufferedReader(FILE)) {
            // A file that is not valid JSON, or whose top level is not an object, throws here, so
            // every option keeps its value and the file is left as it is.
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
            for (Field field : CombatVisualsConfig.class.getFields()) {
                JsonElement value = json.get(field.getName().toLowerCase(Locale.ROOT));
                try {
                    Object option = field.get(null);
                    // A missing key or a non-boolean primitive skips this option silently; an
                    // object or array makes getAsJsonPrimitive throw into the catch below.
                    if (option instanceof BooleanConfigOption booleanOption && value != null && value.getAsJsonPrimitive().isBoolean()) {
                        booleanOption.setValue(value.getAsBoolean());
                    } else if (option instanceof EnumConfigOption<?> enumOption) {
                        // Taken even when the key is missing: Gson gives null for a null element,
                        // and read then keeps the current constant.
                        read(enumOption, value);
                    }
                } catch (ReflectiveOperationException | RuntimeException e) {
                    // Only this option is skipped; the loop goes on with the next field.
                    CombatVisuals.LOGGER.warn("Keeping the default of {}: {} is no value for it", field.getName(), value);
                }
            }
        } catch (IOException | RuntimeException e) {
            CombatVisuals.LOGGER.error("Could not read {}, keeping the defaults", FILE, e);
        }
    }

    /**
     * The enum class comes from the current value, so an option must never hold null.
     */
    private static <E extends Enum<E>> void read(EnumConfigOption<E> option, JsonElement value) {
        // Null when the value names no constant.
        E constant = CombatVisuals.GSON.fromJson(value, option.getValue().getDeclaringClass());
        if (constant != null) {
            option.setValue(constant);
        }
    }

    /**
     * Writes every option value.
     */
    public static void save() {
        JsonObject json = new JsonObject();
        // One reflective failure ends the loop and skips the write entirely, unlike
        // initializeConfig, which carries on field by field.
        try {
            for (Field field : CombatVisualsConfig.class.getFields()) {
                String key = field.getName().toLowerCase(Locale.ROOT);
                Object option = field.get(null);
                if (option instanceof BooleanConfigOption booleanOption) {
                    json.addProperty(key, booleanOption.getValue());
                } else if (option instanceof EnumConfigOption<?> enumOption) {
                    json.add(key, CombatVisuals.GSON.toJsonTree(enumOption.getValue()));
                }
            }
            Files.createDirectories(FILE.getParent());
            // Replaces the whole file, so keys in it that match no option field are dropped.
            Files.writeString(FILE, CombatVisuals.GSON.toJson(json));
        } catch (IOException | ReflectiveOperationException e) {
            CombatVisuals.LOGGER.error("Could not write {}", FILE, e);
        }
    }
}
