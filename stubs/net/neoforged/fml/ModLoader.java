// Stand-in for NeoForge's mod loader: once per JVM, constructs each @Mod class of the mods on the class path for a side and loads their English lang files.
package net.neoforged.fml;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;

import net.minecraft.client.resources.language.I18n;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.common.Mod;

public class ModLoader {

	private static final Pattern LANG_ENTRY = Pattern.compile("\"([^\"]+)\"\\s*:\\s*\"([^\"]*)\"");
	private static boolean loaded;

	/** Mods are read from the class path folders that hold a META-INF/neoforge.mods.toml. */
	public static synchronized void load(Dist dist) {
		if (loaded) {
			return;
		}
		loaded = true;
		try {
			for (URL toml : Collections.list(ModLoader.class.getClassLoader().getResources("META-INF/neoforge.mods.toml"))) {
				List<Path> classFiles;
				try (Stream<Path> files = Files.walk(Path.of(toml.toURI()).getParent().getParent())) {
					classFiles = files.filter(file -> file.toString().endsWith(".class")).toList();
				}
				for (Path file : classFiles) {
					ClassNode node = new ClassNode();
					new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
					if (node.visibleAnnotations != null && node.visibleAnnotations.stream().anyMatch(a -> a.desc.equals("Lnet/neoforged/fml/common/Mod;"))) {
						construct(Class.forName(node.name.replace('/', '.')), dist);
					}
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException("Mod loading failed", e);
		}
	}

	private static void construct(Class<?> modClass, Dist dist) throws ReflectiveOperationException, IOException {
		Mod mod = modClass.getAnnotation(Mod.class);
		if (mod.dist().length == 0 || Arrays.asList(mod.dist()).contains(dist)) {
			// Uses only a public no-argument constructor; NeoForge can also pass the mod's event
			// bus, container and dist.
			modClass.getConstructor().newInstance();
			// Reads only en_us, by pattern; Minecraft loads the chosen language through its
			// resource manager.
			try (InputStream in = modClass.getClassLoader().getResourceAsStream("assets/" + mod.value() + "/lang/en_us.json")) {
				Matcher entry = LANG_ENTRY.matcher(in == null ? "" : new String(in.readAllBytes()));
				while (entry.find()) {
					I18n.LANGUAGE.put(entry.group(1), entry.group(2));
				}
			}
		}
	}
}
