// Stand-in for Minecraft's OptionListWidget (class_353): the option rows in order.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_353 {
    public final List<class_7172<?>> rows = new ArrayList<>();

    public void method_20408(class_7172<?>[] options) {
        rows.addAll(List.of(options));
    }
}
