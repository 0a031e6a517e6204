// Stand-in for Minecraft's MinecraftClient (class_310): one player in one world, an integrated server, the open screen,
// and what the player sees this tick.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

public class class_310 {
    private static class_310 instance;
    public final StringBuilder seen = new StringBuilder();
    public final class_315 field_1690 = new class_315();
    public final class_638 field_1687 = new class_638();
    public final class_746 field_1724 = new class_746(field_1687);
    public final class_1132 server = new class_1132();
    public final class_757 gameRenderer = new class_757(this);
    public final class_634 networkHandler = new class_634(this);
    public class_437 field_1755;

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    /**
     * Always true here, as server is set at construction; the game's answer depends on whether an
     * integrated server is running.
     */
    public boolean method_1496() {
        return server != null;
    }

    public class_1132 method_1576() {
        return server;
    }

    /**
     * Fixed to the player here; the game's camera entity can change.
     */
    public class_1297 method_1560() {
        return field_1724;
    }

    public void method_1507(class_437 screen) {
        if (this.field_1755 != null) {
            this.field_1755.method_25432();
        }
        this.field_1755 = screen;
        if (screen != null) {
            screen.method_25426();
        }
    }

    /** The JSON resource at this path, or null when there is none. */
    public static JsonObject json(String path) {
        try (InputStream in = class_310.class.getClassLoader().getResourceAsStream(path)) {
            return in == null ? null : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
