// Stand-in for Minecraft's server ResourceManager: the data pack files below one folder's data/.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;

public final class ResourceManager {
    private final Path dataRoot;

    /** @param dataRoot the folder holding data/&lt;namespace&gt;/... */
    public ResourceManager(Path dataRoot) {
        this.dataRoot = dataRoot;
    }

    /**
     * Lists every file below data/&lt;namespace&gt;/&lt;path&gt; of every namespace, keyed by
     * "namespace:path/..." and kept only where the filter accepts the id.
     */
    public Map<Identifier, Resource> listResources(String path, Predicate<Identifier> filter) {
        Map<Identifier, Resource> found = new TreeMap<>();
        Path data = dataRoot.resolve("data");
        if (!Files.isDirectory(data)) return found;
        try (Stream<Path> namespaces = Files.list(data)) {
            for (Path namespace : namespaces.toList()) {
                Path folder = namespace.resolve(path);
                if (!Files.isDirectory(folder)) continue;
                try (Stream<Path> files = Files.walk(folder)) {
                    files.filter(Files::isRegularFile).forEach(file -> {
                        String relative = namespace.relativize(file).toString().replace('\\', '/');
                        Identifier id = Identifier.fromNamespaceAndPath(namespace.getFileName().toString(), relative);
                        if (filter.test(id)) found.put(id, new Resource(file));
                    });
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return found;
    }
}
