/*
 * Turns the ClientPlayerInterface counters into visuals while rendering. While the shake counter
 * is positive it adds a random roll and pitch to the matrix stack, and the four impact-frame
 * counters choose post effects. Both hooks run at the head of their targets and only read the
 * counters; the one thing they write is the random shake vector. The @Shadow declarations let the
 * mixin call the target's method_62904, method_62905 and method_62906 directly.
 */
package net.belderio.combatvisuals.mixin;

import net.belderio.combatvisuals.CombatVisuals;
import net.belderio.combatvisuals.util.ClientPlayerInterface;
import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_5819;
import net.minecraft.class_746;
import net.minecraft.class_757;
import net.minecraft.class_7833;
import net.minecraft.class_9779;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_757.class)
public abstract class GameRendererMixin {
    @Shadow
    protected abstract void method_62904(class_2960 identifier);

    @Shadow
    public abstract void method_62905();

    @Shadow
    public abstract @Nullable class_2960 method_62906();

    /**
     * Acts only on the shake counter of the entity returned by method_1560(), adding two rotations
     * to matrices before method_3198's own body runs.
     */
    @Inject(at = @At("HEAD"), method = "method_3198")
    private void tiltViewWhenHurt(class_4587 matrices, float tickProgress, CallbackInfo ci) {
        Object gameRenderer = this;
        if (gameRenderer instanceof class_757 renderer) {
            class_1297 entity = renderer.method_35772().method_1560();
            if (entity instanceof ClientPlayerInterface clientPlayerInterface) {
                if (clientPlayerInterface.getScreenShake() > 0) {
                    class_5819 random = renderer.method_35772().field_1687.field_9229;
                    // Pick a new random shake direction every 4 ticks; z holds the intensity
                    if (clientPlayerInterface.getScreenShake() % 4 == 0) {
                        clientPlayerInterface.setRandomScreenShake(
                            new class_243(
                                random.method_39332(-10, 10) / 10d,
                                random.method_39332(-10, 10) / 10d, 
                                clientPlayerInterface.getScreenShake() >= 100 ? 1 : clientPlayerInterface.getScreenShake() / 100d
                            )
                        );
                    }
                    // Remainders 0 and 1 give -2 and remainders 2 and 3 give 2, so the sign flips
                    // every two counts: 60 and 57 give -2, while 59 and 58 give 2.
                    int mov = clientPlayerInterface.getScreenShake() % 4 <= 1 ? -2 : 2;
                    // Example: count 60 with x = 0.5 and z = 0.6 gives a roll of (-2 + 0.5) * 0.6
                    // = -0.9 degrees. Pitch is only y * z, so it has no alternating part.
                    float roll = (float) ((mov + clientPlayerInterface.getRandomScreenShake().field_1352) * clientPlayerInterface.getRandomScreenShake().field_1350);
                    float pitch = (float) (clientPlayerInterface.getRandomScreenShake().field_1351 * clientPlayerInterface.getRandomScreenShake().field_1350);
                    // Roll is applied before pitch; swapping the two rotations changes the
                    // combined tilt.
                    matrices.method_22907(class_7833.field_40716.rotationDegrees(roll));
                    matrices.method_22907(class_7833.field_40714.rotationDegrees(pitch));
                }
            }
        }
    }

    @Inject(at = @At("HEAD"), method = "method_3188")
    private void renderWorld(class_9779 renderTickCounter, CallbackInfo info) {
        Object gameRenderer = this;
        if (gameRenderer instanceof class_757 renderer) {
            class_746 clientPlayerEntity = renderer.method_35772().field_1724;
            if (clientPlayerEntity instanceof ClientPlayerInterface clientPlayerInterface) {
                // The identifiers are built fresh on each call; equals() lets them still match the
                // one method_62906 returns.
                class_2960 impactFramesEffects = class_2960.method_60655(CombatVisuals.MOD_ID, "impact_frames");
                class_2960 impactFramesInvEffects = class_2960.method_60655(CombatVisuals.MOD_ID, "impact_frames_inv");
                // A count of 6 passes the normal effect at 6, 5 and 4 and the _inv variant at 3, 2
                // and 1.
                if (clientPlayerInterface.getImpactFrames() > 0) {
                    if (clientPlayerInterface.getImpactFrames() >= 4) {
                        this.method_62904(impactFramesEffects);
                    } else {
                        this.method_62904(impactFramesInvEffects);
                    }
                } else {
                    // At 0, method_62905 is called only when the current effect belongs to this
                    // pair, so an effect set by another color's block is left in place.
                    if (
                        impactFramesEffects.equals(this.method_62906())
                        || impactFramesInvEffects.equals(this.method_62906())
                    ) {
                        this.method_62905();
                    }
                }

                // The red, gold and purple blocks repeat this logic with their own counters and
                // run in that order after white. When several counters are positive, the last
                // block's method_62904 call is made last.
                class_2960 impactFramesRedEffects = class_2960.method_60655(CombatVisuals.MOD_ID, "impact_frames_red");
                class_2960 impactFramesRedInvEffects = class_2960.method_60655(CombatVisuals.MOD_ID, "impact_frames_red_inv");
                if (clientPlayerInterface.getImpactFramesRed() > 0) {
                    if (clientPlayerInterface.getImpactFramesRed() >= 4) {
                        this.method_62904(impactFramesRedEffects);
                    } else {
                        this.method_62904(impactFramesRedInvEffects);
                    }
                } else {
                    if (
                        impactFramesRedEffects.equals(this.method_62906())
                        || impactFramesRedInvEffects.equals(this.method_62906())
                    ) {
                        this.method_62905();
                    }
                }

                class_2960 impactFramesGoldEffects = class_2960.method_60655(CombatVisuals.MOD_ID, "impact_frames_gold");
                class_2960 impactFramesGoldInvEffects = class_2960.method_60655(CombatVisuals.MOD_ID, "impact_frames_gold_inv");
                if (clientPlayerInterface.getImpactFramesGold() > 0) {
                    if (clientPlayerInterface.getImpactFramesGold() >= 4) {
                        this.method_62904(impactFramesGoldEffects);
                    } else {
                        this.method_62904(impactFramesGoldInvEffects);
                    }
                } else {
                    if (
                        impactFramesGoldEffects.equals(this.method_62906())
                        || impactFramesGoldInvEffects.equals(this.method_62906())
                    ) {
                        this.method_62905();
                    }
                }

                class_2960 impactFramesPurpleEffects = class_2960.method_60655(CombatVisuals.MOD_ID, "impact_frames_purple");
                class_2960 impactFramesPurpleInvEffects = class_2960.method_60655(CombatVisuals.MOD_ID, "impact_frames_purple_inv");
                if (clientPlayerInterface.getImpactFramesPurple() > 0) {
                    if (clientPlayerInterface.getImpactFramesPurple() >= 4) {
                        this.method_62904(impactFramesPurpleEffects);
                    } else {
                        this.method_62904(impactFramesPurpleInvEffects);
                    }
                } else {
                    if (
                        impactFramesPurpleEffects.equals(this.method_62906())
                        || impactFramesPurpleInvEffects.equals(this.method_62906())
                    ) {
                        this.method_62905();
                    }
                }
            }
        }
    }
}
