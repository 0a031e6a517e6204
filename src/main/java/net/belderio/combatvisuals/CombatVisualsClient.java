/*
 * Client-side start-up hook whose single step is calling ModHudRenderer.register() when the client
 * initializes.
 */
package net.belderio.combatvisuals;

import net.belderio.combatvisuals.util.ModHudRenderer;
import net.fabricmc.api.ClientModInitializer;

public class CombatVisualsClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		ModHudRenderer.register();
	}
}
