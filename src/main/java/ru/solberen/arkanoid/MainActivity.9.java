package ru.solberen.arkanoid;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.Toast;

import ru.solberen.units.GAMES;
import ru.solberen.units.XXX0;

public class MainActivity extends Activity {

	private int S_Tada;
	private int S_HaHa;
	private MediaPlayer mediaPlayer;
	
	//Экраны
	byte Mode=1;
	  
	//Игра
	String NewName="";
	int Level;
	boolean Nachalo1;
	byte KONEZ=0;
	byte ModeX=1;
	
	//Интернет
	String COUNTRY0="Russia";
	String CITY0="Moscow";
	
	String NOCONNECT0="No Connect";
	
	byte W_L=0;    //Индекс языка
	//*********** GraphicsView **************************************************
public class GraphicsView extends View {
    Bitmap BMBG,BMDraw,BMPole3,BMBGAll;
    String Version_G="V 1.6SL";
    
    //Для игры
    boolean GoUp,GoLeft,GoRight,GoDown;
    
    //Платформа
    boolean OtMove,OtLeft,OtRight;

    //***** Страница индификации *******************************************
    Bitmap BMFlag,BMFirma,BMSoundY,BMSoundN,BMCaption,BMIcon,BMHelp,BMStat,BMThank,BMKeyL;
    /**
     * This is indexed by W_L, so it needs an entry for every language index in use.
     */
    String[] L_Me={"P. Ivanov","П.П. Иванов",
    		"P. Ivanov","P. Ivanov","P. Ivanov","P. Ivanov","P. Ivanov","P. Ivanov","P. Ivanov","P. Ivanov"};
    String L_Link12="www.author-site.example/progr/xxx.html";
    String L_Link22="www.studio-site.example/progr/xxx.php";

    byte N_Link=1;
    
    int aSvitok1=10, bSvitok1=10, cSvitok1=790;
    int aPole=180, bPole=10, cPole=620;
    //Объявление
    int aAbCap=175, bAbCap=140, cAbCap=625, dAbCap=215;
    int bAbVer=222, bAbDate=255, bAbMe=292, bAbLink1=330;
    int aAbFirma=0, bAbFirma=0, cAbFirma=0, dAbFirma=0;
    int aAbIcon=0, bAbIcon=0, cAbIcon=0, dAbIcon=0;
    int aHelp=0, bHelp=0, cHelp=0, dHelp=0;
    int aThank=0, bThank=0, cThank=0, dThank=0;
    int aStat=0, bStat=0, cStat=0, dStat=0;
    int aKeyL=0, bKeyL=0, cKeyL=0, dKeyL=0;
    
    int aFlag=190, bFlag=150, cFlag=280, dFlag=330;
    int aSound=470, bSound=165, cSound=630, dSound=325;

    float KK=1,KKG=1,KKV=1;
    
    Bitmap BMEarth,BMClock;
     
    //Игровое поле
    int Lines,Moves;
    byte Lifes;
    byte[][]A;
    int[] HBegin,Speed;

    //Таблица рекордов
    String[][] Cham;
    int[] Scores;
    int NewMesto;
        
    //Бонус
    int[] xBax,yBax,nBax;
    boolean[] iBax;
    
    boolean Move,Minus;  //Основное движение, минуса одной жизни
    boolean WasTaDa;
    boolean Konez;
    boolean Win;
    
    //Платформа
    int xx2,yy2,WOt,NBax,MaxBax;
    //Шар
    int xx1,yy1;
    //Wi - ширина экрана, PI - отступ от края поля
    int PI,Wi;
       
    // Скорость и звук
    byte O_Speed;
    boolean O_SoundW;
        
    // *** Рисуем страницу **********************
    public Bitmap DrawPage(Bitmap BMIn, byte Page) {
    // Draws screen Page onto BMIn and returns the bitmap to show. Several pages call invalidate()
    // so the view draws again, which drives the splash and the game loop.
    Canvas canvas=new Canvas(BMIn);
    Paint paint = new Paint();
    
    paint.setAntiAlias(true);
    paint.setDither(true);
    paint.setFilterBitmap(true);
    
    byte i;

    
    //Первая заставка
    if (Page==1) {
        canvas.drawBitmap(BMBG, 0, 0, null);
       
        try { Thread.sleep(10);
        } catch (InterruptedException e) {
        } 
        invalidate();
    }
    //Таблица трёх лучших
    if (Page==2) {
   // This runs once per finished game, because KONEZ goes from 3 to 4 below and later redraws skip
   // the insertion. Demo games never enter the table.
   if (KONEZ==3 & !GAMES.Demo) {
	// Places 1 to 3 use indices 1 to 3. A tie with an existing score takes the higher place and
	// pushes the old entry down. Below Scores[3], NewMesto stays 0 and nothing changes.
	NewMesto=0;
	if (Lines>=Scores[1] & NewMesto==0) NewMesto=1;
	if (Lines>=Scores[2] & Lines<Scores[1] & NewMesto==0) NewMesto=2;
	if (Lines>=Scores[3] & Lines<Scores[2] & NewMesto==0) NewMesto=3;
	//Здесь писать новый рекорд
	if (NewMesto==1)
	 {
		// Shift from the bottom up. Copying 2 into 3 must happen before 1 into 2, or the old
		// second place would be lost.
		Cham[3][1]=Cham[2][1];
		Cham[3][2]=Cham[2][2];
		Scores[3]=Scores[2];
	                
		Cham[2][1]=Cham[1][1];
		Cham[2][2]=Cham[1][2];
		Scores[2]=Scores[1];
		        
		Cham[1][1]=NewName;
		Cham[1][2]=String.valueOf(Lines);
		Scores[1]=Lines;
	 }
	if (NewMesto==2)
	 {
		Cham[3][1]=Cham[2][1];
		Cham[3][2]=Cham[2][2];
		Scores[3]=Scores[2];
		        
		Cham[2][1]=NewName;
		Cham[2][2]=String.valueOf(Lines);
		Scores[2]=Lines;
	 }               
	if (NewMesto==3)
	 {
	    Cham[3][1]=NewName;
		Cham[3][2]=String.valueOf(Lines);
		Scores[3]=Lines;
	 }
	SaveChampions();
	KONEZ=4;
            }
        
        canvas.drawBitmap(BMBG, 0, 0, null);
        canvas.drawBitmap(BMPole3, aSvitok1, bSvitok1, null);
        BMIn=MyWrite3D(BMIn, GetStr("L_Top3_",W_L),P(40), Color.BLUE,0,Wi,KKTops(190,40),(byte)4);
        for (i=1; i<=3; i++)
         {
        	BMIn=MyWrite3D(BMIn, Cham[i][1],P(30),Color.RED,aSvitok1+P(120),0,KKTops(195+i*40,30),(byte)5);
            BMIn=MyWrite3D(BMIn, Cham[i][2],P(30),Color.RED,0,cSvitok1-P(120),KKTops(195+i*40,30),(byte)6);
         }
    }
	
 if (Page==3){
    canvas.drawBitmap(BMBGAll, 0, 0, null);
    
 // One-shot setup for a level. Only level 1 resets moves, score, lives and Win, so later levels
 // carry them over.
 if (Nachalo1) {
	  Nachalo1=false;
	  //Стартовые данные зависят от стадии
	  Move=false; WasTaDa=false;
	  // Speed scales with KK. For example, KK=1.5 gives (byte)7.5 = 7 pixels per step.
	  O_Speed = (byte) (5*KK);  if (Level==1) {Moves=0; Lines=3500; Lifes=30; Win=false;}
	  //Расставляем кирпичи
	  for (i=1; i<=7; i++) for(byte j=1; j<=6; j++) A[j][i]=1;
	  // Centres the platform. For example, Wi=800 and WOt=120 give xx2=340.
	  xx2=(Wi)/2-WOt/2;
	  yy2=bPole+P(HBegin[Level]); 
	  xx1=(Wi)/2-P(10); yy1=yy2-P(20);
	  Minus=false; Konez=false; KONEZ=0; 
	  GoDown=false; GoUp=true; GoLeft=false; GoRight=false; OtMove=false; OtLeft=false; OtRight=false; 
	  NBax=1; for(i=1; i<=MaxBax; i++){xBax[i]=0; yBax[i]=0; nBax[i]=1; iBax[i]=false;}

	  CreateBGAll();canvas.drawBitmap(BMBGAll, 0, 0, null);;BMIn=DrawPole(BMIn,A);
	  return BMIn;
 }
 else    
  
  //Движение шарика
  if (Move) { 
	  // All four checks test the position from before this step, so a change to xx1 does not
	  // affect the vertical check.
	  int x1=xx1, y1=yy1;
	  //Проверяем движения шарика
		if (GoLeft) if (CanLeft(x1, y1)) xx1=xx1-O_Speed; else { GoLeft=false; GoRight=true;  }
		if (GoRight) if (CanRight(x1, y1)) xx1=xx1+O_Speed; else { GoRight=false; GoLeft=true; } 
		// A life is lost only when the ball bounces off the bottom while Minus is set.
		if (GoDown) if (CanDown(x1, y1)) yy1=yy1+O_Speed; else { GoDown=false; GoUp=true; if (Minus) { Lifes--; Minus=false; } }
		if (GoUp) if (CanUp(x1, y1)) yy1=yy1-O_Speed; else { GoUp=false; GoDown=true; }
	 	Lines=DoScore();
	 	if (Lifes<=0) {Move=false; Zv_Sound(S_HaHa);}
	 	if (Lifes<=0 & GAMES.AcGameOn) {END_AC(Lines);}
	 
	 	//Перемещаем платформу
	 	if (OtMove & OtLeft) if (!(xx2-O_Speed*2<aPole+PI)) xx2=xx2-O_Speed*2;
		if (OtMove & OtLeft) if (  (xx2-O_Speed*2<aPole+PI)) {xx2=aPole+PI; OtMove=false; OtLeft=false;}
		if (OtMove & OtRight) if (!(xx2+O_Speed*2+WOt>cPole-PI)) xx2=xx2+O_Speed*2;
		if (OtMove & OtRight) if (  (xx2+O_Speed*2+WOt>cPole-PI)) {xx2=cPole-PI-WOt; OtMove=false; OtRight=false;}
	 	 
	 	BMIn=DrawPole(BMIn,A);
	 	BMIn=DrawBax(BMIn);
	 	 //Смотрим на окончание уровня
		Konez=true; for (i=1; i<=7; i++) for(byte j=1; j<=6; j++) if (A[j][i]!=0) Konez=false; 
		if (Konez) {
			// WasTaDa makes the finish sound play once. Level 5 uses mediaPlayer, and only when
			// sound is on.
			if (KONEZ==0 & !WasTaDa & ((Level<=4) & (ModeX==1))) {WasTaDa=true; Zv_Sound(S_Tada);}
			if (KONEZ==0 & !WasTaDa & (Level==5) & (ModeX==1)) {WasTaDa=true; if (O_SoundW) mediaPlayer.start();}
			if (KONEZ==0 & !WasTaDa & ((Level<=4) & (ModeX>=2))) {WasTaDa=true; Zv_Sound(S_Tada);}
			if (KONEZ==0 & !WasTaDa & (Level==5) & (ModeX>=2)) {WasTaDa=true; if (O_SoundW) mediaPlayer.start();}

			Move=false;
			BMIn=DrawPole(BMIn,A);
			// Win guards this block, so stats and the account result are sent only once.
			if (Level==5 & !Win) {
				GAMES.NullStat(); if (ModeX==1)GAMES.Stat[1]=1; if (ModeX==2)GAMES.Stat[2]=1; if (ModeX==3)GAMES.Stat[3]=1; GAMES.ServerWriteStat3(GAMES.Stat);
				GAMES.WTAccount=false; if (GAMES.AcGameOn) if (END_AC(Lines)) GAMES.WTAccount=true;
				KONEZ=1; Win=true; if (!GAMES.Demo) { setContentView(R.layout.main); Mode=5; } invalidate();
			}
			return BMIn;
		}else  try { Thread.sleep(Speed[Level]); } catch (InterruptedException e) { }
		invalidate(); return BMIn; }
  else BMIn=DrawPole(BMIn,A);
}
    
    if (Page==4 ) { //Индефикационный экран
    	String VG=Version_G; 
    	if (GAMES.Demo) VG=VG+" Demo";
    	String LinkA=L_Link12; if (N_Link==2) {LinkA=L_Link22;}
    	//Все в одной картинке вместе с буквами
		canvas.drawBitmap(BMBG, 0, 0, null);
		canvas.drawBitmap(BMPole3, aSvitok1, bSvitok1, null);
		canvas.drawBitmap(BMCaption, null,new Rect(aAbCap,bAbCap,cAbCap,dAbCap), paint);
		BMIn=GAMES.MyWrite3D(BMIn,VG,P(28),Color.RED,0,Wi,bAbVer,(byte)1);
		BMIn=GAMES.MyWrite3D(BMIn,L_Date[W_L],P(28),Color.BLUE,0,Wi,bAbDate,(byte)1);
		BMIn=GAMES.MyWrite3D(BMIn,L_Me[W_L],P(28),Color.RED,0,Wi,bAbMe,(byte)1);
		GAMES.MyWriteUL(BMIn,LinkA,P(16),Color.BLUE,0,Wi,bAbLink1,(byte)1);
		canvas.drawBitmap(BMFirma, null,new Rect(aAbFirma,bAbFirma,cAbFirma,dAbFirma), paint);
		canvas.drawBitmap(BMIcon, null,new Rect(aAbIcon,bAbIcon,cAbIcon,dAbIcon), paint);
		canvas.drawBitmap(BMThank, null,new Rect(aThank,bThank,cThank,dThank), paint);
		canvas.drawBitmap(BMHelp, null,new Rect(aHelp,bHelp,cHelp,dHelp), paint);
		canvas.drawBitmap(BMStat, null,new Rect(aStat,bStat,cStat,dStat), paint);
		canvas.drawBitmap(BMKeyL, null,new Rect(aKeyL,bKeyL,cKeyL,dKeyL), paint);
    	BMIn=ShowAcc(BMDraw,GAMES.AcOpen);
    }
    
    

    if (Page==6) { //Вход в таблицу рекордов
		canvas.drawBitmap(BMBG, 0, 0, null);
		canvas.drawBitmap(BMPole3, aSvitok1, bSvitok1, null);
		canvas.drawBitmap(BMEarth, null,new Rect(cSvitok1-(int)(150*KKG),bSvitok1+(int)(100*KKV),cSvitok1-(int)(150*KKG)+P(50),bSvitok1+(int)(100*KKV)+P(50)), paint);
		BMIn=MyWrite(BMIn,GetStr("L_Player_",W_L),P(30),Color.BLUE,aSvitok1,cSvitok1,bSvitok1+P(170),(byte)4);
		BMIn=MyWrite(BMIn,NewName,P(30),Color.RED,aSvitok1,cSvitok1,bSvitok1+P(200),(byte)4);
		BMIn=MyWrite(BMIn,GetStr("L_Score_",W_L),P(30),Color.BLUE,aSvitok1,cSvitok1,bSvitok1+P(240),(byte)4);
		BMIn=MyWrite(BMIn,String.valueOf(Lines),P(30),Color.RED,aSvitok1,cSvitok1,bSvitok1+P(270),(byte)4);
		
		//BMClock
		if (KONEZ==4) { canvas.drawBitmap(BMClock, null,new Rect(Wi/2-P(15),bSvitok1+P(310),Wi/2+P(15),bSvitok1+P(310)+P(30)), paint); KONEZ=5; {invalidate(); return BMIn;} } 
		GAMES.WTPlaceX=GAMES.ServerWriteRes(NewName,COUNTRY0,CITY0,"M",Lines,"#","#");
		if (!GAMES.WTGood) GAMES.WTPlaceX=NOCONNECT0;
		BMIn=MyWrite(BMIn,GetStr("L_Place_",W_L),P(30),Color.BLUE,aSvitok1,cSvitok1,bSvitok1+P(310),(byte)4);
		BMIn=MyWrite(BMIn,GAMES.WTPlaceX,P(30),Color.RED,aSvitok1,cSvitok1,bSvitok1+P(340),(byte)4);
		//***************************************************************************************
		int Place=0;
		// Place stays 0 without a server answer, so no bonus is given then.
		if (GAMES.WTGood) Place = Integer.parseInt(GAMES.WTPlaceX);
		// Place 1 earns Bonus1 and places 2 to 10 earn Bonus2, only with WTAccount set and outside
		// demo.
		if (Place<=10 & GAMES.WTAccount & (!GAMES.Demo) & Place>=1){
			int GameOverDiDs=0;
			if (Place==1) GameOverDiDs=XXX0.Bonus1;
			if (Place<=10 & Place>=2) GameOverDiDs=XXX0.Bonus2;
			GAMES.UsersSaveDiDs(GameOverDiDs);
			boolean Good = GAMES.WTGood;
			Toast toast = Toast.makeText(getApplicationContext(), GetStr("L_AcDiDsWin_",W_L)+" "+GameOverDiDs+" DiDs!!!", Toast.LENGTH_LONG);
			// Good is read after saving the bonus, so the toast and balance refresh happen only if
			// the flag is still set.
			if (Good) { toast.show(); GAMES.UsersReadDiDs(); if (GAMES.WTGood) GAMES.AcUser.R04=Integer.parseInt(GAMES.ResultPOST); }
		}
		//***************************************************************************************
		GAMES.WTGood=false;
    }    	

    if (Page==7) //Чтение таблицы рекордов через интернет
        { BMIn=DrawReadWT(BMDraw,GAMES.WTState);
          // State 1 is drawn once, then moves to 2 and redraws.
          if (GAMES.WTState==1) {GAMES.WTState=2; invalidate();}  }

    if (Page==8)   // Страница выбора параметров
       { canvas.drawBitmap(BMBG, 0, 0, null);
         canvas.drawBitmap(BMPole3, aSvitok1, bSvitok1, null);
         canvas.drawBitmap(BMFlag, null,new Rect(aFlag,bFlag,cFlag,dFlag), paint);
         if (O_SoundW) canvas.drawBitmap(BMSoundY,null,new Rect(aSound,bSound,cSound,dSound), paint);
         if (!O_SoundW) canvas.drawBitmap(BMSoundN,null,new Rect(aSound,bSound,cSound,dSound), paint); }
return BMIn; }
} 
//***********************************************************************************************************
}
