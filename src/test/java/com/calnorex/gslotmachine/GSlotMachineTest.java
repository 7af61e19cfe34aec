/*
 * End-to-end tests that drive the plugin through a scripted server. Each test wipes the plugins
 * folder, writes config.yml from the shipped resource with some text swapped, starts the server
 * and feeds it lines such as join, setblock, look, click and tick. Results are read from each
 * sender's message list, the world, the data files and the board cache. Calling Bukkit.start again
 * acts as a restart.
 */
package com.calnorex.gslotmachine;

import static org.junit.jupiter.api.Assertions.*;

import com.calnorex.gslotmachine.data.machine.*;

import java.nio.file.*;
import java.sql.*;
import java.util.*;

import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.junit.jupiter.api.*;

class GSlotMachineTest {

	static final Path DATA = Path.of("plugins/GSlotMachine"), FOO = DATA.resolve("data_v3/machines/foo.json");
	Player admin;

	@BeforeEach
	void wipe() throws Exception {
		// Reverse order deletes the deepest paths first, since a directory can only be deleted
		// once it is empty.
		if (Files.exists(Path.of("plugins"))) Files.walk(Path.of("plugins")).sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
		Files.createDirectories(DATA);
	}

	// the shipped config.yml, with each pair of texts replaced
	void start(String... config) throws Exception {
		String yml = new String(getClass().getResourceAsStream("/config.yml").readAllBytes());
		// Pairs apply in order and each replaces every occurrence, so a pair also changes longer
		// texts that begin with it.
		for (int i = 0; i < config.length; i += 2) yml = yml.replace(config[i], config[i + 1]);
		Files.writeString(DATA.resolve("config.yml"), yml);
		Bukkit.start(getClass().getClassLoader());
		// Admin is op with level 5, which serves as the balance in the cost tests; bob is left
		// without the permission.
		run("join admin", "op admin", "join bob", "level admin 5");
		admin = Bukkit.getPlayerExact("admin");
	}

	/**
	 * A leading slash runs the rest as admin under gslotmachine, so /createmachine foo becomes as
	 * admin gslotmachine createmachine foo; other lines go to the server as written.
	 */
	static void run(String... lines) { for (String line : lines) Bukkit.run(line.startsWith("/") ? "as admin gslotmachine " + line.substring(1) : line); }
	static Machine foo() { return BoardMachines.inst().getCachedValue("foo"); }
	static String block() { return Bukkit.getWorld("world").getBlockAt(3, 65, 0).getType().name(); }
	/**
	 * Each look comes just before the command that reads the target block, giving a complete foo
	 * with type classic, a button at 2 64 0 and case 1 on the glass at 3 65 0.
	 */
	static void buildFoo() { run("/createmachine foo", "/editmachine foo settype classic", "setblock world 2 64 0 stone_button", "look admin 2 64 0", "/editmachine foo setbutton", "setblock world 3 65 0 glass", "look admin 3 65 0", "/editmachine foo setcase 1"); }

	// runs the lines, then checks the message that many messages back
	static void expect(CommandSender sender, int back, String message, String... lines) {
		run(lines);
		assertEquals(message, sender.messages.get(sender.messages.size() - back));
	}

	@Test
	void startListsSubcommands() throws Exception {
		start();
		// Help prints one line per subcommand, so with four registered the fourth message back is
		// the first one; the next call runs no lines and checks the last.
		expect(Bukkit.getConsoleSender(), 4, "/gslotmachine createmachine : create a machine", "gslotmachine");
		expect(Bukkit.getConsoleSender(), 1, "/gslotmachine listmachines : list the machines");
	}

	@Test
	void createMachineKeptAcrossRestart() throws Exception {
		start();
		// Ids are lowercased, so Foo creates foo and FOO then collides with it.
		expect(admin, 1, "Next step : /gslotmachine editmachine foo settype <type>", "/createmachine Foo");
		expect(admin, 1, "Id foo is already taken.", "/createmachine FOO");
		expect(Bukkit.getPlayerExact("bob"), 1, "You don't have the permission.", "as bob gslotmachine createmachine bar");
		expect(Bukkit.getConsoleSender(), 1, "Only a player can do this.", "gslotmachine createmachine bar");
		Bukkit.start(getClass().getClassLoader());
		assertNotNull(foo());
		assertNull(BoardMachines.inst().getCachedValue("bar"));
	}

	@Test
	void editMachine() throws Exception {
		start();
		buildFoo();
		assertTrue(foo().isComplete());
		expect(admin, 1, "- 1 : world,3.5,65.0,0.5,0.0,0.0 (3m)", "/editmachine foo caselist");
		expect(admin, 4, "- Type : classic", "/editmachine foo delcase 1", "/editmachine foo");
		// With its only case deleted, foo falls back to the case step of the next-step hint.
		expect(admin, 1, "Next step : /gslotmachine editmachine foo setcase 1 while looking at a block");
	}

	@Test
	void editMachineRefusesBadArguments() throws Exception {
		start();
		buildFoo();
		// The valid values come before the error and usage lines, hence three back.
		expect(admin, 3, "Valid values : [classic]", "/editmachine foo settype nope");
		expect(admin, 2, "Invalid machine : nope", "/editmachine nope");
		expect(admin, 2, "Use only one of these options.", "/editmachine foo setbutton caselist");
		expect(admin, 1, "Case number must be at least 1.", "/editmachine foo setcase 0");
		expect(admin, 1, "There's no case location 7 for machine foo.", "/editmachine foo delcase 7");
		// The last look in buildFoo targeted the glass case, not the button.
		expect(admin, 1, "You must be looking at a button block.", "/editmachine foo setbutton");
	}

	@Test
	void listMachines() throws Exception {
		start();
		expect(Bukkit.getConsoleSender(), 1, "There is no machine.", "gslotmachine listmachines");
		buildFoo();
		// c gets only a button in world_nether, so it is reported as not complete.
		run("/createmachine b", "tp admin world_nether 0 64 0", "/createmachine c", "setblock world_nether 1 64 0 stone_button", "look admin 1 64 0", "/editmachine c setbutton");
		expect(Bukkit.getConsoleSender(), 1, "- foo: complete (in world world)", "gslotmachine listmachines");
		expect(admin, 3, "- c: not complete (1m)", "/listmachines");
	}

	@Test
	void deleteMachineStopsItsSpin() throws Exception {
		start();
		buildFoo();
		// Deleting during a spin must restore the case block and remove both the stored file and
		// the cached machine.
		expect(admin, 1, "Machine foo was deleted.", "click admin 2 64 0", "/deletemachine foo");
		assertEquals("GLASS", block());
		assertFalse(Files.exists(FOO));
		assertNull(foo());
	}

	@Test
	void playingWins() throws Exception {
		// Swapping the chances to 100 and 0 fixes the outcome, so the test does not depend on
		// chance.
		start("chance: 10", "chance: 100", "chance: 30", "chance: 0");
		buildFoo();
		// The second click lands during the spin; the single level lost, checked below, shows that
		// it is not charged again.
		run("click admin 2 64 0", "tick 10", "click admin 2 64 0");
		assertEquals("AIR", block());
		assertEquals(1, Bukkit.getWorld("world").getEntities().size());
		expect(admin, 2, "You won : 1 diamond", "tick 100");
		expect(Bukkit.getConsoleSender(), 1, "Unknown command: say admin won a diamond");
		expect(Bukkit.getPlayerExact("bob"), 1, "admin won on a slot machine !");
		assertEquals(4, admin.getLevel());
		assertEquals("[DIAMOND]", admin.getInventory().toString());
		assertEquals("GLASS", block());
		assertTrue(Bukkit.getWorld("world").getEntities().isEmpty());
		assertNull(foo().getActive());
	}

	@Test
	void playingShowsTheWonPrizeOnCasesWithGaps() throws Exception {
		// Zero cost lets ten spins run in a row; at tick 99 both cases, including case 9 after the
		// gap, show the won diamond, and the final tick ends the spin.
		start("chance: 10", "chance: 100", "chance: 30", "chance: 0", "cost: 1", "cost: 0");
		buildFoo();
		run("setblock world 4 65 0 glass", "look admin 4 65 0", "/editmachine foo setcase 9");
		for (int i = 0; i < 10; i++) {
			run("click admin 2 64 0", "tick 99");
			assertEquals("[DIAMOND, DIAMOND]", Bukkit.getWorld("world").getEntities().toString());
			run("tick");
		}
	}

	@Test
	void playingLoses() throws Exception {
		start("chance: 10", "chance: 0", "chance: 30", "chance: 0");
		buildFoo();
		expect(admin, 1, "You lost, better luck next time !", "click admin 2 64 0", "tick 100");
		assertTrue(admin.getInventory().isEmpty());
	}

	@Test
	void playingNeedsCostAndCompleteMachine() throws Exception {
		start("cost: 1", "cost: 9");
		buildFoo();
		expect(admin, 1, "You need 9.0 to do this, you have 5.0.", "click admin 2 64 0");
		// Deleting the only case makes foo incomplete, so the click neither charges nor starts a
		// spin.
		run("/editmachine foo delcase 1", "level admin 9", "click admin 2 64 0");
		assertEquals(9, admin.getLevel());
		assertNull(foo().getActive());
	}

	@Test
	void migratesV2JsonFilesOnce() throws Exception {
		Path v2 = Files.createDirectories(Path.of("plugins/GCoreLegacy/data/machine_machines"));
		// foo.json is a complete v2 machine, while bad.json lacks every field and must be skipped.
		Files.writeString(v2.resolve("foo.json"), "{\"type\":\"classic\",\"cases\":{\"1\":\"world,3,65,0\"},\"button\":\"world,2,64,0\"}");
		Files.writeString(v2.resolve("bad.json"), "{}");
		start();
		assertTrue(foo().isComplete());
		assertNull(BoardMachines.inst().getCachedValue("bad"));
		// A file added after the first migration is ignored on restart, so the migration runs only
		// once.
		Files.writeString(v2.resolve("new.json"), "{\"cases\":{}}");
		Bukkit.start(getClass().getClassLoader());
		assertNull(BoardMachines.inst().getCachedValue("new"));
		assertNotNull(foo());
	}

	@Test
	void migratesV2MySQLTable() throws Exception {
		Files.createDirectories(Path.of("plugins/GCore"));
		// Points the GCore settings at a local MySQL database that must already exist.
		Files.writeString(Path.of("plugins/GCore/config.yml"), "mysql: {host: localhost, name: gslotmachine_test, machine: gslotmachine, pass: gslotmachine}");
		try (Connection c = DriverManager.getConnection("jdbc:mysql://localhost/gslotmachine_test", "gslotmachine", "gslotmachine")) {
			c.createStatement().execute("DROP TABLE IF EXISTS gslotmachine_machines");
			c.createStatement().execute("CREATE TABLE gslotmachine_machines (id TEXT, type TEXT, cases TEXT, button TEXT)");
			c.createStatement().execute("INSERT INTO gslotmachine_machines VALUES ('foo', 'classic', '{\"1\":\"world,3,65,0\"}', 'world,2,64,0'), ('bad', '', '{\"x\":\"\"}', '')");
		}
		start(": JSON", ": MYSQL");
		assertTrue(foo().isComplete());
		assertNull(BoardMachines.inst().getCachedValue("bad"));
		run("/createmachine new");
		Bukkit.start(getClass().getClassLoader());
		assertNotNull(BoardMachines.inst().getCachedValue("new"));
	}

}
