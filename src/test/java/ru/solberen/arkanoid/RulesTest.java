/*
 * Checks the game's fixed rules with JUnit on the GameHarness set-up: the field checker CheckSA
 * and the symbol classifiers, the fallback name, the score sums, the ball's collision methods and
 * the static GAMES helpers. Five tests first call start or menu with NO_SERVER, then set fields of
 * game and view directly and compare results with fixed values. The rating and GAMES-helper tests
 * need no activity. The last test points GAMES at a fresh GameServer on a loopback port.
 */
package ru.solberen.arkanoid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import java.util.Arrays;

import org.junit.Test;

import ru.solberen.units.GAMES;
import server.GameServer;

/** The rules the jobs rest on: field checks, names, score, the ball's collisions and GAMES's own logic. */
public class RulesTest extends GameHarness {

	@Test
	public void checkSAGivesErrorRussianOrOkByFieldKind() {
		start(NO_SERVER);
		String nickTooLong = "a".repeat(GAMES.MaxNick + 1), pwTooShort = "a".repeat(GAMES.MinPw - 1);
		// Each row is the text, the field kind passed to CheckSA and the expected result, so
		// "Россия" as kind 5 expects 2 while "Russia" as kind 5 expects 3.
		Object[][] cases = {{"", 1, 1}, {nickTooLong, 1, 1}, {pwTooShort, 3, 1}, {"Q", 2, 1}, {"Вася", 1, 1},
				{"Москва", 2, 2}, {"Россия", 5, 2}, {"пароль1", 3, 1}, {"Мос#ва", 2, 1}, {"Bob_77", 1, 3},
				{"a@b", 4, 3}, {"ab@", 4, 1}, {"@ab", 4, 1}, {"bob@mail.ru", 4, 3}, {"Russia", 5, 3}};
		// The message names the text and kind, so a failure shows which row broke.
		for (Object[] c : cases) assertEquals(c[0] + " as " + c[1], (int) c[2], game.CheckSA((String) c[0], (int) c[1]));
	}

	@Test
	public void goodSymbolsAreSingleLettersDigitsAndMarks() {
		start(NO_SERVER);
		// The non-short-circuit & and | make every call run.
		assertTrue(game.GoodSymbol("a") & game.GoodSymbol("Я") & game.GoodSymbol("_"));
		assertFalse(game.GoodSymbol(" ") | game.GoodSymbol("ab"));
		// GoodSymbol2 is expected to give 1 for the Latin "Z", 2 for the Cyrillic "ё", 3 for the
		// digit "7" and 0 for "#".
		assertEquals(1, game.GoodSymbol2("Z"));
		assertEquals(2, game.GoodSymbol2("ё"));
		assertEquals(3, game.GoodSymbol2("7"));
		assertEquals(0, game.GoodSymbol2("#"));
	}

	@Test
	public void aNameOfOneLetterBecomesNewbie() {
		start(NO_SERVER);
		game.setContentView(R.layout.main);
		// The button is clicked once before and once after the one-letter text is set.
		game.KONEZ = 1;
		game.findViewById(R.id.button1).performClick();
		((EditText) game.findViewById(R.id.EditText)).setText("Q");
		game.findViewById(R.id.button1).performClick();
		assertEquals("Newbie", game.NewName);
		assertEquals(2, game.Mode);
	}

	@Test
	public void scoreCountsLevelLivesAndBricksWithABonusForClearingLevel5() {
		menu(NO_SERVER);
		game.Level = 3;
		view.Lifes = 2;
		// Clearing rows 1 to 5 of view.A leaves row 6. The level part grows 2000 a level (6000,
		// 8000, 10000) and the lives give 100. The brick part goes from 350 to 420 once row 6 is
		// cleared too. Only Level 5 adds 580.
		for (int j = 1; j <= 5; j++) Arrays.fill(view.A[j], (byte) 0);
		assertEquals(6000 + 100 + 350, view.DoScore());
		Arrays.fill(view.A[6], (byte) 0);
		game.Level = 4;
		assertEquals(8000 + 100 + 420, view.DoScore());
		game.Level = 5;
		assertEquals(10000 + 100 + 420 + 580, view.DoScore());
	}

	@Test
	public void theBallStopsAtWallsBricksAndThePaddle() throws Exception {
		menu(NO_SERVER);
		// left and top are the screen position of brick column 0 and row 0; ball, view.P(20),
		// serves as the ball's size below.
		int left = view.aPole2 + view.PX, top = view.bPole2 + view.PY, ball = view.P(20);
		assertFalse(view.CanUp(view.xx1, view.bPole + view.PJ + 1));
		assertFalse(view.CanLeft(view.aPole + view.PI + 1, view.yy1));
		// One O_Speed further from the left border the move is allowed again.
		assertTrue(view.CanLeft(view.aPole + view.PI + view.O_Speed + 1, view.yy1));
		assertTrue(played(R.raw.wall));

		// both top corners under two bricks: both break, each with an explosion
		int x = left + view.WKv - ball / 2, y = top + 6 * view.HKv + 1;
		assertFalse(view.CanUp(x, y));
		assertEquals(0, view.A[6][1] + view.A[6][2]);
		assertEquals(1, view.A[6][3]);
		assertEquals(3, view.NBax);
		// The first explosion slot sits P(2) left of the grid's left edge.
		assertEquals(left - view.P(2), view.xBax[1]);

		// the right side reaches a brick's left edge
		assertFalse(view.CanRight(left + 3 * view.WKv - ball - 1, top + view.HKv + 1));
		assertEquals(0, view.A[2][4]);

		// over the paddle the ball bounces without losing a life; past it, at the bottom, it does
		view.Minus = false;
		assertFalse(view.CanDown(view.xx2, view.yy2 - ball - 1));
		assertFalse(view.Minus);
		assertFalse(view.CanDown(view.aPole + view.PI, view.dPole - view.PJ - ball - 1));
		assertTrue(view.Minus);
		assertTrue(played(R.raw.down));

		// explosions take slots 1..MaxBax round
		view.NBax = view.MaxBax;
		view.CanUp(left + view.WKv * 5 + 2, top + 6 * view.HKv + 1);
		assertEquals(1, view.NBax);
	}

	@Test
	public void ratingIsTheMeanResultOfTheGamesStarted() {
		// Each call updates the mean over games started: 0, then 100, then 100/2 = 50, then (100 +
		// 0 + 500)/3 = 200.
		double r = GAMES.AcRatingDown(0, 1, 1.0, 0.0, 1.0);
		assertEquals(0, r, 0);
		r = GAMES.AcRatingUp(r, 1, 100, 0.0, 1.0);
		assertEquals(100, r, 1e-9);
		r = GAMES.AcRatingDown(r, 2, 1.0, 0.0, 1.0);
		assertEquals(50, r, 1e-9);
		r = GAMES.AcRatingDown(r, 3, 1.0, 0.0, 1.0);
		r = GAMES.AcRatingUp(r, 3, 500, 0.0, 1.0);
		assertEquals(200, r, 1e-9);
		assertEquals("200.00", GAMES.PlusZero2(r));
		assertEquals("0.33", GAMES.PlusZero2(1 / 3.0));
	}

	@Test
	public void localLogicOfGames() {
		// The code must be repeatable, differ for different input, and read as three groups of
		// four hex digits.
		assertEquals(GAMES.IMEIToCode1("robolectric x"), GAMES.IMEIToCode1("robolectric x"));
		assertNotEquals(GAMES.IMEIToCode1("robolectric x"), GAMES.IMEIToCode1("robolectric y"));
		assertTrue(GAMES.IMEIToCode1("a").matches("[0-9A-F]{4}-[0-9A-F]{4}-[0-9A-F]{4}"));
		assertEquals("7-000", GAMES.CountryToN("russia"));
		// Unknown countries fall back to "1-000".
		assertEquals("1-000", GAMES.CountryToN("Atlantis"));
		GAMES.Stat[2] = 5;
		GAMES.NullStat();
		assertEquals(0, GAMES.Stat[1] + GAMES.Stat[2] + GAMES.Stat[3]);
	}

	@Test
	public void answersThatAreNoValuesCountAsNoAnswer() throws Exception {
		GameServer server = GameServer.start();
		try {
			// The server starts empty, so "Nobody" has no account until CreateAc. It answers "E"
			// to such calls, and the test expects WTGood false and an empty licence text.
			GAMES.PHPPath = server.url();
			GAMES.AcUser.Nick = "Nobody";
			GAMES.AcUser.Pw = "secret1";
			GAMES.UsersReadDiDs();
			assertFalse(GAMES.WTGood);
			assertEquals("", GAMES.UsersReadLics(true));
			GAMES.UsersReadAc("Nobody", "secret1");
			assertEquals("1", GAMES.ResultPOST);
			GAMES.UsersCreateAc(GAMES.AcUser);
			assertEquals("0", GAMES.ResultPOST);
			assertFalse(GAMES.IsOnLineLic(20, true));
			// With 0 DiDs a delta of -1 would go below zero, so the server answers "E".
			GAMES.UsersSaveDiDs(-1);
			assertFalse(GAMES.WTGood);
		} finally {
			// Stopping in finally frees the port even when an assertion fails.
			server.stop();
		}
	}
}
