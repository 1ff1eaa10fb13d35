package ru.solberen.arkanoid;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.SoundPool;
import android.view.View;

public class MainActivity extends Activity {
	private SoundPool Sounds;

	int Level;
	byte ModeX = 1, W_L = 0;

	
public class GraphicsView extends View {
		
		Bitmap BMBG, BMFon1, BMFon2, BMPole, BMPole2, BMPole4, BMArL, BMArR, BMCaption, BMFlag, BMBGAll;



		int aCaption = 90, bCaption = 140, cCaption = 390, dCaption = 205;
		int aPole = 180, bPole = 10, aPole2 = 237, bPole2 = 45, cPole2 = aPole2+325, dPole2 = bPole2+160;
		int aMode = 5, bMode = 250, aLevel = 5, bLevel = 340, aScore = 640, bScore = 250, aMoves = 640, bMoves = 340;
		int aArL = 200, bArL = 360, aArR = 550, bArR = 360;
		int aButGo = 260, bButGo = 360, cButGo = aButGo+280, dButGo = bButGo+50;
		/**
		 * The side buttons are 155x40 and placed 55 apart (10, 65, 120, 175), which leaves a
		 * 15-pixel gap between them.
		 */
		int aBut1 = 5, bBut1 = 10, cBut1 = aBut1+155, dBut1 = bBut1+40;
		int aBut2 = 5, bBut2 = 65, cBut2 = aBut2+155, dBut2 = bBut2+40;
		int aBut3 = 5, bBut3 = 120, cBut3 = aBut3+155, dBut3 = bBut3+40;
		int aBut4 = 5, bBut4 = 175, cBut4 = aBut4+155, dBut4 = bBut4+40;
		int aBut5 = 640, bBut5 = 10, cBut5 = aBut5+155, dBut5 = bBut5+40;
		int aBut6 = 640, bBut6 = 65, cBut6 = aBut6+155, dBut6 = bBut6+40;
		int aBut7 = 640, bBut7 = 120, cBut7 = aBut7+155, dBut7 = bBut7+40;
		int aBut8 = 640, bBut8 = 175, cBut8 = aBut8+155, dBut8 = bBut8+40;
		int aAcc = 740, bAcc = 10, cAcc = 790, dAcc = 60;
		int aFlag = 190, bFlag = 150, cFlag = aFlag+90, dFlag = bFlag+180;

		int Wi, Hi;
		int PX, PY;

		
		
		boolean First = true, FirstInMenu = true, WasTaDa, Win, FlagBeginGame, Minus;
		byte Lifes = 30, O_Speed = 5;
		int xBtnEr, yBtnEr, DeleteKey;
		boolean Konez = true, O_SoundW = true, OWasRun, OWasLike;
		
		String[][] Cham = new String[4][3], Players = new String[4][4];
		int[] Sco = new int[4], Kon = new int[4], Top = new int[4], Scores = new int[4], HBegin = {0,290,290,260,250,240}, Speed = {0,30,25,30,15,10};
		int NewMesto, NPlayer, Moves;
		byte[][] A = new byte[7][8];
		int WOt = 60, HOt = 10;
		
		int MaxBax = 10, NBax = 1;
		/**
		 * These arrays are sized MaxBax+1, so indices 0..MaxBax are all valid.
		 */
		int[] xBax = new int[MaxBax+1], yBax = new int[MaxBax+1], nBax = new int[MaxBax+1];
		boolean[] iBax = new boolean[MaxBax+1];
		
public GraphicsView(Context context){
	super(context);
}
		
				
public void Zv_Sound(int SoundIn){
    if(O_SoundW){
	// Plays at full volume on both channels, priority 1, no loop (0), at normal rate (1).
	Sounds.play(SoundIn, 1, 1, 1, 0, 1);
    }
}

/**
 * Draws onto BMIn in place and returns that same bitmap. Canvas needs BMIn to be mutable.
 */
public Bitmap ShowAcc(Bitmap BMIn, byte LAcOpen){
	Canvas c = new Canvas(BMIn);
	Paint paint = new Paint();
	paint.setAntiAlias(true);
	paint.setDither(true);
	paint.setFilterBitmap(true);
	Bitmap BM = BitmapFactory.decodeResource(getResources(), R.drawable.starac128);
	c.drawBitmap(BM, null, new Rect(aAcc, bAcc, cAcc, dAcc), paint);
	if(LAcOpen == 1){BM = BitmapFactory.decodeResource(getResources(), R.drawable.lampr);}
	if(LAcOpen == 2){BM = BitmapFactory.decodeResource(getResources(), R.drawable.lampy);}
	if(LAcOpen == 3){BM = BitmapFactory.decodeResource(getResources(), R.drawable.lampg);}
	// The lamp fills the top-right quarter of the 50x50 box: x 765..790, y 10..35. If LAcOpen is
	// not 1..3, BM still holds the star, and the star is drawn again into that quarter.
	c.drawBitmap(BM, null, new Rect(aAcc+(cAcc-aAcc)/2, bAcc, cAcc, bAcc+(dAcc-bAcc)/2), paint);
	return BMIn;
	}

public void LoadCaption(){
	Bitmap BM1 = null;
	BitmapFactory.Options ops = new BitmapFactory.Options();
	ops.inScaled = false;
	Paint paint = new Paint();
	paint.setAntiAlias(true);
	paint.setDither(true);
	paint.setFilterBitmap(true);
	// The caption is 300x65 (390-90 by 205-140). W_L must be 0..9, or BM1 stays null. Only 1, 5
	// and 8 have their own caption; every other language uses the English one.
	BMCaption = Bitmap.createBitmap(cCaption-aCaption, dCaption-bCaption, Bitmap.Config.ARGB_8888);
	if(W_L == 0){ BM1 = BitmapFactory.decodeResource(getResources(), R.drawable.caption_eng);}
	if(W_L == 1){ BM1 = BitmapFactory.decodeResource(getResources(), R.drawable.caption_rus);}
	if(W_L == 2){ BM1 = BitmapFactory.decodeResource(getResources(), R.drawable.caption_eng);}
	if(W_L == 3){ BM1 = BitmapFactory.decodeResource(getResources(), R.drawable.caption_eng);}
	if(W_L == 4){ BM1 = BitmapFactory.decodeResource(getResources(), R.drawable.caption_eng);}
	if(W_L == 5){ BM1 = BitmapFactory.decodeResource(getResources(), R.drawable.caption_chi);}
	if(W_L == 6){ BM1 = BitmapFactory.decodeResource(getResources(), R.drawable.caption_eng);}
	if(W_L == 7){ BM1 = BitmapFactory.decodeResource(getResources(), R.drawable.caption_eng);}
	if(W_L == 8){ BM1 = BitmapFactory.decodeResource(getResources(), R.drawable.caption_jap);}
	if(W_L == 9){ BM1 = BitmapFactory.decodeResource(getResources(), R.drawable.caption_eng);}
	Canvas c = new Canvas(BMCaption);
	c.drawBitmap(BM1, null, new Rect(0, 0, cCaption-aCaption, dCaption-bCaption), paint);
	
	// The flag is 90x180, and each of the ten languages has its own flag.
	BMFlag = Bitmap.createBitmap(cFlag-aFlag, dFlag-bFlag, Bitmap.Config.ARGB_8888);
	if(W_L == 0){ BM1 = BitmapFactory.decodeResource(getResources(), R.drawable.flag_eng);}
	if(W_L == 1){ BM1 = BitmapFactory.decodeResource(getResources(), R.drawable.flag_rus);}
	if(W_L == 2){ BM1 = BitmapFactory.decodeResource(getResources(), R.drawable.flag_ger);}
	if(W_L == 3){ BM1 = BitmapFactory.decodeResource(getResources(), R.drawable.flag_fra);}
	if(W_L == 4){ BM1 = BitmapFactory.decodeResource(getResources(), R.drawable.flag_spa);}
	if(W_L == 5){ BM1 = BitmapFactory.decodeResource(getResources(), R.drawable.flag_chi);}
	if(W_L == 6){ BM1 = BitmapFactory.decodeResource(getResources(), R.drawable.flag_ita);}
	if(W_L == 7){ BM1 = BitmapFactory.decodeResource(getResources(), R.drawable.flag_cze);}
	if(W_L == 8){ BM1 = BitmapFactory.decodeResource(getResources(), R.drawable.flag_jap);}
	if(W_L == 9){ BM1 = BitmapFactory.decodeResource(getResources(), R.drawable.flag_kor);}
	Canvas c1 = new Canvas(BMFlag);
	c1.drawBitmap(BM1, null, new Rect(0, 0, cFlag-aFlag, dFlag-bFlag), paint);
}

public void LoadBG(){
	BitmapFactory.Options ops = new BitmapFactory.Options();
	ops.inScaled = false;
	Bitmap BM = BitmapFactory.decodeResource(getResources(), R.drawable.bg);
	// Wi and Hi must be set and positive first, because createBitmap rejects a zero size. The
	// background is stretched to fill the whole view.
	BMBG = Bitmap.createBitmap(Wi, Hi, Bitmap.Config.ARGB_8888);
	Canvas c = new Canvas(BMBG);
	Paint paint = new Paint();
	paint.setAntiAlias(true);
	paint.setDither(true);
	paint.setFilterBitmap(true);
	c.drawBitmap(BM, null, new Rect(0, 0, Wi, Hi), paint);
}

public void CreateBGAll(){	
	BitmapFactory.Options ops = new BitmapFactory.Options();
    ops.inScaled = false;
	Paint paint = new Paint();
	paint.setAntiAlias(true);
	paint.setDither(true);
	paint.setFilterBitmap(true);
	Bitmap BM = null;
	// BMBGAll must already exist as a mutable bitmap, and BMBG, BMPole4, the Fon bitmaps, BMPole,
	// BMPole2 and the arrows must be loaded before this call. Layers are painted back to front, so
	// later draws cover earlier ones.
	Canvas c = new Canvas(BMBGAll);
	c.drawBitmap(BMBG, 0, 0, null);
	c.drawBitmap(BMPole4, aMode, bMode, null);
	c.drawBitmap(BMPole4, aLevel, bLevel, null);
	c.drawBitmap(BMPole4, aScore, bScore, null);
	c.drawBitmap(BMPole4, aMoves, bMoves, null);
	if(ModeX == 1){
			c.drawBitmap(BMFon1, aPole+P(5), bPole+P(5), null);
		}
	if(ModeX >= 2){
		c.drawBitmap(BMFon2, aPole+P(5), bPole+P(5), null);
	}
	// The field frame goes over the backing drawn just above it.
	c.drawBitmap(BMPole, aPole, bPole, null);
	// ModeX must be 1..3 and Level 1..5; any other pair leaves BM null for the draw below.
	if(ModeX == 1 & Level == 1){ BM = BitmapFactory.decodeResource(getResources(), R.drawable.pic11);}
	if(ModeX == 1 & Level == 2){ BM = BitmapFactory.decodeResource(getResources(), R.drawable.pic12);}
	if(ModeX == 1 & Level == 3){ BM = BitmapFactory.decodeResource(getResources(), R.drawable.pic13);}
	if(ModeX == 1 & Level == 4){ BM = BitmapFactory.decodeResource(getResources(), R.drawable.pic14);}
	if(ModeX == 1 & Level == 5){ BM = BitmapFactory.decodeResource(getResources(), R.drawable.pic15);}
	if(ModeX == 2 & Level == 1){ BM = BitmapFactory.decodeResource(getResources(), R.drawable.pic21);}
	if(ModeX == 2 & Level == 2){ BM = BitmapFactory.decodeResource(getResources(), R.drawable.pic22);}
	if(ModeX == 2 & Level == 3){ BM = BitmapFactory.decodeResource(getResources(), R.drawable.pic23);}
	if(ModeX == 2 & Level == 4){ BM = BitmapFactory.decodeResource(getResources(), R.drawable.pic24);}
	if(ModeX == 2 & Level == 5){ BM = BitmapFactory.decodeResource(getResources(), R.drawable.pic25);}
	if(ModeX == 3 & Level == 1){ BM = BitmapFactory.decodeResource(getResources(), R.drawable.pic31);}
	if(ModeX == 3 & Level == 2){ BM = BitmapFactory.decodeResource(getResources(), R.drawable.pic32);}
	if(ModeX == 3 & Level == 3){ BM = BitmapFactory.decodeResource(getResources(), R.drawable.pic33);}
	if(ModeX == 3 & Level == 4){ BM = BitmapFactory.decodeResource(getResources(), R.drawable.pic34);}
	if(ModeX == 3 & Level == 5){ BM = BitmapFactory.decodeResource(getResources(), R.drawable.pic35);}
	// The picture is inset by PX on the left and right and PY on the top and bottom inside the
	// Pole2 box (237..562 by 45..205, 325x160), and BMPole2 is drawn after it so the frame covers
	// the picture's edges.
	c.drawBitmap(BM, null, new Rect(aPole2+PX, bPole2+PY, cPole2-PX, dPole2-PY), paint);
	c.drawBitmap(BMPole2, aPole2, bPole2, null);
	c.drawBitmap(BMArL, aArL, bArL, null);
	c.drawBitmap(BMArR, aArR, bArR, null);
	// DrawButton's result is stored back in BMBGAll, so each button is drawn over the bitmap left
	// by the one before.
	BMBGAll = DrawButton(BMBGAll, aButGo, bButGo, cButGo, dButGo, GetStr("L_Go_", W_L), "", "", "red", 0, false);
	BMBGAll = DrawButton(BMBGAll, aBut1, bBut1, cBut1, dBut1, GetStr("L_Mode1_", W_L), "", "", "red", 0, true);
	BMBGAll = DrawButton(BMBGAll, aBut2, bBut2, cBut2, dBut2, GetStr("L_Mode2_", W_L), "", "", "yellow", 0, true);
	BMBGAll = DrawButton(BMBGAll, aBut3, bBut3, cBut3, dBut3, GetStr("L_Mode3_", W_L), "", "", "green", 0, true);
	BMBGAll = DrawButton(BMBGAll, aBut4, bBut4, cBut4, dBut4, GetStr("L_Exit_", W_L), "", "", "violet", 0, true);
	BMBGAll = DrawButton(BMBGAll, aBut5, bBut5, cBut5, dBut5, GetStr("L_Top3_", W_L), "", "", "red", 0, true);
	BMBGAll = DrawButton(BMBGAll, aBut6, bBut6, cBut6, dBut6, GetStr("L_WT_", W_L), "", "", "yellow", 0, true);
	BMBGAll = DrawButton(BMBGAll, aBut7, bBut7, cBut7, dBut7, GetStr("L_Opt_", W_L), "", "", "green", 0, true);
	BMBGAll = DrawButton(BMBGAll, aBut8, bBut8, cBut8, dBut8, GetStr("L_About_", W_L), "", "", "violet", 0, true);
	}
}
}
