/* Stand-in for the server API's plug-in manager: loads and enables plug-ins, and hands events to their listeners. */
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	private final Map<String, Plugin> plugins = new LinkedHashMap<>();
	private final Map<Listener, Plugin> listeners = new LinkedHashMap<>();

	/** Loads the plug-in whose plugin.yml comes first on the class path (a jar or a folder of classes), as a server loads a jar. */
	public Plugin loadPlugin(File... classPath) throws Exception {
		URL[] urls = new URL[classPath.length];
		for (int i = 0; i < urls.length; i++)
			urls[i] = classPath[i].toURI().toURL();
		URLClassLoader loader = new URLClassLoader(urls, getClass().getClassLoader());
		try (InputStream stream = loader.findResource("plugin.yml").openStream()) {
			JavaPlugin.loading = new PluginDescriptionFile(stream);
		}
		Plugin plugin = (Plugin) loader.loadClass(JavaPlugin.loading.getMain()).getDeclaredConstructor().newInstance();
		plugins.put(plugin.getDescription().getName(), plugin);
		return plugin;
	}

	public void enablePlugin(Plugin plugin) {
		Bukkit.server.print("[" + plugin.getDescription().getName() + "] Enabling");
		plugin.onEnable();
	}

	/** Its listeners and tasks stop. */
	public void disablePlugin(Plugin plugin) {
		Bukkit.server.print("[" + plugin.getDescription().getName() + "] Disabling");
		listeners.values().removeIf(plugin::equals);
		Bukkit.server.tasks.removeIf(task -> task.getOwner() == plugin);
	}

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.put(listener, plugin);
	}

	/** Calls each @EventHandler method that takes this event; a handler's exception is logged and the others go on. */
	public void callEvent(Object event) {
		for (Listener listener : new ArrayList<>(listeners.keySet()))
			for (Method method : listener.getClass().getMethods())
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1 && method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(listener, event);
					} catch (InvocationTargetException e) {
						Bukkit.server.print("Could not pass " + event.getClass().getSimpleName() + " to " + listeners.get(listener).getDescription().getName() + ": " + e.getCause());
						e.getCause().printStackTrace();
					} catch (IllegalAccessException e) {
						throw new IllegalStateException(e);
					}
				}
	}
}
