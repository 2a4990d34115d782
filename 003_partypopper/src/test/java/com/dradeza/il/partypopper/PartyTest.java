/*
 * Tests of the /party command, sent as chat commands by four online players: Steve, Bob, Alex and
 * Eve, all joined in start. Each assertion lists the printed lines in order: "[name] text" is a
 * message to that player and "* name ..." is something the server did, so the order of messages
 * and who receives each one are both checked. formParty builds the party most tests need, with
 * Steve as its leader.
 */
package com.dradeza.il.partypopper;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Console;

class PartyTest {
	@TempDir
	File folder;
	/**
	 * A fresh console per test means no party, invite or member from one test reaches another.
	 */
	Console console;

	@BeforeEach
	void start() throws Exception {
		console = new Console(folder, line -> {
		});
		console.loadFromClassPath();
		console.run("join Steve", "join Bob", "join Alex", "join Eve");
	}

	@AfterEach
	void stop() {
		console.stop();
	}

	/** Steve leads a party with Bob, and Alex too when alsoAlex. */
	void formParty(boolean alsoAlex) {
		// The invite must come before the accept; an accept with no invite only prints "You have
		// no party invite".
		console.run("as Steve /party invite Bob", "as Bob /party accept");
		if (alsoAlex) {
			console.run("as Steve /party invite Alex", "as Alex /party accept");
		}
	}

	@Test
	void partyWithoutASubcommandOrWithAnUnknownOneShowsTheHelp() {
		List<String> help = List.of("[Steve] ======================", "[Steve] /party invite <player>", "[Steve] /party accept",
				"[Steve] /party leave", "[Steve] /party kick <player>", "[Steve] /party tp <player>", "[Steve] /party chat <message>",
				"[Steve] ======================");
		// A bare /party and an unknown subcommand such as "dance" both show the same help.
		assertEquals(help, console.run("as Steve /party"));
		assertEquals(help, console.run("as Steve /party dance"));
	}

	@Test
	void invitedPlayerJoinsThePartyOnAccept() {
		assertEquals(List.of("[Bob] Steve invited you to their party: type /party accept to join", "[Steve] You invited Bob to your party"),
				console.run("as Steve /party invite Bob"));
		assertEquals(List.of("[Bob] You joined Steve's party", "[Steve] Bob joined your party"), console.run("as Bob /party accept"));
		// After Bob leaves, his used invite is gone, so a second accept is refused.
		console.run("as Bob /party leave");
		assertEquals(List.of("[Bob] You have no party invite"), console.run("as Bob /party accept"));
	}

	@Test
	void inviteAndAcceptRefusals() {
		assertEquals(List.of("[Steve] You cannot invite yourself"), console.run("as Steve /party invite Steve"));
		// The refusal repeats the name exactly as it was typed.
		assertEquals(List.of("[Steve] Nobody is not online"), console.run("as Steve /party invite Nobody"));
		assertEquals(List.of("[Alex] You have no party invite"), console.run("as Alex /party accept"));
		formParty(false);
		// Bob is a member, not the leader, so he cannot invite.
		assertEquals(List.of("[Bob] Only the party leader Steve can do that"), console.run("as Bob /party invite Alex"));
		console.run("as Alex /party invite Bob");
		// Alex, who is in no party, may invite Bob, but Bob cannot accept while he is already in
		// Steve's party.
		assertEquals(List.of("[Bob] You are already in Steve's party"), console.run("as Bob /party accept"));
		// Alex invites Eve and then joins Steve's party himself, after which Eve's accept must
		// find no invite.
		console.run("as Alex /party invite Eve", "as Steve /party invite Alex", "as Alex /party accept");
		assertEquals(List.of("[Eve] You have no party invite"), console.run("as Eve /party accept"));
	}

	@Test
	void memberLeavesAndTheLeaderIsToldWhenNoneIsLeft() {
		formParty(false);
		// When the last member leaves, the leader is told, and from then on Steve is in no party,
		// so an empty party ends.
		assertEquals(List.of("[Bob] You left Steve's party", "[Steve] No players are left in your party"), console.run("as Bob /party leave"));
		assertEquals(List.of("[Steve] You are not in a party"), console.run("as Steve /party leave"));
	}

	@Test
	void leaderLeavesAndTheMembersAreToldThePartyIsOver() {
		formParty(true);
		// When the leader leaves, the party ends: each member is told, in join order, and Bob is
		// then in no party.
		assertEquals(List.of("[Steve] You left Steve's party", "[Bob] Steve left, and the party is over", "[Alex] Steve left, and the party is over"),
				console.run("as Steve /party leave"));
		assertEquals(List.of("[Bob] You are not in a party"), console.run("as Bob /party list"));
	}

	@Test
	void onlyTheLeaderKicksAndOnlyAMember() {
		formParty(true);
		// The refusals are checked in this order: someone in no party, a member who is not the
		// leader, and a player who is not in the party.
		assertEquals(List.of("[Eve] You are not in a party"), console.run("as Eve /party kick Bob"));
		assertEquals(List.of("[Bob] Only the party leader Steve can do that"), console.run("as Bob /party kick Alex"));
		assertEquals(List.of("[Steve] Eve is not in your party"), console.run("as Steve /party kick Eve"));
		assertEquals(List.of("[Alex] You were kicked from Steve's party", "[Steve] You kicked Alex from your party"),
				console.run("as Steve /party kick Alex"));
		// Kicking the last member also prints the line telling the leader that no one is left.
		assertEquals(List.of("[Bob] You were kicked from Steve's party", "[Steve] You kicked Bob from your party",
				"[Steve] No players are left in your party"), console.run("as Steve /party kick Bob"));
	}

	@Test
	void listShowsTheMembersToTheLeaderAndToAMember() {
		formParty(true);
		// The leader sees "Players:" with indented "- " entries; a member sees "Player:" with bare
		// names, his own included, and the leader left out.
		assertEquals(List.of("[Steve] Players:", "[Steve]  - Bob", "[Steve]  - Alex"), console.run("as Steve /party list"));
		assertEquals(List.of("[Bob] Player:", "[Bob] Bob", "[Bob] Alex"), console.run("as Bob /party list"));
	}

	@Test
	void tpTakesThePlayerOnlyToAnotherOfTheParty() {
		formParty(true);
		// Teleports work from member to leader and from leader to member, but only to someone in
		// the same party.
		assertEquals(List.of("* Bob teleported to Steve"), console.run("as Bob /party tp Steve"));
		assertEquals(List.of("* Steve teleported to Alex"), console.run("as Steve /party tp Alex"));
		assertEquals(List.of("[Bob] Eve is not in your party"), console.run("as Bob /party tp Eve"));
		assertEquals(List.of("[Eve] You are not in a party"), console.run("as Eve /party tp Steve"));
	}

	@Test
	void chatReachesTheLeaderAndEveryMember() {
		formParty(true);
		// The message reaches the leader first and then each member in join order, the sender
		// included.
		assertEquals(List.of("[Steve] [Party] Bob: hello all", "[Bob] [Party] Bob: hello all", "[Alex] [Party] Bob: hello all"),
				console.run("as Bob /party chat hello all"));
		assertEquals(List.of("[Eve] You are not in a party"), console.run("as Eve /party chat hi"));
	}

	@Test
	void partyCommandOfTheLeaderRunsForEachMemberAndOneOfAMemberIsCancelled() {
		formParty(true);
		// The leader's /spawn runs first for each member, each of whom is told, and last for the
		// leader; a member's own /spawn is refused, and Eve, who is in no party, runs it as
		// normal.
		assertEquals(List.of("* Bob runs: spawn", "[Bob] Steve ran a party command for you", "* Alex runs: spawn",
				"[Alex] Steve ran a party command for you", "* Steve runs: spawn"), console.run("as Steve /spawn"));
		assertEquals(List.of("[Bob] Only the party leader Steve can do that"), console.run("as Bob /spawn"));
		assertEquals(List.of("* Eve runs: spawn"), console.run("as Eve /spawn"));
	}
}
