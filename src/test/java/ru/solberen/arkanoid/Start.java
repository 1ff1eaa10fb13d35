package ru.solberen.arkanoid;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import server.GameServer;

/**
 * Starts the game as its host does, under Robolectric on a 1280x800 landscape screen, with the
 * game's server stand-in on a free loopback port set as the "PHPPath" setting. Taps come from
 * -Dtaps="x,y x,y ..." in screen pixels; after the start and after each tap the frames the game
 * asks for are drawn (at most -Dframes, 5 by default), the screen is saved as target/screen-N.png
 * and the Mode is printed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void run() throws Exception {
		GameServer server = GameServer.start();
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(200, 0));
		RuntimeEnvironment.getApplication().getSharedPreferences("Champions", 0).edit().putString("PHPPath", server.url()).commit();
		MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
		String[] taps = System.getProperty("taps", "").trim().split("\\s+");
		show(game, 0);
		for (int n = 1; n <= taps.length && !taps[0].isEmpty(); n++) {
			String[] xy = taps[n - 1].split(",");
			View root = game.getWindow().getDecorView();
			long t = SystemClock.uptimeMillis();
			for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
				MotionEvent e = MotionEvent.obtain(t, t, action, Float.parseFloat(xy[0]), Float.parseFloat(xy[1]), 0);
				root.dispatchTouchEvent(e);
				e.recycle();
			}
			show(game, n);
		}
		server.stop();
	}

	private void show(MainActivity game, int n) throws Exception {
		View root = game.getWindow().getDecorView();
		Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		int frames = Integer.getInteger("frames", 5);
		do {
			root.draw(new Canvas(screen));
		} while (--frames > 0 && game.myview2.isDirty());
		String file = "target/screen-" + n + ".png";
		try (FileOutputStream out = new FileOutputStream(file)) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println(file + ": Mode " + game.Mode);
	}
}
