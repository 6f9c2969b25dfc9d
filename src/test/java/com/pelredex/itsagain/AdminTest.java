/*
 * Drives the admin side of the report plug-in through the test server: the /Xreport help and
 * history commands, the history menu opened by /XreportCallReport#<player>, its ban, kick and mute
 * buttons, and the two confirm menus that clear a whole history or delete one report. Each test
 * writes report.yml after enable() and checks the printed lines and what the clicks leave in that
 * file.
 */
package com.pelredex.itsagain;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class AdminTest extends ServerTest {

	/**
	 * Bob has four reports: spam by Alex with id 12, two without a reason kept as a count under
	 * the 'null' key, and flood by Eve with id 34. The totals below follow from it: 4 in all, 2
	 * with a reason, 2 without.
	 */
	private static final String HISTORY = "Bob:\n  spam: Alex#12\n  'null': 2\n  flood: Eve#34\n";

	@Test
	void adminHelp() throws Exception {
		enable();
		String help = "[Sam] ---===== AdminReport =====---\n\n"
				+ "/Xreport history <player> || View The history of a player\n"
				+ "/Xreport clear <player> \\ Clear the history of a player\n\n"
				+ "---===== AdminReport =====---\n";
		// A missing player, the lowercase command name and an unknown subcommand all fall back to
		// the help, hence three copies; only the sender without report.admin is refused.
		assertEquals(help + help + help + "[Eve] You do not have the permission !\n",
				play("join Sam report.admin", "join Eve", "chat Sam /Xreport", "chat Sam /xreport history", "chat Sam /Xreport ban Bob", "chat Eve /Xreport"));
	}

	@Test
	void historyMessage() throws Exception {
		enable();
		write("report.yml", HISTORY);
		// report.history is needed besides report.admin, since Eve has only the latter; the total
		// line's click runs the menu command for that player.
		assertEquals("[Sam] Bob total report: [4] {click RUN_COMMAND /XreportCallReport#Bob} {hover Click for more details}\n"
				+ "[Sam] Zed does not have history !\n"
				+ "[Eve] You do not have the permission !\n",
				play("join Sam report.admin report.history", "join Eve report.admin",
						"chat Sam /Xreport history Bob", "chat Sam /Xreport history Zed", "chat Eve /Xreport history Bob"));
	}

	@Test
	void historyMenuShowsSevenBooksAndCountsTheOtherReasonedReports() throws Exception {
		enable();
		String reports = "Bob:\n";
		String books = "";
		// Eight reasoned reports: the menu shows a book only for the first seven, in slots 18 to
		// 24 (17 + id), and counts the eighth in slot 26.
		for (int id = 1; id <= 8; id++) {
			reports += "  reason " + id + ": Alex#" + id + "\n";
			books += id == 8 ? "" : "  " + (17 + id) + " BOOK x1 \"Report #" + id + "\" [Author: Alex, Reason: reason " + id + "]\n";
		}
		write("report.yml", reports + "  'null': 3\n");
		// The top papers read 3 without a reason and 8 with one, so the reason count covers every
		// reasoned report, shown as a book or not; pane rows fill 9 to 17 and 27 to 35.
		assertEquals("[Sam] opens \"History > Bob\"\n"
				+ "  2 PAPER x1 \"No reason: 3\"\n  4 EMERALD x1 \"History of: Bob\"\n  6 PAPER x1 \"Reason: 8\"\n"
				+ panes(9) + books + "  26 PAPER x1 \"And 1 other report\"\n" + panes(27)
				+ "  37 DIAMOND x1 \"[BAN]\"\n  39 GOLD_INGOT x1 \"[KICK]\"\n  41 IRON_INGOT x1 \"[MUTE]\"\n  44 REDSTONE_BLOCK x1 \"[Clear History]\"\n",
				play("join Sam report.history", "chat Sam /XreportCallReport#Bob"));
	}

	/**
	 * Nine filler pane lines (durability 8) from the given slot, one row of the menu.
	 */
	private static String panes(int first) {
		String panes = "";
		for (int slot = first; slot < first + 9; slot++)
			panes += "  " + slot + " STAINED_GLASS_PANE:8 x1 \" \"\n";
		return panes;
	}

	@Test
	void historyMenuRefusals() throws Exception {
		enable();
		write("report.yml", HISTORY);
		// Zed has no entry in report.yml, and Eve holds no permission at all.
		assertEquals("[Sam] Zed does not have history !\n[Eve] You do not have the permission !\n",
				play("join Sam report.history", "join Eve", "chat Sam /XreportCallReport#Zed", "chat Eve /XreportCallReport#Bob"));
	}

	@Test
	void banKickAndMuteRunAsTheExecutorSettingsSay() throws Exception {
		// Ban runs as the player only, kick as the console only, mute as both with the player
		// first; {TARGET} becomes the reported name.
		write("config.yml", "Timer: 60\nBanCommand: ban {TARGET}\nKickCommand: kick {TARGET} now\nMuteCommand: mute {TARGET}\n"
				+ "BanExecutor: {Player: true, Console: false}\nKickExecutor: {Player: false, Console: true}\n"
				+ "MuteExecutor: {Player: true, Console: true}\nStaff_report: false\nStock_no_reason: true\n");
		enable();
		write("report.yml", HISTORY);
		play("join Sam report.history report.ban report.kick report.mute", "join Eve report.history");
		String closes = "[Sam] closes \"History > Bob\"\n";
		// Given a DIAMOND, the ban button's type, the player then clicks outside the window and at
		// slot 45, past the menu's last filled slot; neither prints anything.
		play("chat Sam /XreportCallReport#Bob", "give Sam DIAMOND");
		assertEquals("", play("click Sam -999", "click Sam 45"));
		// Each button closes the menu before it dispatches, so the menu is reopened before the
		// next click.
		assertEquals(closes + "[dispatch] Sam: ban Bob\n[Sam] >> You execute: /ban Bob\n", play("click Sam 37"));
		play("chat Sam /XreportCallReport#Bob");
		assertEquals(closes + "[dispatch] CONSOLE: kick Bob now\n[Sam] >> Console execute: /kick Bob now\n", play("click Sam 39"));
		play("chat Sam /XreportCallReport#Bob");
		assertEquals(closes + "[dispatch] Sam: mute Bob\n[Sam] >> You execute: /mute Bob\n[dispatch] CONSOLE: mute Bob\n[Sam] >> Console execute: /mute Bob\n",
				play("click Sam 41"));
		play("chat Eve /XreportCallReport#Bob");
		// Eve lacks report.ban, report.kick and report.mute; no close line is printed, so her menu
		// stays open and all three clicks reach it.
		assertEquals("[Eve] You do not have the permission !\n".repeat(3), play("click Eve 37", "click Eve 39", "click Eve 41"));
	}

	@Test
	void clearAsksThenClearsOrKeepsTheHistory() throws Exception {
		enable();
		write("report.yml", HISTORY);
		String menu = "[Sam] opens \"Clear > Bob\"\n"
				+ "  1 EMERALD_BLOCK x1 \"Yes, delete the history of Bob !\"\n  2 EMERALD_BLOCK x1 \"Yes, delete the history of Bob !\"\n"
				+ "  4 ENCHANTMENT_TABLE x1 \"Bob information: [4]\" [Report With Reason: 2, Report No Reason: 2]\n"
				+ "  6 REDSTONE_BLOCK x1 \"no, do not delete Bob history !\"\n  7 REDSTONE_BLOCK x1 \"no, do not delete Bob history !\"\n";
		assertEquals(menu, play("join Sam report.admin report.clear", "chat Sam /Xreport clear Bob"));
		// Clicks outside the window and at slot 9, after Sam gets an EMERALD_BLOCK, print nothing
		// and leave the menu open.
		assertEquals("", play("give Sam EMERALD_BLOCK", "click Sam -999", "click Sam 9"));
		// No closes first and then reports; the file stays as written.
		assertEquals("[Sam] closes \"Clear > Bob\"\n[Sam] Bob History do not was delete !\n", play("click Sam 6"));
		assertEquals(HISTORY, read("report.yml"));
		// Yes reports before it closes, the reverse of no, and leaves an empty map in report.yml.
		assertEquals(menu + "[Sam] Bob History was delete with success !\n[Sam] closes \"Clear > Bob\"\n", play("chat Sam /Xreport clear Bob", "click Sam 1"));
		assertEquals("{}\n", read("report.yml"));
	}

	@Test
	void clearFromTheHistoryMenuAndItsRefusals() throws Exception {
		enable();
		write("report.yml", HISTORY);
		// Sam may clear; Lee may clear but lacks report.admin; Eve may not clear. Each opens Bob's
		// history menu first.
		play("join Sam report.admin report.history report.clear", "join Lee report.history report.clear", "join Eve report.admin report.history",
				"chat Sam /XreportCallReport#Bob", "chat Lee /XreportCallReport#Bob", "chat Eve /XreportCallReport#Bob");
		// Slot 44 is the clear button: without report.clear it closes the menu and then refuses.
		assertEquals("[Eve] closes \"History > Bob\"\n[Eve] You do not have the permission !\n", play("click Eve 44"));
		assertTrue(play("click Sam 44").startsWith("[Sam] closes \"History > Bob\"\n[Sam] opens \"Clear > Bob\"\n"));
		// Kim clears Bob while Sam's confirm menu and Lee's history menu are still open.
		play("join Kim report.admin report.clear", "chat Kim /Xreport clear Bob", "click Kim 1");
		// The open menus look at the history again when clicked and find none. The confirm menu
		// says "do not", the other paths "does not", and each text is pinned. Eve is refused the
		// command despite report.admin.
		assertEquals("[Sam] Bob do not have history !\n[Sam] closes \"Clear > Bob\"\n"
				+ "[Lee] closes \"History > Bob\"\n[Lee] Bob does not have history !\n"
				+ "[Sam] Bob does not have history !\n[Eve] You do not have the permission !\n",
				play("click Sam 1", "click Lee 44", "chat Sam /Xreport clear Bob", "chat Eve /Xreport clear Bob"));
	}

	@Test
	void deleteOneReportFromItsBook() throws Exception {
		enable();
		write("report.yml", HISTORY);
		play("join Sam report.history", "chat Sam /XreportCallReport#Bob");
		// Slot 18 holds the book of the first reasoned report, spam with id 12; its confirm menu
		// is titled by player, ".#." and id.
		assertEquals("[Sam] opens \"Bob.#.12\"\n"
				+ "  1 EMERALD_BLOCK x1 \"Yes, delete this report !\"\n  2 EMERALD_BLOCK x1 \"Yes, delete this report !\"\n"
				+ "  4 ENCHANTMENT_TABLE x1 \"Report infos:\" [Reason: spam, Author: Alex, ID: 12]\n"
				+ "  6 REDSTONE_BLOCK x1 \"no, do not delete this report !\"\n  7 REDSTONE_BLOCK x1 \"no, do not delete this report !\"\n",
				play("click Sam 18"));
		assertEquals("[Sam] closes \"Bob.#.12\"\n", play("click Sam 6"));
		assertEquals(HISTORY, read("report.yml"));
		play("chat Sam /XreportCallReport#Bob", "click Sam 18");
		assertEquals("", play("give Sam EMERALD_BLOCK", "click Sam -999", "click Sam 9"));
		// Only the spam entry goes, and the other entries keep their order.
		assertEquals("[Sam] closes \"Bob.#.12\"\n[Sam] You delete the report 12 to Bob!\n", play("click Sam 1"));
		assertEquals("Bob:\n  'null': 2\n  flood: Eve#34\n", read("report.yml"));
	}
}
