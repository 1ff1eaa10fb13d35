/*
 * Runs the game's offline jobs: each test starts MainActivity through GameHarness with PHPPath
 * pointing at a loopback port where nothing listens, so every GAMES call gets no answer and leaves
 * WTGood false. Tests move through the game by tapping the centres of the view's own button boxes
 * (the a, b, c, d fields) and then drawing frames, because the view advances its state while
 * drawing. They check game.Mode, the GAMES and view fields, the Champions preferences, played
 * sounds and started intents.
 */
package ru.solberen.arkanoid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import ru.solberen.units.GAMES;

/** The jobs that need no server, through MainActivity with no server answering. */
public class GameTest extends GameHarness {

	@Test
	public void startShowsTheStartScreenThenOkOpensTheMenuWithMusic() throws Exception {
		// With no answer, ReadDemo sets LicStat to 2, so the start screen is expected to keep the
		// demo.
		start(NO_SERVER);
		assertEquals(-1, game.Mode);
		assertEquals("1", prefs("Champions").getString("OWasRun", ""));
		assertEquals(2, GAMES.LicStat);
		assertTrue(GAMES.Demo);
		// On the 1280x800 screen, 640, 400 is the centre, where the Ok of the start screen is
		// tapped, as menu() does.
		tap(640, 400);
		frames(1);
		assertEquals(3, game.Mode);
		// field reads the private player by reflection, because MainActivity exposes no getter for
		// it.
		assertTrue(((MediaPlayer) field("mediaPlayer2")).isPlaying());
		assertEquals(1, game.Level);
		assertEquals(1, game.ModeX);
	}

	@Test
	public void demoStripOpensThePayLink() {
		start(NO_SERVER);
		// A tap near the top of the start screen hits the demo strip. With no server, ReadPay
		// keeps its default LinkPay, and that is the address the browser intent is expected to
		// carry.
		tap(640, 80);
		Intent browser = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(GAMES.LinkPay, browser.getDataString());
	}

	@Test
	public void playBreaksBricksLosesLivesClearsALevelAndEnds() throws Exception {
		menu(NO_SERVER);
		tap(view.aBut1, view.bBut1, view.cBut1, view.dBut1);
		assertEquals(30, view.Lifes);
		tap(view.aButGo, view.bButGo, view.cButGo, view.dButGo);
		assertTrue(view.Move);
		// After Go, the ball is expected to move left or right but not both, hence the exclusive
		// or.
		assertTrue(view.GoLeft ^ view.GoRight);
		// Holding the right arrow sets OtMove and OtRight, and the next frame must move the paddle
		// position xx2 to the right.
		tap(view.aArR, view.bArR, view.cArR, view.dArR);
		assertTrue(view.OtMove & view.OtRight);
		int paddle = view.xx2;
		frames(1);
		assertTrue(view.xx2 > paddle);

		// the ball right under the lowest brick row, going up: the brick breaks with an explosion
		int score = view.Lines;
		// Clears the sideways motion so the ball only rises.
		view.GoLeft = view.GoRight = false;
		// The ball is placed one third into the fourth brick column (3 widths past aPole2 + PX)
		// and one pixel below the sixth row (6 heights past bPole2 + PY). Rising, it hits the
		// brick stored at A[6][4], which scores 10 and starts explosion 1.
		view.xx1 = view.aPole2 + view.PX + 3 * view.WKv + view.WKv / 3;
		view.yy1 = view.bPole2 + view.PY + 6 * view.HKv + 1;
		frames(1);
		assertEquals(0, view.A[6][4]);
		assertTrue(view.iBax[1]);
		assertEquals(score + 10, view.Lines);
		assertTrue(played(R.raw.chpok));

		// the ball falls past the paddle: a life is lost
		ballToTheBottom();
		// One fall past the paddle takes a life (30 to 29), and the ball is served again going up.
		assertEquals(29, view.Lifes);
		assertTrue(view.GoUp);

		// the last brick breaks: Next level
		breakAllBricks();
		// With no bricks left, the level ends: Konez is set, motion stops and the tada sound
		// plays.
		assertTrue(view.Konez);
		assertFalse(view.Move);
		assertTrue(played(R.raw.tada));
		// Go on the ended level opens level 2. Lives carry over, and the refilled field has the
		// brick at A[6][4] again.
		tap(view.aButGo, view.bButGo, view.cButGo, view.dButGo);
		assertEquals(2, game.Level);
		assertFalse(view.Konez);
		assertEquals(29, view.Lifes);
		assertEquals(1, view.A[6][4]);

		// no lives left: game over
		tap(view.aButGo, view.bButGo, view.cButGo, view.dButGo);
		view.Lifes = 1;
		ballToTheBottom();
		assertEquals(0, view.Lifes);
		assertFalse(view.Move);
		assertTrue(played(R.raw.haha));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aClearedLevelShowsItsPictureInItsFrameOverTheModesField() {
		menu(NO_SERVER);
		clearLevel1(view.aBut1, view.bBut1, view.cBut1, view.dBut1, R.drawable.fon1, R.drawable.pic11);
		clearLevel1(view.aBut2, view.bBut2, view.cBut2, view.dBut2, R.drawable.fon2, R.drawable.pic21);
	}

	/**
	 * Each check compares a screen pixel with the top-left pixel of the drawable expected there:
	 * the outer frame at the field's corner, the mode's background just inside the lower left, the
	 * inner frame at the picture box corner, and the level picture one pixel inside its offsets.
	 */
	private void clearLevel1(int a, int b, int c, int d, int fon, int picture) {
		tap(a, b, c, d);
		tap(view.aButGo, view.bButGo, view.cButGo, view.dButGo);
		breakAllBricks();
		Bitmap screen = frames(1);
		assertEquals(colour(R.drawable.frame1), screen.getPixel(view.aPole, view.bPole));
		assertEquals(colour(fon), screen.getPixel(view.aPole + view.P(10), view.dPole - view.P(10)));
		assertEquals(colour(R.drawable.frame2), screen.getPixel(view.aPole2, view.bPole2));
		assertEquals(colour(picture), screen.getPixel(view.aPole2 + view.PX + 1, view.bPole2 + view.PY + 1));
	}

	/**
	 * This relies on each drawable's top-left pixel having a colour that differs from the others.
	 */
	private int colour(int drawable) {
		return BitmapFactory.decodeResource(game.getResources(), drawable).getPixel(0, 0);
	}

	@Test
	public void winInDemoSendsTheWinAndSkipsTheNameEntry() throws Exception {
		menu(NO_SERVER);
		winLevel5();
		assertTrue(view.Win);
		assertEquals(1, game.KONEZ);
		assertEquals(1, GAMES.Stat[1]);
		assertEquals(3, game.Mode);
		assertEquals(null, game.findViewById(R.id.button1));
		assertTrue(((MediaPlayer) field("mediaPlayer")).isPlaying());
	}

	@Test
	public void winOutsideDemoTakesTheNameIntoTheTop3AndTheWorldTable() {
		menu(NO_SERVER);
		// Demo off makes the win take the name entry path (Mode 5) instead of the demo path.
		GAMES.Demo = false; // the licence, set by the test's own call
		winLevel5();
		assertEquals(5, game.Mode);
		game.findViewById(R.id.button1).performClick();
		EditText name = game.findViewById(R.id.EditText);
		assertTrue(name.isShown());
		name.setText("Bob Smith");
		game.findViewById(R.id.button1).performClick();
		// The space in the typed name is expected to become an underscore, both in NewName and in
		// the Cham01 slot of the saved top 3.
		assertEquals("Bob_Smith", game.NewName);
		assertEquals(2, game.Mode);
		frames(1);
		assertEquals("Bob_Smith", prefs("Champions").getString("Cham01_Name", ""));
		assertEquals(String.valueOf(view.Lines), prefs("Champions").getString("Cham01_Score", ""));
		// A tap in the top-left corner leaves the top 3 for the world-table write (Mode 6). The
		// two frames that follow let the write run, which ends in the No Connect text.
		tap(20, 20);
		assertEquals(6, game.Mode);
		frames(2);
		assertEquals("No Connect", GAMES.WTPlaceX);
		tap(20, 20);
		assertEquals(3, game.Mode);
	}

	/**
	 * Setting Level to 5 before the last brick breaks makes the clear count as the final level's,
	 * which the callers expect to give Win.
	 */
	private void winLevel5() {
		tap(view.aBut1, view.bBut1, view.cBut1, view.dBut1);
		tap(view.aButGo, view.bButGo, view.cButGo, view.dButGo);
		game.Level = 5;
		breakAllBricks();
	}

	@Test
	public void top3ShowsTheSavedTableAndATapReturns() {
		// The slot is saved before start, because the game loads the top 3 from preferences when
		// it starts. Slot 1 is left empty and is expected to read "Unknown".
		prefs("Champions").edit().putString("Cham02_Name", "Ann").putString("Cham02_Score", "9000").commit();
		menu(NO_SERVER);
		tap(view.aBut5, view.bBut5, view.cBut5, view.dBut5);
		assertEquals(2, game.Mode);
		assertEquals("Ann", view.Cham[2][1]);
		assertEquals("Unknown", view.Cham[1][1]);
		tap(20, 20);
		assertEquals(3, game.Mode);
	}

	@Test
	public void worldTopTenWithoutAServerSaysNoConnect() {
		menu(NO_SERVER);
		tap(view.aBut6, view.bBut6, view.cBut6, view.dBut6);
		// Opening the world top ten sets Mode 7 and WTState 2. The read happens on the next frame,
		// and with no server it leaves WTGood false.
		assertEquals(7, game.Mode);
		assertEquals(2, GAMES.WTState);
		frames(1);
		assertFalse(GAMES.WTGood);
		tap(20, 20);
		assertEquals(3, game.Mode);
	}

	@Test
	public void optionsCycleTheLanguageAndToggleSoundAndKeepThem() {
		menu(NO_SERVER);
		tap(view.aBut7, view.bBut7, view.cBut7, view.dBut7);
		assertEquals(8, game.Mode);
		// One flag tap moves the language W_L from its start value to 1. GetStr then resolves the
		// resource named L_Go_ plus that number.
		tap(view.aFlag, view.bFlag, view.cFlag, view.dFlag);
		assertEquals(1, game.W_L);
		assertEquals(game.getString(R.string.L_Go_1), view.GetStr("L_Go_", game.W_L));
		tap(view.aSound, view.bSound, view.cSound, view.dSound);
		assertFalse(view.O_SoundW);
		tap(20, 780);
		assertEquals(3, game.Mode);
		// Starting again reads the saved settings, so the language and the sound switch must
		// survive the restart.
		start(NO_SERVER);
		assertEquals(1, game.W_L);
		assertFalse(view.O_SoundW);
	}

	@Test
	public void aboutOpensItsLinksAndTwentyCaptionTapsGiveDemo() {
		menu(NO_SERVER);
		tap(view.aBut8, view.bBut8, view.cBut8, view.dBut8);
		assertEquals(4, game.Mode);
		tap(view.aAbLink3, view.bAbLink3, view.cAbLink3, view.dAbLink3);
		// The link behind the third About entry depends on N_Link, so the test picks its expected
		// address the same way.
		assertEquals(view.N_Link == 2 ? view.L_Link21 : view.L_Link11, shadowOf(game).getNextStartedActivity().getDataString());
		tap(view.aThank, view.bThank, view.cThank, view.dThank);
		assertEquals(GAMES.LinkYandex, shadowOf(game).getNextStartedActivity().getDataString());
		tap(view.aHelp, view.bHelp, view.cHelp, view.dHelp);
		assertEquals(view.LinkHelp, shadowOf(game).getNextStartedActivity().getDataString());
		GAMES.LicStat = 0; // a licence, set by the test's own call
		GAMES.Demo = false;
		// Twenty taps on the caption are expected to set LicStat 3 and Demo, name the player
		// Test-Admin, and stay on About, even though the licence was full before.
		for (int i = 0; i < 20; i++) tap(view.aAbCap, view.bAbCap, view.cAbCap, view.dAbCap);
		assertEquals(3, GAMES.LicStat);
		assertTrue(GAMES.Demo);
		assertEquals("Test-Admin", game.NewName);
		assertEquals(4, game.Mode);
		tap(20, 780);
		assertEquals(3, game.Mode);
	}

	@Test
	public void statisticsWithoutAServerSayNoConnectAndLikeStaysOpen() throws Exception {
		about();
		tap(view.aStat, view.bStat, view.cStat, view.dStat);
		assertEquals(15, game.Mode);
		frames(1);
		assertFalse(GAMES.WTGood);
		// With no server the like cannot be sent, so OWasLike stays false and the down sound
		// plays, which leaves the like button usable.
		tap(view.aBtnLike, view.bBtnLike, view.cBtnLike, view.dBtnLike);
		assertFalse(view.OWasLike);
		assertTrue(played(R.raw.down));
		tap(20, 20);
		assertEquals(4, game.Mode);
	}

	private void about() {
		menu(NO_SERVER);
		tap(view.aBut8, view.bBut8, view.cBut8, view.dBut8);
	}

	@Test
	public void keyDialogShowsAndCopiesTheCodeAndDropsAWrongKey() throws Exception {
		about();
		tap(view.aKeyL, view.bKeyL, view.cKeyL, view.dKeyL);
		assertEquals(16, game.Mode);
		button("Key").performClick();
		// The expected device code comes from the same GAMES.IMEIToCode1 that the dialog uses, so
		// the test does not depend on the device name.
		String code = GAMES.IMEIToCode1(GAMES.imei);
		assertEquals(code, ((EditText) game.findViewById(R.id.EditText01)).getText().toString());
		assertEquals("Demo-version", ((TextView) game.findViewById(R.id.TextView03)).getText().toString());
		game.findViewById(R.id.button2).performClick();
		ClipboardManager clipboard = (ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		((EditText) game.findViewById(R.id.EditText02)).setText("0000-1111-2222-3333");
		// A key that does not match the code goes to the check page (Mode 17), and one frame later
		// back to About. The key is stored as an empty string rather than left missing, which the
		// default of "-" tells apart.
		button("Key").performClick();
		assertEquals(17, game.Mode);
		frames(1);
		assertEquals(4, game.Mode);
		assertEquals("", GAMES.DiDKey);
		assertEquals("", prefs("Champions").getString("DiDKey", "-"));
		assertTrue(played(R.raw.demoli));
		assertEquals(2, GAMES.LicStat);
	}

	@Test
	public void accountFormChecksEveryFieldAndCannotLogInWithoutAServer() {
		about();
		tap(view.aAcc, view.bAcc, view.cAcc, view.dAcc);
		assertEquals(21, game.Mode);
		button("Account").performClick();
		TextView message = game.findViewById(R.id.TextViewMes);
		assertTrue(message.isShown());
		// Without a server the member count KolAc gets no number, so the form shows a question
		// mark.
		assertEquals("Members: ?", ((TextView) game.findViewById(R.id.TextViewA1)).getText().toString());
		String[] fields = {"A", "secret1", "bob@mail.ru", "Moscow", "Russia"};
		int[] ids = {R.id.EditTextA1, R.id.EditTextA2, R.id.EditTextA3, R.id.EditTextA4, R.id.EditTextA5};
		String[][] wrong = {{"A", "L_AcWr5_0"}, {"abc", "L_AcWr4_0"}, {"bob.mail.ru", "L_AcWr3_0"}, {"M", "L_AcWr2_0"}, {"", "L_AcWr1_0"}};
		// Each pass fills the five fields correctly except field f, which gets its wrong value.
		// The check must then name that field's error, and the error's resource name doubles as
		// the assertion message. replace turns only the nick's "A" into "Bob", since no other
		// field contains a capital A.
		for (int f = 0; f < 5; f++) {
			for (int i = 0; i < 5; i++) ((EditText) game.findViewById(ids[i])).setText(i == f ? wrong[f][0] : fields[i].replace("A", "Bob"));
			button("Create").performClick();
			assertEquals(wrong[f][1], text(message), str(wrong[f][1]));
		}
		for (int i = 0; i < 5; i++) ((EditText) game.findViewById(ids[i])).setText(fields[i].replace("A", "Bob"));
		// All the fields are valid, but UsersCreateAc turns no answer into ResultPOST "2", so the
		// not-created message appears and AcOpen stays 1.
		button("Create").performClick();
		assertEquals(str("L_AcCreateN_0"), text(message));
		assertEquals(1, GAMES.AcOpen);
		((EditText) game.findViewById(R.id.EditTextA1)).setText("Alice");
		button("Log In").performClick();
		assertEquals(str("L_AcEnterErr_0"), text(message));
		assertEquals(1, GAMES.AcOpen);
		// After the failed login, AcUser is expected to still hold the nick from the create
		// attempt, not the one typed for the login.
		assertEquals("Bob", GAMES.AcUser.Nick);
		button("Account").performClick();
		assertEquals(4, game.Mode);
	}

	private String text(TextView v) {
		return v.getText().toString();
	}

	/**
	 * Looks up a string resource by its name at run time, so tests can name messages as text. A
	 * name that does not exist gives id 0, and getString then throws.
	 */
	private String str(String name) {
		return game.getString(game.getResources().getIdentifier(name, "string", game.getPackageName()));
	}

	@Test
	public void backKeyIsIgnoredAndPauseResumeKeepTheGame() {
		menu(NO_SERVER);
		tap(view.aBut2, view.bBut2, view.cBut2, view.dBut2);
		tap(view.aButGo, view.bButGo, view.cButGo, view.dButGo);
		// The back key must be consumed (onKeyDown returns true) without finishing the activity.
		assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(game.isFinishing());
		// Pause and resume are expected to record MyStop 2 and keep the mode, the chosen game mode
		// and the moving ball.
		controller.pause().resume();
		assertEquals(2, game.MyStop);
		assertEquals(3, game.Mode);
		assertEquals(2, game.ModeX);
		assertTrue(view.Move);
	}

	@Test
	public void exitEndsTheProgram() {
		menu(NO_SERVER);
		assertExits(() -> tap(view.aBut4, view.bBut4, view.cBut4, view.dBut4));
	}

	@Test
	@Config(qualifiers = "w720dp-h440dp-land")
	public void aSmallScreenShowsTheErrorPageWhoseOkExits() {
		menu(NO_SERVER);
		assertEquals(0, game.Mode);
		// The error page's 190-pixel Ok button is centred, so for a view width Wi of 720 xBtnEr
		// would be 265.
		assertEquals((view.Wi - 190) / 2, view.xBtnEr);
		assertExits(() -> tap(view.xBtnEr, view.yBtnEr, view.xBtnEr + 190, view.yBtnEr + 29));
	}

	/**
	 * checkPermission allows everything, so installing and restoring the manager is not refused.
	 * checkExit turns System.exit into a SecurityException that carries the status. The fail call
	 * throws an AssertionError, which the catch does not take, so a tap that does not exit fails
	 * the test. finally puts the previous manager back even then.
	 */
	private void assertExits(Runnable tap) {
		SecurityManager host = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(java.security.Permission p) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			tap.run();
			org.junit.Assert.fail("the program did not end");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(host);
		}
	}
}
