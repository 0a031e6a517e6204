// Stand-in for Minecraft's Screen (class_437): pauses the game, closes on Esc and draws blur and darkening behind it,
// unless a screen says otherwise.
package net.minecraft;

public class class_437 {
    protected final class_310 field_22787 = class_310.method_1551();

    protected class_437(class_2561 title) {
    }

    protected void method_25426() {
    }

    public void method_25420(class_332 context) {
        method_57734(context);
        method_57735(context);
    }

    protected void method_57734(class_332 context) {
        context.note("blur");
    }

    protected void method_57735(class_332 context) {
        context.note("darkening");
    }

    public boolean method_25405(double mouseX, double mouseY) {
        return false;
    }

    public boolean method_25421() {
        return true;
    }

    public boolean method_25422() {
        return true;
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    public void method_25432() {
    }
}
