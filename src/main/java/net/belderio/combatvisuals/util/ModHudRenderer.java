/*
 * Registers two client HUD layers that turn the local player's effect counters into full-screen
 * overlays. Each frame, both lambdas skip when there is no player or the player does not implement
 * ClientPlayerInterface, and they draw only while their counter is positive. Impact lines stretch
 * a texture over the screen, and flash fills the screen with a colour.
 */
package net.belderio.combatvisuals.util;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.class_10799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_746;
import net.minecraft.class_9848;

@Environment(EnvType.CLIENT)
public class ModHudRenderer {

    /**
     * Stretched by renderOverlay to the current screen size, whatever the image's own dimensions.
     */
    private static final class_2960 IMPACT_LINES = class_2960.method_60655("combat-visuals", "textures/gui/impact_lines_overlay.png");

    public static void register() {
        HudElement impactLinesElement = (context, tickCounter) -> {
            class_310 client = class_310.method_1551();
            
            if (client.field_1724 != null) {
                class_746 player = client.field_1724;
                if (player instanceof ClientPlayerInterface playerInterface) {
                    int impactLines = playerInterface.getImpactLines();
                    if (impactLines > 0) {
                        // Opacity rises by 0.1 per counter step and stops at 1, so a counter of 4
                        // gives 0.4 and a counter of 10 or more gives full opacity.
                        float opacity = Math.min(impactLines / 10.0f, 1.0f);
                        renderOverlay(context, opacity);
                    }
                }
            }
        };
        
        // Added first in the HUD element order, so later layers draw over it.
        HudElementRegistry.addFirst(class_2960.method_60655("combat-visuals", "impact_lines"), impactLinesElement);

        HudElement flashElement = (context, tickCounter) -> {
            class_310 client = class_310.method_1551();

            if (client.field_1724 != null) {
                class_746 player = client.field_1724;
                if (player instanceof ClientPlayerInterface playerInterface) {
                    int flashAmount = playerInterface.getFlash();
                    if (flashAmount > 0) {
                        // Opacity is capped at 0.4, which the counter reaches near 15.2. For
                        // example, 7 gives about 0.18 and 19 gives min(0.5, 0.4) = 0.4.
                        float opacity = Math.min(flashAmount / 38.0f, 0.4f);
                        renderWhite(context, opacity);
                    }
                }
            }
        };

        HudElementRegistry.addFirst(class_2960.method_60655("combat-visuals", "flash"), flashElement);
    }
    
    private static void renderOverlay(class_332 context, float opacity) {
        int color = class_9848.method_61317(opacity);

        // The drawn size and the texture size both equal the screen size, so the whole texture
        // covers the screen exactly once, tinted by color.
        context.method_25291(class_10799.field_56883, IMPACT_LINES, 0, 0,
            0.0f, 0.0f, context.method_51421(), context.method_51443(),
            context.method_51421(), context.method_51443(), color);
    }

    private static void renderWhite(class_332 context, float opacity) {
        int color = class_9848.method_61317(opacity);

        context.method_25294(0, 0, context.method_51421(), context.method_51443(), color);
    }
}
