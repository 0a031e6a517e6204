// Stand-in for Fabric API's FabricDataGenerator: handed to each datagen entrypoint; no providers are run here.
package net.fabricmc.fabric.api.datagen.v1;

public class FabricDataGenerator {
}
