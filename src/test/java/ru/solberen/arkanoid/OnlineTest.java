/*
 * Runs the online jobs against a GameServer started on a loopback port for each test, with PHPPath
 * set to its url. The expected counts, such as one run after the first start or place 1 for the
 * first result, rely on each server holding no data from earlier tests. Tests drive the game by
 * taps and layout buttons and call GAMES and XXX0 directly to seed the server or read it back. Any
 * call that the game itself did not make is marked in the test.
 */
package ru.solberen.arkanoid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import ru.solberen.units.GAMES;
import ru.solberen.units.XXX0;
import server.GameServer;

/** The jobs that talk to the game's server, with its stand-in running on a loopback port. */
public class OnlineTest extends GameHarness {
	GameServer server;

	/**
	 * A new server for each test keeps the tables and counters of one test out of the next.
	 */
	@Before
	public void startServer() throws IOException {
		server = GameServer.start();
	}

	@After
	public void stopServer() {
		// Tests that stop the server themselves still reach this in @After.
		server.stop();
	}

	@Test
	public void startCountsTheRunAndTheDemoStripOpensTheServersPayLink() {
		start(server.url());
		// After one start the server is expected to count one run and one new player. ReadDemo
		// gets the answer that sets LicStat 3, and ReadPay sets Price 50 and the pay link that the
		// strip then opens.
		GAMES.ServerReadStat();
		assertEquals(1, GAMES.Stat1);
		assertEquals(1, GAMES.Stat2);
		assertEquals(3, GAMES.LicStat);
		assertTrue(GAMES.Demo);
		assertEquals(50, GAMES.Price);
		tap(640, 80);
		assertEquals(server.url() + "pay/20", shadowOf(game).getNextStartedActivity().getDataString());
		// The second start counts another run but no new player. The saved OWasRun setting already
		// marks the device as having run the game.
		start(server.url());
		GAMES.ServerReadStat();
		assertEquals(2, GAMES.Stat1);
		assertEquals(1, GAMES.Stat2);
	}

	@Test
	public void worldTopTenShowsTheCountAndTheRowsOfEarlierResults() {
		menu(server.url());
		// WriteRes returns the place the result takes: 5000 into an empty table is 1, 4000 below
		// it is 2, and 6000 above both is 1.
		assertEquals("1", GAMES.ServerWriteRes("Ann", "Russia", "Moscow", "W", 5000, "#", "#"));
		assertEquals("2", GAMES.ServerWriteRes("Bob", "Russia", "Moscow", "M", 4000, "#", "#"));
		assertEquals("1", GAMES.ServerWriteRes("Cid", "Russia", "Moscow", "M", 6000, "#", "#"));
		tap(view.aBut6, view.bBut6, view.cBut6, view.dBut6);
		frames(1);
		assertTrue(GAMES.WTGood);
		assertEquals("3", GAMES.ServerReadKols(2));
		// The table is sorted by score, so row 1 holds 6000 and row 3 holds 4000. ServerReadTop10
		// gives a missing row 4 the nick "#".
		assertEquals("Cid", GAMES.WTNick[1]);
		assertEquals("4000", GAMES.WTScore[3]);
		assertEquals("#", GAMES.WTNick[4]);
	}

	@Test
	public void statisticsShowTheServersCountersAndLikeIsSentOnce() {
		menu(server.url());
		game.NewName = "Вася Pupkin";
		tap(view.aBut8, view.bBut8, view.cBut8, view.dBut8);
		tap(view.aStat, view.bStat, view.cStat, view.dStat);
		frames(1);
		assertEquals(1, GAMES.Stat1);
		tap(view.aBtnLike, view.bBtnLike, view.cBtnLike, view.dBtnLike);
		assertTrue(view.OWasLike);
		assertEquals("1", prefs("Champions").getString("OWasLike", ""));
		// A second like tap must send nothing more and stay on the statistics page. The server's
		// like count therefore stays 1.
		tap(view.aBtnLike, view.bBtnLike, view.cBtnLike, view.dBtnLike);
		assertEquals(15, game.Mode);
		GAMES.ServerReadStat();
		assertEquals(1, GAMES.Stat3);
		// The expected stored name has an underscore for each of the first five characters (the
		// Cyrillic letters and the space), while the Latin part stays as typed.
		assertEquals("_____Pupkin", GAMES.Stat4);
	}

	/** Opens the account form from About and creates the account through it. */
	private TextView account(String nick) {
		menu(server.url());
		tap(view.aBut8, view.bBut8, view.cBut8, view.dBut8);
		tap(view.aAcc, view.bAcc, view.cAcc, view.dAcc);
		button("Account").performClick();
		fill(nick, "secret1");
		((EditText) game.findViewById(R.id.EditTextA3)).setText("bob@mail.ru");
		((EditText) game.findViewById(R.id.EditTextA4)).setText("Moscow");
		((EditText) game.findViewById(R.id.EditTextA5)).setText("Russia");
		// The country Russia is turned by CountryToN into its code 7-000, which the tests later
		// find in AcUser.Country2.
		button("Create").performClick();
		return game.findViewById(R.id.TextViewMes);
	}

	/**
	 * Fills only the nick and password fields, which is all that login needs.
	 */
	private void fill(String nick, String pw) {
		((EditText) game.findViewById(R.id.EditTextA1)).setText(nick);
		((EditText) game.findViewById(R.id.EditTextA2)).setText(pw);
	}

	private String str(String name) {
		return game.getString(game.getResources().getIdentifier(name, "string", game.getPackageName()));
	}

	@Test
	public void accountCreateLogInLogOutSaveAndDelete() {
		TextView message = account("Bob");
		assertEquals(str("L_AcCreateY_0"), message.getText().toString());
		assertEquals(2, GAMES.AcOpen);
		assertEquals("7-000", GAMES.AcUser.Country2);
		assertEquals("Members: 1", ((TextView) game.findViewById(R.id.TextViewA1)).getText().toString());
		// buttonexit logs out (AcOpen back to 1). Creating the same nick again then gets the
		// server's nick-taken answer.
		game.findViewById(R.id.buttonexit).performClick();
		assertEquals(1, GAMES.AcOpen);
		button("Create").performClick();
		assertEquals(str("L_AcEstNick_0"), message.getText().toString());
		fill("Bob", "secret2");
		// A wrong password makes UsersReadAc answer "1", so AcOpen stays 1 and the login error
		// shows.
		button("Log In").performClick();
		assertEquals(str("L_AcEnterErr_0"), message.getText().toString());
		assertEquals(1, GAMES.AcOpen);
		fill("Bob", "secret1");
		button("Log In").performClick();
		assertEquals(2, GAMES.AcOpen);
		assertEquals("Moscow", GAMES.AcUser.City);
		// Save writes the account to the Account preferences. The next start logs in from them,
		// and Delete removes them.
		button("Save").performClick();
		assertEquals("Bob", prefs("Account").getString("Nick", ""));
		start(server.url());
		assertEquals(2, GAMES.AcOpen);
		assertTrue(GAMES.AcIsOnDisk);
		tap(640, 400);
		frames(1);
		tap(view.aBut8, view.bBut8, view.cBut8, view.dBut8);
		tap(view.aAcc, view.bAcc, view.cAcc, view.dAcc);
		button("Account").performClick();
		button("Delete").performClick();
		assertEquals("", prefs("Account").getString("Nick", "-"));
		assertFalse(GAMES.AcIsOnDisk);
	}

	@Test
	public void accountPagesShowTheGameRecordThePlaceAndTheTopTen() {
		account("Bob");
		XXX0.TAcGame record = new XXX0.TAcGame();
		record.Kon = 2;
		record.Rating = 1500.5;
		record.Best = 3000;
		// Seeds the server record of game xxxar with 2 games, rating 1500.5 and best 3000, to
		// check that the pages show it.
		XXX0.UsersSaveGameXXX("Bob", "secret1", "xxxar", record);
		game.findViewById(R.id.buttonA2).performClick();
		assertEquals(22, game.Mode);
		frames(1);
		assertEquals(2, XXX0.AcGame.Kon);
		// Bob is the only rated player, so the place read for 1500.5 is 1.
		assertEquals(1, XXX0.AcGame.Place);
		tap(view.aBtnNe, view.bBtnNe, view.cBtnNe, view.dBtnNe);
		assertEquals(23, game.Mode);
		assertEquals("Bob", GAMES.AcTop10[1].Nick);
		assertEquals(1500.5, GAMES.AcTop10[1].Rating, 0);
		// UsersReadTop10 makes a fresh record for each row, so a missing row 2 has an empty nick.
		assertEquals("", GAMES.AcTop10[2].Nick);
		tap(view.aBtnNe, view.bBtnNe, view.cBtnNe, view.dBtnNe);
		assertEquals(24, game.Mode);
		tap(view.aBtnPr, view.bBtnPr, view.cBtnPr, view.dBtnPr);
		assertEquals(23, game.Mode);
		tap(view.aBtnAc, view.bBtnAc, view.cBtnAc, view.dBtnAc);
		assertEquals(4, game.Mode);
		// Opening the account from About again is expected to return to the last account page
		// (23), not the form.
		tap(view.aAcc, view.bAcc, view.cAcc, view.dAcc);
		assertEquals(23, game.Mode);
	}

	@Test
	public void didsTopUpAndBuyTheOnlineLicence() {
		account("Bob");
		// UsersSaveDiDs uses AcUser's nick and password, so it credits the account that account()
		// logged in.
		GAMES.UsersSaveDiDs(120); // the DiDs, credited by the test's own call
		game.findViewById(R.id.buttonexit).performClick();
		// The two buttonexit clicks are expected to leave the account in with its balance re-read
		// as 120.
		game.findViewById(R.id.buttonexit).performClick();
		assertEquals(120, GAMES.AcUser.R04);
		game.findViewById(R.id.buttonA2).performClick();
		frames(1);
		tap(view.aBtnNe, view.bBtnNe, view.cBtnNe, view.dBtnNe);
		tap(view.aBtnNe, view.bBtnNe, view.cBtnNe, view.dBtnNe);
		tap(view.aAcDiDs1, view.bAcDiDs1, view.cAcDiDs1, view.dAcDiDs1);
		assertEquals(GAMES.LinkYandex, shadowOf(game).getNextStartedActivity().getDataString());
		ClipboardManager clipboard = (ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE);
		// Before the top-up page opens, the nick, a "#" and the top-up text are put on the
		// clipboard.
		assertEquals("Bob#" + str("L_AcDiDsAdd_0"), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		// Buying the online licence costs Price (50 from the server), so 120 becomes 70.
		tap(view.aAcDiDs2, view.bAcDiDs2, view.cAcDiDs2, view.dAcDiDs2);
		assertTrue(GAMES.LicOnLine);
		assertFalse(GAMES.Demo);
		assertEquals(70, GAMES.AcUser.R04);
		assertTrue(GAMES.IsOnLineLic(20, true));
		// A second purchase tap must not charge again: the server balance read right after is
		// still 70.
		tap(view.aAcDiDs2, view.bAcDiDs2, view.cAcDiDs2, view.dAcDiDs2);
		GAMES.UsersReadDiDs();
		assertEquals("70", GAMES.ResultPOST);
		// Three Prev taps lead from page 24 back to the account form, where the account is saved
		// for the restart.
		for (int page = 24; page >= 22; page--) tap(view.aBtnPr, view.bBtnPr, view.cBtnPr, view.dBtnPr);
		button("Account").performClick();
		button("Save").performClick();
		start(server.url()); // the saved account logs in and brings its online licence
		assertTrue(GAMES.LicOnLine);
		assertFalse(GAMES.Demo);
		assertEquals(3, GAMES.AcOpen);
	}

	/** An account playing for rating, the licence set by the test's own call. */
	private void rated() {
		account("Bob");
		GAMES.LicStat = 0;
		GAMES.Demo = false;
		button("Account").performClick();
		tap(view.aAcc, view.bAcc, view.cAcc, view.dAcc);
		button("Account").performClick();
		// The rating box is expected to be enabled here, with the licence set. Ticking it sets
		// AcOpen 3 (playing for rating).
		CheckBox rating = game.findViewById(R.id.checkBox1);
		assertTrue(rating.isEnabled());
		rating.performClick();
		assertEquals(3, GAMES.AcOpen);
		button("Account").performClick();
		tap(20, 780);
		assertEquals(3, game.Mode);
	}

	@Test
	public void ratingCheckBoxAndARatedGameCountTheGameAndItsResult() {
		rated();
		tap(view.aBut1, view.bBut1, view.cBut1, view.dBut1);
		assertTrue(GAMES.AcGameOn);
		assertEquals(str("L_AcMes3_0"), ShadowToast.getTextOfLatestToast());
		// The game counts on the server when it starts, as AcRatingDown assumes, so Kon is already
		// 1 before play.
		XXX0.UsersReadGameXXX("Bob", "secret1", "xxxar");
		assertEquals(1, XXX0.AcGame.Kon);
		tap(view.aButGo, view.bButGo, view.cButGo, view.dButGo);
		view.Lifes = 1;
		ballToTheBottom();
		assertFalse(GAMES.AcGameOn);
		XXX0.UsersReadGameXXX("Bob", "secret1", "xxxar");
		assertEquals(view.Lines, XXX0.AcGame.Best);
		// After one finished game the rating equals that game's score. For example, with Kon 1,
		// AcRatingUp gives R + (Res*Scale - Old)/1. The best result is the same score.
		assertEquals(view.Lines, XXX0.AcGame.Rating, 0.001);
		tap(view.aBut8, view.bBut8, view.cBut8, view.dBut8);
		tap(view.aAcc, view.bAcc, view.cAcc, view.dAcc);
		button("Account").performClick();
		((CheckBox) game.findViewById(R.id.checkBox1)).performClick();
		assertEquals(2, GAMES.AcOpen);
	}

	@Test
	public void aWinOutsideDemoReachesTheWorldTableAndPaysTheBonusToAnAccountGame() {
		rated();
		tap(view.aBut1, view.bBut1, view.cBut1, view.dBut1);
		tap(view.aButGo, view.bButGo, view.cButGo, view.dButGo);
		game.Level = 5;
		breakAllBricks();
		assertTrue(GAMES.WTAccount);
		assertEquals(5, game.Mode);
		game.findViewById(R.id.button1).performClick();
		((EditText) game.findViewById(R.id.EditText)).setText("Bob");
		game.findViewById(R.id.button1).performClick();
		frames(1);
		tap(20, 20);
		frames(2);
		// The first result in an empty table takes place 1, which pays Bonus1 (10 DiDs) to the
		// account game. The balance goes from 0 to 10, and a toast shows it.
		assertEquals("1", GAMES.WTPlaceX);
		assertEquals(10, GAMES.AcUser.R04);
		assertEquals(str("L_AcDiDsWin_0") + " 10 DiDs!!!", ShadowToast.getTextOfLatestToast());
		GAMES.ServerReadStat();
		assertEquals(1, GAMES.Stat[1]);
	}

	@Test
	public void enteringLevel2ShowsAnAdUnlessTheRulesSkipIt() {
		List<String> ads = new ArrayList<>();
		menu(server.url());
		UnityAds.initialize(game, "test", new IUnityAdsListener() {
			public void onUnityAdsReady(String placementId) { }
			public void onUnityAdsStart(String placementId) { ads.add("start"); }
			public void onUnityAdsFinish(String placementId, UnityAds.FinishState state) { ads.add("finish"); }
			public void onUnityAdsError(UnityAds.UnityAdsError error, String message) { }
		});
		// The rules are expected to skip the ad for Test-Admin, so the list stays empty. For
		// another name, entering level 2 shows one ad, and its start and finish events bring the
		// list to 2. Level is reset each pass so that both passes go from level 1 to 2.
		for (String name : new String[] {"Test-Admin", "Bob"}) {
			game.NewName = name;
			game.Level = 1;
			tap(view.aBut1, view.bBut1, view.cBut1, view.dBut1);
			tap(view.aButGo, view.bButGo, view.cButGo, view.dButGo);
			breakAllBricks();
			tap(view.aButGo, view.bButGo, view.cButGo, view.dButGo);
			assertEquals(2, game.Level);
			assertEquals(name, name.equals("Bob") ? 2 : 0, ads.size());
		}
	}

	@Test
	public void whenTheServerGoesAwayTheGameSaysNoConnectAndKeepsItsValues() {
		rated();
		// Stops the server after the setup, so the rated account is logged in but every later call
		// gets no answer.
		server.stop();
		tap(view.aBut1, view.bBut1, view.cBut1, view.dBut1);
		assertFalse(GAMES.AcGameOn);
		assertTrue(ShadowToast.showedToast("No Connect!"));
		assertEquals(str("L_AcMes5_0"), ShadowToast.getTextOfLatestToast());
		// UsersReadGameXXX writes the record only on an answer, so Kon stays at the zero of the
		// record that @Before made.
		assertEquals(0, XXX0.AcGame.Kon);
		GAMES.AcUser.R04 = 100;
		// A balance and price that would afford the licence, so only the missing answer can stop
		// the purchase.
		GAMES.Price = 50;
		tap(view.aBut8, view.bBut8, view.cBut8, view.dBut8);
		tap(view.aAcc, view.bAcc, view.cAcc, view.dAcc);
		button("Account").performClick();
		game.findViewById(R.id.buttonA2).performClick();
		frames(1);
		assertEquals(0, XXX0.AcGame.Place);
		tap(view.aBtnNe, view.bBtnNe, view.cBtnNe, view.dBtnNe);
		tap(view.aBtnNe, view.bBtnNe, view.cBtnNe, view.dBtnNe);
		tap(view.aAcDiDs2, view.bAcDiDs2, view.cAcDiDs2, view.dAcDiDs2);
		assertEquals("No Connect!", ShadowToast.getTextOfLatestToast());
		assertFalse(GAMES.LicOnLine);
		// With no answer the purchase shows No Connect and changes neither the licence nor the
		// balance.
		assertEquals(100, GAMES.AcUser.R04);
	}
}
