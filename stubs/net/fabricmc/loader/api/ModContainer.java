// Stand-in for Fabric Loader's mod container: a mod's metadata and its resources (the classpath).
package net.fabricmc.loader.api;

import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Path;
import java.util.Map;
import java.util.Optional;

import net.fabricmc.loader.api.metadata.ModMetadata;

public final class ModContainer {
    private final ModMetadata metadata;

    ModContainer(String id, String version) {
        this.metadata = new ModMetadata(id, version);
    }

    public ModMetadata getMetadata() {
        return metadata;
    }

    /** The game's own container holds none of this mod's files. */
    public Optional<Path> findPath(String file) {
        // Fabric Loader searches the game's jar; this stub gives empty for minecraft and serves
        // other ids from one classpath.
        if ("minecraft".equals(metadata.getId())) {
            return Optional.empty();
        }
        URL url = ModContainer.class.getClassLoader().getResource(file);
        if (url == null) {
            return Optional.empty();
        }
        try {
            URI uri = url.toURI();
            if ("jar".equals(uri.getScheme())) {
                try {
                    FileSystems.newFileSystem(uri, Map.of());
                } catch (FileSystemAlreadyExistsException ignored) {
                }
            }
            return Optional.of(Path.of(uri));
        } catch (Exception e) {
            return Optional.empty();
        }
    }
}
