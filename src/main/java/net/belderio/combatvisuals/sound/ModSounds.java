/*
 * Creates the impact sound from an id in the mod's namespace and registers it through
 * class_2378.method_10230 when the class initializes; registerSounds only logs, and calling it is
 * what triggers that initialization.
 */
package net.belderio.combatvisuals.sound;

import net.belderio.combatvisuals.CombatVisuals;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

public class ModSounds {
    public static final class_3414 MACE_IMPACT = registerSound("mace_impact");

    private static class_3414 registerSound(String name) {
        class_2960 id = class_2960.method_60655(CombatVisuals.MOD_ID, name);
        return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
    }

    /**
     * Loading this class registers its sound events.
     */
    public static void registerSounds() {
        CombatVisuals.LOGGER.info("Registering sounds for " + CombatVisuals.MOD_ID);
    }
}
