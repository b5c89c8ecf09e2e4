/*
 * Holds the two popup settings in static fields. Each load call replaces both fields, and the
 * getters read them.
 */
package name.modid.client;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class BattleExtrasConfig {

    private static boolean abilityPopupsEnabled = true;
    private static float battleOpacity = 1f;

    public static void load(Path file) {
        Properties properties = new Properties();
        try (Reader reader = Files.newBufferedReader(file)) {
            properties.load(reader);
        } catch (IOException e) {
            // A missing or unreadable file leaves the defaults.
        }
        // Each load resets both values. A key that is absent from the file goes back to its
        // default instead of keeping the previous value, and any text other than true, in any
        // case, gives false.
        abilityPopupsEnabled = Boolean.parseBoolean(properties.getProperty("abilityPopupsEnabled", "true"));
        // The value is not clamped here, so 1.5 is stored as is. A malformed number throws
        // NumberFormatException out of load after the boolean has already been updated.
        battleOpacity = Float.parseFloat(properties.getProperty("battleOpacity", "1.0"));
    }

    public static boolean isAbilityPopupsEnabled() {
        return abilityPopupsEnabled;
    }

    public static float getBattleOpacity() {
        return battleOpacity;
    }
}
