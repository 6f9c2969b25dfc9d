package com.pelredex.itsagain;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class EnableTest extends ServerTest {

	@Test
	void enableWritesTheDataFolderAndRegistersTheListeners() throws Exception {
		enable();

		YamlConfiguration messages = YamlConfiguration.loadConfiguration(data("message.yml"));
		assertEquals(19, messages.getKeys(false).size());
		assertEquals("&2You reported &c{TARGET}", messages.getString("sucess_report"));
		assertTrue(data("report.yml").isFile());
		assertEquals(Files.readString(Path.of("src/main/resources/config.yml")), read("config.yml"));
		assertEquals("[Alex] Use: /report <player> <reason>\n", play("join Alex Report.use", "chat Alex /report"));
	}
}
