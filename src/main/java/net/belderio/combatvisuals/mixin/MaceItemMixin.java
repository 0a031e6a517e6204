/*
 * Client-only hook on the static method_58403 of class_9362. It starts the mace effects from the
 * MACE_* settings when the damage source's method_5529() entity has a field_6017 above the
 * configured distance. It never cancels or sets the return value, so the original calculation runs
 * on unchanged. It only sets counters on the ClientPlayerInterface player, plays a sound and sets
 * CombatVisuals.freezeFrames.
 */
package net.belderio.combatvisuals.mixin;

import net.belderio.combatvisuals.CombatVisuals;
import net.belderio.combatvisuals.config.CombatVisualsConfig;
import net.belderio.combatvisuals.sound.ModSounds;
import net.belderio.combatvisuals.util.ClientPlayerInterface;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_3419;
import net.minecraft.class_9362;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_9362.class)
public class MaceItemMixin {

    @Inject(at = @At("HEAD"), method = "method_58403")
    private static void getBonusAttackDamage(class_1297 target, float baseAttackDamage, class_1282 damageSource, CallbackInfoReturnable<Float> info) {
        var entity = damageSource.method_5529();
        double distance;
        // Each letter adds 1.5: A is 1.5, B is 3.0 and G is 10.5. The distance is computed before
        // the entity checks, even when they later fail.
        switch (CombatVisualsConfig.MACE_DISTANCE_REQUIRED.getValue()) {
            case B -> distance = 3.0;
            case C -> distance = 4.5;
            case D -> distance = 6.0;
            case E -> distance = 7.5;
            case F -> distance = 9.0;
            case G -> distance = 10.5;
            default -> distance = 1.5;
        }
        if (entity instanceof class_1309 livingEntity) {
            // Attacker must have fallen far enough and not be gliding
            if (livingEntity.field_6017 > distance && !livingEntity.method_6128()) {
                // Only an attacker object that implements ClientPlayerInterface gets effects, so
                // hits from other living entities skip everything, including the sound.
                if (entity instanceof ClientPlayerInterface clientPlayerInterface) {
                    if (CombatVisualsConfig.MACE_IMPACT_FRAMES.getValue()) {
                        switch (CombatVisualsConfig.MACE_IMPACT_COLOR.getValue()) {
                            case RED -> clientPlayerInterface.setImpactFramesRed(6);
                            case GOLD -> clientPlayerInterface.setImpactFramesGold(6);
                            case PURPLE -> clientPlayerInterface.setImpactFramesPurple(6);
                            default -> clientPlayerInterface.setImpactFrames(6);
                        }
                    }
                    if (CombatVisualsConfig.MACE_IMPACT_LINES.getValue()) {
                        clientPlayerInterface.setImpactLines(10);
                    }
                    if (CombatVisualsConfig.MACE_IMPACT_SOUND.getValue()) {
                        livingEntity.method_73183().method_67392(ModSounds.MACE_IMPACT, class_3419.field_61058, 2.0F, 1.0F);
                    }
                    if (CombatVisualsConfig.MACE_FLASH.getValue()) {
                        clientPlayerInterface.setFlash(15);
                    }
                    if (CombatVisualsConfig.MACE_SCREEN_SHAKE.getValue()) {
                        // 40 ticks, against the totem's 60, so GameRendererMixin starts this shake
                        // at intensity 0.4 instead of 0.6.
                        clientPlayerInterface.setScreenShake(40);
                    }
                    if (CombatVisualsConfig.MACE_FREEZE_TIME.getValue()) {
                        int frames = switch (CombatVisualsConfig.MACE_FREEZE_FRAMES.getValue()) {
                            case B -> 6;
                            case C -> 8;
                            case D -> 10;
                            case E -> 12;
                            case F -> 14;
                            case G -> 16;
                            default -> 4;
                        };
                        // This replaces any freeze countdown already running; the CombatVisuals
                        // tick handler then counts it down.
                        CombatVisuals.freezeFrames = frames;
                    }
                }
            }
        }
    }
}
