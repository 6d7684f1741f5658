// Stand-in for Fabric Loader: the config directory, which mods are loaded, the mods' containers and
// the entrypoints named in this mod's fabric.mod.json (found on the classpath).
package net.fabricmc.loader.api;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    /** Mods that are always present beside this one. Chat Heads joins them when a run asks for it. */
    private static final Set<String> PRESENT = Set.of("calvarel", "minecraft", "java", "fabricloader", "fabric-api", "modmenu");

    private Path configDir = Path.of("run", "config");

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        return configDir;
    }

    /** Host side: where the game keeps its config folder. */
    public void setConfigDir(Path configDir) {
        this.configDir = configDir;
    }

    /** Chat Heads counts as loaded only with the system property {@code stubs.chatHeads=true}. */
    public boolean isModLoaded(String id) {
        return PRESENT.contains(id) || ("chat_heads".equals(id) && Boolean.getBoolean("stubs.chatHeads"));
    }

    public Optional<ModContainer> getModContainer(String id) {
        if (!isModLoaded(id)) {
            return Optional.empty();
        }
        String version = "minecraft".equals(id) ? System.getProperty("stubs.minecraftVersion", "1.21.10") : "1.0.0";
        return Optional.of(new ModContainer(id, version));
    }

    /** Creates the classes named under {@code key} in fabric.mod.json's "entrypoints". */
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        try (Reader reader = new InputStreamReader(
                FabricLoader.class.getClassLoader().getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
            JsonObject metadata = JsonParser.parseReader(reader).getAsJsonObject();
            JsonObject all = metadata.getAsJsonObject("entrypoints");
            if (all == null || !all.has(key)) {
                return entrypoints;
            }
            for (JsonElement entry : all.getAsJsonArray(key)) {
                String className = entry.isJsonObject() ? entry.getAsJsonObject().get("value").getAsString() : entry.getAsString();
                entrypoints.add(type.cast(Class.forName(className).getDeclaredConstructor().newInstance()));
            }
        } catch (Exception e) {
            throw new RuntimeException("Could not create entrypoint " + key, e);
        }
        return entrypoints;
    }
}
