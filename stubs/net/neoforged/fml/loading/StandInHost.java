// Stand-in for FML's mod loading and the game's client launcher: the host's sequence, nothing more. It finds the
// @Mod class on the class path, builds the mod bus, constructs the mod, registers its @EventBusSubscriber
// classes and posts the loading events in the game's order.
package net.neoforged.fml.loading;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterClientTooltipComponentFactoriesEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityAttributeModificationEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.RegisterEvent;
import net.neoforged.neoforgespi.language.IModInfo;

public final class StandInHost {
    private static IEventBus modBus;
    private static String modId;
    private static final List<Event> LOADING_EVENTS = new ArrayList<>();

    private StandInHost() {
    }

    /** Loads the mod for the client once per JVM and returns its mod bus. */
    public static synchronized IEventBus load() {
        if (modBus == null) {
            // Always loads as the client, while FML takes the side from how the game was launched,
            // so subscribers listed only for DEDICATED_SERVER never register here.
            modBus = load(Dist.CLIENT);
        }
        return modBus;
    }

    /** The client launcher: loads the mod as the game does and prints what it registered. */
    public static void main(String[] args) {
        load();
        print("items", ids(BuiltInRegistries.ITEM, modId));
        print("entity types", ids(BuiltInRegistries.ENTITY_TYPE, modId));
        print("attributes", ids(BuiltInRegistries.ATTRIBUTE, modId));
        print("data components", ids(BuiltInRegistries.DATA_COMPONENT_TYPE, modId));
        print("payloads", PayloadRegistrar.registered().keySet().stream().map(Object::toString).toList());
        for (Event event : LOADING_EVENTS) {
            if (event instanceof RegisterKeyMappingsEvent keys) {
                print("key mappings", keys.getKeyMappings().stream().map(KeyMapping::getName).toList());
            }
        }
        print("entity renderers", EntityRenderers.createEntityRenderers(new EntityRendererProvider.Context()).entrySet().stream()
                .map(e -> BuiltInRegistries.ENTITY_TYPE.getKey(e.getKey()) + " -> " + e.getValue().getClass().getSimpleName()).toList());
        print("tooltip factories", RegisterClientTooltipComponentFactoriesEvent.registeredTypes().stream().map(Class::getName).toList());
    }

    private static List<String> ids(Registry<?> registry, String namespace) {
        return registry.keySet().stream().filter(id -> id.getNamespace().equals(namespace)).map(Object::toString).toList();
    }

    private static void print(String what, List<String> entries) {
        System.out.println(what + " (" + entries.size() + "):");
        entries.forEach(entry -> System.out.println("  " + entry));
    }

    /** The loading events posted on the mod bus, in order, for a caller to read what was registered. */
    public static List<Event> loadingEvents() {
        return LOADING_EVENTS;
    }

    private static IEventBus load(Dist dist) {
        List<Class<?>> classes = scanClassPath();
        // Only the first @Mod class found is constructed, while FML constructs every mod it
        // discovers from mod metadata.
        Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class)).findFirst()
                .orElseThrow(() -> new IllegalStateException("No @Mod class on the class path"));
        modId = modClass.getAnnotation(Mod.class).value();
        IEventBus bus = BusBuilder.builder().build();
        try {
            modClass.getConstructor(IEventBus.class).newInstance(bus);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to construct mod " + modId, e);
        }
        for (Class<?> subscriber : classes) {
            EventBusSubscriber annotation = subscriber.getAnnotation(EventBusSubscriber.class);
            // A subscriber that leaves modid empty never matches here, because the empty default
            // is compared with the mod's id; FML instead falls back to the id of the mod the class
            // belongs to.
            if (annotation != null && annotation.modid().equals(modId) && Arrays.asList(annotation.value()).contains(dist)) {
                (annotation.bus() == EventBusSubscriber.Bus.MOD ? bus : NeoForge.EVENT_BUS).register(subscriber);
            }
        }
        for (Registry<?> registry : BuiltInRegistries.REGISTRIES) {
            post(bus, new RegisterEvent(registry));
        }
        Map<EntityType<? extends LivingEntity>, AttributeSupplier.Builder> builders = new LinkedHashMap<>();
        DefaultAttributes.suppliers().forEach((type, supplier) -> builders.put(type, new AttributeSupplier.Builder(supplier)));
        post(bus, new EntityAttributeModificationEvent(builders));
        builders.forEach((type, builder) -> DefaultAttributes.suppliers().put(type, builder.build()));
        post(bus, new RegisterPayloadHandlersEvent());
        if (dist == Dist.CLIENT) {
            post(bus, new RegisterKeyMappingsEvent());
            post(bus, new EntityRenderersEvent.RegisterRenderers());
            post(bus, new RegisterClientTooltipComponentFactoriesEvent());
        }
        String displayName = readDisplayName(modId);
        ModList.get().add(new ModContainer(new IModInfo() {
            @Override
            public String getModId() {
                return modId;
            }

            @Override
            public String getDisplayName() {
                return displayName;
            }
        }));
        Language.getInstance().loadModLanguage(modId);
        return bus;
    }

    private static void post(IEventBus bus, Event event) {
        LOADING_EVENTS.add(bus.post(event));
    }

    private static String readDisplayName(String modId) {
        try (InputStream in = StandInHost.class.getResourceAsStream("/META-INF/neoforge.mods.toml")) {
            String toml = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // Takes the first displayName line anywhere in the file, while FML reads it from the
            // mod's own entry.
            Matcher matcher = Pattern.compile("(?m)^\\s*displayName\\s*=\\s*\"([^\"]*)\"").matcher(toml);
            return matcher.find() ? matcher.group(1) : modId;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Every class in the class path's folders, loaded without initialising it. */
    private static List<Class<?>> scanClassPath() {
        List<Class<?>> classes = new ArrayList<>();
        ClassLoader loader = StandInHost.class.getClassLoader();
        try {
            for (URL url : Collections.list(loader.getResources(""))) {
                if (!url.getProtocol().equals("file")) {
                    continue;
                }
                Path root = Paths.get(url.toURI());
                try (Stream<Path> files = Files.walk(root)) {
                    for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
                        String name = root.relativize(file).toString().replace(java.io.File.separatorChar, '.').replaceAll("\\.class$", "");
                        try {
                            classes.add(Class.forName(name, false, loader));
                        } catch (ClassNotFoundException | LinkageError e) {
                            // Not loadable here; the game would not load it either.
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return classes;
    }
}
