package net.belderio.combatvisuals.config;

import static net.belderio.combatvisuals.config.CombatVisualsConfig.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class CombatVisualsConfigManagerTest {
    private static final Path FILE = Path.of("config/combat-visuals.json");

    @Test
    void writesDefaultsReadsTheFileAndSavesChanges() throws Exception {
        Files.deleteIfExists(FILE);
        CombatVisualsConfigManager.initializeConfig();
        assertTrue(Files.readString(FILE).contains("\"mace_distance_required\": \"a\""));
        Files.writeString(FILE, "{\"mace_distance_required\": \"c\", \"mace_flash\": true, \"totem_impact_color\": \"blue\","
            + " \"mace_impact_sound\": \"loud\", \"totem_freeze_frames\": {}}");
        try {
            CombatVisualsConfigManager.initializeConfig();
            assertEquals(Distance.C, MACE_DISTANCE_REQUIRED.getValue());
            assertTrue(MACE_FLASH.getValue());
            // Unreadable or missing entries keep their defaults.
            assertEquals(Color.RED, TOTEM_IMPACT_COLOR.getValue());
            assertTrue(MACE_IMPACT_SOUND.getValue() && TOTEM_SCREEN_SHAKE.getValue());
            assertEquals(Frames.A, TOTEM_FREEZE_FRAMES.getValue());
            MACE_IMPACT_COLOR.setValue(Color.GOLD);
            CombatVisualsConfigManager.save();
            assertTrue(Files.readString(FILE).contains("\"mace_impact_color\": \"gold\""));
        } finally {
            MACE_DISTANCE_REQUIRED.setValue(Distance.A);
            MACE_FLASH.setValue(false);
            MACE_IMPACT_COLOR.setValue(Color.WHITE);
            Files.delete(FILE);
        }
    }
}
