/*
 * Watches entity status packets on the client and starts the totem effects from the TOTEM_*
 * settings for status 35 aimed at a ClientPlayerInterface entity. It only sets counters on that
 * player and CombatVisuals.freezeFrames. ClientPlayerEntityMixin counts the counters down,
 * GameRendererMixin draws them and the CombatVisuals tick handler runs the freeze.
 */
package net.belderio.combatvisuals.mixin;

import net.belderio.combatvisuals.CombatVisuals;
import net.belderio.combatvisuals.config.CombatVisualsConfig;
import net.belderio.combatvisuals.util.ClientPlayerInterface;
import net.minecraft.class_1297;
import net.minecraft.class_2663;
import net.minecraft.class_634;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_634.class)
public class ClientPlayNetworkHandlerMixin {

    /**
     * Shift BY 1 places the hook one instruction after the method_11074 call, so it runs after
     * that call returns rather than at the head.
     */
    @Inject(method = "method_11148", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2600;method_11074(Lnet/minecraft/class_2596;Lnet/minecraft/class_2547;Lnet/minecraft/class_11980;)V", shift = At.Shift.BY, by = 1))
    private void onEntityStatus(class_2663 packet, CallbackInfo ci) {
        // The cast goes through Object because the mixin class is not declared as a class_634,
        // though its code runs inside one.
        Object clientNetworkHandler = this;
        if (clientNetworkHandler instanceof class_634 clientPlayNetworkHandler) {
            class_1297 entity = packet.method_11469(clientPlayNetworkHandler.method_2890());
            if (entity != null) {
                // Only entities that carry the ClientPlayerInterface mixin have the counters, so
                // status packets for other entities are ignored.
                if (entity instanceof ClientPlayerInterface clientPlayer) {
                    // Status 35: totem of undying used
                    if (packet.method_11470() == 35) {
                        if (CombatVisualsConfig.TOTEM_IMPACT_FRAMES.getValue()) {
                            switch (CombatVisualsConfig.TOTEM_IMPACT_COLOR.getValue()) {
                                // Six ticks: GameRendererMixin shows the normal effect at counts 6
                                // to 4 and the inverted one at 3 to 1.
                                case RED -> clientPlayer.setImpactFramesRed(6);
                                case GOLD -> clientPlayer.setImpactFramesGold(6);
                                case PURPLE -> clientPlayer.setImpactFramesPurple(6);
                                default -> clientPlayer.setImpactFrames(6);
                            }
                        }
                        if (CombatVisualsConfig.TOTEM_IMPACT_LINES.getValue()) {
                            clientPlayer.setImpactLines(10);
                        }
                        if (CombatVisualsConfig.TOTEM_FLASH.getValue()) {
                            clientPlayer.setFlash(15);
                        }
                        if (CombatVisualsConfig.TOTEM_SCREEN_SHAKE.getValue()) {
                            // GameRendererMixin scales intensity by count / 100, so this shake
                            // starts at 0.6 and steps down as the count falls.
                            clientPlayer.setScreenShake(60);
                        }
                        if (CombatVisualsConfig.TOTEM_FREEZE_TIME.getValue()) {
                            // For example, C gives 8, and A falls through to the default of 4.
                            int frames = switch (CombatVisualsConfig.TOTEM_FREEZE_FRAMES.getValue()) {
                                case B -> 6;
                                case C -> 8;
                                case D -> 10;
                                case E -> 12;
                                case F -> 14;
                                case G -> 16;
                                default -> 4;
                            };
                            // This replaces any countdown already running rather than adding to
                            // it.
                            CombatVisuals.freezeFrames = frames;
                        }
                    }
                }
            }
        }
    }
}
