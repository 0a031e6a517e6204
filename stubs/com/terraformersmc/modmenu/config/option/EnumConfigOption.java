// Stand-in for Mod Menu's EnumConfigOption: holds its value; its row cycles the constants, each labelled by key.value.
package com.terraformersmc.modmenu.config.option;

import java.util.List;
import java.util.Locale;
import net.minecraft.class_2561;
import net.minecraft.class_7172;

public class EnumConfigOption<E extends Enum<E>> implements OptionConvertible {
    private final String key;
    private E value;

    public EnumConfigOption(String key, E defaultValue) {
        this.key = key;
        this.value = defaultValue;
    }

    public E getValue() {
        return value;
    }

    public void setValue(E value) {
        this.value = value;
    }

    @Override
    public class_7172<E> asOption() {
        return new class_7172<>(key, List.of(value.getDeclaringClass().getEnumConstants()), value,
            constant -> class_2561.method_43471(key + "." + constant.name().toLowerCase(Locale.ROOT)).toString(), this::setValue);
    }
}
