/*
 * Hands Mod Menu a config screen factory; ModConfigScreen::new fits it by taking the parent screen
 * and building the options screen around it.
 */
package net.belderio.combatvisuals;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.belderio.combatvisuals.config.ModConfigScreen;

public class CombatVisualsModMenuApiImpl implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return ModConfigScreen::new;
    }
}
