package net.belderio.combatvisuals;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.terraformersmc.modmenu.util.EnumToLowerCaseJsonConverter;

import net.belderio.combatvisuals.config.CombatVisualsConfigManager;
import net.belderio.combatvisuals.sound.ModSounds;
import net.belderio.combatvisuals.util.FreezeScreen;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CombatVisuals implements ModInitializer {

	public static final String MOD_ID = "combat-visuals";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	public static final Gson GSON;
	public static final Gson GSON_MINIFIED;
	static {
		var builder = new GsonBuilder()
			.registerTypeHierarchyAdapter(Enum.class, new EnumToLowerCaseJsonConverter())
			.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
		GSON_MINIFIED = builder.create();
		GSON = builder.setPrettyPrinting().create();
	}

	public static int freezeFrames = -1;

	@Override
	public void onInitialize() {
		// Loads the config before any hook can read option values through getValue.
		CombatVisualsConfigManager.initializeConfig();
		ModSounds.registerSounds();
		// freezeFrames is -1 when idle. A positive value counts down once per client tick. The
		// value 0 clears the freeze screen exactly once.
		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			// A new hit overwrites the count rather than adding to it. With 4, the freeze screen
			// is set on four ticks (4→3 … 1→0), then cleared on the next tick.
			if (freezeFrames > 0) {
				freezeFrames--;
				// Only freeze with a screen when an unpaused integrated server is running
				if (client.method_1496() && !client.method_1576().method_3860()) {
					client.method_1507(new FreezeScreen());
				}
			} else if (freezeFrames == 0) {
				// Only the freeze screen is closed; resetting to -1 runs this branch once.
				if (client.field_1755 instanceof FreezeScreen) {
					client.method_1507(null);
				}
				freezeFrames = -1;
			}
		});
		LOGGER.info("Hachimi Chimichi Ashiga Ga Ashi Mambow Mambow Ma Mambow");
	}
}
