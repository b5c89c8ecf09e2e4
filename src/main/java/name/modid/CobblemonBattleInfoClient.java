/*
 * Client entry point: reads the popup settings from config/battle_extras.properties, resolved
 * against the working directory, and then calls AbilityPopupRenderer.init.
 */
package name.modid;

import java.nio.file.Path;

import name.modid.client.AbilityPopupRenderer;
import name.modid.client.BattleExtrasConfig;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Environment(EnvType.CLIENT)
public class CobblemonBattleInfoClient implements ClientModInitializer {

    public static final Logger LOGGER = LoggerFactory.getLogger("modid");

    @Override
    public void onInitializeClient() {
        // Settings are loaded before the renderer is initialised, and a missing file keeps the
        // defaults.
        BattleExtrasConfig.load(Path.of("config", "battle_extras.properties"));
        AbilityPopupRenderer.init();
    }
}
