package ru.solberen.arkanoid;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

public class MainActivity extends Activity {
	int Level;
	private int S_Chpok;
	private int S_Wall;

	byte ModeX = 1;
	byte W_L = 0;

// Вложенный класс
	public class GraphicsView extends View {
		int aPole = 180;
		int bPole = 10;
		/**
		 * This gives 180 + 440 = 620 as the right bound used by CanRight.
		 */
		int cPole = aPole + 20 * 22;
		int aPict = aPole;
		int bPict = bPole;
		int aPole2 = 237;
		int bPole2 = 45;
		int aMode = 5;
		int bMode = 250;
		int cMode = aMode + 155;
		int aLevel = 5;
		int bLevel = 340;
		int cLevel = aLevel + 155;
		int aScore = 640;
		int bScore = 250;
		int cScore = aScore + 155;
		int aMoves = 640;
		int bMoves = 340;
		int cMoves = aMoves + 155;

		// Графика
		// Геометрические данные
		int aButGo = 260;
		int bButGo = 360;
		/**
		 * The Go button covers 260..540 in x and 360..410 in y.
		 */
		int cButGo = aButGo + 280;
		int dButGo = bButGo + 50;
		int PX,PY;
	    int WKv;
		int HKv;
		int xx1;
		int yy1;
		int PJ;
		int xx2;
		int yy2;
		int PI;

		Bitmap BMRect, BMOtbiv, BMBall, BMBax, BMBGAll;

		boolean Move, Konez, GoLeft, GoRight;
		byte Lifes;
		byte[][] A;

		int MaxBax, Lines, HOt, WOt;
		int []xBax, yBax, nBax;
		int NBax;
		boolean []iBax;

		/**
		 * Returns true only when the next step up touches nothing. Result ends as 1 for the top
		 * wall, 2 for a brick and 3 for the paddle. A later check overwrites an earlier one, so
		 * only one sound plays, but every brick hit is still cleared.
		 */
		public boolean CanUp(int xIn, int yIn) {
			byte Result;
			boolean D_1,D_2,D_5,D_7;
			int i, j;

			int ij;
			int []ii = new int[11];
			int []jj = new int[11];

			Result = 0;
			ij = 1;
			if ((yIn - O_Speed) <= (bPole + PJ))
				Result = 1;

			// Проверка на прикосновение к кубикам
			for (i = 1; i <= 7; i++)
				for (j = 6; j >= 1; j--) {
					// A hit means the step of O_Speed carries the corner across the brick's bottom
					// edge: yIn is at or below the edge and yIn - O_Speed is at or above it.
					D_1 = ((xIn >= (aPole2 + PX + (i - 1) * WKv)));
					D_2 = ((xIn <= (aPole2 + PX + i * WKv)));
					D_5 = ((yIn - O_Speed) <= (bPole2 + PY + j * HKv));
					D_7 = (yIn >= (bPole2 + PY + j * HKv));
					if (D_1 & D_2 & D_5 & D_7) {
						// Cells of A are read as [row j][column i], with rows 1..6 and columns
						// 1..7. Index 0 is never used, so A needs at least 7 by 8 cells.
						if (A[j][i] != 0) {
							A[j][i] = 0;
							Result = 2;
							// ii/jj keep at most 10 hits, in slots 1..10. Further hits still clear
							// the brick but drop no bax.
							if (ij < 11) {
								ii[ij] = i;
								jj[ij] = j;
								ij++;
							}
						}
					}
					// The same test is repeated for the corner at xIn + P(20), so a brick under
					// either corner counts.
					D_1 = ((xIn + P(20)) >= (aPole2 + PX + (i - 1)
							* WKv));
					D_2 = ((xIn + P(20)) <= (aPole2 + PX + i
							* WKv));
					D_5 = ((yIn - O_Speed) <= (bPole2 + PY + j
							* HKv));
					D_7 = (yIn >= (bPole2 + PY + j * HKv));
					if (D_1 & D_2 & D_5 & D_7) {
						if (A[j][i] != 0) {
							A[j][i] = 0;
							Result = 2;
							if (ij < 11) {
								ii[ij] = i;
								jj[ij] = j;
								ij++;
							}
						}
					}

					// When moving sideways, the corner shifted by O_Speed is also tested, which
					// catches bricks reached diagonally.
					if (GoLeft) {
						D_1 = ((xIn - O_Speed) >= (aPole2 + PX + (i - 1)
								* WKv));
						D_2 = ((xIn - O_Speed) <= (aPole2 + PX + i
								* WKv));
						D_5 = ((yIn - O_Speed) <= (bPole2 + PY + j
								* HKv));
						D_7 = (yIn >= (bPole2 + PY + j * HKv));
						if (D_1 & D_2 & D_5 & D_7) {
							if (A[j][i] != 0) {
								A[j][i] = 0;
								Result = 2;
								if (ij < 11) {
									ii[ij] = i;
									jj[ij] = j;
									ij++;
								}
							}
						}
					}
					if (GoRight) {
						D_1 = ((xIn + P(20) + O_Speed) >= (aPole2
								+ PX + (i - 1) * WKv));
						D_2 = ((xIn + P(20) + O_Speed) <= (aPole2
								+ PX + i * WKv));
						D_5 = ((yIn - O_Speed) <= (bPole2 + PY + j
								* HKv));
						D_7 = (yIn >= (bPole2 + PY + j * HKv));
						if (D_1 & D_2 & D_5 & D_7) {
							if (A[j][i] != 0) {
								A[j][i] = 0;
								Result = 2;
								if (ij < 11) {
									ii[ij] = i;
									jj[ij] = j;
									ij++;
								}
							}
						}
					}
				}

			// Отбивалка
			D_1 = ((xIn >= xx2));
			D_2 = ((xIn <= (xx2 + WOt)));
			D_5 = ((yIn >= (yy2 + HOt)));
			D_7 = ((yIn - O_Speed <= (yy2 + HOt)));
			if (D_1 & D_2 & D_5 & D_7) {
				Result = 3;
			}

			D_1 = ((xIn + P(20)) >= xx2);
			D_2 = ((xIn + P(20)) <= (xx2 + WOt));
			D_5 = ((yIn >= (yy2 + HOt)));
			D_7 = ((yIn - O_Speed <= (yy2 + HOt)));
			if (D_1 & D_2 & D_5 & D_7) {
				Result = 3;
			}

			// Выводим звуки
			if (Result == 1) {
				Zv_Sound(S_Wall);
			}
			if (Result == 2) {
				Zv_Sound(S_Chpok);
			}
			if (Result == 3) {
				Zv_Sound(S_Wall);
			}

			// Выкидываем бакс
			if (Result == 2) {
				for (i = 1; i <= ij - 1; i++) {
					// The bax starts at the brick's top-left corner, moved P(2) left and P(35) up.
					xBax[NBax] = (aPole2 + PX + (ii[i] - 1)
							* WKv)
							- P(2);
					yBax[NBax] = (bPole2 + PY + (jj[i] - 1)
							* HKv)
							- P(35);
					nBax[NBax] = 1;
					iBax[NBax] = true;

					NBax++;
					// NBax runs as a ring over slots 1..MaxBax. When it wraps, the oldest bax is
					// overwritten, so xBax, yBax, nBax and iBax need MaxBax + 1 cells.
					if (NBax > MaxBax) {
						NBax = 1;
					}
				}
			}

			boolean res;
			res = Result == 0;
			return res;
		}

		byte O_Speed;

		public boolean CanLeft(int xIn, int yIn) {
			// Проверяем не коснулись ли левой границы
			byte Result;
			boolean D_1,D_2,D_5,D_7;
			int i, j;

			int ij;
			int []ii = new int[11];
			int []jj = new int[11];

			Result = 0;
			ij = 1;

			// The left wall is at aPole + PI. It is hit when this step would reach it.
			if ((xIn - O_Speed) <= (aPole + PI))
				Result = 1;

			// Проверка на прикосновение к кубикам
			for (i = 7; i >= 1; i--)
				for (j = 1; j <= 6; j++) {

					D_1 = ((yIn >= (bPole2 + PY + (j - 1) * HKv)));
					D_2 = ((yIn <= (bPole2 + PY + j * HKv)));
					D_5 = ((xIn - O_Speed) <= (aPole2 + PX + i * WKv));
					// The ball's left side is at or right of the brick's right edge, and the step
					// of O_Speed reaches it.
					D_7 = ((xIn >= (aPole2 + PX + i * WKv)));
					if (D_1 & D_2 & D_5 & D_7) {
						if (A[j][i] != 0) {
							A[j][i] = 0;
							Result = 2;
							if (ij < 11) {
								ii[ij] = i;
								jj[ij] = j;
								ij++;
							}
						}
					}

					D_1 = ((yIn + P(20)) >= (bPole2 + PY + (j - 1)
							* HKv));
					D_2 = ((yIn + P(20)) <= (bPole2 + PY + j
							* HKv));
					D_5 = ((xIn - O_Speed) <= (aPole2 + PX + i
							* WKv));
					D_7 = ((xIn >= (aPole2 + PX + i * WKv)));
					if (D_1 & D_2 & D_5 & D_7) {
						if (A[j][i] != 0) {
							A[j][i] = 0;
							Result = 2;
							if (ij < 11) {
								ii[ij] = i;
								jj[ij] = j;
								ij++;
							}
						}
					}

				}
			// Отбивалка
			D_1 = ((yIn >= yy2));
			D_2 = ((yIn <= (yy2 + HOt)));
			D_5 = xIn >= (xx2 + WOt);
			D_7 = ((xIn - O_Speed <= (xx2 + WOt)));
			if (D_1 & D_2 & D_5 & D_7) {
				Result = 3;
			}
			D_1 = ((yIn + P(20)) >= yy2);
			D_2 = ((yIn + P(20)) <= (yy2 + HOt));
			D_5 = xIn >= (xx2 + WOt);
			D_7 = ((xIn - O_Speed <= (xx2 + WOt)));
			if (D_1 & D_2 & D_5 & D_7) {
				Result = 3;
			}

			// Выводим звуки
			if (Result == 1) {
				Zv_Sound(S_Wall);
			}
			if (Result == 2) {
				Zv_Sound(S_Chpok);
			}
			if (Result == 3) {
				Zv_Sound(S_Wall);
			}

			// Выкидываем бакс
			if (Result == 2) {
				for (i = 1; i <= ij - 1; i++) {
					xBax[NBax] = (aPole2 + PX + (ii[i] - 1)
							* WKv)
							- P(2);
					yBax[NBax] = (bPole2 + PY + (jj[i] - 1)
							* HKv)
							- P(35);
					nBax[NBax] = 1;
					iBax[NBax] = true;

					NBax++;
					if (NBax > MaxBax) {
						NBax = 1;
					}
				}
			}
			boolean res;
			res = Result == 0;
			return res;
		}

		public boolean CanRight(int xIn, int yIn) {
			// Проверяем не коснулись ли правой границы
			byte Result;
			boolean D_1,D_2,D_5,D_7;
			int i,j;

			int ij;
			int []ii = new int[11];
			int []jj = new int[11];

			Result = 0;
			ij = 1;
			// The right wall is at cPole - PI, which is tested against the ball's right side after
			// the step.
			if ((xIn + P(20) + O_Speed) >= (cPole - PI))
				Result = 1;

			// Проверка на прикосновение к кубикам
			for (i = 1; i <= 7; i++)
				for (j = 1; j <= 6; j++) {

					D_1 = ((yIn >= (bPole2 + PY + (j - 1) * HKv)));
					D_2 = ((yIn <= (bPole2 + PY + j * HKv)));
					D_5 = ((xIn + P(20) + O_Speed) >= (aPole2
							+ PX + (i - 1) * WKv));
					// The ball's right side is at or left of the brick's left edge, and the step
					// reaches it.
					D_7 = ((xIn + P(20)) <= (aPole2 + PX + (i - 1)
							* WKv));
					if (D_1 & D_2 & D_5 & D_7) {
						if (A[j][i] != 0) {
							A[j][i] = 0;
							Result = 2;
							if (ij < 11) {
								ii[ij] = i;
								jj[ij] = j;
								ij++;
							}
						}
					}
					D_1 = ((yIn + P(20)) >= (bPole2 + PY + (j - 1)
							* HKv));
					D_2 = ((yIn + P(20)) <= (bPole2 + PY + j
							* HKv));
					D_5 = ((xIn + P(20) + O_Speed) >= (aPole2
							+ PX + (i - 1) * WKv));
					D_7 = ((xIn + P(20)) <= (aPole2 + PX + (i - 1)
							* WKv));
					if (D_1 & D_2 & D_5 & D_7) {
						if (A[j][i] != 0) {
							A[j][i] = 0;
							Result = 2;
							if (ij < 11) {
								ii[ij] = i;
								jj[ij] = j;
								ij++;
							}
						}
					}
				}
			// Отбивалка
			D_1 = yIn >= yy2;
			D_2 = yIn <= (yy2 + HOt);
			D_5 = ((xIn + P(20) <= xx2));
			D_7 = ((xIn + P(20) + O_Speed >= xx2));
			if (D_1 & D_2 & D_5 & D_7) {
				Result = 3;
			}
			D_1 = ((yIn + P(20)) >= yy2);
			D_2 = ((yIn + P(20)) <= (yy2 + HOt));
			D_5 = ((xIn + P(20) <= xx2));
			D_7 = ((xIn + P(20) + O_Speed) >= xx2);
			if (D_1 & D_2 & D_5 & D_7) {
				Result = 3;
			}

			// Выводим звуки
			if (Result == 1) {
				Zv_Sound(S_Wall);
			}
			if (Result == 2) {
				Zv_Sound(S_Chpok);
			}
			if (Result == 3) {
				Zv_Sound(S_Wall);
			}

			// Выкидываем бакс
			if (Result == 2) {
				for (i = 1; i <= ij - 1; i++) {
					xBax[NBax] = (aPole2 + PX + (ii[i] - 1)
							* WKv)
							- P(2);
					yBax[NBax] = (bPole2 + PY + (jj[i] - 1)
							* HKv)
							- P(35);
					nBax[NBax] = 1;
					iBax[NBax] = true;

					NBax++;
					if (NBax > MaxBax) {
						NBax = 1;
					}
				}
			}
			boolean res;
			res = Result == 0;
			return res;
		}

		/**
		 * Counts empty cells in the 7 x 6 grid and combines them with Level and Lifes.
		 */
		public int DoScore() {
			int Result;
			boolean D_1;
			// Определяем результат
			int i, j, k;
			k = 0;
			for (i = 1; i <= 7; i++)
				for (j = 1; j <= 6; j++)
					if (A[j][i] == 0)
						k++;

			// Example: at Level 3 with 2 lifes and 30 cleared cells, the score is 6000 + 100 + 300
			// = 6400.
			Result = (Level * 2000) + (Lifes * 50) + (k * 10);
			// 42 is all 7 x 6 cells cleared. The extra 580 is given only when that happens on
			// level 5.
			D_1 = k == 42;
			if ((D_1 & (Level == 5)))
				Result = Result + 580;
			return Result;
		}

	/**
	 * Draws bricks, ball or end overlay, paddle, labels and buttons onto BMIn.
	 */
	public Bitmap DrawPole(Bitmap BMIn, byte[][] ax) {
		Canvas canvasMain;
		canvasMain = new Canvas(BMIn);
		byte i, j;
		for (i = 1; i <= 7; i++)
			for (j = 1; j <= 6; j++)
				if (ax[j][i] != 0)
					canvasMain.drawBitmap(BMRect, aPict + (i - 1) * WKv,
							bPict + (j - 1) * HKv, null);
		// The full overlay is drawn after the bricks and before the paddle, so only the paddle
		// stays visible over it.
		if (Konez)
			canvasMain.drawBitmap(BMBGAll, 0, 0, null);
		if (!Konez)
			canvasMain.drawBitmap(BMBall, xx1, yy1, null);
		canvasMain.drawBitmap(BMOtbiv, xx2, yy2, null);

		Bitmap bitmap=null;
		bitmap=MyWrite(BMIn, GetStr("L_Mode_",W_L), P(18), Color.BLUE,aMode, cMode,bMode + P(42), (byte) 4);
		// Only ModeX values 1..3 draw a mode value. Any other value leaves it blank.
		if (ModeX == 1) bitmap=MyWrite3D(bitmap, GetStr("L_Mode1_",W_L), P(18), Color.RED,aMode, cMode,bMode + P(62), (byte) 4);
		if (ModeX == 2) bitmap=MyWrite3D(bitmap, GetStr("L_Mode2_",W_L), P(18), Color.RED,aMode, cMode,bMode + P(62), (byte) 4);
		if (ModeX == 3) bitmap=MyWrite3D(bitmap, GetStr("L_Mode3_",W_L), P(18), Color.RED,aMode, cMode,bMode + P(62), (byte) 4);

		bitmap=MyWrite(bitmap, GetStr("L_Level_",W_L), P(18), Color.BLUE,aLevel, cLevel,bLevel + P(42), (byte) 4);
		bitmap=MyWrite3D(bitmap, Integer.toString(Level), P(18), Color.RED,aLevel, cLevel,bLevel + P(62), (byte) 4);

		bitmap=MyWrite(bitmap, GetStr("L_Score_",W_L), P(18), Color.BLUE,aScore, cScore,bScore + P(42), (byte) 4);
		bitmap=MyWrite3D(bitmap, Integer.toString(Lines), P(18), Color.RED,aScore, cScore,bScore + P(62), (byte) 4);

		bitmap=MyWrite(bitmap, GetStr("L_Lifes_",W_L), P(18), Color.BLUE,aMoves, cMoves,bMoves + P(42), (byte) 4);
		bitmap=MyWrite3D(bitmap, Byte.toString(Lifes), P(18), Color.RED,aMoves, cMoves,bMoves + P(62), (byte) 4);

		// At most one button is drawn: Go while play is not over, and NextL after the end, both
		// only with lifes left and the ball still.
		if ( ((Lifes>0) & ( Konez==false) & (Move==false))) bitmap=DrawButton(bitmap,aButGo, bButGo, cButGo, dButGo, GetStr("L_Go_",W_L),"","", "red",0,true);
		// The last argument is true only for levels up to 4.
		if ((Lifes>0) & (Konez) & (Move==false)) bitmap=DrawButton(bitmap,aButGo, bButGo, cButGo, dButGo, GetStr("L_NextL_",W_L),"","","red",0,(Level<=4));
		return bitmap;
	}

	/**
	 * Draws every active bax with its current frame and advances its animation.
	 */
	public Bitmap DrawBax(Bitmap BMIn) {
		int i;
		Canvas canvasMain;
		canvasMain = new Canvas(BMIn);
		// Slots 1..MaxBax are scanned, and slot 0 is never drawn.
		for (i = 1; i <= MaxBax; i++) {
			if (iBax[i]) {
				if (nBax[i] == 1)
					BMBax = BitmapFactory.decodeResource(getResources(),
							R.drawable.bax01);
				if (nBax[i] == 2)
					BMBax = BitmapFactory.decodeResource(getResources(),
							R.drawable.bax02);
				if (nBax[i] == 3)
					BMBax = BitmapFactory.decodeResource(getResources(),
							R.drawable.bax03);
				if (nBax[i] == 4)
					BMBax = BitmapFactory.decodeResource(getResources(),
							R.drawable.bax04);
				if (nBax[i] == 5)
					BMBax = BitmapFactory.decodeResource(getResources(),
							R.drawable.bax05);
				if (nBax[i] == 6)
					BMBax = BitmapFactory.decodeResource(getResources(),
							R.drawable.bax06);
				if (nBax[i] == 7)
					BMBax = BitmapFactory.decodeResource(getResources(),
							R.drawable.bax07);
				if (nBax[i] == 8)
					BMBax = BitmapFactory.decodeResource(getResources(),
							R.drawable.bax08);
				if (nBax[i] == 9)
					BMBax = BitmapFactory.decodeResource(getResources(),
							R.drawable.bax09);
				if (nBax[i] == 10)
					BMBax = BitmapFactory.decodeResource(getResources(),
							R.drawable.bax10);
				if (nBax[i] == 11)
					BMBax = BitmapFactory.decodeResource(getResources(),
							R.drawable.bax11);
				if (nBax[i] == 12)
					BMBax = BitmapFactory.decodeResource(getResources(),
							R.drawable.bax12);
				if (nBax[i] == 13)
					BMBax = BitmapFactory.decodeResource(getResources(),
							R.drawable.bax13);
				if (nBax[i] == 14)
					BMBax = BitmapFactory.decodeResource(getResources(),
							R.drawable.bax14);
				if (nBax[i] == 15)
					BMBax = BitmapFactory.decodeResource(getResources(),
							R.drawable.bax15);
				if (nBax[i] == 16)
					BMBax = BitmapFactory.decodeResource(getResources(),
							R.drawable.bax16);
				if (nBax[i] == 17)
					BMBax = BitmapFactory.decodeResource(getResources(),
							R.drawable.bax17);
				if (nBax[i] == 18)
					BMBax = BitmapFactory.decodeResource(getResources(),
							R.drawable.bax18);
				if (nBax[i] == 19)
					BMBax = BitmapFactory.decodeResource(getResources(),
							R.drawable.bax19);
				if (nBax[i] == 20)
					BMBax = BitmapFactory.decodeResource(getResources(),
							R.drawable.bax20);
				if (nBax[i] == 21)
					BMBax = BitmapFactory.decodeResource(getResources(),
							R.drawable.bax21);
				if (nBax[i] == 22)
					BMBax = BitmapFactory.decodeResource(getResources(),
							R.drawable.bax22);
				if (nBax[i] == 23)
					BMBax = BitmapFactory.decodeResource(getResources(),
							R.drawable.bax23);
				if (nBax[i] == 24)
					BMBax = BitmapFactory.decodeResource(getResources(),
							R.drawable.bax24);
				if (nBax[i] == 25)
					BMBax = BitmapFactory.decodeResource(getResources(),
							R.drawable.bax25);
				if (nBax[i] == 26)
					BMBax = BitmapFactory.decodeResource(getResources(),
							R.drawable.bax26);

				// Each frame is stretched into a P(52) by P(64) rectangle at the bax position.
				canvasMain.drawBitmap(BMBax, null, new Rect(xBax[i],
						yBax[i], xBax[i] + P(52), yBax[i] + P(64)), paint);

				// Each draw advances one frame. After frame 26 the slot is freed, so a bax lasts
				// 26 draws.
				nBax[i]++;
				if (nBax[i] >= 27) {
					nBax[i] = 1;
					iBax[i] = false;
				}
			}
		}
		return BMIn;
	}

	private Paint paint;// Часть  Графики
}
}
