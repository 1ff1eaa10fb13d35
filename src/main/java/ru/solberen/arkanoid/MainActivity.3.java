package ru.solberen.arkanoid;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import ru.solberen.units.GAMES;

public class MainActivity extends Activity {

    TextView TextViewA, TextViewB;
	RadioButton Radio1, Radio2; 
	CheckBox CheckBox1;
	EditText Edit1, Edit2, Edit3, Edit4, Edit5, Edit6;
	Button buttonA1, buttonA2, buttonA3, buttonA4; 

    /**
     * Suffix for language-specific string resource names: 0 selects names ending in "_0", such as
     * "L_AcWr6_0".
     */
    byte W_L = 0;

    /**
     * Handles the Log In / Log Out button. With AcOpen equal to 1 it tries to log in with the nick
     * and password fields. With any other AcOpen value it logs out and reopens the form. Views are
     * looked up again on every click, so the fields never hold stale references.
     */
    public void OnMyButtonClickExit(View v) {
        Edit1 = (EditText)findViewById(R.id.EditTextA1);
        Edit2 = (EditText)findViewById(R.id.EditTextA2);
        Edit3 = (EditText)findViewById(R.id.EditTextA3);
        Edit4 = (EditText)findViewById(R.id.EditTextA4);
        Edit5 = (EditText)findViewById(R.id.EditTextA5);
    	Edit6 = (EditText)findViewById(R.id.EditTextA6);
        Radio1 = (RadioButton)findViewById(R.id.radioA0);
        Radio2 = (RadioButton)findViewById(R.id.radioA1);
        CheckBox1 = (CheckBox)findViewById(R.id.checkBox1);

        TextViewA = (TextView)findViewById(R.id.TextViewA1);
        TextViewB = (TextView)findViewById(R.id.TextViewMes);

        buttonA1 = (Button)findViewById(R.id.buttoncreate);
        buttonA2 = (Button)findViewById(R.id.buttonexit);
        buttonA3 = (Button)findViewById(R.id.buttonsave);
        buttonA4 = (Button)findViewById(R.id.buttondelete);

        // Clears the previous message first, so an old error does not stay visible after a later
        // attempt.
        TextViewB.setText("");

        // Both fields must get 3 from CheckSA before anything else runs. The non-short-circuit &
        // calls CheckSA on both fields even when the first one fails.
        boolean BB = ((CheckSA(Edit1.getText().toString(), 1) == 3) & (CheckSA(Edit2.getText().toString(), 3) == 3));
        if (BB) {
            if (GAMES.AcOpen == 1) {
                // Keep the current account so it can be restored if the log in fails
                GAMES.TDiDUser AcUserTemp = new GAMES.TDiDUser();
                AcUserTemp.City = GAMES.AcUser.City;
                AcUserTemp.Country1 = GAMES.AcUser.Country1;
                AcUserTemp.Country2 = GAMES.AcUser.Country2;
                AcUserTemp.DateR = GAMES.AcUser.DateR;
                AcUserTemp.EMail = GAMES.AcUser.EMail;
                AcUserTemp.Nick = GAMES.AcUser.Nick;
                AcUserTemp.Pw = GAMES.AcUser.Pw;
                AcUserTemp.Sex = GAMES.AcUser.Sex;
                AcUserTemp.R01 = GAMES.AcUser.R01;
                AcUserTemp.R02 = GAMES.AcUser.R02;
                AcUserTemp.R03 = GAMES.AcUser.R03;
                AcUserTemp.R04 = GAMES.AcUser.R04;
                AcUserTemp.R05 = GAMES.AcUser.R05;
                AcUserTemp.R06 = GAMES.AcUser.R06;
                // Nick and password are written into the shared account before the call, so on
                // failure they must be restored along with every other field.
                GAMES.AcUser.Nick = Edit1.getText().toString();
                GAMES.AcUser.Pw = Edit2.getText().toString();
                GAMES.UsersReadAc(GAMES.AcUser.Nick, GAMES.AcUser.Pw);//Enter

                // Only a ResultPOST of "0" counts as a successful log in. Any other value takes
                // the restore path.
                if (GAMES.ResultPOST.equals("0")) {
                    GAMES.AcOpen = 2;
                    Edit3.setText(GAMES.AcUser.EMail);
                    Edit4.setText(GAMES.AcUser.City);
                    Edit5.setText(GAMES.AcUser.Country1);
                    Edit6.setText(GAMES.AcUser.DateR);
                    if (GAMES.AcUser.Sex.equals("M")) Radio1.setChecked(true); else Radio2.setChecked(true);
                    // A null key listener makes the field read-only. Log out has to install a new
                    // listener because this one is discarded.
                    Edit1.setEnabled(false); Edit1.setCursorVisible(false); Edit1.setKeyListener(null); Edit1.setFocusableInTouchMode(false);
                    Edit2.setEnabled(false); Edit2.setCursorVisible(false); Edit2.setKeyListener(null); Edit2.setFocusableInTouchMode(false);
                    Edit3.setEnabled(false); Edit3.setCursorVisible(false); Edit3.setKeyListener(null); Edit3.setFocusableInTouchMode(false);
                    Edit4.setEnabled(false); Edit4.setCursorVisible(false); Edit4.setKeyListener(null); Edit4.setFocusableInTouchMode(false);
                    Edit5.setEnabled(false); Edit5.setCursorVisible(false); Edit5.setKeyListener(null); Edit5.setFocusableInTouchMode(false);
                    Radio1.setEnabled(false); Radio2.setEnabled(false);
                    GAMES.LicOnLine = GAMES.IsOnLineLic(GAMES.N_G, GAMES.N_G<=80);
                    // Demo is true only when there is no online licence and LicStat is at least 2.
                    GAMES.Demo  = (!GAMES.LicOnLine) & (GAMES.LicStat>=2);
                    // The check box can be used only outside demo mode.
                    CheckBox1.setEnabled(!GAMES.Demo);
                    buttonA1.setEnabled(false);
                    buttonA2.setEnabled(true);
                    buttonA3.setEnabled(true);
                    buttonA4.setEnabled(false);
                    buttonA2.setText("Log Out");
                } else {
                    // The resource name is built at runtime, for example "L_AcEnterErr_0" when W_L
                    // is 0. A resource with that name must exist for every language suffix.
                    TextViewB.setText(getResources().getIdentifier("L_AcEnterErr_" + W_L, "string", getPackageName()));
                    // Restores every field copied above, including Nick and Pw, so a failed
                    // attempt leaves no partial account behind.
                    GAMES.AcUser.City = AcUserTemp.City;
                    GAMES.AcUser.Country1 = AcUserTemp.Country1;
                    GAMES.AcUser.Country2 = AcUserTemp.Country2;
                    GAMES.AcUser.DateR = AcUserTemp.DateR;
                    GAMES.AcUser.EMail = AcUserTemp.EMail;
                    GAMES.AcUser.Nick = AcUserTemp.Nick;
                    GAMES.AcUser.Pw = AcUserTemp.Pw;
                    GAMES.AcUser.Sex = AcUserTemp.Sex;
                    GAMES.AcUser.R01 = AcUserTemp.R01;
                    GAMES.AcUser.R02 = AcUserTemp.R02;
                    GAMES.AcUser.R03 = AcUserTemp.R03;
                    GAMES.AcUser.R04 = AcUserTemp.R04;
                    GAMES.AcUser.R05 = AcUserTemp.R05;
                    GAMES.AcUser.R06 = AcUserTemp.R06;
                }
            } else {
                // State 1 marks the logged-out form. The next click on this button then takes the
                // log in path.
                GAMES.AcOpen = 1;
                // Fetches a default key listener from a new EditText, because the one cleared at
                // log in is gone.
                Edit1.setEnabled(true); Edit1.setCursorVisible(true); Edit1.setKeyListener(new EditText(getApplicationContext()).getKeyListener()); Edit1.setFocusableInTouchMode(true);
                Edit2.setEnabled(true); Edit2.setCursorVisible(true); Edit2.setKeyListener(new EditText(getApplicationContext()).getKeyListener()); Edit2.setFocusableInTouchMode(true);
                Edit3.setEnabled(true); Edit3.setCursorVisible(true); Edit3.setKeyListener(new EditText(getApplicationContext()).getKeyListener()); Edit3.setFocusableInTouchMode(true);
                Edit4.setEnabled(true); Edit4.setCursorVisible(true); Edit4.setKeyListener(new EditText(getApplicationContext()).getKeyListener()); Edit4.setFocusableInTouchMode(true);
                Edit5.setEnabled(true); Edit5.setCursorVisible(true); Edit5.setKeyListener(new EditText(getApplicationContext()).getKeyListener()); Edit5.setFocusableInTouchMode(true);
                Radio1.setEnabled(true); Radio2.setEnabled(true);
                CheckBox1.setEnabled(false);
                CheckBox1.setChecked(false);
                buttonA1.setEnabled(true);
                buttonA2.setEnabled(true);
                buttonA3.setEnabled(true);
                buttonA4.setEnabled(false);
                buttonA2.setText("Log In");
                GAMES.LicOnLine = false;
                // LicOnLine was just set to false, so Demo here depends only on LicStat >= 2.
                GAMES.Demo  = (!GAMES.LicOnLine) & (GAMES.LicStat>=2);
                // The R04 value is cleared on log out.
                GAMES.AcUser.R04 = 0;
                // A running account game is stopped on log out, and the user is told why.
                if (GAMES.AcGameOn) {
                    TextViewB.setText(getResources().getIdentifier("L_ReiDown_" + W_L, "string", getPackageName()));
                    GAMES.AcGameOn = false;
                }
            }
        } else {
            TextViewB.setText(getResources().getIdentifier("L_AcWr6_" + W_L, "string", getPackageName()));
        }
    }

    /**
     * Save and Delete are toggled so that only one is enabled, and AcIsOnDisk matches whichever
     * was pressed last.
     */
    public void OnMyButtonClickSave(View v) {
        buttonA3 = (Button)findViewById(R.id.buttonsave);
        buttonA4 = (Button)findViewById(R.id.buttondelete);
        SaveAcc();
        GAMES.AcIsOnDisk = true;
        buttonA3.setEnabled(false);
        buttonA4.setEnabled(true);
    }

    public void OnMyButtonClickDelete(View v) {
        buttonA3 = (Button)findViewById(R.id.buttonsave);
        buttonA4 = (Button)findViewById(R.id.buttondelete);
        DeleteAcc();
        GAMES.AcIsOnDisk = false;
        buttonA3.setEnabled(true);
        buttonA4.setEnabled(false);
    }

    /**
     * Moves AcOpen between 2 (unchecked) and 3 (checked) only while logged in. States 0 and 1 are
     * left as they are.
     */
    public void CheckBoxClick(View v) {
        CheckBox1 = (CheckBox)findViewById(R.id.checkBox1);
    	boolean Wrong = CheckBox1.isChecked();
    	if ((GAMES.AcOpen==2) & Wrong) GAMES.AcOpen = 3;
        Wrong = CheckBox1.isChecked();
        if ((!Wrong) & (GAMES.AcOpen==3)) GAMES.AcOpen = 2;
    	// Unchecking the box during an account game stops the game, the same way logging out does.
    	if (GAMES.AcGameOn & (GAMES.AcOpen==2)) {
            TextViewB.setText(getResources().getIdentifier("L_ReiDown_" + W_L, "string", getPackageName()));
            GAMES.AcGameOn = false;
    	}
    }

	/**
	 * An inner (non-static) view. Its field initialisers call methods of the enclosing activity,
	 * such as getSystemService.
	 */
	public class GraphicsView extends View {

        TelephonyManager telephonyManager =(TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        byte N_G = 20;

        String[][] Cham;
        int[] Scores;
        String[][] Players;
        int[] Sco;
        int[] Kon;
        int NPlayer;

        int xBtnEr, yBtnEr;
        boolean First, FirstInMenu;
        boolean FlagBeginGame;
        int NewMesto;
        int[] Top;
        byte[][] A;
        int WOt;
        int HOt;
        int Moves;
        boolean Konez, WasTaDa, Win, Minus;
        byte Lifes;
        int[] HBegin, Speed;
        int Res, Lines;
        int Wi, Hi, WKv, HKv;
        int PI, PJ, PX, PY;
        int xx1, xx2, yy1, yy2;
        int MaxBax;
        int NBax;
        int[] xBax;
        int[] yBax;
        int[] nBax;
        boolean[] iBax;
        boolean GoLeft, GoRight, OtLeft, OtRight;
        boolean Move;
        boolean OtMove;

        byte O_Speed;
        boolean O_SoundW;
        int DeleteKey;

        boolean OWasRun = false, OWasLike = false;

        // Language dependent constants
        byte V_G = 7;
        String VGT = "1.6SL";
        String Version_G = "V 1.6SL";
        int L_G = 100;
        /**
         * One entry per language. These arrays must keep the same length and order so one index
         * picks matching entries.
         */
        String[] L_Me = {"J. Doe","Дж. Доу","J. Doe","J. Doe","J. Doe","J. Doe","J. Doe","J. Doe","J. Doe","J. Doe"};
        String[] L_Date = {"December 12, 2022","12 Декабря, 2022","12. Dezember 2022","12 Décembre 2022","12 Diciembre 2022","2022 年 12 月 12 日","12 Dicembre 2022","12. Prosince 2022","2022 年 12 月 12 日","2022년 12월 12일"};
        String[] L_Game = {"Arkanoid","Арканоид","Arkanoid","Arkanoid","Arkanoid","打磚塊","Arkanoid","Arkanoid","アルカノイド","Arkanoid"};
        String L_Link11 = "http://www.author-home.example/progr/xxx.html";
        String L_Link12 = "www.author-home.example/progr/xxx.html";
        String L_Link21 = "http://www.studio.example/progr/xxx.php";
        String L_Link22 = "www.studio.example/progr/xxx.php";
        byte N_Link = 1;
        boolean Slow = true;
        String KeyNews = "NewsArkanoid2.5";
        String LicKeyYYY = "LicxXx1.6SYes";
        String LicKeyNNN = "LicxXx1.6SDemo";
        String ShowAdvKeyL = "ShowAdvxXx1.6S";
        String LinkHelp = "http://www.studio.example/progr/xxx.php#Label_Arkanoid";
        String LinkYandex = GAMES.LinkYandex;
        boolean Legal = true;
        boolean GoUp, GoDown;
        int aCaption=90, bCaption=140, cCaption=390, dCaption=205;
        int aSvitok1=10, bSvitok1=10, cSvitok1=790, dSvitok1=430;

        /**
         * Each rectangle is stored as left a, top b, right c, bottom d, with c and d derived from
         * a size. For the field: 180 + 440 = 620 and 10 + 320 = 330.
         */
        int aPole=180, bPole=10, cPole=aPole+440, dPole=bPole+320;
        int aPict=180, bPict=10, cPict=aPict+440, dPict=bPict+320;
        int aPole2=237, bPole2=45, cPole2=aPole2+325, dPole2=bPole2+160;
        int aMode=5, bMode=250, cMode=aMode+155, dMode=bMode+85;
        int aLevel=5, bLevel=340, cLevel=aLevel+155, dLevel=bLevel+85;
        int aScore=640, bScore=250, cScore=aScore+155, dScore=bScore+85;
        int aMoves=640, bMoves=340, cMoves=aMoves+155, dMoves=bMoves+85;
        int aArL=200, bArL=360, cArL=aArL+50, dArL=bArL+50;
        int aArR=550, bArR=360, cArR=aArR+50, dArR=bArR+50;
        int aButGo=260, bButGo=360, cButGo=aButGo+280, dButGo=bButGo+50;
        int aBut1=5, bBut1=10, cBut1=aBut1+155, dBut1=bBut1+40;
        int aBut2=5, bBut2=65, cBut2=aBut2+155, dBut2=bBut2+40;
        int aBut3=5, bBut3=120, cBut3=aBut3+155, dBut3=bBut3+40;
        int aBut4=5, bBut4=175, cBut4=aBut4+155, dBut4=bBut4+40;
        int aBut5=640, bBut5=10, cBut5=aBut5+155, dBut5=bBut5+40;
        int aBut6=640, bBut6=65, cBut6=aBut6+155, dBut6=bBut6+40;
        int aBut7=640, bBut7=120, cBut7=aBut7+155, dBut7=bBut7+40;
        int aBut8=640, bBut8=175, cBut8=aBut8+155, dBut8=bBut8+40;
        int aRamkaX=10, bRamkaX=10, cRamkaX=470, dRamkaX=750;
        int aAbCap=175, bAbCap=140, cAbCap=625, dAbCap=215;
        int bAbVer = 222, bAbDate = 255, bAbMe = 292, bAbLink1 = 330;
        int aAbLink3=240,bAbLink3=330, cAbLink3=560, dAbLink3=351;
        int aAbFirma=0, bAbFirma=0, cAbFirma=0, dAbFirma=0;
        int aAbIcon=0, bAbIcon=0, cAbIcon=0, dAbIcon=0;
        int aHelp=0, bHelp=0, cHelp=0, dHelp=0;
        int aThank=0, bThank=0, cThank=0, dThank=0;
        int aStat=0, bStat=0, cStat=0, dStat=0;
        int aKeyL=0, bKeyL=0, cKeyL=0, dKeyL=0;
        int aAcc=740, bAcc=10, cAcc=790, dAcc=60;
        /**
         * The right edge is written as 370+200, which gives 570.
         */
        int aBtnLike=230, bBtnLike=380, cBtnLike=370+200, dBtnLike=430;
        int aFlag=190, bFlag=150, cFlag=aFlag+90, dFlag=bFlag+180;
        int aSound=470, bSound=165, cSound=aSound+160, dSound=bSound+160;

        int aBtnAc=0, bBtnAc=0, cBtnAc=0, dBtnAc=0;
        int aBtnPr=20, bBtnPr=15, cBtnPr=aBtnPr+65, dBtnPr=bBtnPr+35;
        int aBtnNe=0, bBtnNe=0, cBtnNe=0, dBtnNe=0;

        int aAcDiDs1=0, bAcDiDs1=0, cAcDiDs1=0, dAcDiDs1=0;
        int aAcDiDs2=0, bAcDiDs2=0, cAcDiDs2=0, dAcDiDs2=0;
        int aReadWTAn=0, bReadWTAn=0, cReadWTAn=0, dReadWTAn=0;
        int aReadWTAc=0, bReadWTAc=0, cReadWTAc=0, dReadWTAc=0;

        float touchX=0, touchY=0;

        boolean PleaseWait = true;

        float KK = 1.0f, KKG = 1.0f, KKV = 1.0f;

        private Paint paint;

        Bitmap BMRect;
        Bitmap BMArL;
        Bitmap BMArR;
        Bitmap BMBG;
        Bitmap BMBGAll;
        Bitmap BMBall;
        Bitmap BMFon1;
        Bitmap BMFon2;
        Bitmap BMOtbiv;
        Bitmap BMBax;
        Bitmap BMPole;
        Bitmap BMPole2;
        Bitmap BMPole3;
        Bitmap BMPole4;
        Bitmap BMKeyL;
        Bitmap BMCaption;
        Bitmap BMStat;
        Bitmap BMThank;
        Bitmap BMHelp;
        Bitmap BMFirma;
        Bitmap BMIcon;
        Bitmap BMDraw;
        Bitmap BMFlag;
        Bitmap BMEarth;
        Bitmap BMPict;
        Bitmap BMClock;
        Bitmap BMSound;
        Bitmap BMSoundN;
        Bitmap BMSoundY;
        Bitmap BMButtonGL;
        Bitmap BMButtonGT;
        Bitmap BMButtonGR;
        Bitmap BMButtonVL;
        Bitmap BMButtonVT;
        Bitmap BMButtonVR;
        Bitmap BMButtonRL;
        Bitmap BMButtonRT;
        Bitmap BMButtonRR;
        Bitmap BMButtonYL;
        Bitmap BMButtonYT;
        Bitmap BMButtonYR;


	}
}
