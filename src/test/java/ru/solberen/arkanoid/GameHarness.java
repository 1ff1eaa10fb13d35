package ru.solberen.arkanoid;

import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.SoundPool;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import ru.solberen.units.GAMES;
import ru.solberen.units.XXX0;

/**
 * Runs the game as its host does: MainActivity on a 1280x800 landscape screen, frames drawn with
 * view.draw, taps delivered to the window as touch events, layout buttons clicked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public abstract class GameHarness {
	// a loopback port where no server listens
	static final String NO_SERVER = "http://127.0.0.1:1/";

	ActivityController<MainActivity> controller;
	MainActivity game;
	MainActivity.GraphicsView view;

	@Before
	public void resetUnits() {
		// the units' statics outlive one test in the same class loader: back to a fresh start
		GAMES.AcUser = new GAMES.TDiDUser();
		GAMES.AcOpen = 1;
		GAMES.AcGameOn = false;
		GAMES.LicStat = 2;
		GAMES.LicOnLine = false;
		GAMES.Demo = true;
		GAMES.DiDKey = "";
		GAMES.Price = 0;
		GAMES.ShowAdv = false;
		XXX0.AcGame = new XXX0.TAcGame();
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(200, 0));
	}

	SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
	}

	/** Starts the game with the server at PHPPath and draws the start screen (Mode -1). */
	void start(String phpPath) {
		prefs("Champions").edit().putString("PHPPath", phpPath).commit();
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		game = controller.get();
		view = game.myview2;
		frames(2);
	}

	/** Starts the game and taps Ok: the menu (Mode 3). */
	void menu(String phpPath) {
		start(phpPath);
		tap(view.getWidth() / 2f, view.getHeight() / 2f);
		frames(1);
	}

	/** Draws n frames; returns the screen of the last. */
	Bitmap frames(int n) {
		Bitmap screen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		for (int i = 0; i < n; i++) view.draw(new Canvas(screen));
		return screen;
	}

	void tap(float x, float y) {
		View root = game.getWindow().getDecorView();
		long t = SystemClock.uptimeMillis();
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
			MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
			root.dispatchTouchEvent(e);
			e.recycle();
		}
	}

	/** Taps the middle of the box a, b, c, d (left, top, right, bottom) and draws a frame. */
	void tap(int a, int b, int c, int d) {
		tap((a + c) / 2f, (b + d) / 2f);
		frames(1);
	}

	/** Puts the moving ball just above the bottom of the field, left of the paddle, going down. */
	void ballToTheBottom() {
		view.GoUp = view.GoLeft = view.GoRight = false;
		view.GoDown = true;
		view.OtMove = false;
		view.xx2 = view.aPole + view.PI;
		view.xx1 = view.cPole - view.P(60);
		view.yy1 = view.dPole - view.PJ - view.P(20) - 1;
		frames(1);
	}

	void breakAllBricks() {
		for (byte[] row : view.A) java.util.Arrays.fill(row, (byte) 0);
		frames(1);
	}

	/** The layout button that shows this text. */
	Button button(String text) {
		return find((ViewGroup) game.findViewById(android.R.id.content), text);
	}

	private Button find(ViewGroup group, String text) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View v = group.getChildAt(i);
			if (v instanceof Button && ((Button) v).getText().toString().equals(text)) return (Button) v;
			Button inside = v instanceof ViewGroup ? find((ViewGroup) v, text) : null;
			if (inside != null) return inside;
		}
		return null;
	}

	boolean played(int sound) throws Exception {
		return shadowOf((SoundPool) field("Sounds")).wasResourcePlayed(sound);
	}

	Object field(String name) throws Exception {
		Field f = MainActivity.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(game);
	}
}
