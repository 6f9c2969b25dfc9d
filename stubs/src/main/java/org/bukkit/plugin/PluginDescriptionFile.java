/* Stand-in for the server API's plug-in descriptor, read from plugin.yml. */
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {

	private final String name;
	private final String main;
	private final List<String> authors = new ArrayList<>();

	public PluginDescriptionFile(InputStream stream) {
		Map<?, ?> yaml = new Yaml().load(stream);
		// A missing name or main gives "null" here, where the server's descriptor throws.
		name = String.valueOf(yaml.get("name"));
		main = String.valueOf(yaml.get("main"));
		if (yaml.get("author") != null)
			authors.add(yaml.get("author").toString());
		if (yaml.get("authors") instanceof List)
			for (Object author : (List<?>) yaml.get("authors"))
				authors.add(author.toString());
	}

	public String getName() {
		return name;
	}

	public String getMain() {
		return main;
	}

	/** author, then each of authors. */
	public List<String> getAuthors() {
		return authors;
	}
}
