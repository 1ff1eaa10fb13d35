package ru.solberen.arkanoid;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import server.GameServer;

/**
 * Starts the game as its host does, under Robolectric on a 1280x800 landscape screen, with the
 * game's server stand-in on a free loopback port set as the "PHPPath" setting. Taps come from
 * -Dtaps="x,y x,y ..." in screen pixels; after the start and after each tap the frames the game
 * asks for are drawn (at most -Dframes, 5 by default), the screen is saved as target/screen-N.png
 * and the Mode is printed.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends GameHarness {

	@Test
	public void run() throws Exception {
		GameServer server = GameServer.start();
		prefs("Champions").edit().putString("PHPPath", server.url()).commit();
		game = Robolectric.buildActivity(MainActivity.class).setup().get();
		String[] taps = System.getProperty("taps", "").trim().split("\\s+");
		show(0);
		for (int n = 1; n <= taps.length && !taps[0].isEmpty(); n++) {
			String[] xy = taps[n - 1].split(",");
			tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
			show(n);
		}
		server.stop();
	}

	private void show(int n) throws Exception {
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
