/*
 * Runs the mod inside the game that Main starts, feeding text commands through Main.run and
 * checking the lines they print, along with counters read from the player through
 * ClientPlayerInterface and the static CombatVisuals.freezeFrames. The game boots once per JVM, on
 * the first newClient call, so all tests share its registries, tick handler, HUD list and config
 * file. Config options are static fields shared by every test: defaults() puts back the ones tests
 * change, and newClient clears the freeze count and builds a new class_310 before each test.
 */
package net.belderio.combatvisuals;

import static net.belderio.combatvisuals.config.CombatVisualsConfig.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.belderio.combatvisuals.config.CombatVisualsConfigManager;
import net.belderio.combatvisuals.sound.ModSounds;
import net.belderio.combatvisuals.util.ClientPlayerInterface;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.loader.impl.launch.knot.KnotClient;
import net.minecraft.*;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Plays the jobs in the stand-in game, with the mod's mixins applied. */
class CombatVisualsTest {
    /**
     * Relative to the working directory, like the loader's config dir, so it names the same file
     * the config manager writes for the combat-visuals mod id.
     */
    private static final Path CONFIG = Path.of("config/combat-visuals.json");
    private static final String LINES = "combat-visuals:textures/gui/impact_lines_overlay.png";

    @BeforeEach
    void newClient() throws Exception {
        // The handler list stays filled once the game has started, so only the first test of a run
        // deletes the file and boots; later tests reuse that game.
        if (ClientTickEvents.END_CLIENT_TICK.handlers.isEmpty()) {
            // Deleted so the boot writes a fresh default file, which the load test expects to
            // find.
            Files.deleteIfExists(CONFIG);
            Main.start();
        }
        // Built before every test so each one begins from a new instance; the fall and colour
        // loops build one per round as well.
        new class_310();
        // Reset because freezeFrames is static and an earlier test may have left a count in it.
        CombatVisuals.freezeFrames = -1;
    }

    @AfterEach
    void defaults() {
        // Options are static and shared across tests, so the values the other tests assume are put
        // back after each one, including values read in from the config file.
        MACE_DISTANCE_REQUIRED.setValue(Distance.A);
        MACE_IMPACT_COLOR.setValue(Color.WHITE);
        MACE_FREEZE_FRAMES.setValue(Frames.A);
        TOTEM_FREEZE_FRAMES.setValue(Frames.A);
        MACE_FREEZE_TIME.setValue(true);
        MACE_IMPACT_FRAMES.setValue(true);
        MACE_FLASH.setValue(false);
    }

    private static List<String> play(String... commands) {
        // Runs the commands in order and splits their joined output, so a line index counts across
        // all the commands rather than per command.
        return Stream.of(commands).map(Main::run).collect(Collectors.joining()).lines().toList();
    }

    private static ClientPlayerInterface player() {
        // The cast holds only because the mod's mixins add ClientPlayerInterface to the class of
        // field_1724.
        return (ClientPlayerInterface) class_310.method_1551().field_1724;
    }

    @Test
    void loadWritesTheConfigAndRegistersTheSoundTheFreezeHandlerAndTheHud() {
        // The test class must itself come from the loader that KnotClient.boot returns, or the
        // mixins would not reach the classes it touches.
        assertEquals(KnotClient.boot(), getClass().getClassLoader());
        assertTrue(Files.exists(CONFIG));
        assertEquals(ModSounds.MACE_IMPACT, class_7923.field_41172.get(class_2960.method_60655("combat-visuals", "mace_impact")));
        // Exactly one handler shows that newClient's guard kept Main.start from running twice.
        assertEquals(1, ClientTickEvents.END_CLIENT_TICK.handlers.size());
        assertEquals("[combat-visuals:flash, combat-visuals:impact_lines]",
            HudElementRegistry.ELEMENTS.stream().map(Map.Entry::getKey).toList().toString());
    }

    @Test
    void configWritesDefaultsReadsTheFileAndSavesChanges() throws Exception {
        // Deleted so that initializeConfig takes the no-file path and writes the defaults.
        Files.deleteIfExists(CONFIG);
        CombatVisualsConfigManager.initializeConfig();
        // Enum values are stored as lower-case constant names, here the default Distance.A.
        assertTrue(Files.readString(CONFIG).contains("\"mace_distance_required\": \"a\""));
        // Traced through initializeConfig: "c" sets Distance.C and true sets the flash; "blue"
        // names no Color constant, so RED stays; "loud" is no boolean, so the sound stays on; {}
        // is no constant, so the frames stay A; the shake key is absent and keeps its default.
        Files.writeString(CONFIG, "{\"mace_distance_required\": \"c\", \"mace_flash\": true, \"totem_impact_color\": \"blue\","
            + " \"mace_impact_sound\": \"loud\", \"totem_freeze_frames\": {}}");
        CombatVisualsConfigManager.initializeConfig();
        assertEquals(Distance.C, MACE_DISTANCE_REQUIRED.getValue());
        assertTrue(MACE_FLASH.getValue());
        // Unreadable or missing entries keep their defaults.
        assertEquals(Color.RED, TOTEM_IMPACT_COLOR.getValue());
        assertTrue(MACE_IMPACT_SOUND.getValue() && TOTEM_SCREEN_SHAKE.getValue());
        assertEquals(Frames.A, TOTEM_FREEZE_FRAMES.getValue());
        MACE_IMPACT_COLOR.setValue(Color.GOLD);
        // save writes every option, so the changed colour shows up in lower case.
        CombatVisualsConfigManager.save();
        assertTrue(Files.readString(CONFIG).contains("\"mace_impact_color\": \"gold\""));
    }

    @Test
    void maceSmashHitShowsFramesLinesSoundAndFreeze() {
        List<String> ticks = play("fall 3", "hit", "tick 10");
        assertEquals("mace bonus damage 12.0", ticks.get(0));
        assertTrue(ticks.get(1).endsWith("effect combat-visuals:impact_frames | sound combat-visuals:mace_impact " + LINES + " a=0.90"));
        // Frames.A gives a freeze of 4, the 4 + 2 * ordinal rule below with ordinal 0, so four
        // lines show the freeze screen.
        assertEquals(4, ticks.stream().filter(tick -> tick.contains("screen FreezeScreen")).count());
        assertTrue(ticks.get(7).contains("effect combat-visuals:impact_frames_inv"), ticks.get(7));
        assertTrue(ticks.get(10).contains("effect none"), ticks.get(10));
    }

    @Test
    void fallDistanceAndFreezeLettersFollowTheirRules() {
        for (Distance letter : Distance.values()) {
            MACE_DISTANCE_REQUIRED.setValue(letter);
            new class_310();
            // The threshold is 1.5 * (ordinal + 1) and must be passed, not met: for Distance.A a
            // fall of 1.5 gives 0 lines and 1.51 gives 10.
            play("fall " + 1.5 * (letter.ordinal() + 1), "hit");
            assertEquals(0, player().getImpactLines(), letter.name());
            play("fall " + (1.5 * (letter.ordinal() + 1) + 0.01), "hit");
            assertEquals(10, player().getImpactLines(), letter.name());
        }
        MACE_DISTANCE_REQUIRED.setValue(Distance.A);
        for (Frames letter : Frames.values()) {
            MACE_FREEZE_FRAMES.setValue(letter);
            TOTEM_FREEZE_FRAMES.setValue(letter);
            CombatVisuals.freezeFrames = -1;
            play("fall 3", "hit");
            // Mace and totem counts follow the same rule: Frames.A gives 4, and each later
            // constant gives 2 more.
            assertEquals(4 + 2 * letter.ordinal(), CombatVisuals.freezeFrames);
            CombatVisuals.freezeFrames = -1;
            play("status 35");
            // The status command must give the same count, since both options were set to this
            // letter.
            assertEquals(4 + 2 * letter.ordinal(), CombatVisuals.freezeFrames);
        }
    }

    @Test
    void eachColourRunsItsOwnFramesThenTheirInverse() {
        MACE_FREEZE_TIME.setValue(false);
        for (Color color : Color.values()) {
            MACE_IMPACT_COLOR.setValue(color);
            new class_310();
            // WHITE uses the plain effect id; every other colour appends its lower-case name, so
            // GOLD gives impact_frames_gold.
            String effect = "effect combat-visuals:impact_frames" + (color == Color.WHITE ? "" : "_" + color.name().toLowerCase());
            List<String> ticks = play("fall 3", "hit", "tick 6");
            // The other colours' blocks leave this effect in place; only its own clears it.
            assertTrue(ticks.get(2).contains(effect + " |"), ticks.get(2));
            assertTrue(ticks.get(3).contains(effect + "_inv |"), ticks.get(3));
            assertTrue(ticks.get(6).contains("effect none"), ticks.get(6));
        }
    }

    @Test
    void totemPopShowsItsEffectsWithTheShake() {
        List<String> ticks = play("status 35", "tick 12");
        // The totem uses the red frames, and its first tick shows a roll and pitch of 0.00 before
        // the shake picks a direction.
        assertTrue(ticks.get(0).endsWith("effect combat-visuals:impact_frames_red | roll 0.00 pitch 0.00 " + LINES + " a=0.90"));
        // The shake picks its first direction at a count that is a multiple of 4: 56, on the eighth tick.
        assertTrue(ticks.get(7).matches(".*impact_frames_red_inv \\| roll -?\\d\\.\\d\\d pitch .*"), ticks.get(7));
        // Unlike the mace hit, the totem path plays no sound.
        assertFalse(String.join("", ticks).contains("sound"));
    }

    @Test
    void glidingOtherAttackersOtherEntitiesAndOtherStatusesDoNothing() {
        // A non-player mob, given field_6017 = 5, is passed to class_9362.method_58403 as the
        // attacker in a class_1282; this must start nothing.
        class_1309 mob = new class_1309(class_310.method_1551().field_1687);
        mob.field_6017 = 5;
        class_9362.method_58403(null, 6.0F, new class_1282(mob));
        // Each command is a case the mod must ignore: a hit while gliding, a status with the other
        // argument, and a different status number.
        List<String> out = play("fall 5", "glide on", "hit", "glide off", "status 35 other", "status 3", "tick");
        assertTrue(out.get(1).endsWith("| screen none | paused false | effect none |"), out.get(1));
    }

    @Test
    void countersRunDownToZeroAndSettersOverwrite() {
        // The second call replaces 10 with 2 rather than adding to it, so three ticks bring both
        // counters to 0 and no lower.
        player().setImpactLines(10);
        player().setImpactLines(2);
        player().setFlash(1);
        play("tick 3");
        assertEquals(List.of(0, 0), List.of(player().getImpactLines(), player().getFlash()));
    }

    @Test
    void screenShakeIntensityIsCountOverHundredAtMostOne() {
        player().setScreenShake(201);
        assertTrue(play("tick").get(0).contains("roll"));
        // 201 counts down to 200 on the tick, and 200 / 100 = 2.0 is capped at 1.0.
        assertEquals(1.0, player().getRandomScreenShake().field_1350);
        player().setScreenShake(41);
        play("tick");
        // 41 counts down to 40, and 40 / 100 gives 0.4.
        assertEquals(0.4, player().getRandomScreenShake().field_1350);
    }

    @Test
    void hudDrawsTheFlashFirstThenTheLinesWithCappedAlpha() {
        player().setFlash(30);
        player().setImpactLines(25);
        // The flash fill is drawn before the lines; the lines' alpha matches the count after the
        // tick over 10, capped at 1: 25 gives 1.00, 6 gives 0.50, and a hit's 10 gives 0.90.
        assertTrue(play("tick").get(0).endsWith("| fill a=0.40 " + LINES + " a=1.00"));
        player().setFlash(9);
        player().setImpactLines(6);
        assertTrue(play("tick").get(0).endsWith("| fill a=0.21 " + LINES + " a=0.50"));
    }

    @Test
    void freezeOpensOnlyWhileUnpausedClosesOnceAndIgnoresEsc() {
        // A count of 2 opens the freeze screen on the next tick, and esc does not close it.
        CombatVisuals.freezeFrames = 2;
        assertEquals("screen FreezeScreen", play("tick", "esc").get(1));
        play("tick 2", "config");
        assertTrue(play("tick").get(0).contains("screen ModConfigScreen"));
        // While the paused config screen is open, a new freeze neither replaces it nor unpauses
        // the game over three ticks.
        CombatVisuals.freezeFrames = 2;
        assertTrue(play("tick 3").stream().allMatch(tick -> tick.contains("screen ModConfigScreen | paused true")));
    }

    @Test
    void configScreenListsEveryOptionAndSavesAClickOnClose() throws Exception {
        List<String> rows = play("config");
        assertEquals(16, rows.size());
        assertEquals("3. Mace: Impact Frames: ON", rows.get(2));
        // click 3 flips the third row, and closing the screen with esc saves the file.
        assertEquals(List.of("3. Mace: Impact Frames: OFF", "screen none"), play("click 3", "esc"));
        assertTrue(Files.readString(CONFIG).contains("\"mace_impact_frames\": false"));
    }

    @Test
    void dataGenerationRunsTheEntrypoint() throws Exception {
        // System.out is captured to read the datagen summary and put back in finally, so later
        // tests still print even if main throws.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            Main.main(new String[] {"--datagen"});
        } finally {
            System.setOut(out);
        }
        assertEquals("Data generation: 1 entrypoint(s) ran", printed.toString().trim());
    }
}
