/*
 * A screen with an empty title whose two drawing hooks are overridden to draw nothing and whose
 * two boolean overrides both return false, so showing it adds no visuals of its own.
 */
package net.belderio.combatvisuals.util;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

public class FreezeScreen extends class_437 {

    public FreezeScreen() {
        super(class_2561.method_43470(""));
    }

    @Override
    protected void method_57734(class_332 context) {
    }

    @Override
    protected void method_57735(class_332 context) {
    }

    @Override
    public boolean method_25405(double mouseX, double mouseY) {
        return false;
    }

    @Override
    public boolean method_25422() {
        return false;
    }
}
