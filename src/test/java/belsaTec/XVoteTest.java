/*
 * Runs the xVote plugin through ConsoleServer on a fresh temp folder per test, checking the text
 * it writes to one captured stream. run clears that buffer before each line, so an assertion sees
 * only that line's output, while joinAndWait instead returns whatever arrives during its sleep
 * after a join.
 */
package belsaTec;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.plugin.java.ConsoleServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class XVoteTest {
	@TempDir
	File dir;
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	ConsoleServer server;

	String run(String line) throws Exception {
		out.reset();
		server.line(line);
		return out.toString();
	}

	void says(String line, String text) throws Exception {
		assertTrue(run(line).contains(text), line);
	}

	String joinAndWait() throws Exception {
		// A join prints nothing at once; the reminder only shows up later, during the sleep.
		assertEquals("", run("join p9"));
		Thread.sleep(5500);
		return out.toString();
	}

	@Test
	void pollCommands() throws Exception {
		server = new ConsoleServer(dir, new PrintStream(out, true));
		assertTrue(Files.readString(new File(dir, "plugins/xVote/config.yml").toPath()).contains("active: false"));
		says("p1 /xVote", "xVote Help");
		says("p1 /xVote Vote pizza", "No polls are active");
		says("p1 /xVote Startvote Lunch Pizza or soup", "You started the poll!");
		says("p1 /xVote Startvote Dinner Soon", "already active");
		says("p1 /xVote Vote pizza", "Vote successful!");
		// The lowercase label still resolves, and a second vote by p1 replaces the first.
		says("p1 /xvote Vote soup", "changed to \u00a7asoup");
		says("p2 /xVote Vote pizza", "Vote successful!");
		String reminder = joinAndWait();
		assertTrue(reminder.contains("Name: \u00a7aLunch") && reminder.contains("Description: \u00a7aPizza or soup"));
		says("p2 /xVote Peek", "p1=soup , p2=pizza ");
		// This join's reminder is queued while the poll is still open; the empty wait below
		// expects nothing printed after Endvote.
		run("join p9");
		says("p1 /xVote Endvote", "p1=soup , p2=pizza ");
		assertEquals("", joinAndWait());
		says("p1 /xVote Startvote Dinner Soon", "You started the poll!");
	}

	@Test
	void reminderAfterRestart() throws Exception {
		server = new ConsoleServer(dir, new PrintStream(out, true));
		run("p1 /xVote Startvote Lunch Pizza or soup");
		server.stop();
		// Restarting on the same folder rebuilds the plugin from the saved config.yml, so the poll
		// and its reminder survive.
		server = new ConsoleServer(dir, new PrintStream(out, true));
		assertTrue(joinAndWait().contains("Name: \u00a7aLunch"));
	}
}
