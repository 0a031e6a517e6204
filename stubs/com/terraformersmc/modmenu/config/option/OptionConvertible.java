// Stand-in for Mod Menu's OptionConvertible: an option that gives a screen row.
package com.terraformersmc.modmenu.config.option;

import net.minecraft.class_7172;

public interface OptionConvertible {
    class_7172<?> asOption();
}
