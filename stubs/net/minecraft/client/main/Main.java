// Stand-in for Minecraft's client main: creates the client, runs the `main` then `client` entrypoints, then plays the
// player's commands, one a line (README); `--datagen` runs the `fabric-datagen` entrypoints instead.
package net.minecraft.client.main;

import com.terraformersmc.modmenu.api.ModMenuApi;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Objects;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;
import org.joml.Vector3f;

public class Main {
    private static final FabricLoader LOADER = FabricLoader.getInstance();
    private static int ticks;

    /**
     * The game's main starts its own render loop; here, after start, one command is played per
     * standard-input line until input ends or a line reads quit.
     */
    public static void main(String[] args) throws IOException {
        if (List.of(args).contains("--datagen")) {
            List<DataGeneratorEntrypoint> generators = LOADER.getEntrypoints("fabric-datagen", DataGeneratorEntrypoint.class);
            generators.forEach(generator -> generator.onInitializeDataGenerator(new FabricDataGenerator()));
            System.out.println("Data generation: " + generators.size() + " entrypoint(s) ran");
            return;
        }
        start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("quit"); line = in.readLine()) {
            System.out.print(run(line));
        }
    }

    public static void start() {
        new class_310();
        // Entrypoints run after the client is built, main ones before client ones; in the game
        // Fabric's loader starts them, not this method.
        LOADER.getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        LOADER.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
    }

    /** Plays one command and returns what it printed. */
    public static String run(String line) {
        String[] words = line.trim().split("\\s+");
        class_310 client = class_310.method_1551();
        class_746 player = client.field_1724;
        StringBuilder out = new StringBuilder();
        switch (words[0]) {
            case "fall" -> player.field_6017 = Double.parseDouble(words[1]);
            case "glide" -> player.gliding = words[1].equals("on");
            case "hit" -> out.append("mace bonus damage ")
                .append(class_9362.method_58403(new class_1309(client.field_1687), 6.0F, new class_1282(player))).append('\n');
            case "status" -> client.networkHandler.method_11148(
                new class_2663(words.length > 2 ? new class_1309(client.field_1687) : player, Byte.parseByte(words[1])));
            case "tick" -> {
                for (int n = words.length > 1 ? Integer.parseInt(words[1]) : 1; n > 0; n--) {
                    out.append(tick(client)).append('\n');
                }
            }
            case "config" -> {
                ModMenuApi api = LOADER.getEntrypoints("modmenu", ModMenuApi.class).get(0);
                client.method_1507(api.getModConfigScreenFactory().create(client.field_1755));
                List<class_7172<?>> rows = ((class_4667) client.field_1755).field_51824.rows;
                for (int row = 0; row < rows.size(); row++) {
                    out.append(row + 1).append(". ").append(rows.get(row)).append('\n');
                }
            }
            case "click" -> {
                class_7172<?> row = ((class_4667) client.field_1755).field_51824.rows.get(Integer.parseInt(words[1]) - 1);
                row.cycle();
                out.append(words[1]).append(". ").append(row).append('\n');
            }
            case "esc" -> {
                if (client.field_1755 != null && client.field_1755.method_25422()) {
                    client.field_1755.method_25419();
                }
                out.append("screen ").append(name(client.field_1755)).append('\n');
            }
            default -> out.append("unknown command: ").append(line).append('\n');
        }
        return out.toString();
    }

    /** One tick: the player ticks unless paused, the end-of-tick events run, then a frame: world, HUD, open screen. */
    private static String tick(class_310 client) {
        boolean paused = client.method_1496() && client.field_1755 != null && client.field_1755.method_25421();
        client.server.paused = paused;
        if (!paused) {
            client.field_1724.method_5773();
        }
        ClientTickEvents.END_CLIENT_TICK.handlers.forEach(handler -> handler.onEndTick(client));
        class_9779 tickCounter = new class_9779() {};
        class_332 context = new class_332();
        class_4587 matrices = new class_4587();
        client.gameRenderer.method_3188(tickCounter);
        // Tick progress is fixed at 1.0 here, where the game passes how far the current tick has
        // run.
        client.gameRenderer.method_3198(matrices, 1.0F);
        if (matrices.turns > 0) {
            Vector3f angles = matrices.rotation.getEulerAnglesZYX(new Vector3f());
            context.note(String.format("roll %.2f pitch %.2f", Math.toDegrees(angles.z), Math.toDegrees(angles.x)));
        }
        // Only registered HUD elements draw here; the game also draws its own HUD.
        HudElementRegistry.ELEMENTS.forEach(element -> element.getValue().render(context, tickCounter));
        if (client.field_1755 != null) {
            client.field_1755.method_25420(context);
        }
        String line = "tick " + ++ticks + " | screen " + name(client.field_1755) + " | paused " + paused
            + " | effect " + Objects.toString(client.gameRenderer.method_62906(), "none") + " |" + client.seen;
        client.seen.setLength(0);
        return line;
    }

    private static String name(class_437 screen) {
        return screen == null ? "none" : screen.getClass().getSimpleName();
    }
}
