// Stand-in for FML's mod loading: reads neoforge.mods.toml, constructs the @Mod classes, subscribes the @EventBusSubscriber
// classes, posts the registry events, loads the configs and posts the setup and registration events. One boot per JVM.
package net.neoforged.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ModLoader {
    private static final Logger LOGGER = LoggerFactory.getLogger(ModLoader.class);
    public static final Map<String, ModContainer> MODS = new LinkedHashMap<>();
    private static boolean loaded;

    public static synchronized void load(Dist dist) {
        if (loaded) {
            return;
        }
        loaded = true;
        FMLEnvironment.dist = dist;
        try {
            for (URL modsToml : Collections.list(ModLoader.class.getClassLoader().getResources("META-INF/neoforge.mods.toml"))) {
                loadModFile(modsToml, dist);
            }
            for (Registry<?> registry : BuiltInRegistries.REGISTRATION_ORDER) {
                postModBus(new RegisterEvent(registry));
            }
            for (ModContainer mod : MODS.values()) {
                for (ModConfig config : mod.getConfigs()) {
                    config.getSpec().load(config.getFullPath());
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Mod loading failed", e);
        }
        postModBus(new FMLCommonSetupEvent());
        if (dist == Dist.CLIENT) {
            postModBus(new FMLClientSetupEvent());
        }
        postModBus(new RegisterPayloadHandlersEvent());
        if (dist == Dist.CLIENT) {
            postModBus(new RegisterKeyMappingsEvent());
            postModBus(new EntityRenderersEvent.RegisterRenderers());
        }
    }

    public static void postModBus(Event event) {
        for (ModContainer mod : MODS.values()) {
            mod.getEventBus().post(event);
        }
    }

    private static void loadModFile(URL modsToml, Dist dist) throws Exception {
        Config file = TomlFormat.instance().createParser().parse(modsToml);
        List<Class<?>> classes = annotatedClasses(modRoot(modsToml.toURI()));
        for (Config info : file.<List<Config>>get("mods")) {
            String modId = info.get("modId");
            ModContainer mod = new ModContainer(modId, BusBuilder.builder().markerType(IModBusEvent.class).build());
            MODS.put(modId, mod);
            LOGGER.info("Loading mod {} ({} {})", modId, info.get("displayName"), info.get("version"));
            for (Class<?> type : classes) {
                Mod annotation = type.getAnnotation(Mod.class);
                if (annotation != null && annotation.value().equals(modId) && List.of(annotation.dist()).contains(dist)) {
                    construct(type, mod, dist);
                }
            }
            for (Class<?> type : classes) {
                EventBusSubscriber annotation = type.getAnnotation(EventBusSubscriber.class);
                if (annotation != null && (annotation.modid().isEmpty() || annotation.modid().equals(modId)) && List.of(annotation.value()).contains(dist)) {
                    subscribe(type, annotation.bus() == EventBusSubscriber.Bus.MOD ? mod.getEventBus() : NeoForge.EVENT_BUS);
                }
            }
        }
    }

    // The directory or jar that holds META-INF/neoforge.mods.toml.
    private static Path modRoot(URI modsToml) throws Exception {
        if (modsToml.getScheme().equals("jar")) {
            return FileSystems.newFileSystem(modsToml, Map.of()).getPath("/");
        }
        return Path.of(modsToml).getParent().getParent();
    }

    // Only class files that name @Mod or @EventBusSubscriber are loaded, and none is initialised here.
    private static List<Class<?>> annotatedClasses(Path root) throws Exception {
        List<Class<?>> found = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(p -> p.toString().endsWith(".class")).sorted().toList()) {
                String bytes = new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1);
                // The match is a plain byte search, so a class that only uses either type in a
                // signature is loaded as well and then passed over because it has no annotation,
                // while FML reads each class's annotations.
                if (bytes.contains("Lnet/neoforged/fml/common/Mod;") || bytes.contains("Lnet/neoforged/fml/common/EventBusSubscriber;")) {
                    String name = root.relativize(file).toString().replace('/', '.');
                    found.add(Class.forName(name.substring(0, name.length() - 6), false, ModLoader.class.getClassLoader()));
                }
            }
        }
        return found;
    }

    private static void construct(Class<?> type, ModContainer mod, Dist dist) throws Exception {
        // The first declared constructor of any access is taken, and the order is not fixed, while
        // FML requires a mod class to have exactly one public constructor.
        Constructor<?> constructor = type.getDeclaredConstructors()[0];
        List<Object> args = new ArrayList<>();
        for (Class<?> param : constructor.getParameterTypes()) {
            if (param == IEventBus.class) {
                args.add(mod.getEventBus());
            } else if (param == ModContainer.class) {
                args.add(mod);
            } else if (param == Dist.class) {
                args.add(dist);
            } else {
                throw new IllegalArgumentException(type + " asks for an unknown constructor argument " + param);
            }
        }
        constructor.setAccessible(true);
        try {
            constructor.newInstance(args.toArray());
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof Exception cause ? cause : e;
        }
    }

    // Each static @SubscribeEvent method listens on the bus the annotation names; each bus refuses the other's events.
    private static void subscribe(Class<?> type, IEventBus bus) {
        for (Method method : type.getDeclaredMethods()) {
            SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
            // Non-static @SubscribeEvent methods are skipped without notice here, while the event
            // bus's own class registration rejects them.
            if (subscribe != null && Modifier.isStatic(method.getModifiers())) {
                Class<? extends Event> eventType = method.getParameterTypes()[0].asSubclass(Event.class);
                listen(bus, subscribe, eventType, method);
            }
        }
    }

    private static <T extends Event> void listen(IEventBus bus, SubscribeEvent subscribe, Class<T> eventType, Method method) {
        method.setAccessible(true);
        bus.addListener(subscribe.priority(), subscribe.receiveCanceled(), eventType, event -> {
            try {
                method.invoke(null, event);
            } catch (InvocationTargetException e) {
                throw e.getCause() instanceof RuntimeException cause ? cause : new IllegalStateException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
