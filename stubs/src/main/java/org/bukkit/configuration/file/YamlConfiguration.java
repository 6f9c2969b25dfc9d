/* Stand-in for the server API's YAML configuration, read and written with SnakeYAML. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	private YamlConfiguration(Map<String, Object> map) {
		super(map);
	}

	/** A missing or empty file loads as an empty configuration. */
	public static YamlConfiguration loadConfiguration(File file) {
		Object loaded = null;
		try {
			if (file.exists())
				loaded = new Yaml().load(Files.readString(file.toPath()));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return new YamlConfiguration(section(loaded));
	}

	/** Keys become text, so that a key written null comes back as "null". */
	private static Map<String, Object> section(Object loaded) {
		Map<String, Object> map = new LinkedHashMap<>();
		if (loaded instanceof Map)
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) loaded).entrySet())
				map.put(String.valueOf(entry.getKey()), entry.getValue() instanceof Map ? section(entry.getValue()) : entry.getValue());
		return map;
	}

	@Override
	public void save(File file) throws IOException {
		file.getAbsoluteFile().getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Files.writeString(file.toPath(), new Yaml(options).dump(map));
	}
}
