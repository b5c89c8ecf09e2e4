// Stands in for Fabric Loader and the game: starts the mod, then draws HUD frames.
package net.minecraft.client.main;

import java.io.InputStreamReader;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import name.modid.client.AbilityPopupRenderer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_332;
import net.minecraft.class_9779;

public class Main {

    public static void main(String[] args) throws Exception {
        JsonElement mod = JsonParser.parseReader(new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json")));
        for (JsonElement entrypoint : mod.getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitializeClient();
        }
        for (int i = 1; i < args.length; i++) {
            String[] pair = args[i].split(":");
            AbilityPopupRenderer.showAbilityPopup(pair[0], pair[1]);
        }
        frames(Integer.parseInt(args[0])).forEach(System.out::println);
    }

    /**
     * This is not part of the game. It draws count HUD frames, each into a fresh context, and
     * returns only the last frame's lines, or an empty list when count is zero.
     */
    public static List<String> frames(int count) {
        class_332 gui = new class_332();
        for (int i = 0; i < count; i++) {
            gui = new class_332();
            for (HudRenderCallback callback : HudRenderCallback.EVENT.listeners) {
                callback.onHudRender(gui, new class_9779());
            }
        }
        return gui.lines;
    }
}
