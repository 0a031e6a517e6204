/*
 * Declares per-player visual effect counters (impact frames in several colours, impact lines,
 * flash and screen shake) plus a random shake value, each as a getter and setter pair. The
 * defaults store nothing and report zero, so only a class that overrides them keeps real state.
 * ModHudRenderer reads getImpactLines and getFlash every frame.
 */
package net.belderio.combatvisuals.util;

import net.minecraft.class_243;

public interface ClientPlayerInterface {
    default void setImpactFrames(int impactFrames) {}
    default int getImpactFrames() {
        return 0;
    }

    default void setImpactFramesRed(int impactFrames) {}
    default int getImpactFramesRed() {
        return 0;
    }

    default void setImpactFramesGold(int impactFrames) {}
    default int getImpactFramesGold() {
        return 0;
    }

    default void setImpactFramesPurple(int impactFrames) {}
    default int getImpactFramesPurple() {
        return 0;
    }

    default void setImpactLines(int impactLines) {}
    default int getImpactLines() {
        return 0;
    }

    default void setFlash(int flash) {}
    default int getFlash() {
        return 0;
    }

    default void setScreenShake(int screenShake) {}
    default int getScreenShake() {
        return 0;
    }

    default void setRandomScreenShake(class_243 screenShake) {}
    default class_243 getRandomScreenShake() {
        return class_243.field_1353;
    }
}
