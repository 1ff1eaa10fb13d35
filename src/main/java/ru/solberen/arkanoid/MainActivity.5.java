package ru.solberen.arkanoid;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import ru.solberen.units.GAMES;

public class MainActivity extends Activity {	
	
	SharedPreferences sPref;
	byte Mode = 1;
	String NewName = "";
	String Pw = "";
	String NAME0 = "Newbie";
	byte W_L = 0;
	
	public class GraphicsView extends View {
	
		int Wi;
		int Hi;		
		
		int aSvitok1 = 10, bSvitok1 = 10;
		int cSvitok1 = 790, dSvitok1 = 430;
		
		int aPole = 180, bPole = 10;
		int cPole = aPole + 440, dPole = bPole + 320;
		
		int aPole2 = 237, bPole2 = 45;
		int cPole2 = aPole2 + 325, dPole2 = bPole2 + 160;
		
		int aMode = 5, bMode = 250;
		int cMode = aMode + 155, dMode = bMode + 85;
		
		int WKv;
		int HKv;				
		
		int aArL=200, bArL=360;
		int cArL = aArL + 50;
		int dArL = bArL + 50;
		
		int aArR=550, bArR=360;
		int cArR = aArR + 50;
		int dArR = bArR + 50;
		
		float KK=1;
		float KKG=1;
		float KKV=1;
		
		/**
		 * Maps a left edge from the 800x440 layout to the screen so an element drawn at the
		 * uniform scale KK sits centred in the slot that the horizontal scale KKG would give it.
		 * With KKG=2, KK=1, KKLeft(100, 50) = 200 + 50*(2-1)/2 = 225.
		 */
		public int KKLeft(int LLeft, int LWidth)  { return (int) (LLeft * KKG + LWidth*(KKG-KK)/2); } 	
		/**
		 * Vertical counterpart of KKLeft, using KKV in place of KKG.
		 */
		public int KKTops(int LTop, int LHeight)  { return (int) (LTop * KKV + LHeight*(KKV-KK)/2); } 
		
		public int P(int x) { return Math.round(x*KK); }
		public int PG(int x) { return Math.round(x*KKG); }
		public int PV(int y) { return Math.round(y*KKV); }
		
		Bitmap BMBall;
		Bitmap BMOtbiv;
		int WOt, HOt;
		Bitmap BMRect;
		Bitmap BMIcon;
		Bitmap BMFirma;
		
		Bitmap BMArL;
		Bitmap BMArR;		
		Bitmap BMPole;
		Bitmap BMPole2;
		Bitmap BMPole3;
		Bitmap BMPole4;		
		Bitmap BMBGAll;		
		
		Bitmap BMDraw; // куда рисовать
		
		Bitmap BMFon1;
		Bitmap BMFon2;
		
		Bitmap BMSoundY;
		Bitmap BMSoundN;
		
		Bitmap BMClock;
		
		Bitmap BMEarth;
		Bitmap BMHelp;
		Bitmap BMThank;
		Bitmap BMStat;
		
		Bitmap BMKeyL;
		Bitmap BMButtonRL, BMButtonRR, BMButtonRT;
		Bitmap BMButtonGL, BMButtonGR, BMButtonGT;
		Bitmap BMButtonYL, BMButtonYR, BMButtonYT;
		Bitmap BMButtonVL, BMButtonVR, BMButtonVT;
		
		String[][] Cham; 
		int[] Scores; 
		int[] Top; 
	
		boolean O_SoundW; // опции Sound
		boolean OWasRun;
		boolean OWasLike;

		
		public void LoadBitmaps() { 

			// Must run after the view has been measured: with a zero width or height,
			// Bitmap.createBitmap throws IllegalArgumentException.
			Wi = getMeasuredWidth(); 
			Hi = getMeasuredHeight();
			BMDraw = Bitmap.createBitmap( Wi, Hi, Bitmap.Config.ARGB_8888);
					
			// Per-axis scale against an 800x440 reference; for 1280x720, KKG=1.6 and KKV≈1.636.
			KKG = (float)Wi/800; 
			KKV = (float)Hi/440; 
			
			// KK takes the smaller axis scale, so sizes passed through P() fit on both axes (1.6
			// in the 1280x720 case).
			if (KKG > KKV) { KK = KKV; } else { KK = KKG; }	
			
			// Runs before any createBitmap below, which sizes every bitmap from the aPole..dArR,
			// WKv and HKv values as they stand after this call.
			RecountXY();

			Bitmap BM;
			
			BitmapFactory.Options ops = new BitmapFactory.Options();
	    	ops.inScaled = false;
	    	
			LoadCaption();
			LoadBG();
			
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setDither(true);
			paint.setFilterBitmap(true);			
			
			BMPole = Bitmap.createBitmap( cPole - aPole, dPole - bPole,  Bitmap.Config.ARGB_8888);
			Canvas canvanPole = new Canvas(BMPole);
			BM = BitmapFactory.decodeResource( getResources(), R.drawable.frame1);
			canvanPole.drawBitmap( BM, null, new Rect(0, 0, cPole - aPole, dPole - bPole), paint);
			
			// The background is inset by P(5) on each side so the frame in BMPole stays visible
			// around it.
			BMFon1 = Bitmap.createBitmap( cPole - aPole - P(5)-P(5), dPole - bPole - P(5)-P(5),  Bitmap.Config.ARGB_8888);
			Canvas canvanFon1 = new Canvas(BMFon1);
			BM = BitmapFactory.decodeResource( getResources(), R.drawable.fon1);
			canvanFon1.drawBitmap( BM, null, new Rect(0, 0, cPole - aPole - P(5)-P(5), dPole - bPole - P(5)-P(5)), paint);
			
			BMFon2 = Bitmap.createBitmap( cPole - aPole - P(5)-P(5), dPole - bPole - P(5)-P(5),  Bitmap.Config.ARGB_8888);
			Canvas canvanFon2 = new Canvas(BMFon2);
			BM = BitmapFactory.decodeResource( getResources(), R.drawable.fon2);
			canvanFon2.drawBitmap( BM, null, new Rect(0, 0, cPole - aPole - P(5)-P(5), dPole - bPole - P(5)-P(5)), paint);
			
			BMPole2 = Bitmap.createBitmap( cPole2 - aPole2, dPole2 - bPole2,  Bitmap.Config.ARGB_8888);		
			Canvas canvanPole2 = new Canvas(BMPole2);
			BM = BitmapFactory.decodeResource( getResources(), R.drawable.frame2);
			canvanPole2.drawBitmap( BM, null, new Rect(0, 0, cPole2 - aPole2, dPole2 - bPole2), paint);
			
			BMPole3 = Bitmap.createBitmap( cSvitok1 - aSvitok1, dSvitok1 - bSvitok1,  Bitmap.Config.ARGB_8888);		
			Canvas canvanPole3 = new Canvas(BMPole3);
			BM = BitmapFactory.decodeResource( getResources(), R.drawable.frame3);
			canvanPole3.drawBitmap( BM, null, new Rect(0, 0, cSvitok1 - aSvitok1, dSvitok1 - bSvitok1), paint);
			
			BMPole4 = Bitmap.createBitmap( cMode - aMode, dMode - bMode,  Bitmap.Config.ARGB_8888);		
			Canvas canvanPole4 = new Canvas(BMPole4);
			BM = BitmapFactory.decodeResource( getResources(), R.drawable.frame3);
			canvanPole4.drawBitmap( BM, null, new Rect(0, 0, cMode - aMode, dMode - bMode), paint);			

			BMArL = Bitmap.createBitmap( cArL - aArL, dArL - bArL,  Bitmap.Config.ARGB_8888);		
			Canvas canvanArL = new Canvas(BMArL);
			BM = BitmapFactory.decodeResource( getResources(), R.drawable.arl);
			canvanArL.drawBitmap( BM, null, new Rect(0, 0, cArL - aArL, dArL - bArL), paint);	
			
			BMArR = Bitmap.createBitmap( cArR - aArR, dArR - bArR,  Bitmap.Config.ARGB_8888);		
			Canvas canvanArR = new Canvas(BMArR);
			BM = BitmapFactory.decodeResource( getResources(), R.drawable.arr);
			canvanArR.drawBitmap( BM, null, new Rect(0, 0, cArR - aArR, dArR - bArR), paint);				
			
			BMRect = Bitmap.createBitmap( WKv, HKv,  Bitmap.Config.ARGB_8888);		
			Canvas canvanRect = new Canvas(BMRect);
			BM = BitmapFactory.decodeResource( getResources(), R.drawable.rectgo);
			canvanRect.drawBitmap( BM, null, new Rect(0, 0, WKv, HKv), paint);
			
			// WOt and HOt are overwritten with their scaled values, so each further call scales
			// them again.
			WOt = P(WOt); 
			HOt = P(HOt);
			
			BMOtbiv = Bitmap.createBitmap( WOt, HOt, Bitmap.Config.ARGB_8888);		
			Canvas canvasOtbiv = new Canvas(BMOtbiv);
			BM = BitmapFactory.decodeResource( getResources(), R.drawable.otbiv);
			canvasOtbiv.drawBitmap( BM, null, new Rect(0, 0, WOt, HOt), paint); 
			
			int r20 = P(20); // размер мяча в разрешении экрана
			BMBall = Bitmap.createBitmap( r20, r20, Bitmap.Config.ARGB_8888);
			Canvas canvanBall = new Canvas(BMBall);
			
			// Math.random() is in [0,1), so the cast gives 0..6 and exactly one branch below
			// replaces BM.
			int ChaType=(int)(Math.random()*7)+1; // случайный вид мяча 1..7
			
			if (ChaType==1) {BM = BitmapFactory.decodeResource( getResources(), R.drawable.ballr);}
			if (ChaType==2) {BM = BitmapFactory.decodeResource( getResources(), R.drawable.ballo);}
			if (ChaType==3) {BM = BitmapFactory.decodeResource( getResources(), R.drawable.bally);}
			if (ChaType==4) {BM = BitmapFactory.decodeResource( getResources(), R.drawable.ballg);}
			if (ChaType==5) {BM = BitmapFactory.decodeResource( getResources(), R.drawable.balla);}
			if (ChaType==6) {BM = BitmapFactory.decodeResource( getResources(), R.drawable.balln);}
			if (ChaType==7) {BM = BitmapFactory.decodeResource( getResources(), R.drawable.ballv);}			
			canvanBall.drawBitmap( BM, null, new Rect(0, 0, P(20), P(20)), paint);

			
			// Stretched to the full view size on both axes, so the background does not keep its
			// aspect ratio.
			BMBGAll = Bitmap.createBitmap( Wi,Hi,   Bitmap.Config.ARGB_8888);		
			Canvas canvanBGAll = new Canvas(BMBGAll);
			BM = BitmapFactory.decodeResource( getResources(), R.drawable.bg);
			canvanBGAll.drawBitmap( BM, null, new Rect(0, 0, Wi, Hi), paint);						
			
			BM = BitmapFactory.decodeResource( getResources(), R.drawable.ic_firma); BMFirma=BM;
			BM = BitmapFactory.decodeResource( getResources(), R.drawable.ic_icon);  BMIcon=BM;
			
			BM = BitmapFactory.decodeResource( getResources(), R.drawable.soundy);  BMSoundY=BM;
			BM = BitmapFactory.decodeResource( getResources(), R.drawable.soundn);  BMSoundN=BM;
			
			BM = BitmapFactory.decodeResource( getResources(), R.drawable.clock);  BMClock=BM;
			
			BM = BitmapFactory.decodeResource( getResources(), R.drawable.earth128); BMEarth=BM;
			BM = BitmapFactory.decodeResource( getResources(), R.drawable.help); BMHelp=BM;
			BM = BitmapFactory.decodeResource( getResources(), R.drawable.baks); BMThank=BM;
			BM = BitmapFactory.decodeResource( getResources(), R.drawable.stats); BMStat=BM; 
			
			BM = BitmapFactory.decodeResource( getResources(), R.drawable.keylic); BMKeyL = BM;		
			
			BM = BitmapFactory.decodeResource( getResources(), R.drawable.button_rl); BMButtonRL = BM;	
			BM = BitmapFactory.decodeResource( getResources(), R.drawable.button_rr); BMButtonRR = BM;	
			BM = BitmapFactory.decodeResource( getResources(), R.drawable.button_rt); BMButtonRT = BM;	
			BM = BitmapFactory.decodeResource( getResources(), R.drawable.button_gl); BMButtonGL = BM;	
			BM = BitmapFactory.decodeResource( getResources(), R.drawable.button_gr); BMButtonGR = BM;	
			BM = BitmapFactory.decodeResource( getResources(), R.drawable.button_gt); BMButtonGT = BM;	
			BM = BitmapFactory.decodeResource( getResources(), R.drawable.button_yl); BMButtonYL = BM;	
			BM = BitmapFactory.decodeResource( getResources(), R.drawable.button_yr); BMButtonYR = BM;	
			BM = BitmapFactory.decodeResource( getResources(), R.drawable.button_yt); BMButtonYT = BM;	
			BM = BitmapFactory.decodeResource( getResources(), R.drawable.button_vl); BMButtonVL = BM;	
			BM = BitmapFactory.decodeResource( getResources(), R.drawable.button_vr); BMButtonVR = BM;	
			BM = BitmapFactory.decodeResource( getResources(), R.drawable.button_vt); BMButtonVT = BM;	
			
			if (Wi<480 | Hi<760) {Mode=0;} // маленький экран — режим 0
		
		} 		

		/**
		 * Cham, Scores and Top must already be allocated with room for index 3; only indices 1..3
		 * are used.
		 */
		void LoadChampions() {
		
			sPref = getSharedPreferences("Champions", MODE_PRIVATE);
			
			Cham[1][1]= sPref.getString("Cham01_Name", "");
			Cham[1][2]= sPref.getString("Cham01_Score", "");
			Cham[2][1]= sPref.getString("Cham02_Name", "");
			Cham[2][2]= sPref.getString("Cham02_Score", "");
			Cham[3][1]= sPref.getString("Cham03_Name", "");
			Cham[3][2]= sPref.getString("Cham03_Score", "");
			
			NewName = sPref.getString("WTName", "");
			
			String Opti;
			Opti = sPref.getString("PHPPath", "");
			// An empty stored path keeps whatever GAMES.PHPPath already holds.
			if (!Opti.equals("")) {GAMES.PHPPath=Opti;}
			Opti = sPref.getString("Sound", "");
			// With no stored value, O_SoundW keeps its current setting.
			if (Opti.equals("1")) {O_SoundW=true;} 
			if (Opti.equals("0")) {O_SoundW=false;} 
			Opti = sPref.getString("Lang", "");
			// Byte.parseByte throws NumberFormatException unless the stored text is a number in
			// byte range.
			if (!Opti.equals("")) {W_L=Byte.parseByte(Opti);}
			
			for (int i=1; i<=3; i++) { 
				Opti=sPref.getString("Top"+i, ""); 
				// A missing entry counts as 0; any other text must be a decimal integer or
				// parseInt throws.
				if (Opti.equals("")) {Top[i]=0;} else {Top[i]=Integer.parseInt(Opti);} }
			
			NewName = sPref.getString("WTName", "");
			
			Opti = sPref.getString("OWasRun", "");
			if (Opti.equals("1")) {OWasRun=true;}
			if (Opti.equals("0")) {OWasRun=false;}
			if (Opti.equals("")) {OWasRun=false;}
			
			Opti = sPref.getString("OWasLike", "");
			if (Opti.equals("1")) {OWasLike=true;}
			if (Opti.equals("0")) {OWasLike=false;}
			if (Opti.equals("")) {OWasLike=false;}
			
			GAMES.DiDKey = sPref.getString("DiDKey", "");
			
			
			if (Cham[1][1]=="") { Cham[1][1]="Unknown"; Cham[1][2]="0";}
			if (Cham[2][1]=="") { Cham[2][1]="Unknown"; Cham[2][2]="0";}
			if (Cham[3][1]=="") { Cham[3][1]="Unknown"; Cham[3][2]="0";}			
			if (NewName.equals("")) {NewName=NAME0;}
			
			// Each score string must hold decimal text at this point; it is "0" for a slot that
			// was filled with "Unknown".
			Scores[1] = Integer.parseInt(Cham[1][2]); // int value for compare
			Scores[2] = Integer.parseInt(Cham[2][2]);
			Scores[3] = Integer.parseInt(Cham[3][2]);
		
		}
		
		
		/**
		 * Writes the same keys LoadChampions reads, with booleans as "1"/"0" and numbers as
		 * decimal text, so a later load parses them back unchanged.
		 */
		void SaveChampions() {
		
			sPref = getSharedPreferences("Champions", MODE_PRIVATE);
			SharedPreferences.Editor ed = sPref.edit();
			
			ed.putString("Cham01_Name",Cham[1][1]);
			ed.putString("Cham01_Score",Cham[1][2]);
			ed.putString("Cham02_Name",Cham[2][1]);
			ed.putString("Cham02_Score",Cham[2][2]);
			ed.putString("Cham03_Name",Cham[3][1]);
			ed.putString("Cham03_Score",Cham[3][2]);
			ed.putString("WTName", NewName);
			ed.putString("PHPPath", GAMES.PHPPath);
			
			String Opti;
			if (O_SoundW) {Opti="1";} else {Opti="0";} ed.putString("Sound", Opti);
			Opti=W_L+""; ed.putString("Lang", Opti);
			
			for (int i=1; i<=3; i++) {ed.putString("Top"+i, ""+Top[i]);}
			
			if(OWasRun) {Opti="1";} else {Opti="0";} ed.putString("OWasRun", Opti);		
			if(OWasLike) {Opti="1";} else {Opti="0";} ed.putString("OWasLike", Opti);
			
			Opti=GAMES.DiDKey; ed.putString("DiDKey", Opti);
			
			// commit() writes synchronously on the calling thread.
			ed.commit();
		
		}
		
		
		/**
		 * Returns true only when a non-empty nick is stored; only then are the nick and password,
		 * even an empty one, copied into GAMES.AcUser.
		 */
		public boolean LoadAcc() { 
			boolean LLogin=false;
			sPref = getSharedPreferences("Account", MODE_PRIVATE);
			String LNick = sPref.getString("Nick", ""); 
			String LPw = sPref.getString("Pw", "");
			if (!LNick.equals("")) {GAMES.AcUser.Nick=LNick; GAMES.AcUser.Pw=LPw; LLogin=true;}
			return LLogin;
		
		}

		// строка ресурса по имени с суффиксом языка
		public String GetStr(String SRes, byte WL) {
			// The language number is appended as decimal text, so GetStr("title", (byte)2) looks
			// up the string resource "title2". If no such resource exists, getIdentifier returns 0
			// and getString throws Resources.NotFoundException.
			return MainActivity.this.getString(getResources().getIdentifier(String.valueOf(SRes) + WL, "string", MainActivity.this.getPackageName()));
		}

	}
	
}
