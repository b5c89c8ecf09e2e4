/*
 * Reads the configured opacity clamped to 0..1, so 1.5 gives 1 and -0.2 gives 0.
 */
package name.modid.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class BattleOpacityHelper {

    public static float getBattleOpacity() {
        return Math.max(0f, Math.min(1f, BattleExtrasConfig.getBattleOpacity()));
    }
}
