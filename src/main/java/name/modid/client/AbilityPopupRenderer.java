/*
 * Shows short on-screen popups announcing that a Pokémon's ability activated, stacked downward
 * from just below the screen centre. showAbilityPopup queues a popup unless one with the same name
 * pair is still active. init registers a HUD callback that, on each render pass, counts every
 * popup down one frame, drops expired ones and draws the rest with a fade-out. The popup list and
 * the set of shown keys are static state shared by both paths, and a key leaves the set only when
 * its popup expires.
 */
package name.modid.client;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import name.modid.CobblemonBattleInfoClient;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_310;
import net.minecraft.class_332;

@Environment(EnvType.CLIENT)
public class AbilityPopupRenderer {

    /**
     * Popups are kept in draw order, so the earliest added is drawn highest on screen.
     */
    private static final List<AbilityPopup> activePopups = new ArrayList<>();
    private static final Set<String> recentlyShown = new HashSet<>();
    /**
     * Lifetimes count render passes, not game ticks, because renderPopups decrements once per
     * callback.
     */
    private static final int POPUP_DURATION = 180;
    /**
     * Fading starts once fewer than POPUP_DURATION - FADE_START (60) frames remain.
     */
    private static final int FADE_START = 120;
    private static final int DUPLICATE_COOLDOWN = 100;

    public static void init() {
        HudRenderCallback.EVENT.register((guiGraphics, tickCounter) -> {
            // Any error thrown while drawing is discarded, so the HUD callback never passes it on.
            try {
                renderPopups(guiGraphics);
            } catch (Throwable e) {
            }
        });

        CobblemonBattleInfoClient.LOGGER.debug("Ability popup renderer initialized");
    }

    public static void showAbilityPopup(String pokemonName, String abilityName) {
        // The key joins both names with a colon, so a repeat of the same pair is ignored until the
        // earlier popup expires.
        String key = pokemonName + ":" + abilityName;
        if (recentlyShown.contains(key)) {
            return;
        }
        recentlyShown.add(key);
        activePopups.add(new AbilityPopup(pokemonName, abilityName, POPUP_DURATION, key));
    }

    public static void showAbility(String pokemonName, String abilityName) {
        showAbilityPopup(pokemonName, abilityName);
    }

    private static void renderPopups(class_332 gui) {
        if (activePopups.isEmpty()) return;

        class_310 mc = class_310.method_1551();
        int screenWidth = mc.method_22683().method_4486();
        int screenHeight = mc.method_22683().method_4502();

        // Get opacity from shared utility
        float battleOpacity = BattleOpacityHelper.getBattleOpacity();

        int y = screenHeight / 2 + 40;

        Iterator<AbilityPopup> iterator = activePopups.iterator();
        while (iterator.hasNext()) {
            AbilityPopup popup = iterator.next();
            // The countdown runs before the config check, so popups still expire while popups are
            // disabled and are not replayed when they are re-enabled.
            popup.framesRemaining--;

            if (popup.framesRemaining <= 0) {
                recentlyShown.remove(popup.key);
                iterator.remove();
                continue;
            }

            // Check if ability popups are disabled in config
            if (!BattleExtrasConfig.isAbilityPopupsEnabled()) continue;

            float alpha = 1f;
            // For example, with 30 frames left alpha is 30/60 = 0.5, which gives a text alpha byte
            // of 127 and a background alpha of 96.
            if (popup.framesRemaining < (POPUP_DURATION - FADE_START)) {
                alpha = popup.framesRemaining / (float)(POPUP_DURATION - FADE_START);
            }

            // Apply battle opacity
            alpha *= battleOpacity;

            // The alpha goes into the top byte of an ARGB colour, and each colour below ORs its
            // RGB part into the lower bytes.
            int alphaInt = ((int)(alpha * 255)) << 24;

            String headerText = "Ability Activated:";
            String abilityText = popup.pokemonName + "'s " + popup.abilityName + "!";

            int headerWidth = mc.field_1772.method_1727(headerText);
            int abilityWidth = mc.field_1772.method_1727(abilityText);
            int maxWidth = Math.max(headerWidth, abilityWidth);
            // x centres the box on the wider line, while each line of text is centred on its own
            // at headerX and abilityX.
            int x = (screenWidth - maxWidth) / 2;

            // Background
            int bgColor = ((int)(alpha * 192)) << 24 | 0x202040;
            // The background spans y-2 to y+22, which covers both text lines at y and y+11, and
            // the four one-pixel strips below frame it.
            gui.method_25294(x - 6, y - 2, x + maxWidth + 6, y + 22, bgColor);

            // Gold border
            int borderColor = alphaInt | 0xFFD700;
            gui.method_25294(x - 7, y - 3, x + maxWidth + 7, y - 2, borderColor);
            gui.method_25294(x - 7, y + 22, x + maxWidth + 7, y + 23, borderColor);
            gui.method_25294(x - 7, y - 2, x - 6, y + 22, borderColor);
            gui.method_25294(x + maxWidth + 6, y - 2, x + maxWidth + 7, y + 22, borderColor);

            // Header
            int headerColor = alphaInt | 0xFFD700;
            int headerX = (screenWidth - headerWidth) / 2;
            gui.method_51433(mc.field_1772, headerText, headerX, y, headerColor, false);

            // Ability name
            int textColor = alphaInt | 0xFFFFFF;
            int abilityX = (screenWidth - abilityWidth) / 2;
            gui.method_51433(mc.field_1772, abilityText, abilityX, y + 11, textColor, false);

            // A step of 28 pixels leaves a 2-pixel gap between boxes that are 26 pixels tall with
            // their border.
            y += 28;
        }
    }

    @Environment(EnvType.CLIENT)
    private static class AbilityPopup {
        String pokemonName;
        String abilityName;
        int framesRemaining;
        /**
         * The key is kept so that expiry removes exactly the string that was added to
         * recentlyShown.
         */
        String key;

        AbilityPopup(String pokemonName, String abilityName, int frames, String key) {
            this.pokemonName = pokemonName;
            this.abilityName = abilityName;
            this.framesRemaining = frames;
            this.key = key;
        }
    }
}
