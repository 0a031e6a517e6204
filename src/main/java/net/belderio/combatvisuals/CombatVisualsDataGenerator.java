/*
 * Data generator entrypoint whose callback is empty, so it registers nothing with the
 * FabricDataGenerator it receives.
 */
package net.belderio.combatvisuals;

import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;

public class CombatVisualsDataGenerator implements DataGeneratorEntrypoint {
	@Override
	public void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator) {
	}
}
