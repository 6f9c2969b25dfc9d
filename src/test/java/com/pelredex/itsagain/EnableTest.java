/*
 * Checks what enabling the plug-in does: the data files it writes or keeps, message texts read
 * when a command runs, the greeting for its author, and that it stops itself when plugin.yml names
 * authors besides the one it expects.
 */
package com.pelredex.itsagain;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EnableTest extends ServerTest {

	@Test
	void enableWritesTheDataFolderAndRegistersTheListeners() throws Exception {
		enable();

		YamlConfiguration messages = YamlConfiguration.loadConfiguration(data("message.yml"));
		// Nineteen top-level message keys; sucess_report is the key as the file spells it.
		assertEquals(19, messages.getKeys(false).size());
		assertEquals("&2You reported &c{TARGET}", messages.getString("sucess_report"));
		assertTrue(data("report.yml").isFile());
		assertEquals(Files.readString(Path.of("src/main/resources/config.yml")), read("config.yml"));
		assertEquals("[Alex] Use: /report <player> <reason>\n", play("join Alex Report.use", "chat Alex /report"));
	}

	@Test
	void anEditedTextStaysUntilMessageIsDeleted() throws Exception {
		// With the Message key the edited file is kept; once that key is gone, the next enable
		// restores the default text.
		write("message.yml", "Message: keep\nreport_usage: '&aMine'\n");
		enable();
		assertEquals("[Alex] Mine\n", play("join Alex Report.use", "chat Alex /report"));

		write("message.yml", "report_usage: '&aMine'\n");
		enable();
		assertEquals("[Alex] Use: /report <player> <reason>\n", play("join Alex Report.use", "chat Alex /report"));
	}

	@Test
	void otherAuthorsDisableThePlugin(@TempDir File descriptor) throws Exception {
		// This plugin.yml comes first on the class path, so it replaces the built one, and its
		// authors list gives PluginMaker and Other.
		Files.writeString(new File(descriptor, "plugin.yml").toPath(),
				Files.readString(Path.of("target/classes/plugin.yml")).replace("author: PluginMaker", "authors: [PluginMaker, Other]"));
		enable(descriptor, new File("target/classes"));

		// No message.yml is written and /report goes unhandled.
		assertFalse(data("message.yml").exists());
		assertEquals("[Alex] Unknown command. Type \"/help\" for help.\n", play("join Alex Report.use", "chat Alex /report"));
	}

	@Test
	void theAuthorIsGreetedAndNoOneElse() throws Exception {
		enable();
		assertEquals("[broadcast] Welcome PluginMaker, The creator of X Report !\n", play("join PluginMaker"));
		assertEquals("", play("join Alex"));
	}

	@Test
	void aMissingTextGivesTheErrorText() throws Exception {
		enable();
		// Overwritten after enable, the file is read when the command runs, and a missing text
		// gives the error line.
		write("message.yml", "Message: keep\n");
		assertEquals("[Alex] Error: The target string is not working, Reload the X Reporter plugin !\n", play("join Alex Report.use", "chat Alex /report"));
	}
}
