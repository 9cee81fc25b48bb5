// Stand-in for the host (Forge 1.12.2): finds the mods on the class path, binds their config and
// passes events to them.
package net.minecraftforge.fml.common;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraftforge.common.config.Config;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Does in one object what Forge does with its loader, its config manager and its event bus.
 */
public class FMLCommonHandler {
    private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();

    private MinecraftServer server;
    private final List<Object> mods = new ArrayList<>();
    private final List<Method> subscribers = new ArrayList<>();

    public static FMLCommonHandler instance() {
        return INSTANCE;
    }

    public MinecraftServer getMinecraftServerInstance() {
        return server;
    }

    /**
     * Looks through the classes of the class path's folders, as Forge looks through a mod's jar:
     * binds each @Config class, constructs each @Mod class and loads its lang file, and registers
     * the static @SubscribeEvent methods of each @Mod.EventBusSubscriber class.
     */
    public void loadMods(MinecraftServer server, File configDir) throws Exception {
        this.server = server;
        mods.clear();
        subscribers.clear();
        List<Class<?>> classes = findClasses();
        for (Class<?> type : classes) {
            Config config = type.getAnnotation(Config.class);
            if (config != null) bindConfig(type, new File(configDir, config.modid() + ".cfg"));
        }
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null) {
                mods.add(type.getConstructor().newInstance());
                loadLang(mod.modid());
            }
            if (type.isAnnotationPresent(Mod.EventBusSubscriber.class)) {
                for (Method method : type.getMethods()) {
                    if (method.isAnnotationPresent(SubscribeEvent.class)) subscribers.add(method);
                }
            }
        }
    }

    /** Calls each mod's @Mod.EventHandler methods that take this lifecycle event. */
    public void fire(Object event) {
        for (Object mod : mods) {
            for (Method method : mod.getClass().getMethods()) {
                if (method.isAnnotationPresent(Mod.EventHandler.class)) invoke(method, mod, event);
            }
        }
    }

    /** Calls each registered @SubscribeEvent method that takes this event. */
    public void post(Object event) {
        // Subscribers run in the order their classes were found; Forge orders them by priority.
        for (Method method : subscribers) invoke(method, null, event);
    }

    private static void invoke(Method method, Object target, Object event) {
        if (!method.getParameterTypes()[0].isInstance(event)) return;
        try {
            method.invoke(target, event);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<Class<?>> findClasses() throws Exception {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        List<Class<?>> classes = new ArrayList<>();
        for (URL root : Collections.list(loader.getResources(""))) {
            if (!root.getProtocol().equals("file")) continue;
            Path dir = Paths.get(root.toURI());
            try (Stream<Path> files = Files.walk(dir)) {
                Iterator<Path> it = files.filter(file -> file.toString().endsWith(".class")).iterator();
                while (it.hasNext()) {
                    String name = dir.relativize(it.next()).toString().replace(File.separatorChar, '.');
                    classes.add(Class.forName(name.substring(0, name.length() - 6), false, loader));
                }
            }
        }
        return classes;
    }

    /** Reads the I:name=value lines of the file, or writes it with each field's comment and default. */
    private static void bindConfig(Class<?> type, File file) throws Exception {
        if (file.exists()) {
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                line = line.trim();
                int equals = line.indexOf('=');
                if (line.startsWith("I:") && equals > 0) {
                    // An unknown name or a non-number throws; Forge ignores unknown keys and falls
                    // back to the default for a bad value.
                    type.getField(line.substring(2, equals)).setInt(null, Integer.parseInt(line.substring(equals + 1).trim()));
                }
            }
            // An existing file is only read, so a field it lacks is never added; Forge writes
            // missing entries back.
            return;
        }
        // Only public static int fields are written, with no category block; Forge writes other
        // types too, inside a general section.
        StringBuilder out = new StringBuilder();
        for (Field field : type.getFields()) {
            if (field.getType() != int.class || !Modifier.isStatic(field.getModifiers())) continue;
            Config.Comment comment = field.getAnnotation(Config.Comment.class);
            if (comment != null) out.append("# ").append(comment.value()).append('\n');
            out.append("I:").append(field.getName()).append('=').append(field.getInt(null)).append("\n\n");
        }
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), out.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void loadLang(String modid) throws Exception {
        InputStream in = Thread.currentThread().getContextClassLoader()
                .getResourceAsStream("assets/" + modid + "/lang/en_us.lang");
        if (in == null) return;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                int equals = line.indexOf('=');
                if (equals > 0 && !line.startsWith("#")) {
                    TextComponentTranslation.LANG.put(line.substring(0, equals), line.substring(equals + 1));
                }
            }
        }
    }
}
