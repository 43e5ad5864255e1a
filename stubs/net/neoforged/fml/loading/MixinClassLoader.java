// Stand-in for NeoForge's transforming class loader: a child-first system class loader that passes every game and mod class through Mixin.
package net.neoforged.fml.loading;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

import com.llamalad7.mixinextras.MixinExtrasBootstrap;

public class MixinClassLoader extends ClassLoader {

	/** Loaded by the parent: the JDK, the libraries the host shares with the mod, and this package. */
	private static final String[] PARENT_FIRST = {"java.", "javax.", "jdk.", "sun.", "com.sun.", "org.spongepowered.", "com.llamalad7.mixinextras.",
			"org.objectweb.asm.", "org.junit.", "org.opentest4j.", "org.apiguardian.", "org.apache.maven.", "org.slf4j.", "net.neoforged.bus.",
			"net.neoforged.fml.loading."};

	static MixinClassLoader instance;
	static IMixinTransformer transformer;

	static {
		registerAsParallelCapable();
	}

	public MixinClassLoader(ClassLoader parent) {
		super(parent);
		instance = this;
	}

	@Override
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		synchronized (getClassLoadingLock(name)) {
			Class<?> loaded = findLoadedClass(name);
			if (loaded != null) {
				return loaded;
			}
			for (String prefix : PARENT_FIRST) {
				if (name.startsWith(prefix)) {
					return getParent().loadClass(name);
				}
			}
			byte[] bytes;
			try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
				if (in == null) {
					return getParent().loadClass(name);
				}
				bytes = in.readAllBytes();
			} catch (IOException e) {
				throw new ClassNotFoundException(name, e);
			}
			bytes = transformer().transformClassBytes(name, name, bytes);
			return defineClass(name, bytes, 0, bytes.length);
		}
	}

	/** Boots Mixin once, on the first class to transform, with each mixin config that a neoforge.mods.toml names. */
	private static synchronized IMixinTransformer transformer() {
		if (transformer == null) {
			System.setProperty("mixin.service", MixinService.class.getName());
			MixinBootstrap.init();
			// Fixed to the client side even for a dedicated-server run; NeoForge's launcher sets
			// the side from the running dist.
			MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
			Pattern config = Pattern.compile("config\\s*=\\s*\"([^\"]+)\"");
			try {
				for (URL toml : Collections.list(instance.getParent().getResources("META-INF/neoforge.mods.toml"))) {
					try (InputStream in = toml.openStream()) {
						Matcher matcher = config.matcher(new String(in.readAllBytes()));
						while (matcher.find()) {
							Mixins.addConfiguration(matcher.group(1));
						}
					}
				}
				MixinExtrasBootstrap.init();
				Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
				gotoPhase.setAccessible(true);
				gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
				gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
			} catch (ReflectiveOperationException | IOException e) {
				throw new IllegalStateException("Mixin could not start", e);
			}
		}
		return transformer;
	}
}
