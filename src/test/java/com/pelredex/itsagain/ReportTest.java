/*
 * Plays reports through /report and checks what staff and reporter see and what report.yml keeps:
 * a count for reports without a reason, reason keys with author#id values, refusals that store
 * nothing, the reporter's cooldown and the Stock_no_reason switch.
 */
package com.pelredex.itsagain;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class ReportTest extends ServerTest {

	@Test
	void reportWithoutReasonCountsAlertsStaffAndStartsTheCooldown() throws Exception {
		enable();
		// The prefix "bo" finds Bob; the staff alert comes before the reporter's confirmation, and
		// its hover counts Bob's reports so far.
		assertEquals("[Sam] Alex has report Bob {click SUGGEST_COMMAND /Xreport history Bob} {hover Alex Report: | With reason: 0 | No reason: 1}\n"
				+ "[Alex] You reported Bob\n",
				play("join Alex Report.use", "join Sam Report.receive", "join Bob", "chat Alex /report bo"));
		assertEquals("Bob:\n  'null': 1\n", read("report.yml"));
		// Timer 60 from the default config: a second report right after is refused with 60 left.
		assertEquals("[Alex] You can not report anyone player before 60\n", play("chat Alex /report Bob"));
	}

	@Test
	void reportWithReasonStoresTheReporterAndAnId() throws Exception {
		enable();
		assertEquals("[Sam] Alex has report Bob for: spam in chat {click SUGGEST_COMMAND /Xreport history Bob} {hover Alex Report: | With reason: 1 | No reason: 0}\n"
				+ "[Alex] You reported Bob\n",
				play("join Alex Report.use", "join Sam Report.receive", "join Bob", "chat Alex /report Bob spam in chat"));
		assertTrue(read("report.yml").matches("Bob:\n  spam in chat: Alex#\\d+\n"));
		play("join Ann Report.use", "join Kim Report.use", "chat Ann /report Bob spam in chat", "chat Kim /report Bob fly. speed");
		// A second report with the same reason goes under "reason #id", where id matches its value
		// (the \1 group); a dot in a reason becomes a comma, as dots split config paths.
		assertTrue(read("report.yml").matches("Bob:\n  spam in chat: Alex#\\d+\n  'spam in chat #(\\d+)': Ann#\\1\n  fly, speed: Kim#\\d+\n"));
	}

	@Test
	void refusedReportsStoreNothing() throws Exception {
		enable();
		assertEquals("[Alex] Use: /report <player> <reason>\n"
				+ "[Alex] Zed is not online !\n"
				+ "[Eve] You do not have the permission !\n"
				+ "[Alex] Impossible to report Sam because he is staff !\n",
				play("join Alex Report.use", "join Eve", "join Sam Report.Staff",
						"chat Alex /report", "chat Alex /report Zed", "chat Eve /report Alex", "chat Alex /report Sam"));
		// Every refusal leaves report.yml an empty map.
		assertEquals("{}\n", read("report.yml"));
	}

	@Test
	void theCooldownDropsEachSecondAndEnds() throws Exception {
		enable();
		play("join Alex Report.use", "join Bob", "chat Alex /report Bob");
		// Each waited second lowers the count: after 59, 1 is left; after one more, reporting
		// works again.
		assertEquals("[Alex] You can not report anyone player before 1\n", play("wait 59", "chat Alex /report Bob"));
		assertEquals("[Alex] You reported Bob\n", play("wait 1", "chat Alex /report Bob"));
	}

	@Test
	void withoutStockNoReasonOnlyReportsWithAReasonAreStored() throws Exception {
		write("config.yml", Files.readString(Path.of("src/main/resources/config.yml"))
				.replace("Timer: 60", "Timer: 0").replace("Stock_no_reason: true", "Stock_no_reason: false"));
		enable();
		// Without stock, a report with no reason still alerts staff but is not counted, so both
		// numbers stay 0.
		assertEquals("[Sam] Alex has report Bob {click SUGGEST_COMMAND /Xreport history Bob} {hover Alex Report: | With reason: 0 | No reason: 0}\n"
				+ "[Alex] You reported Bob\n",
				play("join Alex Report.use", "join Sam Report.receive", "join Bob", "chat Alex /report Bob"));
		assertEquals("{}\n", read("report.yml"));
		play("chat Alex /report Bob spam");
		assertTrue(read("report.yml").matches("Bob:\n  spam: Alex#\\d+\n"));
	}
}
