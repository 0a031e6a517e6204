// Stand-in for Minecraft's GameRenderer (class_757): a post effect is set only when assets/<ns>/post_effect/<path>.json
// loads and the shaders it names exist (the game's own minecraft: shaders are built in).
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.List;
import org.slf4j.LoggerFactory;

public class class_757 {
    private final class_310 client;
    private class_2960 postEffect;

    public class_757(class_310 client) {
        this.client = client;
    }

    public class_310 method_35772() {
        return client;
    }

    /**
     * Unlike the game, which stores the id and loads the effect at render time, this stub checks
     * it here.
     */
    protected void method_62904(class_2960 id) {
        String missing = "assets/" + id.namespace() + "/post_effect/" + id.path() + ".json";
        JsonObject effect = class_310.json(missing);
        if (effect != null) {
            missing = null;
            for (JsonElement pass : effect.getAsJsonArray("passes")) {
                for (String shader : List.of(pass.getAsJsonObject().get("vertex_shader").getAsString() + ".vsh",
                        pass.getAsJsonObject().get("fragment_shader").getAsString() + ".fsh")) {
                    String[] name = shader.split(":", 2);
                    String path = "assets/" + name[0] + "/shaders/" + name[1];
                    if (!name[0].equals("minecraft") && getClass().getClassLoader().getResource(path) == null) {
                        missing = path;
                    }
                }
            }
        }
        if (missing == null) {
            postEffect = id;
        } else {
            LoggerFactory.getLogger("Minecraft").error("Failed to load post effect {}: {} is missing", id, missing);
        }
    }

    public void method_62905() {
        postEffect = null;
    }

    public class_2960 method_62906() {
        return postEffect;
    }

    /**
     * Both are empty here, while the game's own versions do real work, so only injected code runs.
     */
    public void method_3198(class_4587 matrices, float tickProgress) {
    }

    public void method_3188(class_9779 tickCounter) {
    }
}
