package ru.solberen.arkanoid;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.widget.Toast;

import ru.solberen.units.GAMES;
import ru.solberen.units.XXX0;

public class MainActivity extends Activity {
	String Pw = "";
	byte W_L = 0;

	public class GraphicsView extends View {
		int Hi, Wi;
		int aBtnAc = 0, bBtnAc = 0, cBtnAc = 0, dBtnAc = 0;
		/**
		 * The Pr button box spans 20..85 by 15..50, which is 65 by 35 pixels.
		 */
		int aBtnPr = 20, bBtnPr = 15, cBtnPr = aBtnPr + 65, dBtnPr = bBtnPr + 35;
		int aBtnNe = 0, bBtnNe = 0, cBtnNe = 0, dBtnNe = 0;
		int aAcDiDs1 = 0, bAcDiDs1 = 0, cAcDiDs1 = 0, dAcDiDs1 = 0, aAcDiDs2 = 0, bAcDiDs2 = 0, cAcDiDs2 = 0,
				dAcDiDs2 = 0;
		int[] Kon;

		public boolean BEGIN_AC() {
			boolean Bo = false;
			// Only runs at AcOpen level 3. At lower levels it returns false and leaves AcGameOn
			// untouched.
			if (GAMES.AcOpen == 3) {
				XXX0.UsersReadGameXXX(GAMES.AcUser.Nick, GAMES.AcUser.Pw, GAMES.AcGameID);
				Boolean InfoGGood1 = false;
				if (XXX0.WTGood) {
					InfoGGood1 = true;
				}
				if (InfoGGood1) {
					int SaveK = XXX0.AcGame.Kon;
					double SaveR = XXX0.AcGame.Rating;
					XXX0.AcGame.Kon = XXX0.AcGame.Kon + 1;
					XXX0.AcGame.Rating = GAMES.AcRatingDown(XXX0.AcGame.Rating,
							XXX0.AcGame.Kon, 1.0, 0.0, 1.0);
					XXX0.UsersSaveGameXXX(GAMES.AcUser.Nick, GAMES.AcUser.Pw, GAMES.AcGameID,
							XXX0.AcGame);
					Bo = XXX0.WTGood;
					// The local copy is rolled back when the save fails, so the in-memory count
					// and rating stay equal to what the server last accepted.
					if (!Bo) {
						XXX0.AcGame.Kon = SaveK;
						XXX0.AcGame.Rating = SaveR;
					}
				}
				// END_AC only acts while this flag is true, so a failed start also means the
				// result of that game is never sent.
				GAMES.AcGameOn = Bo;
				if (Bo) {
					Toast toast = Toast.makeText(getApplicationContext(), GetStr("L_AcMes3_", W_L),
							Toast.LENGTH_LONG);
					toast.show();
				}
				if (!Bo) {
					Toast toast = Toast.makeText(getApplicationContext(), "No Connect!", Toast.LENGTH_LONG);
					toast.show();
				}
			}
			return Bo;
		}

		public boolean END_AC(int Ress) {
			boolean Bo = false;
			if (GAMES.AcGameOn) {
				XXX0.UsersReadGameXXX(GAMES.AcUser.Nick, GAMES.AcUser.Pw, GAMES.AcGameID);
				Boolean InfoGGood1 = false;
				if (XXX0.WTGood) {
					InfoGGood1 = true;
				}
				if (InfoGGood1) {
					int SaveB = XXX0.AcGame.Best;
					double SaveR = XXX0.AcGame.Rating;
					XXX0.AcGame.Rating = GAMES.AcRatingUp(XXX0.AcGame.Rating, XXX0.AcGame.Kon,
							Ress, 0.0, 1.0);
					// Best only grows. A lower or equal result keeps the old value, while the
					// rating is updated either way.
					if (Ress > XXX0.AcGame.Best) {
						XXX0.AcGame.Best = Ress;
					}
					XXX0.UsersSaveGameXXX(GAMES.AcUser.Nick, GAMES.AcUser.Pw, GAMES.AcGameID,
							XXX0.AcGame);
					Bo = XXX0.WTGood;
					if (!Bo) {
						XXX0.AcGame.Best = SaveB;
						XXX0.AcGame.Rating = SaveR;
					}
				}
				if (!Bo) {
					Toast toast = Toast.makeText(getApplicationContext(), GetStr("L_AcMes1_", W_L),
							Toast.LENGTH_LONG);
					toast.show();
				}
				// Cleared whether or not the save worked, so a second END_AC call for the same
				// game does nothing until BEGIN_AC succeeds again.
				GAMES.AcGameOn = false;
			}
			return Bo;
		}

		public Bitmap DrawAccount(Bitmap BMIn, int N) {
			Canvas canvas = new Canvas(BMIn);
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setDither(true);
			paint.setFilterBitmap(true);
			Bitmap.Config conf = Bitmap.Config.ARGB_8888;
			Bitmap bmp = Bitmap.createBitmap(Wi, Hi, conf); // this creates a MUTABLE bitmap
			int[] W = new int[10];
			int T = P(90), H = P(55), F = P(38), O = P(55);

			Bitmap background = BitmapFactory.decodeResource(getResources(), R.drawable.bga);
			Rect LR = new Rect(0, 0, Wi, Hi);
			canvas.drawBitmap(background, null, LR, paint);

			Bitmap BMOut = GAMES.MyWrite3D(BMIn, GetStr("L_AcClub1_", W_L), P(30), Color.YELLOW,
					0, Wi, P(30), (byte) 4);
			// The accl image is drawn for N >= 22 and accr for N <= 23. Pages 22 and 23 get both,
			// 24 gets only accl, and pages below 22 get only accr.
			if (N >= 22) {
				bmp = Bitmap.createBitmap(cBtnPr - aBtnPr, dBtnPr - bBtnPr, conf);
				background = BitmapFactory.decodeResource(getResources(), R.drawable.accl);
				LR = new Rect(aBtnPr, bBtnPr, cBtnPr, dBtnPr);
				canvas.drawBitmap(background, null, LR, paint);
			}

			if (N <= 23) {
				bmp = Bitmap.createBitmap(cBtnNe - aBtnNe, dBtnNe - bBtnNe, conf);
				background = BitmapFactory.decodeResource(getResources(), R.drawable.accr);
				LR = new Rect(aBtnNe, bBtnNe, cBtnNe, dBtnNe);
				canvas.drawBitmap(background, null, LR, paint);
			}

			if (N == 22) {
				boolean Ext1, Ext2;
				W[0] = P(10);
				W[1] = Wi / 2;
				W[2] = Wi - P(10);
				T = P(70);
				H = P(44);
				F = P(28);
				O = P(20);

				XXX0.UsersReadGameXXX(GAMES.AcUser.Nick, GAMES.AcUser.Pw, GAMES.AcGameID);
				Boolean InfoGGood1 = false;
				if (XXX0.WTGood) {
					InfoGGood1 = true;
				}
				Boolean InfoGGood2 = false;
				String Place = "-";
				if (InfoGGood1) {
					Place = GAMES.UsersReadPlace(XXX0.AcGame.Rating, GAMES.AcGameID);
					if (GAMES.WTGood) {
						// parseInt throws on anything that is not a plain integer, so Place must
						// be digits whenever GAMES.WTGood is set.
						XXX0.AcGame.Place = Integer.parseInt(Place);
						InfoGGood2 = true;
					}
				}

				BMOut = GAMES.MyWrite3D(BMOut, GetStr("L_AcInfoG_", W_L), P(24), Color.YELLOW, 0,
						Wi, P(55), (byte) 4);
				// Six rows, each H high. Row i spans T+H*i to T+(i+1)*H, and its text baseline
				// sits F below the row top. Row 2, for example, starts at T+2H. Odd rows get the
				// red gradient and even rows the yellow one.
				for (int i = 0; i <= 5; i++) {
					if (i % 2 == 1) {
						GAMES.Gradient(BMOut, 255, 100, 100, 255, 255, 255, W[0], T + H * i, W[2],
								T + (i + 1) * H);
					}
					if (i % 2 == 0) {
						GAMES.Gradient(BMOut, 255, 255, 100, 255, 255, 255, W[0], T + H * i, W[2],
								T + (i + 1) * H);
					}
					paint.setColor(Color.argb(255, 128, 0, 0));
					paint.setStyle(Paint.Style.STROKE);
					for (int j = 0; j <= 1; j++) {
						// The +1 on right and bottom lets each cell border reach the next cell's
						// edge, so adjacent cells share one line.
						canvas.drawRect(W[j], H * i + T, W[j + 1] + 1, (i + 1) * H + T + 1, paint);
					}
					paint.setStyle(Paint.Style.FILL);
					if (i == 0) {
						BMOut = GAMES.MyWrite3D(BMOut, GetStr("L_AcGame_", W_L) + ":", P(24),
								Color.RED, W[0] + O, W[1], H * i + T + F, (byte) 5);
					}
					if (i == 0) {
						BMOut = GAMES.MyWrite3D(BMOut, L_Game[W_L], P(24), Color.RED, W[1],
								W[2] - O, H * i + T + F, (byte) 6);
					}
					if (i == 1) {
						BMOut = GAMES.MyWrite3D(BMOut, GetStr("L_AcPlayer_", W_L) + ":", P(24),
								Color.RED, W[0] + O, W[1], H * i + T + F, (byte) 5);
					}
					if (i == 2) {
						BMOut = GAMES.MyWrite3D(BMOut, GetStr("L_AcRating_", W_L) + ":", P(24),
								Color.RED, W[0] + O, W[1], H * i + T + F, (byte) 5);
					}
					if (i == 3) {
						BMOut = GAMES.MyWrite3D(BMOut, GetStr("L_AcPlace_", W_L) + ":", P(24),
								Color.RED, W[0] + O, W[1], H * i + T + F, (byte) 5);
					}
					if (i == 4) {
						BMOut = GAMES.MyWrite3D(BMOut, GetStr("L_AcKons_", W_L) + ":", P(24),
								Color.RED, W[0] + O, W[1], H * i + T + F, (byte) 5);
					}
					if (i == 5) {
						BMOut = GAMES.MyWrite3D(BMOut, GetStr("L_AcBest_", W_L) + ":", P(24),
								Color.RED, W[0] + O, W[1], H * i + T + F, (byte) 5);
					}
					Ext1 = true & !GAMES.AcUser.Nick.equals("");
					Ext2 = InfoGGood1 & Ext1;
					// Values are drawn only with AcOpen at least 2, a non-empty nick and a
					// successful game read. Otherwise the right column stays empty or shows "No
					// Connect".
					if (GAMES.AcOpen >= 2 & Ext2) {
						if (i == 1) {
							BMOut = GAMES.MyWrite3D(BMOut, GAMES.AcUser.Nick, P(24), Color.RED, W[1],
									W[2] - O, H * i + T + F, (byte) 6);
						}
						if (i == 2) {
							BMOut = GAMES.MyWrite3D(BMOut, GAMES.PlusZero2(XXX0.AcGame.Rating),
									P(24), Color.RED, W[1], W[2] - O, H * i + T + F, (byte) 6);
						}
						if (i == 3) {
							BMOut = GAMES.MyWrite3D(BMOut, Place, P(24), Color.RED, W[1], W[2] - O,
									H * i + T + F, (byte) 6);
						}
						if (i == 4) {
							BMOut = GAMES.MyWrite3D(BMOut, XXX0.AcGame.Kon + "", P(24),
									Color.RED, W[1], W[2] - O, H * i + T + F, (byte) 6);
						}
						if (i == 5) {
							BMOut = GAMES.MyWrite3D(BMOut, XXX0.AcGame.Best + "", P(24),
									Color.RED, W[1], W[2] - O, H * i + T + F, (byte) 6);
						}
					}
					if (i > 0 & !InfoGGood2) {
						BMOut = GAMES.MyWrite3D(BMOut, "No Connect", P(24), Color.RED, W[1], W[2] - O,
								H * i + T + F, (byte) 6);
					}
				}
			}

			if (N == 23) {
				W[0] = P(10);
				W[1] = P(50);
				W[2] = P(220);
				W[3] = P(400);
				W[4] = P(440);
				W[5] = P(620);
				W[6] = Wi - P(10);
				T = P(70);
				H = P(28);
				F = P(20);
				O = P(8);

				GAMES.UsersReadTop10(GAMES.AcGameID);
				Boolean InfoGGood1 = false;
				if (GAMES.WTGood) {
					InfoGGood1 = true;
				}

				BMOut = GAMES.MyWrite3D(BMOut, GetStr("L_AcTop10R_", W_L), P(24), Color.YELLOW, 0,
						Wi, P(55), (byte) 4);
				// Row 0 is the column header and rows 1..10 are places. W[0]..W[6] bound six
				// columns.
				for (int i = 0; i <= 10; i++) {
					if (i == 0) {
						GAMES.Gradient(BMOut, 255, 100, 100, 255, 255, 255, W[0], T + H * i, W[6],
								T + (i + 1) * H);
					}
					if (i > 0 & i % 2 == 1) {
						GAMES.Gradient(BMOut, 100, 255, 100, 255, 255, 255, W[0], T + H * i, W[6],
								T + (i + 1) * H);
					}
					if (i > 0 & i % 2 == 0) {
						GAMES.Gradient(BMOut, 255, 255, 100, 255, 255, 255, W[0], T + H * i, W[6],
								T + (i + 1) * H);
					}
					paint.setColor(Color.argb(255, 128, 0, 0));
					paint.setStyle(Paint.Style.STROKE);
					for (int j = 0; j <= 5; j++) {
						canvas.drawRect(W[j], H * i + T, W[j + 1] + 1, (i + 1) * H + T + 1, paint);
					}
					paint.setStyle(Paint.Style.FILL);
					if (i == 0) {
						BMOut = GAMES.MyWrite(BMOut, "\u2116", P(20), Color.argb(255, 128, 0, 0), W[0],
								W[1], H * i + T + F, (byte) 4);
						BMOut = GAMES.MyWrite(BMOut, GetStr("L_Ac1Nick_", W_L), P(20),
								Color.argb(255, 128, 0, 0), W[1], W[2], H * i + T + F, (byte) 4);
						BMOut = GAMES.MyWrite(BMOut, "C", P(20), Color.argb(255, 128, 0, 0), W[2],
								W[3], H * i + T + F, (byte) 4);
						BMOut = GAMES.MyWrite(BMOut, GetStr("L_Ac1Sex_", W_L), P(20),
								Color.argb(255, 128, 0, 0), W[3], W[4], H * i + T + F, (byte) 4);
						BMOut = GAMES.MyWrite(BMOut, GetStr("L_Ac1City_", W_L), P(20),
								Color.argb(255, 128, 0, 0), W[4], W[5], H * i + T + F, (byte) 4);
						BMOut = GAMES.MyWrite(BMOut, GetStr("L_AcRating_", W_L), P(20),
								Color.argb(255, 128, 0, 0), W[5], W[6], H * i + T + F, (byte) 4);
					}
					// Index 0 is the header row, so AcTop10 is read from 1 to 10 and needs at
					// least 11 entries. Entries with an empty nick leave their row blank.
					if (i >= 1 && !GAMES.AcTop10[i].Nick.equals("") & InfoGGood1) {
						BMOut = GAMES.MyWrite(BMOut, i + "" + ".", P(20), Color.RED, W[0], W[1],
								H * i + T + F, (byte) 4);
						BMOut = GAMES.MyWrite(BMOut, GAMES.AcTop10[i].Nick, P(20), Color.RED, W[1]
								+ O, W[2], H * i + T + F, (byte) 5);
						BMOut = GAMES.MyWrite(BMOut, GAMES.AcTop10[i].Country, P(20), Color.RED,
								W[2] + O, W[3], H * i + T + F, (byte) 5);
						BMOut = GAMES.MyWrite(BMOut, GAMES.AcTop10[i].Sex, P(20), Color.RED, W[3],
								W[4], H * i + T + F, (byte) 4);
						BMOut = GAMES.MyWrite(BMOut, GAMES.AcTop10[i].City, P(20), Color.RED, W[4]
								+ O, W[5], H * i + T + F, (byte) 5);
						BMOut = GAMES.MyWrite(BMOut, GAMES.PlusZero2(GAMES.AcTop10[i].Rating), P(20),
								Color.RED, W[5], W[6] - P(10), H * i + T + F, (byte) 6);
					}
					if (i >= 1 & !InfoGGood1) {
						BMOut = GAMES.MyWrite(BMOut, "No Connect", P(20), Color.RED, W[1], W[2], H
								* i + T + F, (byte) 6);
					}
				}
			}

			if (N == 24) {
				BMOut = GAMES.MyWrite3D(BMOut, "DiDs", P(24), Color.YELLOW, 0, Wi,
						P(55), (byte) 4);
				bmp = Bitmap.createBitmap(P(64), P(64), conf);
				background = BitmapFactory.decodeResource(getResources(), R.drawable.dids1);
				LR = new Rect(P(30), P(85), P(30) + P(64), P(85)
						+ P(64));
				canvas.drawBitmap(background, null, LR, paint);

				bmp = Bitmap.createBitmap(P(160), P(160), conf);
				background = BitmapFactory.decodeResource(getResources(), R.drawable.dids2);
				LR = new Rect(Wi / 2 - P(80), P(85), Wi / 2 + P(80),
						P(85) + P(160));
				canvas.drawBitmap(background, null, LR, paint);
				BMOut = GAMES.MyWrite3D(BMOut, GAMES.AcUser.R04 + "", P(44), Color.YELLOW, 0,
						Wi, P(170), (byte) 4);
				boolean BB = GAMES.AcUser.R04 >= GAMES.Price;
				// The buy button is enabled only when no licence is online, the price is non-zero,
				// R04 covers the price and AcOpen is at least 2.
				boolean BBR = GAMES.Price != 0 & BB & GAMES.AcOpen >= 2;
				Boolean B1 = !GAMES.LicOnLine & BBR;
				Boolean B2 = GAMES.AcOpen >= 2;
				BMOut = DrawButton(BMOut, aAcDiDs1, bAcDiDs1, cAcDiDs1, dAcDiDs1, GetStr("L_AcPopol_", W_L),
						"red", "", "", 0, B2);
				BMOut = DrawButton(BMOut, aAcDiDs2, bAcDiDs2, cAcDiDs2, dAcDiDs2,
						GetStr("L_AcBuyLic_", W_L), "red", "", "", 0, B1);
				if (GAMES.LicOnLine) {
					BMOut = GAMES.MyWrite(BMOut, GetStr("L_AcDiDsBuyLic2_", W_L), P(24),
							Color.YELLOW, 0, Wi, P(370), (byte) 4);
				}
				if (!GAMES.LicOnLine & GAMES.Price > 0) {
					BMOut = GAMES.MyWrite(BMOut,
							GetStr("L_AcDiDsLicSt_", W_L) + " " + GAMES.Price + " DiDs", P(24),
							Color.YELLOW, 0, Wi, P(370), (byte) 4);
				}
				// A negative Price matches none of these three branches, so no licence text is
				// drawn.
				if (!GAMES.LicOnLine & GAMES.Price == 0) {
					BMOut = GAMES.MyWrite(BMOut, GetStr("L_AcDiDsLicRd_", W_L), P(24),
							Color.YELLOW, 0, Wi, P(370), (byte) 4);
				}
			}
			// The Ok button is drawn on every page and is always enabled.
			return DrawButton(BMOut, aBtnAc, bBtnAc, cBtnAc, dBtnAc, "Ok", "red", "", "", 0, true);
		}
	}
}
