package ru.solberen.arkanoid;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.view.View;

import ru.solberen.units.GAMES;
import ru.solberen.units.XXX0;

public class MainActivity extends Activity {

	byte Mode = 1;
	String NewName = "", Pw = "";
	byte ModeX = 1;
	private MediaPlayer mediaPlayer2;
	int Level;

	boolean Nachalo1;


	private int
			S_DemoLi, S_Tada;


	public class GraphicsView extends View {

		private Paint paint;
		int Lines;
		byte N_G = 20, V_G = 7;
		String VGT = "1.6SL";
		int L_G = 100;

		String KeyNews = "NewsArkanoid2.5", LicKeyYYY = "LicxXx1.6SYes",
				LicKeyNNN = "LicxXx1.6SDemo", ShowAdvKeyL = "ShowAdvxXx1.6S";
		boolean PleaseWait = true, First, FirstInMenu,
				O_SoundW;
		boolean OWasRun;


		@Override
		protected void onDraw(Canvas canvas) {

			if (PleaseWait) {
				Mode = -1;
				int W = getMeasuredWidth();
				int H = getMeasuredHeight();
				String S = "Please Wait...";
				Paint paint = new Paint();
				paint.setAntiAlias(true);
				paint.setDither(true);
				paint.setFilterBitmap(true);
				paint.setColor(Color.argb(255, 200, 255, 200));
				canvas.drawRect(0, 0, W, H, paint);
				paint.setColor(Color.RED);
				paint.setTextSize(30);
				Rect bounds = new Rect(0, 0, 0, 0);
				paint.getTextBounds(S, 0, S.length(), bounds);
				BMClock = BitmapFactory.decodeResource(getResources(),
						R.drawable.clock);
				canvas.drawBitmap(BMClock, W / 2 - 24, H / 2 - 50, null);
				canvas.drawText(S, W / 2 - bounds.width() / 2, H / 2
						- bounds.height() / 2 + 50, paint);
				PleaseWait = false;
				invalidate();
			} else if (Mode == -1) {
				int W = getMeasuredWidth();
				int H = getMeasuredHeight();


				Paint paint = new Paint();
				paint.setAntiAlias(true);
				paint.setDither(true);
				paint.setFilterBitmap(true);
				paint.setColor(Color.argb(255, 200, 255, 200));
				canvas.drawRect(0, 0, W, H, paint);
				paint.setColor(Color.argb(255, 255, 100, 100));
				canvas.drawRect(W / 4, H * 2 / 5, W * 3 / 4, H * 3 / 5, paint);
				String S = "Ok";
				paint.setColor(Color.WHITE);
				paint.setTextSize(W * 30 / 900);
				Rect bounds = new Rect(0, 0, 0, 0);
				paint.getTextBounds(S, 0, S.length(), bounds);

				canvas.drawText(S, W / 2 - bounds.width() / 2, H * 5 / 10
						+ bounds.height() / 2, paint);

				GAMES.imei = GAMES.getDeviceName();

				GAMES.LicKeyY = LicKeyYYY;
				GAMES.LicKeyN = LicKeyNNN;

				if (First) {
					GAMES.N_G = N_G;
					GAMES.V_G = V_G;
					GAMES.L_G = L_G;
					GAMES.VGT = VGT;
					GAMES.X_G = 20;
				}



				if (First) {
					LoadChampions();
					GAMES.ReadLinkWT();
					GAMES.ReadLinkStat();
				}

				if (First && !NewName.equals("Tester-QA")) {
					if (!OWasRun)
						GAMES.ServerWriteStat1(1, 1);
					else {
						GAMES.ServerWriteStat1(1, 0);
					}
				}

				OWasRun = true;
				SaveChampions();
				if (First) {
					GAMES.AcOpen = 1;
					GAMES.AcIsOnDisk = false;
					GAMES.AcGameID = "xxxar";
					GAMES.Index = XXX0.Index;
					GAMES.AcGameOn = false;

					GAMES.ShowAdvKey = ShowAdvKeyL;
					GAMES.ReadShowAdv();

					if (LoadAcc()) {
						GAMES.AcIsOnDisk = true;
						GAMES.UsersReadAc(GAMES.AcUser.Nick, GAMES.AcUser.Pw);
						if (GAMES.ResultPOST.equals("0"))
							GAMES.AcOpen = 2;
						if (GAMES.ResultPOST.equals("0")) {
							String L = GAMES.UsersReadLics(N_G <= 80);
							boolean z = GAMES.WTGood;
							// the game's online license flag sits at position N_G of the server's string
							if ((L.length() >= 80) & z)
								GAMES.LicOnLine = L.substring(N_G - 1, N_G)
										.equals("Y");
						}
					}
					int q;
					for (q = 1; q <= 10; q++)
						GAMES.AcTop10[q] = new GAMES.TDiDTop10();
					GAMES.KeyNews = KeyNews;
					GAMES.ReadPay();

				}

				GAMES.Demo = true;
				if (GAMES.Cod1ToCode2(GAMES.IMEIToCode1(GAMES.imei)).equals(
						GAMES.DiDKey))
					GAMES.LicStat = 0;
				if (GAMES.LicStat != 0)
					GAMES.ReadDemo();
				if (GAMES.LicStat == 0)
					GAMES.Demo = false;
				if (GAMES.LicStat == 1)
					GAMES.Demo = false;
				if (GAMES.LicOnLine)
					GAMES.Demo = false;
				if ((GAMES.LicStat <= 1) | GAMES.LicOnLine) {

					String S3 = "";
					if (GAMES.AcOpen == 2) {
						GAMES.AcOpen = 3;
						XXX0.UsersReadGameXXX(GAMES.AcUser.Nick,
								GAMES.AcUser.Pw, GAMES.AcGameID);
					}


					if ((GAMES.LicStat == 0) & (GAMES.LicOnLine)) {
						S3 = "License: Online+Full";
					}
					if ((GAMES.LicStat == 1) & (GAMES.LicOnLine)) {
						S3 = "License: Online+FreeWare";
					}
					if ((GAMES.LicStat >= 2) & (GAMES.LicOnLine)) {
						S3 = "License: Online";
					}
					if (((GAMES.LicStat == 0)) & (!(GAMES.LicOnLine))) {
						S3 = "License: Full";
					}
					if (((GAMES.LicStat == 1)) & (!(GAMES.LicOnLine))) {
						S3 = "License: FreeWare";
					}

					paint.setColor(Color.RED);
					paint.setTextSize(W * 25 / 900);
					paint.getTextBounds(S3, 0, S3.length(), bounds);
					canvas.drawText(S3, W / 2 - bounds.width() / 2, H * 9 / 100
							+ bounds.height() / 2, paint);
				}
				if (((GAMES.LicStat >= 2)) & (!(GAMES.LicOnLine))) {
					Zv_Sound(S_DemoLi);
					String S3 = "";
					if (GAMES.LicStat == 2)
						S3 = "I can not license the game! No Internet? Click me!";
					if (GAMES.LicStat == 3)
						S3 = "The game is no longer freeware! Click me!";

					paint.setColor(Color.argb(255, 255, 100, 100));
					canvas.drawRect(10, H * 1 / 20, W - 10, H * 3 / 20, paint);
					paint.setColor(Color.WHITE);
					paint.setTextSize(W * 25 / 900);
					paint.getTextBounds(S3, 0, S3.length(), bounds);
					canvas.drawText(S3, W / 2 - bounds.width() / 2, H * 9 / 100
							+ bounds.height() / 2, paint);
				}


			} else {
				if (First) {
					LoadBitmaps();



					First = false;
					FirstInMenu = true;
					Mode = 3;
					Nachalo1 = true;
					Level = 1;
					ModeX = 1;
					Lines = 0;
					CreateBGAll();
				}
				if (Mode == 15) {

					BMDraw = DrawStat(BMDraw, GAMES.WTState);
					canvas.drawBitmap(BMDraw, 0, 0, null);

					if (GAMES.WTState == 1) {
						GAMES.WTState = 2;
						invalidate();
					}
				}
				if (Mode == 17) {

					if (GAMES.Cod1ToCode2(GAMES.IMEIToCode1(GAMES.imei))
							.equals(GAMES.DiDKey)) {
						if (GAMES.LicStat != 0)
							Zv_Sound(S_Tada);
						GAMES.LicStat = 0;
						GAMES.Demo = false;
					} else {
						GAMES.DiDKey = "";
						if (GAMES.LicStat >= 2) {
							Zv_Sound(S_DemoLi);
						}
					}
					SaveChampions();
					Mode = 4;
				}
				if ((Mode >= 22) & (Mode <= 26)) {
					BMDraw = DrawAccount(BMDraw, Mode);
					canvas.drawBitmap(BMDraw, 0, 0, null);
				}
				if (Mode != 15) {
					BMDraw = DrawPage(BMDraw, Mode);
					canvas.drawBitmap(BMDraw, 0, 0, null);
					if (FirstInMenu) {
						FirstInMenu = false;
						if (O_SoundW)
							mediaPlayer2.start();
					}
				}
				if (Mode == 0)
				{
					BMDraw = DrawError(BMDraw);
					canvas.drawBitmap(BMDraw, 0, 0, null);
				}

			}
		}
		Bitmap BMDraw, BMClock;

	}
}
