package com.pelredex.itsagain;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.io.TempDir;

import standin.Server;

/**
 * Runs the plug-in in the stand-in server, in a temporary server folder: loaded from its plugin.yml and enabled,
 * then played with the server's input lines.
 */
abstract class ServerTest {

	@TempDir
	File folder;
	Server server;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	/** Loads the plug-in from the compiled classes, or from the class path given, and enables it. */
	void enable(File... classPath) throws Exception {
		server = new Server(folder, new PrintStream(out, true, StandardCharsets.UTF_8));
		server.pluginManager.enablePlugin(server.pluginManager.loadPlugin(classPath.length > 0 ? classPath : new File[] { new File("target/classes") }));
	}

	/** What the server prints for these input lines. */
	String play(String... lines) {
		out.reset();
		for (String line : lines)
			server.play(line);
		return out.toString(StandardCharsets.UTF_8);
	}

	/** A file of the plug-in's data folder. */
	File data(String name) {
		return new File(folder, "plugins/X Reporter/" + name);
	}

	String read(String name) throws IOException {
		return Files.readString(data(name).toPath());
	}

	void write(String name, String text) throws IOException {
		data(name).getParentFile().mkdirs();
		Files.writeString(data(name).toPath(), text);
	}
}
