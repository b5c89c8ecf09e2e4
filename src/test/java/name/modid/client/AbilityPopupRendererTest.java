/*
 * Drives the popups through the stub game loop: popups are queued, frames(n) draws n frames, and
 * the checks look at the draw calls recorded in the last frame. Both tests share the renderer and
 * config statics, and both end by running more frames.
 */
package name.modid.client;

import static net.minecraft.client.main.Main.frames;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import name.modid.CobblemonBattleInfoClient;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AbilityPopupRendererTest {

    @BeforeAll
    static void start() {
        // Runs the real entry point, which loads config from the working directory and initialises
        // the renderer.
        new CobblemonBattleInfoClient().onInitializeClient();
    }

    @Test
    void popupsStackFadeAndExpire() {
        AbilityPopupRenderer.showAbilityPopup("Pikachu", "Static");
        AbilityPopupRenderer.showAbilityPopup("Charizard", "Blaze");
        AbilityPopupRenderer.showAbilityPopup("Pikachu", "Static");
        var frame = frames(1);
        // One frame after three calls records 14 draw calls. Charizard's text is last even though
        // Pikachu was shown again after it.
        assertEquals(14, frame.size());
        assertEquals("text 159 199 FFFFFFFF Charizard's Blaze!", frame.get(13));
        // After 149 more frames, 150 in all, Pikachu's text is drawn at alpha 7F.
        assertEquals("text 162 171 7FFFFFFF Pikachu's Static!", frames(149).get(6));
        // After 30 more frames, 180 in all, nothing is drawn.
        assertTrue(frames(30).isEmpty());
        AbilityPopupRenderer.showAbilityPopup("Pikachu", "Static");
        assertEquals(7, frames(179).size());
        frames(1);
    }

    @Test
    void settingsHideAndDimPopups(@TempDir Path dir) throws Exception {
        Path file = Files.writeString(dir.resolve("battle_extras.properties"), "abilityPopupsEnabled=false");
        BattleExtrasConfig.load(file);
        AbilityPopupRenderer.showAbilityPopup("Pikachu", "Static");
        assertTrue(frames(150).isEmpty());
        // This file sets only battleOpacity, so load turns popups back on through the default.
        BattleExtrasConfig.load(Files.writeString(file, "battleOpacity=0.5"));
        assertEquals("text 162 171 3DFFFFFF Pikachu's Static!", frames(1).get(6));
        BattleExtrasConfig.load(Files.writeString(file, "battleOpacity=1.5"));
        // An opacity above 1 is expected to be clamped rather than to raise alpha.
        assertEquals("text 162 171 77FFFFFF Pikachu's Static!", frames(1).get(6));
        // A missing file restores both defaults, so later tests do not see these settings.
        BattleExtrasConfig.load(dir.resolve("missing"));
        frames(178);
    }
}
