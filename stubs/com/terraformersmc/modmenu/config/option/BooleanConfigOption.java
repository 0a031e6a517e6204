// Stand-in for Mod Menu's BooleanConfigOption: holds its value; its row cycles ON and OFF.
package com.terraformersmc.modmenu.config.option;

import java.util.List;
import net.minecraft.class_7172;

public class BooleanConfigOption implements OptionConvertible {
    private final String key;
    private boolean value;

    public BooleanConfigOption(String key, boolean defaultValue) {
        this.key = key;
        this.value = defaultValue;
    }

    public boolean getValue() {
        return value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }

    @Override
    public class_7172<Boolean> asOption() {
        return new class_7172<>(key, List.of(true, false), value, on -> on ? "ON" : "OFF", this::setValue);
    }
}
