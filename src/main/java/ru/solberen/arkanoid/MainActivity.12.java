package ru.solberen.arkanoid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.ClipboardManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import ru.solberen.units.GAMES;

public class MainActivity extends Activity {

		int Level;
		boolean Nachalo1;
		private int S_DemoLi, S_Down, S_Click2, S_Chpok;
		byte Mode = 1;
		byte ModeAcc = 21;
		String NewName="";
		byte MyStop=0;
		byte Ok12=1, KONEZ=0, MakePw=0, ModeX=1;
		String NAME0 = "Newbie";
		byte W_L=0;

		/**
		 * Canvas view that drives the menus and the game through Mode. Each rectangle is kept as
		 * a, b, c, d = left, top, right, bottom, so aBut1=5, cBut1=160, bBut1=10, dBut1=50 is a
		 * 155 by 40 box. These are fixed pixel values compared directly with raw touch
		 * coordinates.
		 */
		public class GraphicsView extends View {

			byte N_G=20;
			int Lines, Res;
			boolean OtLeft, OtRight, OtMove, Move, GoLeft, GoRight;
			String L_Link11 = "http://www.arcade-site.example/progr/xxx.html";
			String L_Link21 = "http://www.games-studio.example/progr/xxx.php";
			byte N_Link = 1;
			String LinkHelp="http://www.games-studio.example/progr/xxx.php#Label_Arkanoid";
			String LinkYandex=GAMES.LinkYandex;
			boolean O_SoundW, Legal=true, OWasLike, Konez;
			byte Lifes;

			int DeleteKey;

			int yBtnEr;
			int xBtnEr;

			int aArL = 200;
			int bArL = 360;
			int cArL = aArL + 50;
			int dArL = bArL + 50;

			int aArR = 550;
			int bArR = 360;
			int cArR = aArR + 50;
			int dArR = bArR + 50;

			int aButGo = 260;
			int bButGo = 360;
			int cButGo = aButGo + 280;
			int dButGo = bButGo + 50;

			int aBut1 = 5;
			int bBut1 = 10;
			int cBut1 = aBut1 + 155;
			int dBut1 = bBut1 + 40;

			int aBut2 = 5;
			int bBut2 = 65;
			int cBut2 = aBut2 + 155;
			int dBut2 = bBut2 + 40;

			int aBut3 = 5;
			int bBut3 = 120;
			int cBut3 = aBut3 + 155;
			int dBut3 = bBut3 + 40;

			int aBut4 = 5;
			int bBut4 = 175;
			int cBut4 = aBut4 + 155;
			int dBut4 = bBut4 + 40;

			int aBut5 = 640;
			int bBut5 = 10;
			int cBut5 = aBut5 + 155;
			int dBut5 = bBut5 + 40;

			int aBut6 = 640;
			int bBut6 = 65;
			int cBut6 = aBut6 + 155;
			int dBut6 = bBut6 + 40;

			int aBut7 = 640;
			int bBut7 = 120;
			int cBut7 = aBut7 + 155;
			int dBut7 = bBut7 + 40;

			int aBut8 = 640;
			int bBut8 = 175;
			int cBut8 = aBut8 + 155;
			int dBut8 = bBut8 + 40;

			int aAbCap = 175;
			int bAbCap = 140;
			int cAbCap = 625;
			int dAbCap = 215;

			int aAbLink3 = 240;
			int bAbLink3 = 330;
			int cAbLink3 = 560;
			int dAbLink3 = 351;

			int aHelp=0;
			int bHelp=0;
			int cHelp=0;
			int dHelp=0;

			int aThank=0;
			int bThank=0;
			int cThank=0;
			int dThank=0;

			int aStat=0;
			int bStat=0;
			int cStat=0;
			int dStat=0;

			int aKeyL=0;
			int bKeyL=0;
			int cKeyL=0;
			int dKeyL=0;

			int aAcc = 740;
			int bAcc = 10;
			int cAcc = aAcc + 50;
			int dAcc = bAcc + 50;

			int aBtnLike = 230;
			int bBtnLike = 380;
			int cBtnLike = 570;
			int dBtnLike = 430;

			int aFlag = 190;
			int bFlag = 150;
			int cFlag = aFlag+90;
			int dFlag = bFlag+180;

			int aSound = 190+280;
			int bSound = 150+15;
			int cSound = aSound+160;
			int dSound = bSound+160;

			int aBtnAc = 0;
			int bBtnAc = 0;
			int cBtnAc = 0;
			int dBtnAc = 0;

			int aBtnPr = 20;
			int bBtnPr = 15;
			int cBtnPr = aBtnPr+65;
			int dBtnPr = bBtnPr+35;

			int aBtnNe = 0;
			int bBtnNe = 0;
			int cBtnNe = 0;
			int dBtnNe = 0;

			int aAcDiDs1 = 0;
			int bAcDiDs1 = 0;
			int cAcDiDs1 = 0;
			int dAcDiDs1 = 0;

			int aAcDiDs2 = 0;
			int bAcDiDs2 = 0;
			int cAcDiDs2 = 0;
			int dAcDiDs2 = 0;

			float touchX=0, touchY=0;

			public GraphicsView(Context context) {
				super(context);
			}

			@Override
			public boolean onTouchEvent(MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					touchX=event.getX();
					touchY=event.getY();
					// Every handled branch clears DoIt, so later checks in the same tap cannot
					// fire. Many branches change Mode, so without it one tap could walk through
					// several screens.
					boolean DoIt = true;

					MyStop=0;

					int W,H;

					W = getMeasuredWidth();

					H = getMeasuredHeight();

					// Centre area of the Mode -1 screen, e.g. W=800, H=480 gives x 200..600 and y
					// 192..288. Bounds are strict, so edge pixels miss.
					boolean z1= (DoIt) & (Mode==-1) & (touchX>W/4) & (touchX<W*3/4) & (touchY>H*2/5);
					if ((touchY<H*3/5) & z1)
					{DoIt=false;
						Zv_Sound(S_Click2);
						Mode=6; if ((GAMES.AcOpen>=2) & (!GAMES.AcGameOn)) {
							Toast toast = Toast.makeText(getApplicationContext(), GetStr("L_AcMes5_",W_L), Toast.LENGTH_LONG);
							toast.show();
						}
					}

					// Strip near the top, e.g. H=480 gives y 24..72. It is active only while
					// LicStat>=2 and the licence is not online.
					boolean z11= (DoIt) & (Mode==-1) & (touchX>10) & (touchX<W-10) & (touchY>H*1/20) & (touchY<H*3/20) & (GAMES.LicStat>=2);
					if ((!GAMES.LicOnLine) & z11)
					{DoIt=false;
						Zv_Sound(S_Click2);

						String url = GAMES.LinkPay;
						Intent i = new Intent(Intent.ACTION_VIEW);
						i.setData(Uri.parse(url));
						startActivity(i);
					}

					// On the Mode -1 screen the tap always redraws, and none of the handlers below
					// run.
					if (Mode==-1) {
						invalidate();
					}
					else {

						// Any tap on screen 2 goes back to the menu, or to screen 6 when KONEZ is
						// 4.
						if (((Mode==2)&(DoIt))) {DoIt=false;
							Mode=3;
							Zv_Sound(S_Click2);
							if (KONEZ==4) Mode=6;
						}

						boolean z3= (DoIt) & (Mode==3) & (touchX>aBut1) & (touchX<cBut1) & (touchY>bBut1);
						if ((touchY<dBut1) & z3)
						{DoIt=false;
							Nachalo1=true; Level=1; ModeX=1;
							Zv_Sound(S_Click2);
							if ((GAMES.AcOpen==3)&(!BEGIN_AC())) {
								Toast toast = Toast.makeText(getApplicationContext(), GetStr("L_AcMes5_",W_L) , Toast.LENGTH_LONG);
								toast.show();
							}
						}

						// Button 2 splits on Legal: without it the tap opens the main layout as
						// Mode 12, with it the tap starts a game with ModeX=2. Button 3 below
						// works the same way.
						boolean z4= (DoIt) & (Mode==3) & (touchX>aBut2) & (touchX<cBut2) & (touchY>bBut2) & (touchY<dBut2);
						if (!Legal & z4)
						{DoIt=false;
							Zv_Sound(S_Click2); setContentView(R.layout.main);
							Mode=12; MakePw=1; KONEZ=0;
							if ((GAMES.AcOpen==3)&(!BEGIN_AC())) {
								Toast toast = Toast.makeText(getApplicationContext(), GetStr("L_AcMes5_",W_L) , Toast.LENGTH_LONG);
								toast.show();
							}
						}

						boolean z5= (DoIt) & (Mode==3) & (touchX>aBut2) & (touchX<cBut2) & (touchY>bBut2);
						if ((touchY<dBut2) & z5 & Legal)
						{DoIt=false;
							Nachalo1=true; Level=1; ModeX=2;
							Zv_Sound(S_Click2);
							if ((GAMES.AcOpen==3)&(!BEGIN_AC())) {
								Toast toast = Toast.makeText(getApplicationContext(), GetStr("L_AcMes5_",W_L), Toast.LENGTH_LONG);
								toast.show();
							}
						}

						boolean z0= (DoIt) & (Mode==3) & (touchX>aBut3) & (touchX<cBut3) & (touchY>bBut3) & (touchY<dBut3);
						if (!Legal & z0)
						{DoIt=false;
							Zv_Sound(S_Click2); setContentView(R.layout.main);

							Mode=13; MakePw=1; KONEZ=0;
							if ((GAMES.AcOpen==3)&(!BEGIN_AC())) {
								Toast toast = Toast.makeText(getApplicationContext(), GetStr("L_AcMes5_",W_L), Toast.LENGTH_LONG);
								toast.show();
							}
						}

						boolean z01= (DoIt) & (Mode==3) & (touchX>aBut3) & (touchX<cBut3) & (touchY>bBut3);
						if (touchY<dBut3 & z01 & Legal)
						{DoIt=false;
							Nachalo1=true; Level=1; ModeX=3;
							Zv_Sound(S_Click2);
							if ((GAMES.AcOpen==3)&(!BEGIN_AC())) {
								Toast toast = Toast.makeText(getApplicationContext(), GetStr("L_AcMes5_",W_L), Toast.LENGTH_LONG);
								toast.show();
							}
						}

						if (DoIt & Mode==3 & touchX>aButGo & touchX<cButGo & touchY>bButGo & touchY<dButGo & Level<=5 & !Move & !Konez)
							if (Lifes>0) {
								DoIt=false;
								Move=true;
								// start the ball in a random direction
								byte i = (byte)(int)(Math.random()*(2) + 1) ;

								if (i==1) GoLeft=true;
								else GoRight=true;

								Zv_Sound(S_Click2);
							}

						// Advancing is allowed only up to Level 4, so Level never goes past 5
						// here.
						if (DoIt & Mode==3 & touchX>aButGo & touchX<cButGo & touchY>bButGo & touchY<dButGo & Level<=4 & !Move & Konez) {
							DoIt=false;
							Level++;
							Konez=false;
							Nachalo1=true;

							Lines=DoScore();
							Zv_Sound(S_Click2);

							// The ad runs only on entry to level 2. It is skipped for the
							// Test-Admin name, when ads are off, when LicStat is below 1, or when
							// the licence is online.
							if (Level==2) {
								boolean ready = UnityAds.isReady();
								boolean z55= (!NewName.equals("Test-Admin"))&ready;
								boolean z66= (GAMES.ShowAdv)&z55&(GAMES.LicStat>=1);

								if (!GAMES.LicOnLine & z66) UnityAds.show(MainActivity.this);
							}
						}

						// While the ball moves, either arrow stops the paddle if it is moving,
						// else starts it that way. Pressing right while moving left stops it
						// rather than reversing.
						boolean z6= (DoIt) & (Mode==3) & (touchX>aArL) & (touchX<cArL) & (touchY>bArL);
						if ((touchY<dArL) & z6 & Move)
						{DoIt=false;
							if (OtMove) {OtMove = false; OtLeft=false; OtRight=false; }
							else {OtMove = true; OtLeft=true; }

							Zv_Sound(S_Click2);
						}

						boolean z7 = (DoIt) & (Mode==3) & (touchX>aArR) & (touchX<cArR) & (touchY>bArR);
						if ((touchY<dArR) & z7 & Move)
						{DoIt=false;
							if (OtMove) { OtMove = false; OtLeft=false; OtRight=false; }
							else {OtMove = true; OtRight=true; }
							Zv_Sound(S_Click2); }

						boolean z9= (DoIt) & (Mode==3) & (touchX>aBut5) & (touchX<cBut5) & (touchY>bBut5) & (touchY<dBut5);
						if (( !Move) & z9  ) {
							DoIt=false;
							Mode=2;
							Zv_Sound(S_Click2);
						}

						boolean z10= (DoIt) & (Mode==3) & (touchX>aBut6) & (touchX<cBut6) & (touchY>bBut6) & (touchY<dBut6);
						if ( !Move & z10 ) {
							DoIt=false; Zv_Sound(S_Click2);
							Mode=7;
							GAMES.WTState=1;
						}

						// Exit has no Move check, so it quits even during play.
						boolean z12= (DoIt) & (Mode==3) & (touchX>aBut4) & (touchX<cBut4) & (touchY>bBut4);
						if ((touchY<dBut4) & z12 ) { DoIt=false;
							System.exit(Res);
						}

						boolean z15= (DoIt) & (Mode==3) & (touchX>aBut7) & (touchX<cBut7) & (touchY>bBut7) & (touchY<dBut7);
						if (( !Move) & z15) {  DoIt=false;
							Zv_Sound(S_Click2);
							Mode=8;
						}

						boolean z14= (DoIt) & (Mode==3) & (touchX>aBut8) & (touchX<cBut8) & (touchY>bBut8) & (touchY<dBut8);
						if (( !Move) & z14) { DoIt=false;
							Zv_Sound(S_Click2);
							Mode=4;
							// Picks 1 or 2 to choose which of the two links the about screen
							// opens.
							N_Link = (byte)(int)(Math.random()*(2) + 1);
						}

						// Screen 6 leaves only when KONEZ is 5. Any other tap is ignored and
						// causes no redraw.
						if (DoIt & Mode==6) if (KONEZ==5) {DoIt=false; Mode=3; Zv_Sound(S_Click2); }

						if (Mode==7)  if (DoIt) {DoIt=false; Mode=3; Zv_Sound(S_Click2); }

						boolean z17 = (DoIt) & (Mode==8) & (touchX>aFlag) & (touchX<cFlag) & (touchY>bFlag);
						if ((touchY<dFlag) & z17 )
						{DoIt=false;
							// W_L cycles 0..9 and is the index passed to GetStr.
							W_L++; if (W_L>=10) W_L=0;
							LoadCaption(); SaveChampions();
							Zv_Sound(S_Click2);
						}

						boolean z18= (DoIt) & (Mode==8) & (touchX>aSound) & (touchX<cSound) & (touchY>bSound);
						if ((touchY<dSound) & z18 )
						{DoIt=false; O_SoundW=!O_SoundW; SaveChampions(); Zv_Sound(S_Click2);
						}

						// Must follow the flag and sound checks. Any other tap on screen 8 closes
						// it and rebuilds the backgrounds.
						if ((Mode==8) & DoIt)
						{DoIt=false; Mode=3;  Zv_Sound(S_Click2);
							CreateBGAll();
						}

						boolean z20= (DoIt) & (Mode==4) & (touchX>aAcc) & (touchX<cAcc) & (touchY>bAcc);
						if ((touchY<dAcc) & z20 )
						{
							DoIt=false; Zv_Sound(S_Click2);

							// Returns to the account page last shown. Only page 21 needs its own
							// layout.
							Mode=ModeAcc; if (Mode==21)
							{Ok12=1; setContentView(R.layout.macc); }
						}

						boolean z25= (DoIt) & (Mode==4) & (touchX>aAbLink3) & (touchX<cAbLink3) & (touchY>bAbLink3);
						if ((touchY<dAbLink3) & z25 )
						{DoIt=false;
							String url = L_Link11;
							if (N_Link==2) url = L_Link21;

							Intent i = new Intent(Intent.ACTION_VIEW);
							i.setData(Uri.parse(url));
							startActivity(i);
						}

						// While all four bounds are 0, no touch can fall inside this box. The same
						// holds for the other zero-filled boxes.
						boolean z30= (DoIt) & (Mode==4) & (touchX>aThank) & (touchX<cThank) & (touchY>bThank);
						if ((touchY<dThank) & z30 )
						{DoIt=false;

							Zv_Sound(S_Click2);
							String url = LinkYandex;
							Intent i = new Intent(Intent.ACTION_VIEW);
							i.setData(Uri.parse(url));
							startActivity(i);
						}

						boolean z41= (DoIt) & (Mode==4) & (touchX>aHelp) & (touchX<cHelp) & (touchY>bHelp);
						if ((touchY<dHelp) & z41 )
						{DoIt=false;

							Zv_Sound(S_Click2);
							String url = LinkHelp;
							Intent i = new Intent(Intent.ACTION_VIEW);
							i.setData(Uri.parse(url));
							startActivity(i);
						}

						boolean z31= (DoIt) & (Mode==4) & (touchX>aStat) & (touchX<cStat) & (touchY>bStat);
						if ((touchY<dStat) & z31 )
						{DoIt=false; Mode=15;
							GAMES.WTState=1;
							Zv_Sound(S_Click2); }

						boolean z16 = (DoIt) & (Mode==15) & (touchX>aBtnLike) & (touchX<cBtnLike) & (touchY>bBtnLike) & (touchY<dBtnLike);
						// Length 0 or 1 ends up as NAME0: S1 is then blank and B stays true.
						// Characters for which GoodSymbol2 gives 0 or 2 become '_'. If every
						// character is replaced, the name falls back to NAME0.
						if (( !OWasLike) & z16){DoIt=false;

							// replace unsupported characters of the player name before sending it
							byte i2;
							String T1=""; boolean B=true;
							for (i2=1; i2<=NewName.length();i2++) {T1=T1+" ";}
							StringBuffer S1 = new StringBuffer(T1);

							if (NewName.length()<=1) {NewName=NAME0; }
							else
							{for (i2=1; i2<=NewName.length();i2++) {
								if ((GoodSymbol2(NewName.substring(i2-1,i2))==0) | (GoodSymbol2(NewName.substring(i2-1,i2))==2))	{
									S1.setCharAt(i2-1,'_');
								}
								else {S1.setCharAt(i2-1,NewName.charAt(i2-1)); B=false;
								}

							}
							}
							NewName=S1.substring(0,S1.length());
							if (B) NewName=NAME0;
							GAMES.ServerWriteStat2(1,NewName);
							// OWasLike is set only on success, so after a failed send the button
							// can be pressed again.
							if (GAMES.WTGood) {
								OWasLike=true;
								SaveChampions();
								Zv_Sound(S_Chpok); invalidate(); } else Zv_Sound(S_Down) ;

						}

						// Any tap outside the like button leaves screen 15. A tap on it after
						// liking does nothing.
						if (DoIt & Mode==15 & !((touchX>aBtnLike) & (touchX<cBtnLike) & (touchY>bBtnLike) & (touchY<dBtnLike)))
						{DoIt=false; Mode=4; Zv_Sound(S_Click2);

						}

						boolean z32= (DoIt) & (Mode==4) & (touchX>aKeyL) & (touchX<cKeyL) & (touchY>bKeyL);
						if ((touchY<dKeyL) & z32 )
						{ DoIt=false; Mode=16;
							Ok12=1; setContentView(R.layout.mkey);
							Zv_Sound(S_Click2);
						}

						// twenty taps on the caption switch the game to demo mode
						boolean z40= (DoIt) & (Mode==4) & (touchX>aAbCap) & (touchX<cAbCap) & (touchY>bAbCap);
						// DeleteKey counts consecutive caption taps; the line below resets it on
						// any other tap on this screen. The twentieth tap also sets the Test-Admin
						// name, which later suppresses the level 2 ad.
						if ((touchY<dAbCap) & z40 ) {DoIt=false;
							DeleteKey++;
							if (DeleteKey==20) {
								GAMES.LicStat=3; GAMES.Demo=true; DeleteKey=0; Zv_Sound(S_DemoLi);
								GAMES.DiDKey=""; NewName="Test-Admin"; SaveChampions(); }
						}

						if (DoIt & Mode==4 & !(touchX>aAbCap & touchX<cAbCap & touchY>bAbCap & touchY<dAbCap)) DeleteKey=0;

						if ((Mode==4) & DoIt) { DoIt=false;
							Mode=3;	Zv_Sound(S_Click2);}

						// Pr steps back a page and Ne steps forward, and ModeAcc remembers the
						// page. DoIt keeps a single tap from moving more than one page.
						if ((DoIt) & (Mode==22) & (touchX>aBtnPr) & (touchX<cBtnPr) & (touchY>bBtnPr))
						{  if (touchY<dBtnPr) { DoIt=false;
							Mode=21; ModeAcc=21; Ok12=1; Zv_Sound(S_Click2);
							setContentView(R.layout.macc);
						}
						}

						if ((DoIt) & (Mode==23) & (touchX>aBtnPr) & (touchX<cBtnPr) & (touchY>bBtnPr))
						{  if (touchY<dBtnPr) { DoIt=false;
							Mode=22; ModeAcc=22;  Zv_Sound(S_Click2);

						}
						}

						if ((DoIt) & (Mode==24) & (touchX>aBtnPr) & (touchX<cBtnPr) & (touchY>bBtnPr))
						{  if (touchY<dBtnPr) { DoIt=false;
							Mode=23; ModeAcc=23;  Zv_Sound(S_Click2);

						}
						}

						if ((DoIt) & (Mode==22) & (touchX>aBtnNe) & (touchX<cBtnNe) & (touchY>bBtnNe))
						{  if (touchY<dBtnNe) { DoIt=false;
							Mode=23; ModeAcc=23;  Zv_Sound(S_Click2);

						}
						}

						if ((DoIt) & (Mode==23) & (touchX>aBtnNe) & (touchX<cBtnNe) & (touchY>bBtnNe))
						{  if (touchY<dBtnNe) { DoIt=false;
							Mode=24; ModeAcc=24;  Zv_Sound(S_Click2);

						}
						}

						if ((DoIt) & (Mode==24) & (touchX>aAcDiDs1) & (touchX<cAcDiDs1) & (touchY>bAcDiDs1)& (touchY<dAcDiDs1))
						{  if (GAMES.AcOpen>=2) {DoIt=false;
							Zv_Sound(S_Click2);
							Toast toast = Toast.makeText(getApplicationContext(), GetStr("L_AcClip_",
									W_L), Toast.LENGTH_LONG);
							toast.show();

							ClipboardManager clipboard = (ClipboardManager)
									getSystemService(CLIPBOARD_SERVICE);
							clipboard.setText(GAMES.AcUser.Nick+"#"+GetStr("L_AcDiDsAdd_",W_L));

							String url = GAMES.LinkYandex;
							Intent i = new Intent(Intent.ACTION_VIEW);
							i.setData(Uri.parse(url));
							startActivity(i);

						}
						}

						if ((DoIt) & (Mode==24) & (touchX>aAcDiDs2) & (touchX<cAcDiDs2) & (touchY>bAcDiDs2)& (touchY<dAcDiDs2))
						{
							// Buying needs enough balance, a nonzero price, AcOpen>=2 and no
							// online licence. The balance is re-read from the server before
							// anything is charged.
							Boolean B = (GAMES.AcUser.R04>=GAMES.Price) & (GAMES.Price!=0) & (GAMES.AcOpen>=2) & (!GAMES.LicOnLine);
							if (B) {
								DoIt=false;
								Zv_Sound(S_Click2);

								boolean Good1=false, Good2=false, Good3=false;
								int R0=0;

								GAMES.UsersReadDiDs(); if (GAMES.WTGood) {Good1=true; R0=Integer.parseInt(GAMES.ResultPOST);}
								String L = GAMES.UsersReadLics(N_G<=80);
								Good2=GAMES.WTGood;
								// Position N_G (1-based) of a string of at least 80 characters is
								// "Y" when the game is already owned. Owning it blocks the charge.
								if ((L.length()>=80) & Good2) {
									Good3 = L.substring(N_G-1,N_G).equals("Y") ; }
								if (Good1) GAMES.AcUser.R04=R0;

								B=Good1 & Good2 & !Good3 & (GAMES.AcUser.R04>=GAMES.Price) ;

								if (B) {
									GAMES.UsersSaveDiDs(-GAMES.Price);

									B=GAMES.WTGood;

									// mark game number N_G as bought in the licence string
									if (N_G==1) L="Y"+L.substring(1,L.length());
									if ((N_G==80) & (L.length()==80)) L=L.substring(0,79)+"Y";
									if ((N_G==80) & (L.length()>80)) L=L.substring(0,79)+"Y"+L.substring(80,L.length());
									// For N_G=20 this keeps characters 0..18, writes "Y" at index
									// 19 and keeps the rest from index 20.
									if ((N_G>1) & (N_G<80)) L=L.substring(0,N_G-1)+"Y"+L.substring(N_G,L.length());

									GAMES.UsersSaveLics(L,N_G<=80);

									// Goes online only if both the charge and the licence save
									// succeeded. The balance is then read again.
									if (B & GAMES.WTGood) GAMES.LicOnLine=true;

									boolean Good0=false;
									if (B) {

										GAMES.UsersReadDiDs();
										if (GAMES.WTGood) {Good0=true; R0=Integer.parseInt(GAMES.ResultPOST);}

									}
									if (Good0) GAMES.AcUser.R04=R0;
								}

								// This message covers only failed reads, not a failed charge or
								// save.
								if (!Good2 | !Good1) {
									Toast toast = Toast.makeText(getApplicationContext(), "No Connect!", Toast.LENGTH_LONG);
									toast.show();
								}

								if (GAMES.LicOnLine) GAMES.Demo=false;

							}
						}

						// From any account page the Ac button returns to screen 4.
						if ((DoIt) & (Mode>=22) & (Mode<=24) & (touchX>aBtnAc ) & (touchX<cBtnAc) & (touchY>bBtnAc))
						{  if (touchY<dBtnAc ) { DoIt=false;
							Mode=4;	Zv_Sound(S_Click2); }
						}

						// Exit button on screen 0, a 190 by 29 box at xBtnEr, yBtnEr.
						if (DoIt & Mode==0 & touchX>xBtnEr & touchX<xBtnEr+190 & touchY>yBtnEr)
							if (touchY<yBtnEr+29) { DoIt=false;

								System.exit(Res);
							}

						// Redraws only when some branch handled the tap.
						if (!DoIt) invalidate();

					}
				}
				// Returning true for every event keeps the gesture's later events coming, though
				// only ACTION_DOWN is acted on.
				return true;
			}

		}

		/**
		 * Every callback is empty, so ad events change no game state.
		 */
		private class UnityAdsListener implements IUnityAdsListener {
			@Override
			public void onUnityAdsReady(String s) {
			}

			@Override
			public void onUnityAdsStart(String s) {
			}

			@Override
			public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
			}

			@Override
			public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
			}
		}

	}
