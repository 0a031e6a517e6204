// Stand-in for Fabric Loader's Knot launcher: boots Mixin with the mixin configs that fabric.mod.json names, then starts
// the stand-in game through a class loader that passes every game and mod class through the Mixin transformer.
package net.fabricmc.loader.impl.launch.knot;

import net.fabricmc.loader.api.FabricLoader;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public class KnotClient {
    private static final String[] PARENT_FIRST = {"java.", "javax.", "jdk.", "sun.", "com.sun.", "org.spongepowered.",
        "org.objectweb.asm.", "com.google.", "org.slf4j.", "org.joml.", "org.jspecify.", "org.junit.", "org.opentest4j.",
        "org.apiguardian.", "net.fabricmc.loader.impl."};
    private static ClassLoader loader;

    public static void main(String[] args) throws Exception {
        Class.forName("net.minecraft.client.main.Main", true, boot()).getMethod("main", String[].class).invoke(null, (Object) args);
    }

    /** Boots Mixin once and returns the transforming class loader. */
    public static synchronized ClassLoader boot() {
        if (loader == null) {
            MixinBootstrap.init();
            FabricLoader.mods().stream().filter(mod -> mod.has("mixins"))
                .forEach(mod -> mod.getAsJsonArray("mixins").forEach(config -> Mixins.addConfiguration(config.getAsString())));
            MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
            KnotMixinService.phase.accept(MixinEnvironment.Phase.DEFAULT);
            loader = new ClassLoader(KnotClient.class.getClassLoader()) {
                @Override
                protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                    for (String prefix : PARENT_FIRST) {
                        if (name.startsWith(prefix)) {
                            return super.loadClass(name, resolve);
                        }
                    }
                    synchronized (getClassLoadingLock(name)) {
                        Class<?> loaded = findLoadedClass(name);
                        if (loaded == null) {
                            byte[] bytes = KnotMixinService.classBytes(name);
                            bytes = KnotMixinService.transformer.transformClassBytes(name, name, bytes);
                            loaded = defineClass(name, bytes, 0, bytes.length);
                        }
                        return loaded;
                    }
                }
            };
        }
        return loader;
    }
}
