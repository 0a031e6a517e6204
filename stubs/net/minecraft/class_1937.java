// Stand-in for Minecraft's World (class_1937): a sound plays when its event has an entry in its namespace's sounds.json
// whose files exist.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import org.slf4j.LoggerFactory;

public class class_1937 {
    public final class_5819 field_9229 = new class_5819();

    public void method_67392(class_3414 sound, class_3419 category, float volume, float pitch) {
        class_2960 id = sound.id();
        JsonObject sounds = class_310.json("assets/" + id.namespace() + "/sounds.json");
        JsonObject entry = sounds == null ? null : sounds.getAsJsonObject(id.path());
        if (entry != null) {
            for (JsonElement file : entry.getAsJsonArray("sounds")) {
                String[] name = file.getAsString().split(":", 2);
                if (class_310.class.getClassLoader().getResource("assets/" + name[0] + "/sounds/" + name[1] + ".ogg") == null) {
                    entry = null;
                }
            }
        }
        if (entry == null) {
            LoggerFactory.getLogger("Minecraft").warn("Unable to play unknown soundEvent: {}", id);
        } else {
            class_310.method_1551().seen.append(" sound ").append(id);
        }
    }
}
