/*
 * Declares each effect setting as a public static final option keyed by the mod ID, plus the enums
 * those options choose from, and turns the option fields into screen widgets by reflection.
 * MaceItemMixin and ClientPlayNetworkHandlerMixin call getValue() on these options each time an
 * effect fires. ModConfigScreen fills its list from asOptions(). A new static final option field
 * added here shows up on that screen unless it carries FileOnlyConfig.
 */
package net.belderio.combatvisuals.config;

import com.terraformersmc.modmenu.config.FileOnlyConfig;
import com.terraformersmc.modmenu.config.option.BooleanConfigOption;
import com.terraformersmc.modmenu.config.option.EnumConfigOption;
import com.terraformersmc.modmenu.config.option.OptionConvertible;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

import net.belderio.combatvisuals.CombatVisuals;
import net.minecraft.class_7172;

public class CombatVisualsConfig {
    /**
     * Each key is MOD_ID, a dot and the option name, for example
     * "combat-visuals.mace_distance_required".
     */
    public static final EnumConfigOption<Distance> MACE_DISTANCE_REQUIRED = new EnumConfigOption<>(
            CombatVisuals.MOD_ID + ".mace_distance_required",
            Distance.A
    );
    public static final EnumConfigOption<Color> MACE_IMPACT_COLOR = new EnumConfigOption<>(
        CombatVisuals.MOD_ID + ".mace_impact_color",
        Color.WHITE
    );
    public static final BooleanConfigOption MACE_IMPACT_FRAMES = new BooleanConfigOption(
            CombatVisuals.MOD_ID + ".mace_impact_frames",
            true
    );
    public static final BooleanConfigOption MACE_IMPACT_LINES = new BooleanConfigOption(
            CombatVisuals.MOD_ID + ".mace_impact_lines",
            true
    );
    public static final BooleanConfigOption MACE_IMPACT_SOUND = new BooleanConfigOption(
            CombatVisuals.MOD_ID + ".mace_impact_sound",
            true
    );
    public static final BooleanConfigOption MACE_FLASH = new BooleanConfigOption(
            CombatVisuals.MOD_ID + ".mace_flash",
            false
    );
    public static final BooleanConfigOption MACE_SCREEN_SHAKE = new BooleanConfigOption(
            CombatVisuals.MOD_ID + ".mace_screen_shake",
            false
    );
    public static final BooleanConfigOption MACE_FREEZE_TIME = new BooleanConfigOption(
            CombatVisuals.MOD_ID + ".mace_freeze_time",
            true
    );
    public static final EnumConfigOption<Frames> MACE_FREEZE_FRAMES = new EnumConfigOption<>(
            CombatVisuals.MOD_ID + ".mace_freeze_frames",
            Frames.A
    );
    public static final EnumConfigOption<Color> TOTEM_IMPACT_COLOR = new EnumConfigOption<>(
            CombatVisuals.MOD_ID + ".totem_impact_color",
            Color.RED
    );
    public static final BooleanConfigOption TOTEM_IMPACT_FRAMES = new BooleanConfigOption(
            CombatVisuals.MOD_ID + ".totem_impact_frames",
            true
    );
    public static final BooleanConfigOption TOTEM_IMPACT_LINES = new BooleanConfigOption(
            CombatVisuals.MOD_ID + ".totem_impact_lines",
            true
    );
    public static final BooleanConfigOption TOTEM_FLASH = new BooleanConfigOption(
            CombatVisuals.MOD_ID + ".totem_flash",
            false
    );
    public static final BooleanConfigOption TOTEM_SCREEN_SHAKE = new BooleanConfigOption(
            CombatVisuals.MOD_ID + ".totem_screen_shake",
            true
    );
    public static final BooleanConfigOption TOTEM_FREEZE_TIME = new BooleanConfigOption(
            CombatVisuals.MOD_ID + ".totem_freeze_time",
            true
    );
    public static final EnumConfigOption<Frames> TOTEM_FREEZE_FRAMES = new EnumConfigOption<>(
            CombatVisuals.MOD_ID + ".totem_freeze_frames",
            Frames.A
    );
    
    /**
     * The letters are only labels: MaceItemMixin turns them into a fall distance of 1.5 times
     * (position + 1), so A is 1.5 and G is 10.5.
     */
    public enum Distance {A, B, C, D, E, F, G}

    /**
     * The mixins give RED, GOLD and PURPLE their own setters, while WHITE reaches the default
     * branch and uses the plain impact frame counter.
     */
    public enum Color {WHITE, RED, GOLD, PURPLE}

    /**
     * Both mixins map A through G to freeze lengths of 4 plus twice the position, so A gives 4, D
     * gives 10 and G gives 16.
     */
    public enum Frames {A, B, C, D, E, F, G}

    /**
     * getDeclaredFields returns fields in no guaranteed order, so the order on screen is not tied
     * to the declaration order here. The nested enums are types, not fields, so they never appear.
     */
    public static class_7172<?>[] asOptions() {
        var options = new ArrayList<class_7172<?>>();

        for (Field field : CombatVisualsConfig.class.getDeclaredFields()) {
            int mods = field.getModifiers();
            // A field is kept only if it is static and final, its type can be assigned to
            // OptionConvertible, and it lacks FileOnlyConfig.
            if (
                    Modifier.isStatic(mods) // Must be static
                            && Modifier.isFinal(mods) // Must not be mutable
                            && OptionConvertible.class.isAssignableFrom(field.getType()) // Must be type OptionConvertible
                            && !field.isAnnotationPresent(FileOnlyConfig.class) // Cannot be excluded from UI
            ) {
                try {
                    // Passing null as the instance works because only static fields get this far.
                    OptionConvertible optionConvertible = (OptionConvertible) field.get(null);

                    options.add(optionConvertible.asOption());
                } catch (IllegalAccessException e) {
                    // An access failure prints the trace and drops only that option; the others
                    // are still returned.
                    e.printStackTrace();
                }
            }
        }

        // With no matching fields the result is an empty array, not null.
        return options.toArray(class_7172[]::new);
    }
}
