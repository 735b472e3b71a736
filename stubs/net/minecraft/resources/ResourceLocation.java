// Stand-in for Minecraft's ResourceLocation: a namespace:path name.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) implements Comparable<ResourceLocation> {
    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) {
        return new ResourceLocation(namespace, path);
    }

    public static ResourceLocation withDefaultNamespace(String path) {
        return new ResourceLocation("minecraft", path);
    }

    /**
     * Checks no characters, unlike Minecraft, which throws outside [a-z0-9/._-]; a leading colon
     * here gives an empty namespace, not minecraft.
     */
    public static ResourceLocation parse(String text) {
        int colon = text.indexOf(':');
        if (text.isEmpty() || text.indexOf(':', colon + 1) >= 0) {
            throw new IllegalArgumentException("Non [a-z0-9_.-] character in location: " + text);
        }
        return colon < 0 ? withDefaultNamespace(text) : new ResourceLocation(text.substring(0, colon), text.substring(colon + 1));
    }

    public String getNamespace() {
        return namespace;
    }

    public String getPath() {
        return path;
    }

    public String toLanguageKey(String prefix) {
        return prefix + "." + namespace + "." + path.replace('/', '.');
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }

    @Override
    public int compareTo(ResourceLocation other) {
        return toString().compareTo(other.toString());
    }
}
