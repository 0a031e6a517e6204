// Stand-in for Minecraft's World (class_1937): a sound plays when its event has an entry in its namespace's sounds.json.
package net.minecraft;

import com.google.gson.JsonObject;
import org.slf4j.LoggerFactory;

public class class_1937 {
    public final class_5819 field_9229 = new class_5819();

    public void method_67392(class_3414 sound, class_3419 category, float volume, float pitch) {
        JsonObject sounds = class_310.json("assets/" + sound.id().namespace() + "/sounds.json");
        if (sounds != null && sounds.has(sound.id().path())) {
            class_310.method_1551().seen.append(" sound ").append(sound.id());
        } else {
            LoggerFactory.getLogger("Minecraft").warn("Unable to play unknown soundEvent: {}", sound.id());
        }
    }
}
