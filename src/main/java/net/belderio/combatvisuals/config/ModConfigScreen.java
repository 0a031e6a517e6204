/*
 * Mod Menu options screen titled "Combat Visuals Config!" that lists
 * CombatVisualsConfig.asOptions() and, in method_25432, saves the config before starting Mod
 * Menu's update check.
 */
package net.belderio.combatvisuals.config;

import com.terraformersmc.modmenu.util.UpdateCheckerUtil;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_4667;

public class ModConfigScreen extends class_4667 {
    public ModConfigScreen(class_437 parent) {
        super(parent, class_310.method_1551().field_1690, class_2561.method_30163("Combat Visuals Config!"));

    }

    @Override
    protected void method_60325() {
        // The guard skips adding options while field_51824 is still null.
        if (this.field_51824 != null) {
            this.field_51824.method_20408(CombatVisualsConfig.asOptions());
        }
    }

    @Override
    public void method_25432() {
        CombatVisualsConfigManager.save();
        UpdateCheckerUtil.checkForUpdates();
    }
}
