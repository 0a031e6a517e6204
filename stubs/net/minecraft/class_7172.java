// Stand-in for Minecraft's SimpleOption (class_7172): a row whose button cycles its values and hands each one on.
package net.minecraft;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

public class class_7172<T> {
    private final String key;
    private final List<T> values;
    private final Function<T, String> valueText;
    private final Consumer<T> changeCallback;
    private T value;

    public class_7172(String key, List<T> values, T value, Function<T, String> valueText, Consumer<T> changeCallback) {
        this.key = key;
        this.values = values;
        this.value = value;
        this.valueText = valueText;
        this.changeCallback = changeCallback;
    }

    public void cycle() {
        value = values.get((values.indexOf(value) + 1) % values.size());
        changeCallback.accept(value);
    }

    @Override
    public String toString() {
        return class_2561.method_43471(key) + ": " + valueText.apply(value);
    }
}
