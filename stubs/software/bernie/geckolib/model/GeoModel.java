// Stand-in for GeckoLib's GeoModel: names an animatable's geometry, texture and animation; reads them from assets/ on the class path and keeps the geometry's bones by name.
package software.bernie.geckolib.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.cache.object.GeoBone;

public abstract class GeoModel<T extends GeoAnimatable> {
    private final Map<ResourceLocation, Map<String, GeoBone>> baked = new HashMap<>();
    private Map<String, GeoBone> bones = Map.of();

    public abstract ResourceLocation getModelResource(T animatable);

    public abstract ResourceLocation getTextureResource(T animatable);

    public abstract ResourceLocation getAnimationResource(T animatable);

    public Map<String, GeoBone> getBakedModel(ResourceLocation location) {
        bones = baked.computeIfAbsent(location, GeoModel::bake);
        return bones;
    }

    public Optional<GeoBone> getBone(String name) {
        return Optional.ofNullable(bones.get(name));
    }

    public JsonObject getAnimations(ResourceLocation location) {
        return readJson(location).getAsJsonObject("animations");
    }

    private static Map<String, GeoBone> bake(ResourceLocation location) {
        Map<String, GeoBone> bones = new LinkedHashMap<>();
        for (JsonElement geometry : readJson(location).getAsJsonArray("minecraft:geometry")) {
            JsonElement list = geometry.getAsJsonObject().get("bones");
            if (list == null) continue;
            for (JsonElement bone : list.getAsJsonArray()) {
                // Only each bone's name is kept: cubes, pivots and parent links in the file are
                // dropped, unlike the bones GeckoLib bakes.
                String name = bone.getAsJsonObject().get("name").getAsString();
                bones.put(name, new GeoBone(name));
            }
        }
        return bones;
    }

    private static JsonObject readJson(ResourceLocation location) {
        try (InputStream in = open(location)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static byte[] readBytes(ResourceLocation location) {
        try (InputStream in = open(location)) {
            return in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static InputStream open(ResourceLocation location) {
        // Reads straight from the class path under assets/, whereas GeckoLib loads through the
        // game's resource manager, so resource packs have no effect here.
        String path = "assets/" + location.getNamespace() + "/" + location.getPath();
        InputStream in = GeoModel.class.getClassLoader().getResourceAsStream(path);
        if (in == null) throw new IllegalStateException("Missing resource " + location);
        return in;
    }
}
