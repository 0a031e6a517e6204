/*
 * Adds per-player effect counters to class_746 and exposes them through ClientPlayerInterface. The
 * packet and mace hooks start an effect by setting a count, and GameRendererMixin reads the
 * counts. The method_5773 hook lowers each positive counter by one per call, so a count of N stays
 * visible for N calls and then rests at 0. Setters overwrite the current value instead of adding
 * to it.
 */
package net.belderio.combatvisuals.mixin;

import net.belderio.combatvisuals.util.ClientPlayerInterface;
import net.minecraft.class_243;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_746.class)
public class ClientPlayerEntityMixin implements ClientPlayerInterface
{
    @Unique
    int impactFrames = 0;

    @Override
    public void setImpactFrames(int frames) {
        this.impactFrames = frames;
    }

    @Override
    public int getImpactFrames() {
        return impactFrames;
    }

    @Unique
    int impactFramesRed = 0;

    @Override
    public void setImpactFramesRed(int frames) {
        this.impactFramesRed = frames;
    }

    @Override
    public int getImpactFramesRed() {
        return impactFramesRed;
    }

    @Unique
    int impactFramesGold = 0;

    @Override
    public void setImpactFramesGold(int frames) {
        this.impactFramesGold = frames;
    }

    @Override
    public int getImpactFramesGold() {
        return impactFramesGold;
    }

    @Unique
    int impactFramesPurple = 0;

    @Override
    public void setImpactFramesPurple(int frames) {
        this.impactFramesPurple = frames;
    }

    @Override
    public int getImpactFramesPurple() {
        return impactFramesPurple;
    }

    @Unique
    int impactLines = 0;

    @Override
    public void setImpactLines(int lines) {
        this.impactLines = lines;
    }

    @Override
    public int getImpactLines() {
        return impactLines;
    }

    @Unique
    int flash = 0;

    @Override
    public void setFlash(int ticks) {
        this.flash = ticks;
    }

    @Override
    public int getFlash() {
        return flash;
    }
    
    @Unique
    int screenShake = 0;

    @Override 
    public void setScreenShake(int ticks) {
        this.screenShake = ticks;
    }

    @Override
    public int getScreenShake() {
        return screenShake;
    }

    /**
     * It is not counted down in the tick hook; GameRendererMixin replaces it while the shake
     * counter sits on a multiple of 4.
     */
    @Unique
    class_243 randomScreenShake = class_243.field_1353;

    @Override
    public void setRandomScreenShake(class_243 screenShake) {
        this.randomScreenShake = screenShake;
    }

    @Override 
    public class_243 getRandomScreenShake() {
        return randomScreenShake;
    }

    /**
     * Runs at the head of method_5773, before the target's own body. The > 0 checks stop each
     * counter at 0, so an idle counter never goes negative and the renderer's > 0 tests stay
     * false.
     */
    @Inject(at = @At("HEAD"), method = "method_5773")
    private void tick(CallbackInfo info) {
        if (impactFrames > 0) {
            impactFrames--;
        }
        if (impactFramesRed > 0) {
            impactFramesRed--;
        }
        if (impactFramesGold > 0) {
            impactFramesGold--;
        }
        if (impactFramesPurple > 0) {
            impactFramesPurple--;
        }
        if (impactLines > 0) {
            impactLines--;
        }
        if (flash > 0) {
            flash--;
        }
        if (screenShake > 0) {
            screenShake--;
        }
    }
}
