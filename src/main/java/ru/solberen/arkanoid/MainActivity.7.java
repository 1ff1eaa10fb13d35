package ru.solberen.arkanoid;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;

import ru.solberen.units.GAMES;

public class MainActivity extends Activity {
private int S_Chpok;
private int S_Down;
private int S_Wall;
String NOCONNECT0 = "No Connect";
byte W_L=0;

public class GraphicsView extends View {
Bitmap BMBG;
Bitmap BMButtonGL;
Bitmap BMButtonGR;
Bitmap BMButtonGT;
Bitmap BMButtonRL;
Bitmap BMButtonRR;
Bitmap BMButtonRT;
Bitmap BMButtonVL;
Bitmap BMButtonVR;
Bitmap BMButtonVT;
Bitmap BMButtonYL;
Bitmap BMButtonYR;
Bitmap BMButtonYT;
Bitmap BMClock;
Bitmap BMEarth;
Bitmap BMPole3;
Bitmap BMStat;
boolean GoLeft,GoRight;
int HKv;
int PJ;
int PX;
int PY;
int WKv;
int Wi;
int xx2;
int yy2;
int aSvitok1=10, bSvitok1=10, cSvitok1=790, dSvitok1=430;
int dPole=bPole+320;
int aPole2=237;
int bPole2=45;
int aBtnLike=230, bBtnLike=380, cBtnLike=570, dBtnLike=430;
float KK = 1;
float KKG = 1f, KKV = 1f;
public int xBtnEr,yBtnEr;
byte[][] A;
int WOt;
boolean Minus;
int MaxBax;
int NBax;
int[] xBax;
int[] yBax;
int[] nBax;
boolean[] iBax;
byte O_Speed;
boolean OWasLike;

/**
 * Draws in place on BMIn and returns it. W1 and H1 are the right and bottom coordinates, not
 * sizes.
 */
public Bitmap DrawButton(Bitmap BMIn, int x, int y, int W1, int H1, String S1, String S2, String S3, String Col, int Flag, boolean Enabled) {
int W=W1-x;
int H=H1-y;
Canvas c = new Canvas(BMIn);
// Any unknown colour name, including "aqua" and "navy", uses the red bitmaps.
Bitmap BMLL=BMButtonRL,BMRR=BMButtonRR,BMTT=BMButtonRT;
if (Col.equals("red")) {BMLL=BMButtonRL;BMRR=BMButtonRR;BMTT=BMButtonRT;}
if (Col.equals("yellow")) {BMLL=BMButtonYL;BMRR=BMButtonYR;BMTT=BMButtonYT;}
if (Col.equals("green")) {BMLL=BMButtonGL;BMRR=BMButtonGR;BMTT=BMButtonGT;}
if (Col.equals("violet")) {BMLL=BMButtonVL;BMRR=BMButtonVR;BMTT=BMButtonVT;}

Paint paint_Button = new Paint();
paint_Button.setAntiAlias(true);
paint_Button.setDither(true);
paint_Button.setFilterBitmap(true);
// The end caps are H/1.5 wide, rounded up to even. Example: H 50 gives 33, then 34. If W is less
// than 2*j, the centre rectangle is inverted.
int j=(int) (H/1.5);
if (j%2==1) j++;
//Draw left
c.drawBitmap(BMLL, null, new Rect(x,y,x+j,y+H), paint_Button);
//Draw right
c.drawBitmap(BMRR, null, new Rect(x+W-j*1,y,x+W,y+H), paint_Button);
//Draw center
c.drawBitmap(BMTT, null, new Rect(x+j,y,x+W-j,y+H), paint_Button);
//textSize
paint_Button.setAntiAlias(true);
paint_Button.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
float F = 20*KK;
paint_Button.setTextSize(F);
// F becomes 60% of the base size and is used as the text height for vertical centring. It is not
// updated when the size shrinks for long labels.
F=F*6/10;
// The size checks accumulate, so the last matching one wins. The Like label is always P(20).
if (S1.length()>=14) paint_Button.setTextSize(P(18));
if (S1.length()>=16) paint_Button.setTextSize(P(16));
if (S1.length()>=18) paint_Button.setTextSize(P(14));
if (S1.length()>=20) paint_Button.setTextSize(P(12));
if (S1.length()>=22) paint_Button.setTextSize(P(10));
if (W_L==8) if (S1.length()>=8) paint_Button.setTextSize(P(15));
if (W_L==9) if (S1.length()>=7) paint_Button.setTextSize(P(15));
if (S1.equals(GetStr("L_Like_",W_L))) paint_Button.setTextSize(P(20));
if (Enabled) paint_Button.setColor(Color.WHITE); else paint_Button.setColor(Color.LTGRAY);
Rect bounds = new Rect(0,0,0,0);
if (Flag==0) {
 paint_Button.getTextBounds(S1, 0, S1.length(), bounds);    
 c.drawText(S1,x+(W-bounds.width())/2,y+(H-F)/2+F,paint_Button);
}
if (Flag==1) {
// Flag 1 ignores Enabled and always draws white text.
paint_Button.setColor(Color.WHITE);
 paint_Button.getTextBounds(S2, 0, S2.length(), bounds);
 c.drawText(S1,x+40*KK,y+(H-F)/2+F,paint_Button);
 c.drawText(S2,x+W-40*KK-bounds.width(),y+(H-F)/2+F,paint_Button);
}
if (Flag==2) {//Трипанель
if (Col.equals("aqua")) paint_Button.setColor(Color.WHITE);
if (Col.equals("navy")) paint_Button.setColor(Color.CYAN);
 paint_Button.getTextBounds(S2, 0, S2.length(), bounds);
 c.drawText(S1,x+30*KK,y+(H-F)/2+F,paint_Button);
 c.drawText(S2,x+W-90*KK-bounds.width(),y+(H-F)/2+F,paint_Button);
 paint_Button.getTextBounds(S3, 0, S3.length(), bounds);
 c.drawText(S3,x+W-30*KK-bounds.width(),y+(H-F)/2+F,paint_Button);
}
 return BMIn;
}

public Bitmap DrawReadWT(Bitmap BMIn, byte State){
Canvas c = new Canvas(BMIn);
Paint paint_MyWrite = new Paint();
paint_MyWrite.setAntiAlias(true);
paint_MyWrite.setDither(true);
paint_MyWrite.setFilterBitmap(true);
c.drawBitmap(BMBG,0,0,null);
c.drawBitmap(BMPole3,aSvitok1,bSvitok1, null);

if (State==1) {
 c.drawBitmap(BMClock,null,new Rect(Wi/2-P(15),P(220),Wi/2+P(15),P(220)+P(30)),paint_MyWrite);
 c.drawBitmap(BMEarth,null,new Rect(cSvitok1-(int)(150*KKG),bSvitok1+(int)(100*KKV),cSvitok1-(int)(150*KKG)+P(50),bSvitok1+(int)(100*KKV)+P(50)),paint_MyWrite);
 BMIn = MyWrite3D(BMIn,"WORLD TOP TEN",P(28),Color.BLUE,0,Wi,bSvitok1+PV(165),(byte)4);
 }
if (State==2) {
String K=GAMES.ServerReadKols(2);
if (GAMES.WTGood) BMIn=MyWrite(BMIn,getString(getResources().getIdentifier("L_WTAll_"+W_L, "string", getPackageName()))+" "+K,P(16),Color.BLUE,0,Wi,dSvitok1-P(88),(byte)1);
if (!GAMES.WTGood) BMIn=MyWrite(BMIn,NOCONNECT0,P(16),Color.BLUE,0,Wi,dSvitok1-P(88),(byte)1);
c.drawBitmap(BMEarth,null,new Rect(cSvitok1-(int)(150*KKG),bSvitok1+(int)(100*KKV),cSvitok1-(int)(150*KKG)+P(50),bSvitok1+(int)(100*KKV)+P(50)),paint_MyWrite);
BMIn = MyWrite3D(BMIn,"WORLD TOP TEN",P(28),Color.BLUE,0,Wi,bSvitok1+PV(165),(byte)4);
GAMES.ServerReadTop10(2);
if (GAMES.WTGood){
// Rows whose nick is "#" are skipped. Indices 1 to 10 are used, so the arrays need 11 entries. Row
// 1 sits at P(189) below bSvitok1 and row 10 at P(333).
for (int i=1; i<=10; i++) if (!GAMES.WTNick[i].equals("#")) {
BMIn = MyWrite(BMIn,GAMES.WTPlace[i]+".",P(16),Color.RED,aSvitok1+P(160),0,bSvitok1+P(i*16+173),(byte)5);
BMIn = MyWrite(BMIn,GAMES.WTNick[i]+" ",P(16),Color.RED,aSvitok1+P(190),0,bSvitok1+P(i*16+173),(byte)5);
BMIn = MyWrite(BMIn,GAMES.WTScore[i]+" ",P(16),Color.RED,0,cSvitok1-P(160),bSvitok1+P(i*16+173),(byte)6);
}
// Returns early on success. On failure, a red message is drawn at the same spot as the count line.
return BMIn;
}
BMIn=MyWrite(BMIn,NOCONNECT0,P(16),Color.RED,0,Wi,dSvitok1-P(88),(byte)1);
}
return BMIn;
}

public Bitmap DrawStat(Bitmap BMIn, byte State) {
Canvas c = new Canvas(BMIn);
Paint paint_Stat = new Paint();
paint_Stat.setAntiAlias(true);
paint_Stat.setDither(true);
paint_Stat.setFilterBitmap(true);
c.drawBitmap(BMBG,0,0,null);
BMIn=GAMES.MyWrite3D(BMIn,"WORLD STATS",P(40),Color.RED,0,Wi,P(55),(byte)4);
c.drawBitmap(BMStat,null,new Rect(P(110),P(20),P(110)+P(50),P(20)+P(50)),paint_Stat);
// State 1 shows only the clock. State 2 reads the stats and draws them.
if (State==1) c.drawBitmap(BMClock,null,new Rect(Wi/2-P(15),P(200),Wi/2+P(15),P(200)+P(30)),paint_Stat);
if (State==2) {
 GAMES.ServerReadStat();
 if (GAMES.WTGood){
 BMIn = GAMES.MyWrite(BMIn,GetStr("L_Stat1_",W_L),P(20),Color.YELLOW,P(80),Wi,PV(125),(byte)5);
 BMIn = GAMES.MyWrite(BMIn,GetStr("L_Stat2_",W_L),P(20),Color.YELLOW,P(80),Wi,PV(155),(byte)5);
 BMIn = GAMES.MyWrite(BMIn,GetStr("L_Stat3_",W_L),P(20),Color.GREEN,P(80),Wi,PV(185),(byte)5);
 BMIn = GAMES.MyWrite(BMIn,GetStr("L_Stat4_",W_L),P(20),Color.GREEN,P(80),Wi,PV(215),(byte)5);
 BMIn = GAMES.MyWrite(BMIn,GetStr("L_Stat5_",W_L)+" Normal",P(20),Color.CYAN,P(80),Wi,PV(245),(byte)5);
 BMIn = GAMES.MyWrite(BMIn,GetStr("L_Stat5_",W_L)+" Extra",P(20),Color.CYAN,P(80),Wi,PV(275),(byte)5);
 BMIn = GAMES.MyWrite(BMIn,GetStr("L_Stat5_",W_L)+" Super",P(20),Color.CYAN,P(80),Wi,PV(305),(byte)5);
 
 BMIn = GAMES.MyWrite(BMIn,GAMES.Stat1+"",P(20),Color.YELLOW,0,Wi-P(80),PV(125),(byte)6);
 BMIn = GAMES.MyWrite(BMIn,GAMES.Stat2+"",P(20),Color.YELLOW,0,Wi-P(80),PV(155),(byte)6);
 BMIn = GAMES.MyWrite(BMIn,GAMES.Stat3+"",P(20),Color.GREEN,0,Wi-P(80),PV(185),(byte)6);
 BMIn = GAMES.MyWrite(BMIn,GAMES.Stat4,P(20),Color.GREEN,0,Wi-P(80),PV(215),(byte)6);
 BMIn = GAMES.MyWrite(BMIn,GAMES.Stat[1]+"",P(20),Color.CYAN,0,Wi-P(80),PV(245),(byte)6);
 BMIn = GAMES.MyWrite(BMIn,GAMES.Stat[2]+"",P(20),Color.CYAN,0,Wi-P(80),PV(275),(byte)6);
 BMIn = GAMES.MyWrite(BMIn,GAMES.Stat[3]+"",P(20),Color.CYAN,0,Wi-P(80),PV(305),(byte)6); 
 // The Like button turns grey once OWasLike is set.
 BMIn = DrawButton(BMIn,aBtnLike,bBtnLike,cBtnLike,dBtnLike,GetStr("L_Like_",W_L),"","","red",0,!OWasLike);
 } else { 
  BMIn=GAMES.MyWrite(BMIn,NOCONNECT0,P(20),Color.RED,0,Wi,PV(170),(byte)1);
 }
}
return BMIn;
}

/**
 * Uses fixed pixel values without P() scaling. xBtnEr and yBtnEr are rewritten on every draw.
 */
public Bitmap DrawError(Bitmap BMIn) {
int width = 190;
xBtnEr = (Wi - width) / 2;
yBtnEr = 120;
Canvas c = new Canvas(BMIn);
Paint paint_Error = new Paint();
paint_Error.setAntiAlias(true);
paint_Error.setDither(true);
paint_Error.setFilterBitmap(true);
c.drawBitmap(BMBG,0,0,null);
 BMIn = MyWrite(BMIn,getString(getResources().getIdentifier("error1", "string", getPackageName())),14,Color.YELLOW,0,Wi,30,(byte)1);
 BMIn = MyWrite(BMIn,getString(getResources().getIdentifier("error2", "string", getPackageName())),14,Color.YELLOW,0,Wi,55,(byte)1);
 BMIn = MyWrite(BMIn,getString(getResources().getIdentifier("error3", "string", getPackageName())),14,Color.YELLOW,0,Wi,80,(byte)1);
BMIn = DrawButton(BMIn,xBtnEr,yBtnEr,xBtnEr+width,yBtnEr+29,"Ok","","","red",0,true);

return BMIn;
}

//Проверка следующего шага шарика вниз: 0 - свободно, 1 - низ поля, 2 - кирпич, 3 - ракетка
public boolean CanDown(int x, int y) {
// Returns true only when nothing is hit. It also has side effects: it clears hit bricks in A, sets
// Minus at the field bottom, plays one sound and queues explosions.
byte Result=0;
int[] ii=new int[11];
int[] jj=new int[11];
int ij=1;
// The ball's bottom edge is y+P(20). If one more step of O_Speed reaches dPole-PJ, the ball is at
// the bottom. Minus stays true even if a later check overwrites Result.
if (P(20)+y+O_Speed>=dPole-PJ) {Result=1; Minus=true;}
byte i;
// The grid is 7 columns (i) by 6 rows (j), 1-based, read as A[row][column], so A needs at least 7
// rows of 8 cells.
for (i=1; i<=7; i++) for (byte j=1; j<=6; j++) {
 //левый нижний угол шарика
 if ((x>=aPole2+PX+(i-1)*WKv)&(x<=aPole2+PX+WKv*i)&(P(20)+y+O_Speed>=bPole2+PY+(j-1)*HKv)&(P(20)+y<=bPole2+PY+(j-1)*HKv)&(A[j][i]!=0)) {
  // A brick counts as hit when the ball's bottom is at or above the brick row's top now and past
  // it after this step. Example: with PX 0 and WKv 50, column 3 spans x 337 to 387. Clearing the
  // cell first stops later corner checks from counting the same brick again.
  A[j][i]=0; Result=2;
  // Only slots 1 to 10 are recorded. Bricks broken beyond ten in one step are still cleared but
  // get no explosion.
  if (ij<11) {ii[ij]=i; jj[ij]=j; ij++;}
 }
 //правый нижний угол шарика
 if ((P(20)+x>=aPole2+PX+(i-1)*WKv)&(P(20)+x<=aPole2+PX+WKv*i)&(P(20)+y+O_Speed>=bPole2+PY+(j-1)*HKv)&(P(20)+y<=bPole2+PY+(j-1)*HKv)&(A[j][i]!=0)) {
  A[j][i]=0; Result=2;
  if (ij<11) {ii[ij]=i; jj[ij]=j; ij++;}
 }
 // The leading corner is also tested one step ahead sideways, assuming horizontal speed equals
 // O_Speed.
 if (GoLeft) {
  if ((x-O_Speed>=aPole2+PX+(i-1)*WKv)&(x-O_Speed<=aPole2+PX+WKv*i)&(P(20)+y+O_Speed>=bPole2+PY+(j-1)*HKv)&(P(20)+y<=bPole2+PY+(j-1)*HKv)&(A[j][i]!=0)) {
   A[j][i]=0; Result=2;
   if (ij<11) {ii[ij]=i; jj[ij]=j; ij++;}
  }
 }
 if (GoRight) {
  if ((P(20)+x+O_Speed>=aPole2+PX+(i-1)*WKv)&(P(20)+x+O_Speed<=aPole2+PX+WKv*i)&(P(20)+y+O_Speed>=bPole2+PY+(j-1)*HKv)&(P(20)+y<=bPole2+PY+(j-1)*HKv)&(A[j][i]!=0)) {
   A[j][i]=0; Result=2;
   if (ij<11) {ii[ij]=i; jj[ij]=j; ij++;}
  }
 }
}
//ракетка
if ((x>=xx2)&(x<=xx2+WOt)&(P(20)+y<=yy2)&(P(20)+y+O_Speed>=yy2)) Result=3;
if ((P(20)+x>=xx2)&(P(20)+x<=xx2+WOt)&(P(20)+y<=yy2)&(P(20)+y+O_Speed>=yy2)) Result=3;
// Later checks overwrite Result, so the paddle beats a brick, which beats the bottom. Only that
// final result plays a sound.
if (Result==1) Zv_Sound(S_Down);
if (Result==2) Zv_Sound(S_Chpok);
if (Result==3) Zv_Sound(S_Wall);
//взрывы на месте разбитых кирпичей
if (Result==2) {
 for (i=1; i<=ij-1; i++) {
  xBax[NBax]=aPole2+PX+(ii[i]-1)*WKv-P(2);
  yBax[NBax]=bPole2+PY+(jj[i]-1)*HKv-P(35);
  nBax[NBax]=1;
  iBax[NBax]=true;
  NBax++;
  // Explosion slots wrap back to 1, so indices 1 to MaxBax are used and the arrays need MaxBax+1
  // entries.
  if (NBax>MaxBax) NBax=1;
 }
}
return Result==0;
}
}
}
