/*
 * Runs an Arkanoid-style brick game on Android. A single canvas view, GraphicsView, paints every
 * menu and game screen chosen by the byte Mode and turns raw touch coordinates into Mode changes.
 * For name, password, licence-key and account entry the activity swaps in XML layouts (main, mkey,
 * macc), and their button handlers advance two-click cycles kept in Ok12, KONEZ and MakePw before
 * setting Mode and returning to the same view through myview2. The first onDraw shows a wait
 * screen, the Mode -1 pass reads preferences, account and licence state through the static GAMES
 * and XXX0 helpers, and the first later pass measures the view, scales the 800 by 440 design
 * layout and builds all bitmaps once. During play, DrawPage(3) moves the ball one step per frame
 * by asking CanLeft, CanRight, CanDown and CanUp, which also clear hit bricks in A, then sleeps
 * Speed[Level] milliseconds and invalidates itself to request the next frame.
 */
package ru.solberen.arkanoid;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.InputType;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import ru.solberen.units.GAMES;
import ru.solberen.units.XXX0;

/**
 * The activity owns the sound pool, both media players and the UI-state fields, such as Mode,
 * KONEZ, Level, ModeX and NewName, that the inner GraphicsView and the XML button handlers both
 * read and write. Because GraphicsView plays sounds through the activity's SoundPool, onCreate
 * must have built that pool before the view draws.
 */
public class MainActivity extends Activity {

	/**
	 * All four callbacks are empty. The listener exists only so UnityAds.initialize has one to
	 * register; readiness is polled later with UnityAds.isReady when the player reaches level 2.
	 */
	private class UnityAdsListener implements IUnityAdsListener {
		@Override
		public void onUnityAdsReady(String placementId) {}

		@Override
		public void onUnityAdsStart(String placementId) {}

		@Override
		public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {}

		@Override
		public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {}
	}

	/**
	 * Holds the single GraphicsView instance. Handlers return to it with setContentView(myview2),
	 * so its loaded bitmaps, brick grid and game state survive every swap to an XML layout and
	 * back.
	 */
	GraphicsView myview2;
	TextView TextViewA,TextViewB;
	SharedPreferences sPref;
	/**
	 * Receives the text typed at the password prompt; OnMyButtonClick compares it only once MakePw
	 * reaches 3.
	 */
	String Pw="";
	CheckBox CheckBox1;
	EditText Edit;
	Button button1,button2;
	ImageView ImageView1;
	RadioGroup Radio;
	RadioButton Radio1, Radio2;
	/**
	 * Game level 1 to 5. It indexes HBegin and Speed, which have six entries, and selects the
	 * level picture in CreateBGAll, so it must stay within 1..5 while a game is shown.
	 */
	int Level;
	/**
	 * A request for a fresh level setup. The menu buttons, the Go-to-next-level tap and the
	 * password unlock set it, and DrawPage(3) clears it after laying out bricks, paddle and ball.
	 */
	boolean Nachalo1;
	/**
	 * Created in onCreate and released in onDestroy. Every Zv_Sound call plays through it.
	 */
	private SoundPool Sounds;
	/**
	 * Sample IDs returned by SoundPool.load. Loading happens in the background, so a sound played
	 * before its load completes may stay silent.
	 */
	private int S_Chpok, S_Click1, S_Click2, S_DemoLi, S_Down, S_HaHa,
			S_OYes, S_Ston, S_Tada, S_Timer, S_Wall;
	/**
	 * Longer clip started when level 5 is cleared. The menu music lives in mediaPlayer2 and is
	 * started once on the first menu frame.
	 */
	private MediaPlayer mediaPlayer;
	private MediaPlayer mediaPlayer2;
	/**
	 * Created once per activity so the same listener object is handed to UnityAds.initialize.
	 */
	private final UnityAdsListener unityAdsListener = new UnityAdsListener();

	/**
	 * Remembers which account screen the account icon opens next. 21 is the macc XML form, and 22
	 * to 24 are the canvas pages drawn by DrawAccount. The icon tap copies it into Mode, and the
	 * page arrows update it.
	 */
	byte ModeAcc = 21;
	TextView TextView1;
	TextView TextView2;
	TextView TextView3;
	TextView TextView4;
	TextView TextView5;
	TextView TextView6;
	EditText Edit1;
	EditText Edit2;
	EditText Edit3;
	EditText Edit4;
	EditText Edit5;
	EditText Edit6;
	Button buttonA1;
	Button buttonA2;
	Button buttonA3;
	Button buttonA4;

	/**
	 * Language index 0 to 9. It is appended to string-resource names, as in "L_Go_" + 1 giving
	 * "L_Go_1", and indexes the ten-entry arrays L_Me, L_Date and L_Game. The flag tap wraps it
	 * back to 0 at 10, and SaveChampions stores it as "Lang".
	 */
	byte W_L = 0;

	/**
	 * Fallback player name, used when an entered name is one character or shorter, or, on the Like
	 * path, when every character had to be replaced.
	 */
	String NAME0 = "Newbie";

	/**
	 * Text drawn in place of server data whenever GAMES.WTGood reports that the last server call
	 * failed.
	 */
	String NOCONNECT0 = "No Connect";

	//Экраны
	byte Mode=1;
	//Игра
	String NewName="";
	//Интернет
	String COUNTRY0="Russia";
	/**
	 * Fixed country and city sent with every score submission by ServerWriteRes on page 6.
	 */
	String CITY0="Moscow";

	/**
	 * Set to 1 in onPause, to 2 in onResume and to 0 on any touch or after the licence-key dialog
	 * closes.
	 */
	byte MyStop=0;
	/**
	 * Ok12 toggles XML panels: at 1 the next click shows and fills the widgets, at 2 it reads and
	 * hides them. KONEZ tracks the end of a won game: 1 prompts for a name, 2 reads it, 3 queues
	 * the top-3 update, 4 means it was saved, and 5 means the world result was shown. MakePw
	 * follows the same pattern for the password prompt, and ModeX is the game variant 1 to 3.
	 */
	byte Ok12=1, KONEZ=0, MakePw=0, ModeX=1;


	/**
	 * Order matters here. The sound pool and its samples exist before the view can draw, and
	 * requestWindowFeature runs before setContentView, as Android requires. The findViewById calls
	 * target widgets of XML layouts that are not yet shown, and each handler looks its widgets up
	 * again after its layout is set.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);

		// Ten simultaneous streams on the music stream. The priority argument of load is 1 for
		// every sample.
		Sounds = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		S_Chpok = Sounds.load(this, R.raw.chpok, 1);
		S_Click1 = Sounds.load(this, R.raw.click1, 1);
		S_Click2 = Sounds.load(this, R.raw.click2, 1);
		S_Down = Sounds.load(this, R.raw.down, 1);
		S_HaHa = Sounds.load(this, R.raw.haha, 1);
		S_OYes = Sounds.load(this, R.raw.oyes, 1);
		S_Ston = Sounds.load(this, R.raw.ston, 1);
		S_Tada = Sounds.load(this, R.raw.tada, 1);
		S_Timer = Sounds.load(this, R.raw.timer, 1);
		S_Wall = Sounds.load(this, R.raw.wall, 1);
		S_DemoLi = Sounds.load(this, R.raw.demoli, 1);

		// Registers the listener. Ads are shown only from onTouchEvent when the player reaches
		// level 2.
		UnityAds.initialize(this, "YOUR_UNITY_GAME_ID", unityAdsListener);

		// Landscape is forced because the whole layout is scaled from an 800 by 440 design in
		// LoadBitmaps.
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); 
		requestWindowFeature(Window.FEATURE_NO_TITLE);

				// The view is created once; the later calls setContentView(myview2) reattach this
				// same object.
				GraphicsView myview=new GraphicsView(this);
		        setContentView(myview);
		        myview2 =myview;
				button1=(Button) findViewById(R.id.button1);
				button2=(Button) findViewById(R.id.button2);
				Edit=(EditText) findViewById(R.id.EditText);
				Edit1=(EditText) findViewById(R.id.EditText01);
				Edit2=(EditText) findViewById(R.id.EditText02);
				ImageView1=(ImageView) findViewById(R.id.imageView1);
				TextView1=(TextView) findViewById(R.id.textView1);
				TextView2=(TextView) findViewById(R.id.textView2);
				TextView3=(TextView) findViewById(R.id.textView3);
				
				// MediaPlayer.create returns a prepared player, so start() can be called directly
				// later. Both players are released in onDestroy.
				mediaPlayer = MediaPlayer.create(this, R.raw.zarend);
				
				mediaPlayer2 = MediaPlayer.create(this, R.raw.zarbegin);
	}
	@Override
	public void onStart() {
		super.onStart();
	}
	@Override
	public void onStop() {
		super.onStop();
	}
	/**
	 * Frees the sound pool and both players. Nothing may call Zv_Sound or start a player after
	 * this point.
	 */
	@Override
	public void onDestroy() {		
		super.onDestroy();
		Sounds.release();
		mediaPlayer.release();
		mediaPlayer2.release();
	}
	/**
	 * Only records the pause in MyStop; a running game loop is not stopped here.
	 */
	@Override
	public void onPause() {		
		super.onPause();
		MyStop=1;
	}
	/**
	 * The guard leaves MyStop unchanged while Mode is -1, the startup licence screen.
	 */
	@Override
	public void onResume() {		
		super.onResume();		
		if (Mode >= 0) 		{			MyStop=2;		}
	}
	
	/**
	 * The Back key is consumed by returning true, so it never closes the activity. Leaving the
	 * game goes through the exit button, which calls System.exit. Every other key falls through to
	 * the default handling.
	 */
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
               return true;
        }
        return super.onKeyDown(keyCode, event);
    }
	
	
	    /**
	     * Accepted characters for names and account fields: Latin letters here, Cyrillic letters
	     * including both cases of Ё in WTSymbols2, and digits with a few punctuation marks,
	     * including '@' and '.', in WTSymbols3.
	     */
	    String WTSymbols1="ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
	    String WTSymbols2="АБВГДЕЁЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯабвгдеёжзийклмнопрстуфхцчшщъыьэюя";
	    String WTSymbols3="0123456789_-().,?!@"; 
	    
		/**
		 * Expects a one-character string and compares it against every character of the three
		 * sets. A longer or empty string never equals a single character, so the result is false.
		 * For example, "a" gives true and "#" gives false.
		 */
		public boolean GoodSymbol(String S) {
			boolean B=false;  int j;
			for (j=1;j<=WTSymbols1.length();j++) {
				if (S.equals(WTSymbols1.substring(j-1,j))) {
					B=true;
				}
			}
			for (j=1;j<=WTSymbols2.length();j++) {
				if (S.equals(WTSymbols2.substring(j-1,j))) {
					B=true;
				}
			}
			for (j=1;j<=WTSymbols3.length();j++) {
				if (S.equals(WTSymbols3.substring(j-1,j))) {
					B=true;
				}
			}
			return B;
		}	
		
		/**
		 * Classifies one character as 1 for Latin, 2 for Cyrillic, 3 for a digit or punctuation
		 * mark, or 0 when it is in no set. The sets share no characters, so at most one loop
		 * matches. For example, "Я" gives 2, "_" gives 3 and " " gives 0.
		 */
		public byte GoodSymbol2(String S) { 
				//1-En 2-Rus 3-OK
				byte B=0;  int j;
				for (j=1;j<=WTSymbols1.length();j++) {
					if (S.equals(WTSymbols1.substring(j-1,j))) {
						B=1;
					}
				}
				for (j=1;j<=WTSymbols2.length();j++) {
					if (S.equals(WTSymbols2.substring(j-1,j))) {
						B=2;
					}
				}
				for (j=1;j<=WTSymbols3.length();j++) {
					if (S.equals(WTSymbols3.substring(j-1,j))) {
						B=3;
					}
				}
				return B;
			}
		
		/**
		 * Click handler of the main layout's button, which serves two independent flows. The KONEZ
		 * flow takes the winner's name after level 5, and the MakePw flow takes a password. Each
		 * click advances its flow by one stage. The widgets are looked up again because the layout
		 * was just swapped in.
		 */
		public void OnMyButtonClick(View view){
			int j;
				Edit=(EditText) findViewById(R.id.EditText);
				TextView2=(TextView) findViewById(R.id.textView2);
				// KONEZ is 1 when DrawPage(3) has switched to the main layout after a level-5 win.
				// The first click shows the field prefilled with the last name, and the second
				// click reads it.
				if (KONEZ!=0) {
					if (KONEZ==1) {
						Edit.setVisibility(View.VISIBLE);
						TextView2.setText("Enter Your Name:");
						TextView2.setVisibility(View.VISIBLE);
						Edit.setText(NewName);
												
					}
					if (KONEZ==2) {
					    NewName=Edit.getText().toString();	

				    // The soft keyboard is hidden through the field's window token before the
				    // field is made invisible, so the token still belongs to a shown view.
				    Edit.setInputType(InputType.TYPE_CLASS_TEXT);
					InputMethodManager imm = (InputMethodManager)getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(Edit.getWindowToken(),0);
					Edit.setVisibility(View.INVISIBLE);
					TextView2.setVisibility(View.INVISIBLE);
																				
					// T1 is a string of spaces exactly as long as the name, so the StringBuffer
					// already has every index that setCharAt writes below.
					String T1="";
					
					 for (j=1;j<=NewName.length();j++) { 					 		 
						 T1=T1+" ";
					 }
					 StringBuffer S1=new StringBuffer(T1);
					// Names of length 0 or 1 become NAME0. For example, "X" becomes "Newbie".
					if (NewName.length()<=1) {
						NewName=NAME0;
					}  else {
					 // Copies the name one character at a time, keeping accepted characters. For
					 // example, "Bob#1" becomes "Bob_1". Cyrillic letters are accepted here.
					 for (j=1;j<=NewName.length();j++) {
						 if (!GoodSymbol(NewName.substring(j-1,j))) {
							 S1.setCharAt(j-1, '_');
						 } else {
							 S1.setCharAt(j-1, NewName.charAt(j-1));
						 }								
					 } 
					// Invalid characters are replaced by '_'
					NewName=S1.substring(0,S1.length());
					}									
					
				}                           
				// Stage advance: 1 becomes 2, and any other non-zero stage becomes 3.
				if (KONEZ==1) {
					KONEZ=2;					
				} else {
					KONEZ=3;
				}

				// With the name accepted, Mode 2 shows the top-3 page. DrawPage(2) inserts the
				// score because KONEZ is 3 and then sets it to 4.
				if (KONEZ==3) {

				Mode=2;setContentView(myview2);

				}

			}		
			// This flow starts when TapBut2Pw or TapBut3Pw sets Mode 12 or 13 and MakePw to 1,
			// which happens only when Legal is false. The first click shows an empty field, the
			// second stores the text in Pw.
			if (MakePw!=0) {
				if (MakePw==1) {
					Edit.setVisibility(View.VISIBLE);
					TextView2.setText("Enter Password:");
					TextView2.setVisibility(View.VISIBLE);
					Edit.setText("");							
				}
				if (MakePw==2) {
					Pw=Edit.getText().toString(); 
				    Edit.setInputType(InputType.TYPE_CLASS_TEXT);
					InputMethodManager imm = (InputMethodManager)getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(Edit.getWindowToken(),0);
					Edit.setVisibility(View.INVISIBLE);
					TextView2.setVisibility(View.INVISIBLE);							
				}
				if (MakePw==1) {
					MakePw=2;
				} else {
					MakePw=3;
				}
				// Mode 12 unlocks variant 2 and Mode 13 unlocks variant 3 when Pw equals that
				// mode's fixed string. A match changes Mode to 3 before the second test, so the
				// mismatch branch below is skipped. A mismatch also returns to the menu, but keeps
				// the previous Level and ModeX and does not request a new setup.
				if (MakePw==3) {
					
					if (Mode==12) {
						if (Pw.equals("jsarluxer")) {
							Mode=3;
							Level=1;
							ModeX=2;
							Nachalo1=true;
									   
							MakePw=0;setContentView(myview2);
						}
						if (Mode==12) {   
							if (!Pw.equals("jsarluxer")) {
								Mode=3;
								MakePw=0;setContentView(myview2);							
							}							
						}
					}
					if (Mode==13) {   
						if (Pw.equals("jsarluxorgy")) {
							Mode=3;
							Level=1;
							ModeX=3;
							Nachalo1=true;
							MakePw=0;setContentView(myview2);
						}
						if (Mode==13) {   
							if (!Pw.equals("jsarluxorgy")) {
								Mode=3;
								MakePw=0;setContentView(myview2);
							}							
						}
					}
				}
			} 
		
		} 
		
		/**
		 * Click handler of the mkey layout, which TapKeyL opens with Ok12 set to 1. The first
		 * click shows the device code and the stored key. The second click saves the typed key
		 * into GAMES.DiDKey and hides the panel. It then sets Mode 17, so onDraw checks the key
		 * and persists it.
		 */
		public void OnMyButtonClickK1(View view) {
			
			Edit1=(EditText) findViewById(R.id.EditText01);
			Edit2=(EditText) findViewById(R.id.EditText02);
			button2=(Button) findViewById(R.id.button2);
			TextView1=(TextView) findViewById(R.id.TextView01);
			TextView2=(TextView) findViewById(R.id.TextView02);
			TextView3=(TextView) findViewById(R.id.TextView03);
							
					
			
			   if (Ok12==1)
			   {
				    TextView1.setVisibility(View.VISIBLE);
					TextView2.setVisibility(View.VISIBLE);
					TextView3.setVisibility(View.VISIBLE);
					button2.setVisibility(View.VISIBLE);
					Edit1.setVisibility(View.VISIBLE);
					Edit2.setVisibility(View.VISIBLE);
					
					// The code shown is derived from GAMES.imei, which onDraw filled from
					// GAMES.getDeviceName. The code field is always made read-only.
					Edit1.setText(GAMES.IMEIToCode1(GAMES.imei));
					Edit2.setText(GAMES.DiDKey);
					Edit1.setEnabled(false);
					Edit1.setCursorVisible(false);
					Edit1.setKeyListener(null);
					Edit1.setFocusableInTouchMode(false);														
					// When the saved key already equals the value GAMES derives from the code, the
					// key field is locked as well, so a valid key cannot be edited.
					if (GAMES.Cod1ToCode2(GAMES.IMEIToCode1(GAMES.imei)).equals(GAMES.DiDKey)) {
						Edit2.setEnabled(false);
						Edit2.setCursorVisible(false);
						Edit2.setKeyListener(null);
						Edit2.setFocusableInTouchMode(false);																								
					}
					
									
					// With LicStat 0, button2 of this panel is hidden.
					if (GAMES.LicStat==0) {
						button2.setVisibility(View.INVISIBLE);
					}
					
						// Picks the label from the six combinations of LicStat (0, 1, or 2 and
						// above) and the online-licence flag. The same labels are built in
						// onDraw's startup pass.
						if (GAMES.LicStat==0 & GAMES.LicOnLine) {
							TextView3.setText("License: Online+Full");
						}
						if (GAMES.LicStat==1 & GAMES.LicOnLine) {
							TextView3.setText("License: Online+FreeWare");
						}
						if (GAMES.LicStat>=2 & GAMES.LicOnLine) {
							TextView3.setText("License: Online");
						}
						if (GAMES.LicStat==0 & !GAMES.LicOnLine) {
							TextView3.setText("License: Full");
						}
						if (GAMES.LicStat==1 & !GAMES.LicOnLine) {
							TextView3.setText("License: FreeWare");
						}
						if (GAMES.LicStat>=2 & !GAMES.LicOnLine) {
							TextView3.setText("Demo-version");
						}
			   }		   	
			   // On the second click the typed key is stored before the panel is hidden. Saving to
			   // preferences happens later in the Mode 17 branch of onDraw.
			   if (Ok12==2) {
				   GAMES.DiDKey=Edit2.getText().toString();
					InputMethodManager imm = (InputMethodManager)getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(Edit1.getWindowToken(),0);
					TextView1.setVisibility(View.INVISIBLE);
					TextView2.setVisibility(View.INVISIBLE);
					TextView3.setVisibility(View.INVISIBLE);
					button2.setVisibility(View.INVISIBLE);
					Edit1.setVisibility(View.INVISIBLE);
					Edit2.setVisibility(View.INVISIBLE);
				   
			   }
			   												
				if (Ok12==1) {
					Ok12=2;
				} else {
					Ok12=1;
				}
				
				// After the second click Ok12 is back at 1, which both ends the dialog and primes
				// the next opening to show the panel.
				if (Ok12==1) {
					Mode=17;					
					setContentView(this.myview2);
				}
				MyStop=0;			
		}
		
		
		/**
		 * Puts the same device code shown in the panel on the clipboard, using
		 * android.text.ClipboardManager.setText.
		 */
		public void OnMyButtonClickK2(View view) {
	
			ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setText(GAMES.IMEIToCode1(GAMES.imei));
		}

		public byte CheckSA(String S, int Kak) { 
			//Kak: 1-Nick 2-City 3-Pw 4-Mail 5-Country
			//Result: 1-Error 2-Russian symbols 3-Ok
			byte Result=1; 
			// Returns 1 for an error, 2 when the text contains Cyrillic letters the field may
			// accept, and 3 when it is fully accepted. An empty string, a length over the GAMES
			// limit for the kind, a password under GAMES.MinPw or any one-character string fall
			// through the empty branches and keep Result 1.
			int pos;
			if (S.equals("")) {
			} else {
				if (Kak==1 & S.length()>GAMES.MaxNick) {
				} else {
					if (Kak==2 & S.length()>GAMES.MaxCity) {
					} else {
						if (Kak==3 & S.length()>GAMES.MaxPw) {
						} else {					
							if (Kak==3 & S.length()<GAMES.MinPw) {
							} else {
								if (Kak==4 & S.length()>GAMES.MaxMail) {
								} else {
									if (Kak==5 & S.length()>GAMES.MaxCountry) {
									} else {
										if (Kak>=1 & S.length()==1) {
										} else {
											Result=3;
											// The Cyrillic scan runs first and the
											// unknown-character scan second, so one unknown
											// character yields 1 even if Cyrillic was also found.
											// For example, "Мо#" gives 1 and "Москва" gives 2.
											for (pos=1;pos<=S.length();pos++) {
												if (GoodSymbol2(S.substring(pos-1,pos))==2) {
													Result=2;
												}
											}
											for (pos=1;pos<=S.length();pos++) {
												if (GoodSymbol2(S.substring(pos-1,pos))==0) {
													Result=1;
												}
											}
											// Nick (1), password (3) and mail (4) may not contain
											// Cyrillic, so 2 becomes 1 for them. City (2) and
											// country (5) keep 2, which OnMyButtonClickCreate
											// accepts.
											if (Kak==1 & Result==2) {
												Result=1;
											}
											if (Kak<=4 & Result==2 & Kak>=3) {
												Result=1;
											}
											// For mail, the first '@' must not be the first
											// character and must be followed by at least one
											// character. "a@b" gives pos 1 and length-2 is 1, so
											// it passes. "@bc" (pos 0) and "abc@" (pos 3 > 2) are
											// rejected.
											if (Kak==4 & Result==3) {
												pos=S.indexOf("@");
												if (pos<1 | pos>S.length()-2) {
													Result=1;
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
			return Result;
		}

		/**
		 * Stores the current nick and password in the "Account" preferences. LoadAcc reads them at
		 * startup for automatic login. commit writes synchronously.
		 */
		void SaveAcc() {
			sPref = getSharedPreferences("Account",MODE_PRIVATE);
		    SharedPreferences.Editor ed = sPref.edit(); 
		    ed.putString("Nick", GAMES.AcUser.Nick);
		    ed.putString("Pw", GAMES.AcUser.Pw);
		    ed.commit();
		} 
		
		/**
		 * Writes empty strings rather than removing keys. LoadAcc treats an empty nick as no saved
		 * account.
		 */
		void DeleteAcc() {
			sPref = getSharedPreferences("Account",MODE_PRIVATE);
		    SharedPreferences.Editor ed = sPref.edit(); 
		    ed.putString("Nick", "");
		    ed.putString("Pw", "");
		    ed.commit();
		}


   /**
    * Click handler of the macc account form, which the account icon opens when ModeAcc is 21. The
    * first click shows every widget and fills it from GAMES.AcUser. The second click hides them
    * and returns to the About page (Mode 4).
    */
   public void OnMyButtonClickA1(View view) {
      Edit1 = findViewById(R.id.EditTextA1);
      Edit2 = findViewById(R.id.EditTextA2);
      Edit3 = findViewById(R.id.EditTextA3);
      Edit4 = findViewById(R.id.EditTextA4);
      Edit5 = findViewById(R.id.EditTextA5);
      Edit6 = findViewById(R.id.EditTextA6);
      button2 = findViewById(R.id.buttonA2);
      buttonA1 = findViewById(R.id.buttoncreate);
      buttonA2 = findViewById(R.id.buttonexit);
      buttonA3 = findViewById(R.id.buttonsave);
      buttonA4 = findViewById(R.id.buttondelete);
      TextView1 = findViewById(R.id.TextViewA01);
      TextView2 = findViewById(R.id.TextViewA02);
      TextView3 = findViewById(R.id.TextViewA03);
      TextView4 = findViewById(R.id.TextViewA04);
      TextView5 = findViewById(R.id.TextViewA05);
      TextView6 = findViewById(R.id.TextViewA06);
      TextViewA = findViewById(R.id.TextViewA1);
      TextViewB = findViewById(R.id.TextViewMes);
      Radio = findViewById(R.id.radioGroupA1);
      Radio1 = findViewById(R.id.radioA0);
      Radio2 = findViewById(R.id.radioA1);
      CheckBox1 = findViewById(R.id.checkBox1);
      if (Ok12 == 1) {
         TextView1.setVisibility(View.VISIBLE);
         TextView2.setVisibility(View.VISIBLE);
         TextView3.setVisibility(View.VISIBLE);
         TextView4.setVisibility(View.VISIBLE);
         TextView5.setVisibility(View.VISIBLE);
         TextView6.setVisibility(View.VISIBLE);
         TextViewA.setVisibility(View.VISIBLE);
         TextViewB.setVisibility(View.VISIBLE);
         button2.setVisibility(View.VISIBLE);
         buttonA1.setVisibility(View.VISIBLE);
         buttonA2.setVisibility(View.VISIBLE);
         buttonA3.setVisibility(View.VISIBLE);
         buttonA4.setVisibility(View.VISIBLE);
         Edit1.setVisibility(View.VISIBLE);
         Edit2.setVisibility(View.VISIBLE);
         Edit3.setVisibility(View.VISIBLE);
         Edit4.setVisibility(View.VISIBLE);
         Edit5.setVisibility(View.VISIBLE);
         Edit6.setVisibility(View.VISIBLE);
         CheckBox1.setVisibility(View.VISIBLE);
         Radio.setVisibility(View.VISIBLE);
         // When logged out (AcOpen 1), the personal fields are reset to defaults before display,
         // while the nick and password stay filled.
         if (GAMES.AcOpen == 1) {
            GAMES.AcUser.City = "";
            GAMES.AcUser.Country2 = "1-000";
            GAMES.AcUser.Country1 = "";
            GAMES.AcUser.Sex = "M";
            GAMES.AcUser.EMail = "";
            GAMES.AcUser.DateR = "00.00.0000";
         }
         Edit1.setText(GAMES.AcUser.Nick);
         Edit2.setText(GAMES.AcUser.Pw);
         Edit3.setText(GAMES.AcUser.EMail);
         Edit4.setText(GAMES.AcUser.City);
         Edit5.setText(GAMES.AcUser.Country1);
         Edit6.setText(GAMES.AcUser.DateR);
         if (GAMES.AcUser.Sex.equals("M")) Radio1.setChecked(true);
         else Radio2.setChecked(true);
         // The "rated games" checkbox is usable only when logged in and licensed, meaning an
         // online licence or LicStat 0 or 1. It is shown checked when AcOpen is 3.
         CheckBox1.setEnabled((GAMES.AcOpen>=2) & (GAMES.LicOnLine|GAMES.LicStat<=1));
         CheckBox1.setChecked(GAMES.AcOpen == 3);
         // The member count comes from a server read, and "?" is shown when GAMES.WTGood reports
         // failure.
         String M = GAMES.UsersReadKolAc();
         if (!GAMES.WTGood) M = "?";
         TextViewA.setText("Members: " + M);
         // Create is usable only when logged out, Save only when logged in and the login is not
         // yet stored, and Delete only when it is stored.
         buttonA1.setEnabled(GAMES.AcOpen==1);
         buttonA2.setEnabled(true);
         buttonA3.setEnabled((!GAMES.AcIsOnDisk)&(GAMES.AcOpen>=2));
         buttonA4.setEnabled(GAMES.AcIsOnDisk);
         if (GAMES.AcOpen == 1) buttonA2.setText("Log In");
         else buttonA2.setText("Log "+(char)79+(char)117+(char)116);
         // A logged-in account is shown read-only. A field needs setEnabled(false), a null key
         // listener and non-focusable touch mode together before its text cannot change.
         if (GAMES.AcOpen>=2) {
            Edit1.setEnabled(false);
            Edit1.setCursorVisible(false);
            Edit1.setKeyListener(null);
            Edit1.setFocusableInTouchMode(false);
            Edit2.setEnabled(false);
            Edit2.setCursorVisible(false);
            Edit2.setKeyListener(null);
            Edit2.setFocusableInTouchMode(false);
            Edit3.setEnabled(false);
            Edit3.setCursorVisible(false);
            Edit3.setKeyListener(null);
            Edit3.setFocusableInTouchMode(false);
            Edit4.setEnabled(false);
            Edit4.setCursorVisible(false);
            Edit4.setKeyListener(null);
            Edit4.setFocusableInTouchMode(false);
            Edit5.setEnabled(false);
            Edit5.setCursorVisible(false);
            Edit5.setKeyListener(null);
            Edit5.setFocusableInTouchMode(false);
            Edit6.setEnabled(false);
            Edit6.setCursorVisible(false);
            Edit6.setKeyListener(null);
            Edit6.setFocusableInTouchMode(false);
            Radio1.setEnabled(false);
            Radio2.setEnabled(false);
         }
         // The registration-date field is read-only in every state.
         Edit6.setEnabled(false);
         Edit6.setCursorVisible(false);
         Edit6.setKeyListener(null);
         Edit6.setFocusableInTouchMode(false);
      }
      if (Ok12 == 2) {
         InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
         imm.hideSoftInputFromWindow(Edit1.getWindowToken(), 0);
         TextView1.setVisibility(View.INVISIBLE);
         TextView2.setVisibility(View.INVISIBLE);
         TextView3.setVisibility(View.INVISIBLE);
         TextView4.setVisibility(View.INVISIBLE);
         TextView5.setVisibility(View.INVISIBLE);
         TextView6.setVisibility(View.INVISIBLE);
         TextViewA.setVisibility(View.INVISIBLE);
         TextViewB.setVisibility(View.INVISIBLE);
         button2.setVisibility(View.INVISIBLE);
         buttonA1.setVisibility(View.INVISIBLE);
         buttonA2.setVisibility(View.INVISIBLE);
         buttonA3.setVisibility(View.INVISIBLE);
         buttonA4.setVisibility(View.INVISIBLE);
         Edit1.setVisibility(View.INVISIBLE);
         Edit2.setVisibility(View.INVISIBLE);
         Edit3.setVisibility(View.INVISIBLE);
         Edit4.setVisibility(View.INVISIBLE);
         Edit5.setVisibility(View.INVISIBLE);
         Edit6.setVisibility(View.INVISIBLE);
         CheckBox1.setVisibility(View.INVISIBLE);
         Radio.setVisibility(View.INVISIBLE);
      }

      // Ok12 flips between the show and hide clicks, and only the hide click returns to the
      // canvas.
      if (Ok12==1) Ok12=2; else Ok12=1;
      if (Ok12==1) {
         Mode=4;
         setContentView(myview2);
      }
   }


   /**
    * Leaves the form for the canvas account pages. Mode and ModeAcc become 22, so the next
    * account-icon tap reopens that page. Ok12 is reset to 1, so the form starts on its show step
    * when reopened.
    */
   public void OnMyButtonClickA2(View view) {
      Edit1 = findViewById(R.id.EditTextA1);
      Edit2 = findViewById(R.id.EditTextA2);
      Edit3 = findViewById(R.id.EditTextA3);
      Edit4 = findViewById(R.id.EditTextA4);
      Edit5 = findViewById(R.id.EditTextA5);
      Edit6 = findViewById(R.id.EditTextA6);
      button2 = findViewById(R.id.buttonA2);
      buttonA1 = findViewById(R.id.buttoncreate);
      buttonA2 = findViewById(R.id.buttonexit);
      buttonA3 = findViewById(R.id.buttonsave);
      buttonA4 = findViewById(R.id.buttondelete);
      TextView1 = findViewById(R.id.TextViewA01);
      TextView2 = findViewById(R.id.TextViewA02);
      TextView3 = findViewById(R.id.TextViewA03);
      TextView4 = findViewById(R.id.TextViewA04);
      TextView5 = findViewById(R.id.TextViewA05);
      TextView6 = findViewById(R.id.TextViewA06);
      TextViewA = findViewById(R.id.TextViewA1);
      TextViewB = findViewById(R.id.TextViewMes);
      Radio = findViewById(R.id.radioGroupA1);
      Radio1 = findViewById(R.id.radioA0);
      Radio2 = findViewById(R.id.radioA1);
      CheckBox1 = findViewById(R.id.checkBox1);
      InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(Edit1.getWindowToken(), 0);
      TextView1.setVisibility(View.INVISIBLE);
      TextView2.setVisibility(View.INVISIBLE);
      TextView3.setVisibility(View.INVISIBLE);
      TextView4.setVisibility(View.INVISIBLE);
      TextView5.setVisibility(View.INVISIBLE);
      TextView6.setVisibility(View.INVISIBLE);
      TextViewA.setVisibility(View.INVISIBLE);
      TextViewB.setVisibility(View.INVISIBLE);
      button2.setVisibility(View.INVISIBLE);
      buttonA1.setVisibility(View.INVISIBLE);
      buttonA2.setVisibility(View.INVISIBLE);
      buttonA3.setVisibility(View.INVISIBLE);
      buttonA4.setVisibility(View.INVISIBLE);
      Edit1.setVisibility(View.INVISIBLE);
      Edit2.setVisibility(View.INVISIBLE);
      Edit3.setVisibility(View.INVISIBLE);
      Edit4.setVisibility(View.INVISIBLE);
      Edit5.setVisibility(View.INVISIBLE);
      Edit6.setVisibility(View.INVISIBLE);
      CheckBox1.setVisibility(View.INVISIBLE);
      Radio.setVisibility(View.INVISIBLE);
      Ok12=1;
      Mode=22;
      ModeAcc=22;
      setContentView(myview2);
   }


   /**
    * Validates the five form fields with CheckSA and, if all pass, registers the account on the
    * server. Edit5, Edit6 and TextViewB are not looked up here, so OnMyButtonClickA1 must have run
    * since macc was last shown.
    */
   public void OnMyButtonClickCreate(View view) {
      Edit1 = findViewById(R.id.EditTextA1);
      Edit2 = findViewById(R.id.EditTextA2);
      Edit3 = findViewById(R.id.EditTextA3);
      Edit4 = findViewById(R.id.EditTextA4);
      Radio1 = findViewById(R.id.radioA0);
      Radio2 = findViewById(R.id.radioA1);
      CheckBox1 = findViewById(R.id.checkBox1);
      TextViewA = findViewById(R.id.TextViewA1);
      buttonA1 = findViewById(R.id.buttoncreate);
      buttonA2 = findViewById(R.id.buttonexit);
      buttonA3 = findViewById(R.id.buttonsave);
      buttonA4 = findViewById(R.id.buttondelete);
      byte B1=CheckSA(Edit1.getText().toString(),1);
      byte B2=CheckSA(Edit4.getText().toString(),2);
      byte B3=CheckSA(Edit2.getText().toString(),3);
      byte B4=CheckSA(Edit3.getText().toString(),4);
      byte B5=CheckSA(Edit5.getText().toString(),5);
      // Nick, password and mail need 3. City and country also accept 2, so "Москва" passes as a
      // city but "Иван" fails as a nick.
      boolean B = (B1 == 3) & (B2 >= 2) & (B3 == 3) & (B4 == 3) & (B5 >= 2);
      TextViewB.setText("");
      if (B) {
         // The registration date is today's date in day.month.year form. It is reset to zeros
         // below if the server refuses.
         SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
         Date currentDate = new Date();
         String Date1 = sdf.format(currentDate);
         GAMES.AcUser.DateR = Date1;
         GAMES.AcUser.R01="xxx";
         GAMES.AcUser.R02="xxx";
         GAMES.AcUser.R03="xxx";
         GAMES.AcUser.R04=0;
         GAMES.AcUser.R05=0;
         GAMES.AcUser.R06=0;
         GAMES.AcUser.Nick = Edit1.getText().toString();
         GAMES.AcUser.Pw = Edit2.getText().toString();
         GAMES.AcUser.EMail = Edit3.getText().toString();
         GAMES.AcUser.City = Edit4.getText().toString();
         GAMES.AcUser.Country1 = Edit5.getText().toString();
         GAMES.AcUser.Country2 = GAMES.CountryToN(GAMES.AcUser.Country1);
         GAMES.AcUser.Sex = "M";
         if (Radio1.isChecked()) GAMES.AcUser.Sex = "M";
         else GAMES.AcUser.Sex = "W";
         GAMES.UsersCreateAc(GAMES.AcUser);
         // Each server answer code 0, 1 or 2 in GAMES.ResultPOST picks its own message resource in
         // the current language.
         if (GAMES.ResultPOST.equals("0"))
            TextViewB.setText(getString((getResources()).getIdentifier("L_AcCreateY_" + W_L, "string", getPackageName())));
         if (GAMES.ResultPOST.equals("1"))
            TextViewB.setText(getString((getResources()).getIdentifier("L_AcEstNick_" + W_L, "string", getPackageName())));
         if (GAMES.ResultPOST.equals("2"))
            TextViewB.setText(getString((getResources()).getIdentifier("L_AcCreateN_" + W_L, "string", getPackageName())));
         // Code 0 logs the new account in, with AcOpen 3 when the checkbox is ticked and 2
         // otherwise. Codes 1 and 2 leave it logged out.
         if ((GAMES.ResultPOST.equals("0")) & (CheckBox1.isChecked())) GAMES.AcOpen = 3;
         if (GAMES.ResultPOST.equals("0") & (!CheckBox1.isChecked())) GAMES.AcOpen = 2;
         if ((GAMES.ResultPOST.equals("1")) | (GAMES.ResultPOST.equals("2"))) GAMES.AcOpen = 1;
         if ((GAMES.ResultPOST.equals("1")) | (GAMES.ResultPOST.equals("2")))
            GAMES.AcUser.DateR = "00.00.0000";
         if (GAMES.ResultPOST.equals("0")) buttonA2.setText("Log " + (char) 79 + (char) 117 + (char) 116);
         // After a successful registration the form is locked like a logged-in account, and only
         // Log Out and Save stay usable.
         if (GAMES.ResultPOST.equals("0")) {
            Edit1.setEnabled(false);
            Edit1.setCursorVisible(false);
            Edit1.setKeyListener(null);
            Edit1.setFocusableInTouchMode(false);
            Edit2.setEnabled(false);
            Edit2.setCursorVisible(false);
            Edit2.setKeyListener(null);
            Edit2.setFocusableInTouchMode(false);
            Edit3.setEnabled(false);
            Edit3.setCursorVisible(false);
            Edit3.setKeyListener(null);
            Edit3.setFocusableInTouchMode(false);
            Edit4.setEnabled(false);
            Edit4.setCursorVisible(false);
            Edit4.setKeyListener(null);
            Edit4.setFocusableInTouchMode(false);
            Edit5.setEnabled(false);
            Edit5.setCursorVisible(false);
            Edit5.setKeyListener(null);
            Edit5.setFocusableInTouchMode(false);
            Radio1.setEnabled(false);
            Radio2.setEnabled(false);
            CheckBox1.setEnabled(!GAMES.Demo);
            buttonA1.setEnabled(false);
            buttonA2.setEnabled(true);
            buttonA3.setEnabled(true);
            buttonA4.setEnabled(false);
         }
         if (GAMES.ResultPOST.equals("0")) {
            String M = GAMES.UsersReadKolAc();
            if (!GAMES.WTGood) M = "?";
            TextViewA.setText("Members: " + M);
         }
      }
      // Each failing field overwrites the message, so the last write wins. The message shown is
      // for the first failing field in the order nick, password, mail, city, country.
      if (!B) {
         if (B5 == 1)
            TextViewB.setText(getString((getResources()).getIdentifier("L_AcWr1_" + W_L, "string", getPackageName())));
         if (B2 == 1)
            TextViewB.setText(getString((getResources()).getIdentifier("L_AcWr2_" + W_L, "string", getPackageName())));
         if (B4 <= 2)
            TextViewB.setText(getString((getResources()).getIdentifier("L_AcWr3_" + W_L, "string", getPackageName())));
         if (B3 <= 2)
            TextViewB.setText(getString((getResources()).getIdentifier("L_AcWr4_" + W_L, "string", getPackageName())));
         if (B1 <= 2)
            TextViewB.setText(getString((getResources()).getIdentifier("L_AcWr5_" + W_L, "string", getPackageName())));
      }
   }

    /**
     * Log-in or log-out button of the form. Both directions first require a valid nick and
     * password in the fields. A logged-out state (AcOpen 1) attempts a login, and any other state
     * logs out.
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

        TextViewB.setText("");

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
                GAMES.AcUser.Nick = Edit1.getText().toString();
                GAMES.AcUser.Pw = Edit2.getText().toString();
                GAMES.UsersReadAc(GAMES.AcUser.Nick, GAMES.AcUser.Pw);//Enter

                // Answer code 0 means the account was read. Its details fill the form, the form is
                // locked, and the online licence is queried again, which also recomputes Demo.
                if (GAMES.ResultPOST.equals("0")) {
                    GAMES.AcOpen = 2;
                    Edit3.setText(GAMES.AcUser.EMail);
                    Edit4.setText(GAMES.AcUser.City);
                    Edit5.setText(GAMES.AcUser.Country1);
                    Edit6.setText(GAMES.AcUser.DateR);
                    if (GAMES.AcUser.Sex.equals("M")) Radio1.setChecked(true); else Radio2.setChecked(true);
                    Edit1.setEnabled(false); Edit1.setCursorVisible(false); Edit1.setKeyListener(null); Edit1.setFocusableInTouchMode(false);
                    Edit2.setEnabled(false); Edit2.setCursorVisible(false); Edit2.setKeyListener(null); Edit2.setFocusableInTouchMode(false);
                    Edit3.setEnabled(false); Edit3.setCursorVisible(false); Edit3.setKeyListener(null); Edit3.setFocusableInTouchMode(false);
                    Edit4.setEnabled(false); Edit4.setCursorVisible(false); Edit4.setKeyListener(null); Edit4.setFocusableInTouchMode(false);
                    Edit5.setEnabled(false); Edit5.setCursorVisible(false); Edit5.setKeyListener(null); Edit5.setFocusableInTouchMode(false);
                    Radio1.setEnabled(false); Radio2.setEnabled(false);
                    GAMES.LicOnLine = GAMES.IsOnLineLic(GAMES.N_G, GAMES.N_G<=80);
                    GAMES.Demo  = (!GAMES.LicOnLine) & (GAMES.LicStat>=2);
                    CheckBox1.setEnabled(!GAMES.Demo);
                    buttonA1.setEnabled(false);
                    buttonA2.setEnabled(true);
                    buttonA3.setEnabled(true);
                    buttonA4.setEnabled(false);
                    buttonA2.setText("Log Out");
                } else {
                    // setText receives a resource id here, which TextView resolves as a string
                    // resource.
                    TextViewB.setText(getResources().getIdentifier("L_AcEnterErr_" + W_L, "string", getPackageName()));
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
                // Log out resets the account state, drops the online licence, clears the DiDs
                // balance in R04 and reopens the fields.
                GAMES.AcOpen = 1;
                // Editing is restored by borrowing the default key listener of a freshly created
                // EditText, undoing the earlier setKeyListener(null).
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
                GAMES.Demo  = (!GAMES.LicOnLine) & (GAMES.LicStat>=2);
                GAMES.AcUser.R04 = 0;
                // A rated game in progress is abandoned, and a message tells the player.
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
     * Stores the login in preferences and swaps which of Save and Delete is enabled, matching the
     * rule used in OnMyButtonClickA1.
     */
    public void OnMyButtonClickSave(View v) {
        buttonA3 = (Button)findViewById(R.id.buttonsave);
        buttonA4 = (Button)findViewById(R.id.buttondelete);
        SaveAcc();
        GAMES.AcIsOnDisk = true;
        buttonA3.setEnabled(false);
        buttonA4.setEnabled(true);
    }

    /**
     * Clears the stored login and re-enables Save.
     */
    public void OnMyButtonClickDelete(View v) {
        buttonA3 = (Button)findViewById(R.id.buttonsave);
        buttonA4 = (Button)findViewById(R.id.buttondelete);
        DeleteAcc();
        GAMES.AcIsOnDisk = false;
        buttonA3.setEnabled(true);
        buttonA4.setEnabled(false);
    }

    /**
     * Moves between logged in (2) and logged in with rated games (3) as the box changes.
     * Unchecking while a rated game runs cancels that game and shows a message in TextViewB, which
     * was looked up by an earlier form handler.
     */
    public void CheckBoxClick(View v) {
        CheckBox1 = (CheckBox)findViewById(R.id.checkBox1);
    	boolean Checked = CheckBox1.isChecked();
    	if ((GAMES.AcOpen==2) & Checked) GAMES.AcOpen = 3;
        Checked = CheckBox1.isChecked();
        if ((!Checked) & (GAMES.AcOpen==3)) GAMES.AcOpen = 2;
    	if (GAMES.AcGameOn & (GAMES.AcOpen==2)) {
            TextViewB.setText(getResources().getIdentifier("L_ReiDown_" + W_L, "string", getPackageName()));
            GAMES.AcGameOn = false;
    	}
    }

	//*********** GraphicsView **************************************************
	/**
	 * An inner (non-static) view. Its field initialisers call methods of the enclosing activity,
	 * such as getSystemService.
	 * Canvas view that drives the menus and the game through Mode. Each rectangle is kept as
	 * a, b, c, d = left, top, right, bottom, so aBut1=5, cBut1=160, bBut1=10, dBut1=50 is a
	 * 155 by 40 box. These are fixed pixel values compared directly with raw touch
	 * coordinates.
	 */
	public class GraphicsView extends View {

		/**
		 * The field initializer runs when the view is constructed and reaches the activity's
		 * getSystemService through the outer instance.
		 */
		TelephonyManager telephonyManager =(TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		/**
		 * Game number. It is copied into GAMES.N_G on the first startup pass and used as a 1-based
		 * position in the server's licence string; for 20, the flag is the character at index 19.
		 */
		byte N_G = 20;
		int NPlayer;
		int NewMesto;
		int Moves;
		int Res, Lines;
		boolean Move;
		int DeleteKey;
		// Language dependent constants
		byte V_G = 7;
		/**
		 * VGT is handed to GAMES at startup. Version_G is drawn on the About page, with " Demo"
		 * appended in demo mode.
		 */
		String VGT = "1.6SL";
		String Version_G = "V 1.6SL";
		/**
		 * Copied into GAMES.L_G on the first startup pass, together with N_G, V_G and VGT.
		 */
		int L_G = 100;
		/**
		 * Each of these arrays has one entry per language index 0 to 9 and is read with W_L.
		 */
		String[] L_Me = {"J. Doe","Дж. Доу","J. Doe","J. Doe","J. Doe","J. Doe","J. Doe","J. Doe","J. Doe","J. Doe"};
		String[] L_Date = {"December 12, 2022","12 Декабря, 2022","12. Dezember 2022","12 Décembre 2022","12 Diciembre 2022","2022 年 12 月 12 日","12 Dicembre 2022","12. Prosince 2022","2022 年 12 月 12 日","2022년 12월 12일"};
		String[] L_Game = {"Arkanoid","Арканоид","Arkanoid","Arkanoid","Arkanoid","打磚塊","Arkanoid","Arkanoid","アルカノイド","Arkanoid"};
		/**
		 * N_Link picks the pair: the first link of a pair is opened by the tap, and the second is
		 * the text drawn on the About page.
		 */
		String L_Link11 = "http://www.author-home.example/progr/xxx.html";
		String L_Link12 = "www.author-home.example/progr/xxx.html";
		String L_Link21 = "http://www.studio.example/progr/xxx.php";
		String L_Link22 = "www.studio.example/progr/xxx.php";
		/**
		 * Re-randomised to 1 or 2 on every About tap, so the shown and opened link change
		 * together.
		 */
		byte N_Link = 1;
		boolean Slow = true;
		/**
		 * These keys are passed to GAMES before the corresponding reads: KeyNews before ReadPay,
		 * the licence keys on every startup pass, and ShowAdvKeyL before ReadShowAdv.
		 */
		String KeyNews = "NewsArkanoid2.5";
		String LicKeyYYY = "LicxXx1.6SYes";
		String LicKeyNNN = "LicxXx1.6SDemo";
		String ShowAdvKeyL = "ShowAdvxXx1.6S";
		String LinkHelp = "http://www.studio.example/progr/xxx.php#Label_Arkanoid";
		String LinkYandex = GAMES.LinkYandex;
		/**
		 * When true, the variant 2 and 3 buttons start a game directly. When false, they open the
		 * password prompt instead.
		 */
		boolean Legal = true;
		/**
		 * Rectangles in this block are in the 800 by 440 design space until RecountXY rewrites
		 * them in place. The caption spans 90 to 390 across, 300 design pixels wide.
		 */
		int aCaption=90, bCaption=140, cCaption=390, dCaption=205;
		int aSvitok1=10, bSvitok1=10, cSvitok1=790, dSvitok1=430;
		/**
		 * cLevel and dLevel are derived from aLevel and bLevel at construction, before scaling;
		 * RecountXY then rescales all four together.
		 */
		int aLevel=5, bLevel=340, cLevel=aLevel+155, dLevel=bLevel+85;
		int aScore=640, bScore=250, cScore=aScore+155, dScore=bScore+85;
		int aMoves=640, bMoves=340, cMoves=aMoves+155, dMoves=bMoves+85;
		int aRamkaX=10, bRamkaX=10, cRamkaX=470, dRamkaX=750;
		int aAbFirma=0, bAbFirma=0, cAbFirma=0, dAbFirma=0;
		int aAbIcon=0, bAbIcon=0, cAbIcon=0, dAbIcon=0;
		int aReadWTAn=0, bReadWTAn=0, cReadWTAn=0, dReadWTAn=0;
		int aReadWTAc=0, bReadWTAc=0, cReadWTAc=0, dReadWTAc=0;
		/**
		 * Last ACTION_DOWN position, compared directly against the scaled rectangles.
		 */
		float touchX=0, touchY=0;
		/**
		 * True only for the first onDraw, which paints the wait screen and sets Mode to -1.
		 */
		boolean PleaseWait = true;
		/**
		 * Scale factors from the design size: KKG = width / 800, KKV = height / 440, and KK the
		 * smaller of the two. On 1920 by 1080, KKG is 2.4, KKV about 2.45 and KK 2.4.
		 */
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

		/**
		 * Menu button 1, 155 by 40 design pixels in the left column. Buttons 2 to 4 follow 55
		 * pixels lower each.
		 */
		int aBut1 = 5, bBut1 = 10, cBut1 = aBut1+155, dBut1 = bBut1+40;
		/**
		 * First guards the one-time loading, FirstInMenu the one-time menu music, WasTaDa the
		 * one-time level-cleared sound, Win the one-time level-5 processing, and Minus marks a
		 * bottom hit whose life is taken on the bounce.
		 */
		boolean First = true, FirstInMenu = true, WasTaDa, Win, FlagBeginGame, Minus;
		/**
		 * Lifes starts at 30 on level 1 and carries over between levels. O_Speed is the ball step
		 * in pixels per frame and is reset to 5*KK at each level start.
		 */
		byte Lifes = 30, O_Speed = 5;
		/**
		 * Konez is true when no bricks remain, which hides the ball and shows the next-level
		 * button. O_SoundW is the sound option. OWasRun and OWasLike are persisted flags.
		 */
		boolean Konez = true, O_SoundW = true, OWasRun, OWasLike;
		/**
		 * Cham[1..3][1] holds the top-3 names and Cham[1..3][2] their scores as strings; index 0
		 * is not used.
		 */
		String[][] Cham = new String[4][3], Players = new String[4][4];
		/**
		 * Scores mirrors the top-3 scores as ints for comparison. HBegin gives the paddle's offset
		 * from the field top and Speed the frame delay in milliseconds, both indexed by Level 1 to
		 * 5. For level 4, the paddle starts at bPole+P(250) and frames wait 15 ms.
		 */
		int[] Sco = new int[4], Kon = new int[4], Top = new int[4], Scores = new int[4], HBegin = {0,290,290,260,250,240}, Speed = {0,30,25,30,15,10};
		/**
		 * Brick grid indexed A[row 1..6][column 1..7]; non-zero means a brick is present, for 42
		 * bricks in all. Index 0 of each dimension is unused.
		 */
		byte[][] A = new byte[7][8];
		/**
		 * Paddle size in design pixels. LoadBitmaps scales these in place with P, so it must run
		 * only once, which First guarantees.
		 */
		int WOt = 60, HOt = 10;
		/**
		 * Explosion slots 1 to MaxBax. NBax is the next slot to fill and wraps back to 1, so an
		 * eleventh explosion reuses the oldest slot.
		 */
		int MaxBax = 10, NBax = 1;
		/**
		 * Sized MaxBax+1 so slots can be addressed from 1 to MaxBax. Per slot: position, animation
		 * frame 1 to 26, and whether it is active.
		 */
		int[] xBax = new int[MaxBax+1], yBax = new int[MaxBax+1], nBax = new int[MaxBax+1];
		boolean[] iBax = new boolean[MaxBax+1];

		/**
		 * Measured view width, set in LoadBitmaps; Hi is the height.
		 */
		int Wi;

		/**
		 * Frame holding the bricks and the level picture, 325 by 160 design pixels. RecountXY
		 * trims it so whole bricks fit.
		 */
		int aPole2=237;
		int bPole2=45;

		int cPole2 = aPole2 + 325, dPole2 = bPole2 + 160;

		/**
		 * Info box for the game variant. Level, score and lives boxes share its 155 by 85 size.
		 */
		int aMode = 5;
		int bMode = 250;

		int cMode = aMode + 155, dMode = bMode + 85;

		/**
		 * Left and right paddle arrows, 50 by 50 design pixels each.
		 */
		int aArL = 200;

		int cArL = aArL + 50;

		int bArL = 360;

		int dArL = bArL + 50;

		int aArR = 550;

		int cArR = aArR + 50;

		int bArR = 360;

		int dArR = bArR + 50;

		// Координаты левого верхнего и правого нижнего углов элементов
		int HKv;
		/**
		 * PI and PJ are the ball's side and top/bottom margins inside the main field, both P(10).
		 * PX and PY are the margins between the brick frame and the brick area, computed in
		 * RecountXY.
		 */
		int Hi;
		int PI;
		int PJ;
		int PX;
		int PY;
		/**
		 * Brick width and height in screen pixels, computed in RecountXY before LoadBitmaps builds
		 * BMRect at this size.
		 */
		int WKv;
		// Основное поле (рисунок)
		int aPict = 180, bPict = 10, cPict = aPict + 440, dPict = bPict + 320;
		/**
		 * Top edges of the About-page text lines. Only their tops are scaled, in RecountXY.
		 */
		int bAbVer = 222;
		int bAbDate = 255;
		int bAbMe = 292;
		int bAbLink1 = 330;
		/**
		 * Account icon, 50 by 50 at the top right of the About page. ShowAcc draws a status lamp
		 * in its upper right quarter.
		 */
		int aAcc = 740, bAcc = 10, cAcc = 790, dAcc = 60;

		/**
		 * Top-left corner of the paddle in screen pixels.
		 */
		int xx2;
		int yy2;

		/**
		 * Main playfield, 440 by 320 design pixels starting at (180, 10). The ball bounces within
		 * it, inset by PI and PJ.
		 */
		int bPole = 10;

		int dPole=bPole+320;

		int aPole = 180;
		int cPole = aPole + 20 * 22;
		// Графика
		// Геометрические данные
		int aButGo = 260;
		/**
		 * The Go / next-level button, 280 by 50 design pixels.
		 */
		int bButGo = 360;
		int cButGo = aButGo + 280;
		int dButGo = bButGo + 50;

		//Для игры
		boolean GoUp,GoLeft,GoRight,GoDown;
		//Платформа
		boolean OtMove,OtLeft,OtRight;
		//Объявление
		int aAbCap=175, bAbCap=140, cAbCap=625, dAbCap=215;
		//Шар
		int xx1,yy1;

		/**
		 * Previous-page arrow on the account pages. RecountXY mirrors it to the right edge as the
		 * next-page arrow.
		 */
		int aBtnPr = 20, bBtnPr = 15, cBtnPr = aBtnPr + 65, dBtnPr = bBtnPr + 35;

		/**
		 * The error screen's Ok button position is set by DrawError. onTouchEvent tests the same
		 * 190 by 29 box.
		 */
		int yBtnEr;
		int xBtnEr;
		/**
		 * Buttons 2 to 4 continue the left column, and 5 to 8 form the right column at x 640, all
		 * 155 by 40.
		 */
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
		/**
		 * Tap area of the link line on the About page.
		 */
		int aAbLink3 = 240;
		int bAbLink3 = 330;
		int cAbLink3 = 560;
		int dAbLink3 = 351;
		/**
		 * Help, thanks, stats and key icons stay zero until RecountXY places them relative to the
		 * scroll frame.
		 */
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
		/**
		 * Like button on the statistics page.
		 */
		int aBtnLike = 230;
		int bBtnLike = 380;
		int cBtnLike = 570;
		int dBtnLike = 430;
		/**
		 * Language flag (90 by 180) and sound toggle (160 by 160) on the options page.
		 */
		int aFlag = 190;
		int bFlag = 150;
		int cFlag = aFlag+90;
		int dFlag = bFlag+180;
		int aSound = 190+280;
		int bSound = 150+15;
		int cSound = aSound+160;
		int dSound = bSound+160;
		/**
		 * Account OK button, next-page arrow and DiDs buttons are computed entirely in RecountXY
		 * from the view size.
		 */
		int aBtnAc = 0;
		int bBtnAc = 0;
		int cBtnAc = 0;
		int dBtnAc = 0;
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

		
public GraphicsView(Context context){
	super(context);
}
		
				
/**
 * Plays a loaded sample at full volume on both channels, priority 1, no loop and normal rate, but
 * only when the sound option is on.
 */
public void Zv_Sound(int SoundIn){
    if(O_SoundW){
	Sounds.play(SoundIn, 1, 1, 1, 0, 1);
    }
}

/**
 * Draws the account icon into the given bitmap and overlays a lamp image chosen by AcOpen 1, 2 or
 * 3 in its top-right quarter. At KK 1 the icon spans 740 to 790 across and the lamp 765 to 790 by
 * 10 to 35. Any other value draws the icon image again in that quarter.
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
	c.drawBitmap(BM, null, new Rect(aAcc+(cAcc-aAcc)/2, bAcc, cAcc, bAcc+(dAcc-bAcc)/2), paint);
	return BMIn;
	}

/**
 * Rebuilds the caption and flag bitmaps for the current W_L. Languages without their own caption
 * image use the English one. It must run again whenever W_L changes, which the flag tap does.
 */
public void LoadCaption(){
	Bitmap BM1 = null;
	Paint paint = new Paint();
	paint.setAntiAlias(true);
	paint.setDither(true);
	paint.setFilterBitmap(true);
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

/**
 * Scales the background image to the full measured view, so Wi and Hi must already be set.
 */
public void LoadBG(){
	Bitmap BM = BitmapFactory.decodeResource(getResources(), R.drawable.bg);
	BMBG = Bitmap.createBitmap(Wi, Hi, Bitmap.Config.ARGB_8888);
	Canvas c = new Canvas(BMBG);
	Paint paint = new Paint();
	paint.setAntiAlias(true);
	paint.setDither(true);
	paint.setFilterBitmap(true);
	c.drawBitmap(BM, null, new Rect(0, 0, Wi, Hi), paint);
}

/**
 * Composes the static backdrop of the game screen into BMBGAll. The layers are the background,
 * info frames, the field background for ModeX, the field frame, the level picture, its frame, the
 * arrows and all buttons. It needs Level 1 to 5 and ModeX 1 to 3 for the picture choice, and runs
 * at every level start and after leaving the options page.
 */
public void CreateBGAll(){	
	Paint paint = new Paint();
	paint.setAntiAlias(true);
	paint.setDither(true);
	paint.setFilterBitmap(true);
	Bitmap BM = null;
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
	c.drawBitmap(BMPole, aPole, bPole, null);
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
	// The level picture is inset by PX and PY so it fills exactly the brick area and shows through
	// as bricks are cleared.
	c.drawBitmap(BM, null, new Rect(aPole2+PX, bPole2+PY, cPole2-PX, dPole2-PY), paint);
	c.drawBitmap(BMPole2, aPole2, bPole2, null);
	c.drawBitmap(BMArL, aArL, bArL, null);
	c.drawBitmap(BMArR, aArR, bArR, null);
	// The Go button is baked in as disabled. DrawPole draws an enabled Go or next-level button
	// over it when one applies.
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

		/**
		 * Maps a design left edge to the screen while keeping the element centred in its slot. The
		 * position scales by KKG, the size only by KK, and half the difference is added. KKTops
		 * does the same vertically: with KKV 2.5 and KK 2, KKTops(10, 40) gives 25 + 10 = 35.
		 */
		public int KKLeft(int LLeft, int LWidth)  { return (int) (LLeft * KKG + LWidth*(KKG-KK)/2); } 	
		public int KKTops(int LTop, int LHeight)  { return (int) (LTop * KKV + LHeight*(KKV-KK)/2); } 
		
		/**
		 * Design-to-screen conversions: P uses the uniform KK, and PG and PV use the horizontal
		 * and vertical factors. Each rounds to the nearest pixel.
		 */
		public int P(int x) { return Math.round(x*KK); }
		public int PG(int x) { return Math.round(x*KKG); }
		public int PV(int y) { return Math.round(y*KKV); }
		
		/**
		 * Runs once, on the first frame after startup, when the view has a measured size. It fixes
		 * the scale factors, rewrites all layout rectangles through RecountXY, and then builds
		 * every bitmap at its final size. BMRect needs WKv and HKv, so the order matters.
		 */
		public void LoadBitmaps() { 

			Wi = getMeasuredWidth(); 
			Hi = getMeasuredHeight();
			BMDraw = Bitmap.createBitmap( Wi, Hi, Bitmap.Config.ARGB_8888);
					
			KKG = (float)Wi/800; 
			KKV = (float)Hi/440; 
			
			// The smaller factor is used for sizes so uniformly scaled elements fit in both
			// directions.
			if (KKG > KKV) { KK = KKV; } else { KK = KKG; }	
			
			RecountXY();

			Bitmap BM;
			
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
			
			// The field backgrounds are inset by P(5) on each side so the frame bitmap drawn over
			// them keeps its border.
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
			
			// The paddle size is converted in place here, after RecountXY, and used from then on
			// as screen pixels.
			WOt = P(WOt); 
			HOt = P(HOt);
			
			BMOtbiv = Bitmap.createBitmap( WOt, HOt, Bitmap.Config.ARGB_8888);		
			Canvas canvasOtbiv = new Canvas(BMOtbiv);
			BM = BitmapFactory.decodeResource( getResources(), R.drawable.otbiv);
			canvasOtbiv.drawBitmap( BM, null, new Rect(0, 0, WOt, HOt), paint); 
			
			int r20 = P(20); // размер мяча в разрешении экрана
			BMBall = Bitmap.createBitmap( r20, r20, Bitmap.Config.ARGB_8888);
			Canvas canvanBall = new Canvas(BMBall);
			
			int ChaType=(int)(Math.random()*7)+1; // случайный вид мяча 1..7
			
			if (ChaType==1) {BM = BitmapFactory.decodeResource( getResources(), R.drawable.ballr);}
			if (ChaType==2) {BM = BitmapFactory.decodeResource( getResources(), R.drawable.ballo);}
			if (ChaType==3) {BM = BitmapFactory.decodeResource( getResources(), R.drawable.bally);}
			if (ChaType==4) {BM = BitmapFactory.decodeResource( getResources(), R.drawable.ballg);}
			if (ChaType==5) {BM = BitmapFactory.decodeResource( getResources(), R.drawable.balla);}
			if (ChaType==6) {BM = BitmapFactory.decodeResource( getResources(), R.drawable.balln);}
			if (ChaType==7) {BM = BitmapFactory.decodeResource( getResources(), R.drawable.ballv);}			
			canvanBall.drawBitmap( BM, null, new Rect(0, 0, P(20), P(20)), paint);

			
			// Full-size bitmap prefilled with the background; CreateBGAll draws the full backdrop
			// into it.
			BMBGAll = Bitmap.createBitmap( Wi,Hi,   Bitmap.Config.ARGB_8888);		
			Canvas canvanBGAll = new Canvas(BMBGAll);
			BM = BitmapFactory.decodeResource( getResources(), R.drawable.bg);
			canvanBGAll.drawBitmap( BM, null, new Rect(0, 0, Wi, Hi), paint);						
			
			// Icons and button-part bitmaps are kept at their native size and scaled when drawn.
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
			
			// Runs after Mode was set to 3 in onDraw, so a small view switches to the error
			// screen, whose Ok button ends the process.
			if (Wi<760 | Hi<480) {Mode=0;} // маленький экран — режим 0
		
		} 		

		/**
		 * Reads the "Champions" preferences, which hold the top three, the player name, the server
		 * path, the sound and language options, the Top values, the first-run and Like flags and
		 * the licence key. Stored scores and Top values must be integer strings, as SaveChampions
		 * writes them.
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
			// The server path is replaced only when a non-empty value was saved.
			if (!Opti.equals("")) {GAMES.PHPPath=Opti;}
			Opti = sPref.getString("Sound", "");
			if (Opti.equals("1")) {O_SoundW=true;} 
			if (Opti.equals("0")) {O_SoundW=false;} 
			Opti = sPref.getString("Lang", "");
			// The language is stored as the decimal text of W_L and parsed back with
			// Byte.parseByte.
			if (!Opti.equals("")) {W_L=Byte.parseByte(Opti);}
			
			for (int i=1; i<=3; i++) { 
				Opti=sPref.getString("Top"+i, ""); 
				if (Opti.equals("")) {Top[i]=0;} else {Top[i]=Integer.parseInt(Opti);} }
			
			NewName = sPref.getString("WTName", "");
			
			// Missing or "0" both read as false.
			Opti = sPref.getString("OWasRun", "");
			if (Opti.equals("1")) {OWasRun=true;}
			if (Opti.equals("0")) {OWasRun=false;}
			if (Opti.equals("")) {OWasRun=false;}
			
			Opti = sPref.getString("OWasLike", "");
			if (Opti.equals("1")) {OWasLike=true;}
			if (Opti.equals("0")) {OWasLike=false;}
			if (Opti.equals("")) {OWasLike=false;}
			
			GAMES.DiDKey = sPref.getString("DiDKey", "");
			
			
			// Missing entries become "Unknown" with score "0", so the parsing below always has
			// digits.
			if (Cham[1][1]=="") { Cham[1][1]="Unknown"; Cham[1][2]="0";}
			if (Cham[2][1]=="") { Cham[2][1]="Unknown"; Cham[2][2]="0";}
			if (Cham[3][1]=="") { Cham[3][1]="Unknown"; Cham[3][2]="0";}			
			if (NewName.equals("")) {NewName=NAME0;}
			
			// Integer copies let DrawPage(2) compare scores numerically, so 900 ranks below 1200
			// even though "900" sorts after "1200" as text.
			Scores[1] = Integer.parseInt(Cham[1][2]); // int value for compare
			Scores[2] = Integer.parseInt(Cham[2][2]);
			Scores[3] = Integer.parseInt(Cham[3][2]);
		
		}
		
		
		/**
		 * Writes back every value LoadChampions reads, in one commit. It is called after any
		 * option or key change, and on every startup pass.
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
			
			ed.commit();
		
		}
		
		
		/**
		 * Returns true when a nick was saved and copies nick and password into GAMES.AcUser. No
		 * server is contacted here; onDraw follows up with UsersReadAc.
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
			// Looks up a string resource whose name is the prefix followed by the language index,
			// so "L_Go_" with W_L 1 reads L_Go_1. Every prefix used needs a resource for each
			// index 0 to 9.
			return MainActivity.this.getString(getResources().getIdentifier(SRes + WL, "string", MainActivity.this.getPackageName()));
		}

        /**
         * Rewrites every layout rectangle from design space to screen space in place: left and top
         * through KKLeft and KKTops, width and height scaled by KK. It also fits the brick grid
         * and places elements defined relative to others. It must run exactly once, since a second
         * pass would scale the values again.
         */
        void RecountXY() {
            int x1, y1, x2, y2;

            // Надпись
            x1 = aCaption;
            y1 = bCaption;
            x2 = cCaption;
            y2 = dCaption;
            aCaption = KKLeft(x1, x2 - x1);
            bCaption = KKTops(y1, y2 - y1);
            cCaption = (int) (aCaption + (x2 - x1) * KK);
            dCaption = (int) (bCaption + (y2 - y1) * KK);

            // Свиток
            x1 = aSvitok1;
            y1 = bSvitok1;
            x2 = cSvitok1;
            y2 = dSvitok1;
            aSvitok1 = KKLeft(x1, x2 - x1);
            bSvitok1 = KKTops(y1, y2 - y1);
            cSvitok1 = (int) (aSvitok1 + (x2 - x1) * KK);
            dSvitok1 = (int) (bSvitok1 + (y2 - y1) * KK);

            // Основное поле
            x1 = aPole;
            y1 = bPole;
            x2 = cPole;
            y2 = dPole;
            aPole = KKLeft(x1, x2 - x1);
            bPole = KKTops(y1, y2 - y1);
            cPole = (int) (aPole + (x2 - x1) * KK);
            dPole = (int) (bPole + (y2 - y1) * KK);

            // Основное поле
            x1 = aPole2;
            y1 = bPole2;
            x2 = cPole2;
            y2 = dPole2;
            aPole2 = KKLeft(x1, x2 - x1);
            bPole2 = KKTops(y1, y2 - y1);
            cPole2 = (int) (aPole2 + (x2 - x1) * KK);
            dPole2 = (int) (bPole2 + (y2 - y1) * KK);

            // Подбираем рамку и обрезку по высоте так, чтобы поле делилось на 6 рядов кирпичей
            int Razn = 0;
            int i;
            // Tries trimming i = 0..10 pixels off the frame height until the remaining height,
            // minus a margin of Razn above and below, divides into 6 rows. If none fits, i ends at
            // 11.
            for (i = 0; i <= 10; i++) {
                // Integer division truncates Razn. With KK = 1 the height is 160, so i = 0 gives
                // Razn = 5, and 160 - 10 = 150 splits into 6 rows of 25.
                Razn = (dPole2 - bPole2 - i) * 5 / 160;
                if ((dPole2 - bPole2 - i - Razn * 2) % 6 == 0) {
                    break;
                }
            }
            // PY is the margin above and below the bricks. Brick width is 9/5 of the height, so
            // HKv 25 gives WKv 45.
            PY = Razn;
            HKv = (dPole2 - bPole2 - i - Razn * 2) / 6;
            WKv = HKv * 9 / 5;
            // The frame bottom is raised by the trimmed pixels so its height is exactly 2*PY +
            // 6*HKv.
            dPole2 = dPole2 - i;
            bPict = bPole2 + PY;
            dPict = dPole2 - PY;

            // То же по ширине: 7 кирпичей в ряд
            for (i = 0; i <= 10; i++) {
                // Same search across the width, this time requiring the remainder to equal exactly
                // 7 bricks. At KK 1, the width is 325 and 7*45 = 315, so i = 0 gives Razn 5 and
                // matches at once.
                Razn = (cPole2 - aPole2 - i) * 5 / 325;
                if (cPole2 - aPole2 - i - Razn * 2 == WKv * 7) {
                    break;
                }
            }
            PX = Razn;

            // The trimmed width is split between both sides, with the extra pixel on the right: i
            // = 3 moves the left edge by 1 and the right edge by 2.
            cPole2 = cPole2 - (i - i / 2);
            aPole2 = aPole2 + i / 2;
            aPict = aPole2 + PX;
            cPict = cPole2 - PX;

            // The ball keeps P(10) away from the field frame on every side.
            PI = P(10);
            PJ = P(10);

            // Кнопка лево
            x1 = aArL;
            y1 = bArL;
            x2 = cArL;
            y2 = dArL;
            aArL = KKLeft(x1, x2 - x1);
            bArL = KKTops(y1, y2 - y1);
            cArL = (int) (aArL + (x2 - x1) * KK);
            dArL = (int) (bArL + (y2 - y1) * KK);

            // Кнопка право
            x1 = aArR;
            y1 = bArR;
            x2 = cArR;
            y2 = dArR;
            aArR = KKLeft(x1, x2 - x1);
            bArR = KKTops(y1, y2 - y1);
            cArR = (int) (aArR + (x2 - x1) * KK);
            dArR = (int) (bArR + (y2 - y1) * KK);

            // Кнопка Играть
            x1 = aButGo;
            y1 = bButGo;
            x2 = cButGo;
            y2 = dButGo;
            aButGo = KKLeft(x1, x2 - x1);
            bButGo = KKTops(y1, y2 - y1);
            cButGo = (int) (aButGo + (x2 - x1) * KK);
            dButGo = (int) (bButGo + (y2 - y1) * KK);

            x1 = aBut1;
            y1 = bBut1;
            x2 = cBut1;
            y2 = dBut1;
            aBut1 = KKLeft(x1, x2 - x1);
            bBut1 = KKTops(y1, y2 - y1);
            cBut1 = (int) (aBut1 + (x2 - x1) * KK);
            dBut1 = (int) (bBut1 + (y2 - y1) * KK);

            x1 = aBut2;
            y1 = bBut2;
            x2 = cBut2;
            y2 = dBut2;
            aBut2 = KKLeft(x1, x2 - x1);
            bBut2 = KKTops(y1, y2 - y1);
            cBut2 = (int) (aBut2 + (x2 - x1) * KK);
            dBut2 = (int) (bBut2 + (y2 - y1) * KK);

            x1 = aBut3;
            y1 = bBut3;
            x2 = cBut3;
            y2 = dBut3;
            aBut3 = KKLeft(x1, x2 - x1);
            bBut3 = KKTops(y1, y2 - y1);
            cBut3 = (int) (aBut3 + (x2 - x1) * KK);
            dBut3 = (int) (bBut3 + (y2 - y1) * KK);

            x1 = aBut4;
            y1 = bBut4;
            x2 = cBut4;
            y2 = dBut4;
            aBut4 = KKLeft(x1, x2 - x1);
            bBut4 = KKTops(y1, y2 - y1);
            cBut4 = (int) (aBut4 + (x2 - x1) * KK);
            dBut4 = (int) (bBut4 + (y2 - y1) * KK);

            x1 = aBut5;
            y1 = bBut5;
            x2 = cBut5;
            y2 = dBut5;
            aBut5 = KKLeft(x1, x2 - x1);
            bBut5 = KKTops(y1, y2 - y1);
            cBut5 = (int) (aBut5 + (x2 - x1) * KK);
            dBut5 = (int) (bBut5 + (y2 - y1) * KK);

            x1 = aBut6;
            y1 = bBut6;
            x2 = cBut6;
            y2 = dBut6;
            aBut6 = KKLeft(x1, x2 - x1);
            bBut6 = KKTops(y1, y2 - y1);
            cBut6 = (int) (aBut6 + (x2 - x1) * KK);
            dBut6 = (int) (bBut6 + (y2 - y1) * KK);

            x1 = aBut7;
            y1 = bBut7;
            x2 = cBut7;
            y2 = dBut7;
            aBut7 = KKLeft(x1, x2 - x1);
            bBut7 = KKTops(y1, y2 - y1);
            cBut7 = (int) (aBut7 + (x2 - x1) * KK);
            dBut7 = (int) (bBut7 + (y2 - y1) * KK);

            x1 = aBut8;
            y1 = bBut8;
            x2 = cBut8;
            y2 = dBut8;
            aBut8 = KKLeft(x1, x2 - x1);
            bBut8 = KKTops(y1, y2 - y1);
            cBut8 = (int) (aBut8 + (x2 - x1) * KK);
            dBut8 = (int) (bBut8 + (y2 - y1) * KK);

            // Уровень сложности
            x1 = aLevel;
            y1 = bLevel;
            x2 = cLevel;
            y2 = dLevel;
            aLevel = KKLeft(x1, x2 - x1);
            bLevel = KKTops(y1, y2 - y1);
            cLevel = (int) (aLevel + (x2 - x1) * KK);
            dLevel = (int) (bLevel + (y2 - y1) * KK);

            // Режим
            x1 = aMode;
            y1 = bMode;
            x2 = cMode;
            y2 = dMode;
            aMode = KKLeft(x1, x2 - x1);
            bMode = KKTops(y1, y2 - y1);
            cMode = (int) (aMode + (x2 - x1) * KK);
            dMode = (int) (bMode + (y2 - y1) * KK);

            // Очки
            x1 = aScore;
            y1 = bScore;
            x2 = cScore;
            y2 = dScore;
            aScore = KKLeft(x1, x2 - x1);
            bScore = KKTops(y1, y2 - y1);
            cScore = (int) (aScore + (x2 - x1) * KK);
            dScore = (int) (bScore + (y2 - y1) * KK);

            // Кол-во ходов
            x1 = aMoves;
            y1 = bMoves;
            x2 = cMoves;
            y2 = dMoves;
            aMoves = KKLeft(x1, x2 - x1);
            bMoves = KKTops(y1, y2 - y1);
            cMoves = (int) (aMoves + (x2 - x1) * KK);
            dMoves = (int) (bMoves + (y2 - y1) * KK);

            // Лев Правая граница рамки для текста
            x1 = aRamkaX;
            y1 = bRamkaX;
            x2 = cRamkaX;
            y2 = dRamkaX;
            aRamkaX = KKLeft(x1, x2 - x1);
            bRamkaX = KKTops(y1, y2 - y1);
            cRamkaX = (int) (aRamkaX + (x2 - x1) * KK);
            dRamkaX = (int) (bRamkaX + (y2 - y1) * KK);

            // Абоуте
            x1 = aAbCap;
            y1 = bAbCap;
            x2 = cAbCap;
            y2 = dAbCap;
            aAbCap = KKLeft(x1, x2 - x1);
            bAbCap = KKTops(y1, y2 - y1);
            cAbCap = (int) (aAbCap + (x2 - x1) * KK);
            dAbCap = (int) (bAbCap + (y2 - y1) * KK);

            // Only the tops of these text lines are laid out. The second argument is the line
            // height used for centring.
            bAbVer = KKTops(bAbVer, 25 + 5);
            bAbDate = KKTops(bAbDate, 35 + 5);
            bAbMe = KKTops(bAbMe, 35 + 5);
            bAbLink1 = KKTops(bAbLink1, 13 + 5);

            // Ссылка
            x1 = aAbLink3;
            y1 = bAbLink3;
            x2 = cAbLink3;
            y2 = dAbLink3;
            aAbLink3 = KKLeft(x1, x2 - x1);
            bAbLink3 = KKTops(y1, y2 - y1);
            cAbLink3 = (int) (aAbLink3 + (x2 - x1) * KK);
            dAbLink3 = (int) (bAbLink3 + (y2 - y1) * KK);

            // Фирма
            aAbFirma = aSvitok1 + P(105);
            bAbFirma = bSvitok1 + P(240);
            cAbFirma = aAbFirma + P(70);
            dAbFirma = bAbFirma + P(70);

            // Иконка
            aAbIcon = cSvitok1 - P(175);
            bAbIcon = bSvitok1 + P(240);
            cAbIcon = aAbIcon + P(70);
            dAbIcon = bAbIcon + P(70);

            // Спасибо
            aThank = aSvitok1 + P(115);
            bThank = bSvitok1 + P(115);
            cThank = aThank + P(50);
            dThank = bThank + P(50);

            // Помощь
            aHelp = cSvitok1 - P(165);
            bHelp = bSvitok1 + P(115);
            cHelp = aHelp + P(50);
            dHelp = bHelp + P(50);

            // Статистика
            aStat = aSvitok1 + P(115);
            bStat = bSvitok1 + P(170);
            cStat = aStat + P(50);
            dStat = bStat + P(50);

            aKeyL = cSvitok1 - P(165);
            bKeyL = bSvitok1 + P(170);
            cKeyL = aKeyL + P(50);
            dKeyL = bKeyL + P(50);

            // Лайк
            x1 = aBtnLike;
            y1 = bBtnLike;
            x2 = cBtnLike;
            y2 = dBtnLike;
            aBtnLike = KKLeft(x1, x2 - x1);
            bBtnLike = KKTops(y1, y2 - y1);
            cBtnLike = (int) (aBtnLike + (x2 - x1) * KK);
            dBtnLike = (int) (bBtnLike + (y2 - y1) * KK);

            x1 = aAcc;
            y1 = bAcc;
            x2 = cAcc;
            y2 = dAcc;
            aAcc = KKLeft(x1, x2 - x1);
            bAcc = KKTops(y1, y2 - y1);
            cAcc = (int) (aAcc + (x2 - x1) * KK);
            dAcc = (int) (bAcc + (y2 - y1) * KK);

            // The account OK button spans the width less P(10) margins and sits P(10) above the
            // bottom edge, P(40) high.
            aBtnAc = P(10);
            bBtnAc = Hi - P(10) - P(40);
            cBtnAc = Wi - P(10);
            dBtnAc = bBtnAc + P(40);

            x1 = aBtnPr;
            y1 = bBtnPr;
            x2 = cBtnPr;
            y2 = dBtnPr;
            aBtnPr = KKLeft(x1, x2 - x1);
            bBtnPr = KKTops(y1, y2 - y1);
            cBtnPr = (int) (aBtnPr + (x2 - x1) * KK);
            dBtnPr = (int) (bBtnPr + (y2 - y1) * KK);

            // Зеркально кнопке BtnPr у правого края
            aBtnNe = Wi - cBtnPr;
            bBtnNe = bBtnPr;
            cBtnNe = Wi - aBtnPr;
            dBtnNe = dBtnPr;

            // Two 300-wide DiDs buttons centred on the view, at P(250) and P(300) from the top.
            aAcDiDs1 = Wi / 2 - P(150);
            bAcDiDs1 = P(250);
            cAcDiDs1 = Wi / 2 + P(150);
            dAcDiDs1 = P(290);

            aAcDiDs2 = Wi / 2 - P(150);
            bAcDiDs2 = P(300);
            cAcDiDs2 = Wi / 2 + P(150);
            dAcDiDs2 = P(340);

            // Флаг языка
            x1 = aFlag;
            y1 = bFlag;
            x2 = cFlag;
            y2 = dFlag;
            aFlag = KKLeft(x1, x2 - x1);
            bFlag = KKTops(y1, y2 - y1);
            cFlag = (int) (aFlag + (x2 - x1) * KK);
            dFlag = (int) (bFlag + (y2 - y1) * KK);

            // Звук
            x1 = aSound;
            y1 = bSound;
            x2 = cSound;
            y2 = dSound;
            aSound = KKLeft(x1, x2 - x1);
            bSound = KKTops(y1, y2 - y1);
            cSound = (int) (aSound + (x2 - x1) * KK);
            dSound = (int) (bSound + (y2 - y1) * KK);
        }


        /**
         * Draws text in bold with anti-aliasing and returns the same bitmap, measuring the text to
         * align it. For centring with x1 0, x2 800 and text 200 wide, drawing starts at 300. It
         * also replaces the paint field, which DrawBax draws with, so DrawBax needs MyWrite to
         * have run at least once.
         */
        public Bitmap MyWrite(Bitmap BMIn, String S, int Size, int MyColor, int x1, int x2, int y, byte Kak) {

            // byte Kak - выравнивание: 1 - центр, 2 - лево, 3 - право (y - верх текста);
            // 4, 5, 6 - то же, но y - базовая линия
            Canvas c = new Canvas(BMIn);
            paint = new Paint();
            //Сглаживание
            paint.setAntiAlias(true);
            paint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            paint.setTextSize(Size);
            paint.setColor(MyColor);

            Rect bounds = new Rect(0, 0, 0, 0);
            paint.getTextBounds(S, 0, S.length(), bounds);
            if (Kak == 1) {
                c.drawText(S, (x2 - x1 - bounds.width()) / 2 + x1, bounds.height() + y, paint);
            }
            if (Kak == 2) {
                c.drawText(S, x1, bounds.height() + y, paint);
            }
            if (Kak == 3) {
                c.drawText(S, x2 - bounds.width(), bounds.height() + y, paint);
            }

            if (Kak == 4) {
                c.drawText(S, (x2 - x1 - bounds.width()) / 2 + x1, y, paint);
            } // по центру, y - нижняя граница
            if (Kak == 5) {
                c.drawText(S, x1, y, paint);
            } // левый нижний угол
            if (Kak == 6) {
                c.drawText(S, x2 - bounds.width(), y, paint);
            } // правый нижний угол

            return BMIn;
        }

        // Надпись с тенью более тёмного оттенка того же цвета
        public Bitmap MyWrite3D(Bitmap BMIn, String S, int Size, int MyColor, int x1, int x2, int y, byte Kak) {

            // The shadow is a darker tone of the text colour, drawn 2 pixels right and down before
            // the text itself. Colours other than the five listed get a dark red shadow.
            int Col = Color.argb(255, 128, 000, 000);
            if (MyColor == Color.RED) {
                Col = Color.argb(255, 128, 000, 000);
            }
            if (MyColor == Color.GREEN) {
                Col = Color.argb(255, 000, 128, 000);
            }
            if (MyColor == Color.YELLOW) {
                Col = Color.argb(255, 128, 128, 000);
            }
            if (MyColor == Color.CYAN) {
                Col = Color.argb(255, 000, 128, 128);
            }
            if (MyColor == Color.BLUE) {
                Col = Color.argb(255, 000, 64, 128);
            }

            BMIn = MyWrite(BMIn, S, Size, Col, x1 + 2, x2 + 2, y + 2, Kak);
            return MyWrite(BMIn, S, Size, MyColor, x1, x2, y, Kak);
        }


/**
 * Draws a three-part button: left cap, stretched middle, right cap. x, y is the top-left corner
 * and W1, H1 the bottom-right, not a size. The colour name picks the image set, and any other
 * name, including an empty one, keeps the red set.
 */
public Bitmap DrawButton(Bitmap BMIn, int x, int y, int W1, int H1, String S1, String S2, String S3, String Col, int Flag, boolean Enabled) {
int W=W1-x;
int H=H1-y;
Canvas c = new Canvas(BMIn);
Bitmap BMLL=BMButtonRL,BMRR=BMButtonRR,BMTT=BMButtonRT;
if (Col.equals("red")) {BMLL=BMButtonRL;BMRR=BMButtonRR;BMTT=BMButtonRT;}
if (Col.equals("yellow")) {BMLL=BMButtonYL;BMRR=BMButtonYR;BMTT=BMButtonYT;}
if (Col.equals("green")) {BMLL=BMButtonGL;BMRR=BMButtonGR;BMTT=BMButtonGT;}
if (Col.equals("violet")) {BMLL=BMButtonVL;BMRR=BMButtonVR;BMTT=BMButtonVT;}

Paint paint_Button = new Paint();
paint_Button.setAntiAlias(true);
paint_Button.setDither(true);
paint_Button.setFilterBitmap(true);
// Cap width is two thirds of the height, made even: for a 40-high button, 26.67 truncates to 26
// and stays, so the caps cover 26 pixels at each end.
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
// The text starts at 20*KK. F, 60% of that size, places the baseline: with H 40 and KK 1, F is 12
// and the baseline sits at y + 14 + 12 = y + 26.
float F = 20*KK;
paint_Button.setTextSize(F);
F=F*6/10;
// Longer labels get smaller text: 14 characters use P(18), down to P(10) from 22 characters.
// Language indices 8 and 9 shrink shorter labels.
if (S1.length()>=14) paint_Button.setTextSize(P(18));
if (S1.length()>=16) paint_Button.setTextSize(P(16));
if (S1.length()>=18) paint_Button.setTextSize(P(14));
if (S1.length()>=20) paint_Button.setTextSize(P(12));
if (S1.length()>=22) paint_Button.setTextSize(P(10));
if (W_L==8) if (S1.length()>=8) paint_Button.setTextSize(P(15));
if (W_L==9) if (S1.length()>=7) paint_Button.setTextSize(P(15));
// The Like label keeps P(20) whatever its length.
if (S1.equals(GetStr("L_Like_",W_L))) paint_Button.setTextSize(P(20));
if (Enabled) paint_Button.setColor(Color.WHITE); else paint_Button.setColor(Color.LTGRAY);
Rect bounds = new Rect(0,0,0,0);
// Flag 0 centres S1. Flag 1 puts S1 at the left and S2 at the right. Flag 2 lays out three texts,
// with colour overrides for the "aqua" and "navy" names.
if (Flag==0) {
 paint_Button.getTextBounds(S1, 0, S1.length(), bounds);    
 c.drawText(S1,x+(W-bounds.width())/2,y+(H-F)/2+F,paint_Button);
}
if (Flag==1) {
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

/**
 * Draws the world top-ten page in two passes. State 1 draws only a clock with no server access.
 * DrawPage(7) then sets WTState to 2 and invalidates, so the next frame, State 2, reads the count
 * and the list and draws them.
 */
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
// Entries whose nick is "#" are skipped. Row i sits at bSvitok1 + P(i*16 + 173), so row 1 is at
// +189.
for (int i=1; i<=10; i++) if (!GAMES.WTNick[i].equals("#")) {
BMIn = MyWrite(BMIn,GAMES.WTPlace[i]+".",P(16),Color.RED,aSvitok1+P(160),0,bSvitok1+P(i*16+173),(byte)5);
BMIn = MyWrite(BMIn,GAMES.WTNick[i]+" ",P(16),Color.RED,aSvitok1+P(190),0,bSvitok1+P(i*16+173),(byte)5);
BMIn = MyWrite(BMIn,GAMES.WTScore[i]+" ",P(16),Color.RED,0,cSvitok1-P(160),bSvitok1+P(i*16+173),(byte)6);
}
return BMIn;
}
// Reached only when the list read failed; a successful read returned above.
BMIn=MyWrite(BMIn,NOCONNECT0,P(16),Color.RED,0,Wi,dSvitok1-P(88),(byte)1);
}
return BMIn;
}

/**
 * Statistics page, two-phase like DrawReadWT: State 1 shows a clock, State 2 reads the statistics
 * and draws labels on the left and values on the right. The Like button is drawn enabled only
 * until OWasLike is set.
 */
public Bitmap DrawStat(Bitmap BMIn, byte State) {
Canvas c = new Canvas(BMIn);
Paint paint_Stat = new Paint();
paint_Stat.setAntiAlias(true);
paint_Stat.setDither(true);
paint_Stat.setFilterBitmap(true);
c.drawBitmap(BMBG,0,0,null);
BMIn=MyWrite3D(BMIn,"WORLD STATS",P(40),Color.RED,0,Wi,P(55),(byte)4);
c.drawBitmap(BMStat,null,new Rect(P(110),P(20),P(110)+P(50),P(20)+P(50)),paint_Stat);
if (State==1) c.drawBitmap(BMClock,null,new Rect(Wi/2-P(15),P(200),Wi/2+P(15),P(200)+P(30)),paint_Stat);
if (State==2) {
 GAMES.ServerReadStat();
 if (GAMES.WTGood){
 BMIn = MyWrite(BMIn,GetStr("L_Stat1_",W_L),P(20),Color.YELLOW,P(80),Wi,PV(125),(byte)5);
 BMIn = MyWrite(BMIn,GetStr("L_Stat2_",W_L),P(20),Color.YELLOW,P(80),Wi,PV(155),(byte)5);
 BMIn = MyWrite(BMIn,GetStr("L_Stat3_",W_L),P(20),Color.GREEN,P(80),Wi,PV(185),(byte)5);
 BMIn = MyWrite(BMIn,GetStr("L_Stat4_",W_L),P(20),Color.GREEN,P(80),Wi,PV(215),(byte)5);
 BMIn = MyWrite(BMIn,GetStr("L_Stat5_",W_L)+" Normal",P(20),Color.CYAN,P(80),Wi,PV(245),(byte)5);
 BMIn = MyWrite(BMIn,GetStr("L_Stat5_",W_L)+" Extra",P(20),Color.CYAN,P(80),Wi,PV(275),(byte)5);
 BMIn = MyWrite(BMIn,GetStr("L_Stat5_",W_L)+" Super",P(20),Color.CYAN,P(80),Wi,PV(305),(byte)5);
 
 BMIn = MyWrite(BMIn,GAMES.Stat1+"",P(20),Color.YELLOW,0,Wi-P(80),PV(125),(byte)6);
 BMIn = MyWrite(BMIn,GAMES.Stat2+"",P(20),Color.YELLOW,0,Wi-P(80),PV(155),(byte)6);
 BMIn = MyWrite(BMIn,GAMES.Stat3+"",P(20),Color.GREEN,0,Wi-P(80),PV(185),(byte)6);
 BMIn = MyWrite(BMIn,GAMES.Stat4,P(20),Color.GREEN,0,Wi-P(80),PV(215),(byte)6);
 BMIn = MyWrite(BMIn,GAMES.Stat[1]+"",P(20),Color.CYAN,0,Wi-P(80),PV(245),(byte)6);
 BMIn = MyWrite(BMIn,GAMES.Stat[2]+"",P(20),Color.CYAN,0,Wi-P(80),PV(275),(byte)6);
 BMIn = MyWrite(BMIn,GAMES.Stat[3]+"",P(20),Color.CYAN,0,Wi-P(80),PV(305),(byte)6); 
 BMIn = DrawButton(BMIn,aBtnLike,bBtnLike,cBtnLike,dBtnLike,GetStr("L_Like_",W_L),"","","red",0,!OWasLike);
 } else { 
  BMIn=MyWrite(BMIn,NOCONNECT0,P(20),Color.RED,0,Wi,PV(170),(byte)1);
 }
}
return BMIn;
}

/**
 * Error screen for views too small for the layout. It uses unscaled pixel values and records the
 * Ok button position for onTouchEvent.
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
byte Result=0;
int[] ii=new int[11];
int[] jj=new int[11];
int ij=1;
// Bottom check: at KK 1, dPole - PJ is 320, so a ball at y 297 moving 5 reaches 322 and hits.
// Minus is set so the caller takes a life when it reverses.
if (P(20)+y+O_Speed>=dPole-PJ) {Result=1; Minus=true;}
byte i;
for (i=1; i<=7; i++) for (byte j=1; j<=6; j++) {
 //левый нижний угол шарика
 if ((x>=aPole2+PX+(i-1)*WKv)&(x<=aPole2+PX+WKv*i)&(P(20)+y+O_Speed>=bPole2+PY+(j-1)*HKv)&(P(20)+y<=bPole2+PY+(j-1)*HKv)&(A[j][i]!=0)) {
  A[j][i]=0; Result=2;
  if (ij<11) {ii[ij]=i; jj[ij]=j; ij++;}
 }
 //правый нижний угол шарика
 if ((P(20)+x>=aPole2+PX+(i-1)*WKv)&(P(20)+x<=aPole2+PX+WKv*i)&(P(20)+y+O_Speed>=bPole2+PY+(j-1)*HKv)&(P(20)+y<=bPole2+PY+(j-1)*HKv)&(A[j][i]!=0)) {
  A[j][i]=0; Result=2;
  if (ij<11) {ii[ij]=i; jj[ij]=j; ij++;}
 }
 // While moving diagonally, the corner's horizontal position after this frame's sideways step is
 // tested too.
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
// Together with the line above, a hit on the paddle's top edge yy2 by either bottom corner makes
// the result 3.
if ((P(20)+x>=xx2)&(P(20)+x<=xx2+WOt)&(P(20)+y<=yy2)&(P(20)+y+O_Speed>=yy2)) Result=3;
if (Result==1) Zv_Sound(S_Down);
if (Result==2) Zv_Sound(S_Chpok);
if (Result==3) Zv_Sound(S_Wall);
//взрывы на месте разбитых кирпичей
if (Result==2) {
 // Each recorded brick starts an explosion P(2) left of and P(35) above its top-left corner, in
 // the next cyclic slot.
 for (i=1; i<=ij-1; i++) {
  xBax[NBax]=aPole2+PX+(ii[i]-1)*WKv-P(2);
  yBax[NBax]=bPole2+PY+(jj[i]-1)*HKv-P(35);
  nBax[NBax]=1;
  iBax[NBax]=true;
  NBax++;
  if (NBax>MaxBax) NBax=1;
 }
}
return Result==0;
}


		/**
		 * Tests the ball's next upward step. The top wall is at bPole + PJ. Brick bottom edges are
		 * scanned from row 6 upward, and the paddle's bottom edge yy2 + HOt counts when the ball
		 * rises through it. Brick clearing, sound and explosions work as in CanDown. Returns true
		 * only when nothing is hit.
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
					// The top-left corner hits brick (i, j) when it lies in the column's span and
					// the upward step crosses that row's bottom edge, bPole2 + PY + j*HKv.
					D_1 = ((xIn >= (aPole2 + PX + (i - 1) * WKv)));
					D_2 = ((xIn <= (aPole2 + PX + i * WKv)));
					D_5 = ((yIn - O_Speed) <= (bPole2 + PY + j * HKv));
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
			// Together with the test above, the top-left corner counts as a paddle hit when it
			// crosses the paddle's bottom edge within the paddle's width.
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

			return Result == 0;
		}

		/**
		 * Tests the next leftward step. The left wall is at aPole + PI. Brick right edges count
		 * when the left corners cross them, and so does the paddle's right edge. Columns are
		 * scanned from 7 down to 1. Returns true only when the step is free.
		 */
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

			if ((xIn - O_Speed) <= (aPole + PI))
				Result = 1;

			// Проверка на прикосновение к кубикам
			for (i = 7; i >= 1; i--)
				for (j = 1; j <= 6; j++) {

					// The top-left corner hits when it is within the row's height and the step
					// crosses column i's right edge, aPole2 + PX + i*WKv.
					D_1 = ((yIn >= (bPole2 + PY + (j - 1) * HKv)));
					D_2 = ((yIn <= (bPole2 + PY + j * HKv)));
					D_5 = ((xIn - O_Speed) <= (aPole2 + PX + i * WKv));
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
			// Together with the line above, the left side hits the paddle's right edge xx2 + WOt
			// when it lies within the paddle's height.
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
			return Result == 0;
		}

		/**
		 * Tests the next rightward step. The right wall is at cPole - PI. The right corners hit
		 * brick left edges, and the paddle's left edge counts too. Returns true only when the step
		 * is free.
		 */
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
			if ((xIn + P(20) + O_Speed) >= (cPole - PI))
				Result = 1;

			// Проверка на прикосновение к кубикам
			for (i = 1; i <= 7; i++)
				for (j = 1; j <= 6; j++) {

					// The right side hits column i when its left edge, aPole2 + PX + (i-1)*WKv,
					// lies between the ball's right edge now and after the step.
					D_1 = ((yIn >= (bPole2 + PY + (j - 1) * HKv)));
					D_2 = ((yIn <= (bPole2 + PY + j * HKv)));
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
			// Together with the line above, the ball's right edge hits the paddle's left edge xx2
			// within the paddle's height.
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
			return Result == 0;
		}

		/**
		 * Computes the displayed score from the level, the remaining lives and the cleared bricks.
		 */
		public int DoScore() {
			int Result;
			// Определяем результат
			int i, j, k;
			k = 0;
			for (i = 1; i <= 7; i++)
				for (j = 1; j <= 6; j++)
					if (A[j][i] == 0)
						k++;

			// Level 1 at start gives 2000 + 30*50 + 0 = 3500, the value DrawPage sets. Clearing
			// all of level 5 with 30 lives gives 10000 + 1500 + 420, plus the 580 bonus, for
			// 12500.
			Result = (Level * 2000) + (Lifes * 50) + (k * 10);
			if (k == 42 & Level == 5)
				Result = Result + 580;
			return Result;
		}

	/**
	 * Draws the bricks, then the ball and paddle, the four info boxes and the state of the Go
	 * button on top of a frame that already holds the backdrop. Once no bricks remain, the
	 * backdrop is drawn over everything instead of the ball, so the level picture shows clear and
	 * the ball disappears.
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
		if (Konez)
			canvasMain.drawBitmap(BMBGAll, 0, 0, null);
		if (!Konez)
			canvasMain.drawBitmap(BMBall, xx1, yy1, null);
		canvasMain.drawBitmap(BMOtbiv, xx2, yy2, null);

		Bitmap bitmap=MyWrite(BMIn, GetStr("L_Mode_",W_L), P(18), Color.BLUE,aMode, cMode,bMode + P(42), (byte) 4);
		if (ModeX == 1) bitmap=MyWrite3D(bitmap, GetStr("L_Mode1_",W_L), P(18), Color.RED,aMode, cMode,bMode + P(62), (byte) 4);
		if (ModeX == 2) bitmap=MyWrite3D(bitmap, GetStr("L_Mode2_",W_L), P(18), Color.RED,aMode, cMode,bMode + P(62), (byte) 4);
		if (ModeX == 3) bitmap=MyWrite3D(bitmap, GetStr("L_Mode3_",W_L), P(18), Color.RED,aMode, cMode,bMode + P(62), (byte) 4);

		bitmap=MyWrite(bitmap, GetStr("L_Level_",W_L), P(18), Color.BLUE,aLevel, cLevel,bLevel + P(42), (byte) 4);
		bitmap=MyWrite3D(bitmap, Integer.toString(Level), P(18), Color.RED,aLevel, cLevel,bLevel + P(62), (byte) 4);

		bitmap=MyWrite(bitmap, GetStr("L_Score_",W_L), P(18), Color.BLUE,aScore, cScore,bScore + P(42), (byte) 4);
		bitmap=MyWrite3D(bitmap, Integer.toString(Lines), P(18), Color.RED,aScore, cScore,bScore + P(62), (byte) 4);

		bitmap=MyWrite(bitmap, GetStr("L_Lifes_",W_L), P(18), Color.BLUE,aMoves, cMoves,bMoves + P(42), (byte) 4);
		bitmap=MyWrite3D(bitmap, Byte.toString(Lifes), P(18), Color.RED,aMoves, cMoves,bMoves + P(62), (byte) 4);

		// Go is enabled while lives remain and the ball has not been launched. After a cleared
		// level the button reads "next level" and is enabled only up to level 4.
		if ( ((Lifes>0) & ( Konez==false) & (Move==false))) bitmap=DrawButton(bitmap,aButGo, bButGo, cButGo, dButGo, GetStr("L_Go_",W_L),"","", "red",0,true);
		if ((Lifes>0) & (Konez) & (Move==false)) bitmap=DrawButton(bitmap,aButGo, bButGo, cButGo, dButGo, GetStr("L_NextL_",W_L),"","","red",0,(Level<=4));
		return bitmap;
	}

	/**
	 * Advances each active explosion by one frame per call. Frames 1 to 26 are shown in turn, and
	 * after frame 26 the slot is freed. It draws with the paint field set by MyWrite.
	 */
	public Bitmap DrawBax(Bitmap BMIn) {
		int i;
		Canvas canvasMain;
		canvasMain = new Canvas(BMIn);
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

				canvasMain.drawBitmap(BMBax, null, new Rect(xBax[i],
						yBax[i], xBax[i] + P(52), yBax[i] + P(64)), paint);

				// An explosion lasts 26 drawn frames before its slot can be reused.
				nBax[i]++;
				if (nBax[i] >= 27) {
					nBax[i] = 1;
					iBax[i] = false;
				}
			}
		}
		return BMIn;
	}
        
    // *** Рисуем страницу **********************
    public Bitmap DrawPage(Bitmap BMIn, byte Page) {
    // Draws the page for a Mode value: 1 splash, 2 top three, 3 game, 4 About, 6 score submission,
    // 7 world top ten, 8 options. Other values leave the bitmap unchanged. On the game page it
    // also advances the game by one step.
    Canvas canvas=new Canvas(BMIn);
    Paint paint = new Paint();
    
    paint.setAntiAlias(true);
    paint.setDither(true);
    paint.setFilterBitmap(true);
    
    byte i;

    
    //Первая заставка
    if (Page==1) {
        // The splash redraws itself every 10 ms through invalidate while Mode stays 1.
        canvas.drawBitmap(BMBG, 0, 0, null);
       
        try { Thread.sleep(10);
        } catch (InterruptedException e) {
        } 
        invalidate();
    }
    //Таблица трёх лучших
    if (Page==2) {
   // The top-3 update happens once per won game: KONEZ 3 marks it pending, and 4 marks it done.
   // Demo games are never recorded. An equal score ranks above the old entry.
   if (KONEZ==3 & !GAMES.Demo) {
	NewMesto=0;
	if (Lines>=Scores[1] & NewMesto==0) NewMesto=1;
	if (Lines>=Scores[2] & Lines<Scores[1] & NewMesto==0) NewMesto=2;
	if (Lines>=Scores[3] & Lines<Scores[2] & NewMesto==0) NewMesto=3;
	//Здесь писать новый рекорд
	if (NewMesto==1)
	 {
		// Inserting at place 1 shifts places 1 and 2 down and drops the old third. With scores
		// 5000, 4000, 3000, a result of 4000 takes place 2 instead.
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
	// Saving happens before KONEZ becomes 4, so the stored table already holds the new entry when
	// page 6 submits it online.
	SaveChampions();
	KONEZ=4;
            }
        
        canvas.drawBitmap(BMBG, 0, 0, null);
        canvas.drawBitmap(BMPole3, aSvitok1, bSvitok1, null);
        // The title and the three rows are laid out through KKTops, so they move with the vertical
        // scale.
        BMIn=MyWrite3D(BMIn, GetStr("L_Top3_",W_L),P(40), Color.BLUE,0,Wi,KKTops(190,40),(byte)4);
        for (i=1; i<=3; i++)
         {
        	BMIn=MyWrite3D(BMIn, Cham[i][1],P(30),Color.RED,aSvitok1+P(120),0,KKTops(195+i*40,30),(byte)5);
            BMIn=MyWrite3D(BMIn, Cham[i][2],P(30),Color.RED,0,cSvitok1-P(120),KKTops(195+i*40,30),(byte)6);
         }
    }
	
 // Game page. BMBGAll is copied first, then either a new level is laid out, the ball advances one
 // step, or the stopped state is redrawn.
 if (Page==3){
    canvas.drawBitmap(BMBGAll, 0, 0, null);
    
 if (Nachalo1) {
	  Nachalo1=false;
	  //Стартовые данные зависят от стадии
	  Move=false; WasTaDa=false;
	  // The ball step is 5 scaled by KK and truncated. Only level 1 resets the score to 3500 and
	  // lives to 30, so lives carry over between levels.
	  O_Speed = (byte) (5*KK);  if (Level==1) {Moves=0; Lines=3500; Lifes=30; Win=false;}
	  //Расставляем кирпичи
	  for (i=1; i<=7; i++) for(byte j=1; j<=6; j++) A[j][i]=1;
	  // The paddle is centred on the whole view width at the level's HBegin height. The ball sits
	  // centred on the paddle's top, and every explosion slot is cleared.
	  xx2=(Wi)/2-WOt/2;
	  yy2=bPole+P(HBegin[Level]); 
	  xx1=(Wi)/2-P(10); yy1=yy2-P(20);
	  Minus=false; Konez=false; KONEZ=0; 
	  // The ball starts moving up. Its horizontal direction is chosen when Go is tapped.
	  GoDown=false; GoUp=true; GoLeft=false; GoRight=false; OtMove=false; OtLeft=false; OtRight=false; 
	  NBax=1; for(i=1; i<=MaxBax; i++){xBax[i]=0; yBax[i]=0; nBax[i]=1; iBax[i]=false;}

	  // The backdrop is rebuilt because the level picture depends on Level and ModeX.
	  CreateBGAll();canvas.drawBitmap(BMBGAll, 0, 0, null);BMIn=DrawPole(BMIn,A);
	  return BMIn;
 }
 else    
  
  //Движение шарика
  if (Move) { 
	  // All four direction checks use the position from before this frame's moves. A blocked check
	  // reverses that direction instead of moving. Reversing from downward takes a life when the
	  // bottom was hit.
	  int x1=xx1, y1=yy1;
	  //Проверяем движения шарика
		if (GoLeft) if (CanLeft(x1, y1)) xx1=xx1-O_Speed; else { GoLeft=false; GoRight=true;  }
		if (GoRight) if (CanRight(x1, y1)) xx1=xx1+O_Speed; else { GoRight=false; GoLeft=true; } 
		if (GoDown) if (CanDown(x1, y1)) yy1=yy1+O_Speed; else { GoDown=false; GoUp=true; if (Minus) { Lifes--; Minus=false; } }
		if (GoUp) if (CanUp(x1, y1)) yy1=yy1-O_Speed; else { GoUp=false; GoDown=true; }
	 	// The score is recomputed every frame from the current lives and cleared bricks.
	 	Lines=DoScore();
	 	// With no lives left the ball stops, the laugh plays and a running rated game is closed
	 	// with the final score.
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
		// Levels 1 to 4 play the short sound and level 5 the longer clip. WasTaDa ensures one play
		// per level.
		if (Konez) {
			if (KONEZ==0 & !WasTaDa & ((Level<=4) & (ModeX==1))) {WasTaDa=true; Zv_Sound(S_Tada);}
			if (KONEZ==0 & !WasTaDa & (Level==5) & (ModeX==1)) {WasTaDa=true; if (O_SoundW) mediaPlayer.start();}
			if (KONEZ==0 & !WasTaDa & ((Level<=4) & (ModeX>=2))) {WasTaDa=true; Zv_Sound(S_Tada);}
			if (KONEZ==0 & !WasTaDa & (Level==5) & (ModeX>=2)) {WasTaDa=true; if (O_SoundW) mediaPlayer.start();}

			Move=false;
			BMIn=DrawPole(BMIn,A);
			// The level-5 win is processed once via Win: it posts statistics for the variant,
			// closes the rated game (WTAccount records whether that save succeeded) and sets KONEZ
			// to 1. Outside demo mode it switches to the main layout with Mode 5 for name entry.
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
    
    // About page: version, language-specific texts, the chosen link, icons and the account icon
    // with its status lamp.
    if (Page==4 ) { //Индефикационный экран
    	String VG=Version_G; 
    	if (GAMES.Demo) VG=VG+" Demo";
    	String LinkA=L_Link12; if (N_Link==2) {LinkA=L_Link22;}
    	//Все в одной картинке вместе с буквами
		canvas.drawBitmap(BMBG, 0, 0, null);
		canvas.drawBitmap(BMPole3, aSvitok1, bSvitok1, null);
		canvas.drawBitmap(BMCaption, null,new Rect(aAbCap,bAbCap,cAbCap,dAbCap), paint);
		BMIn=MyWrite3D(BMIn,VG,P(28),Color.RED,0,Wi,bAbVer,(byte)1);
		BMIn=MyWrite3D(BMIn,L_Date[W_L],P(28),Color.BLUE,0,Wi,bAbDate,(byte)1);
		BMIn=MyWrite3D(BMIn,L_Me[W_L],P(28),Color.RED,0,Wi,bAbMe,(byte)1);
		GAMES.MyWriteUL(BMIn,LinkA,P(16),Color.BLUE,0,Wi,bAbLink1,(byte)1);
		canvas.drawBitmap(BMFirma, null,new Rect(aAbFirma,bAbFirma,cAbFirma,dAbFirma), paint);
		canvas.drawBitmap(BMIcon, null,new Rect(aAbIcon,bAbIcon,cAbIcon,dAbIcon), paint);
		canvas.drawBitmap(BMThank, null,new Rect(aThank,bThank,cThank,dThank), paint);
		canvas.drawBitmap(BMHelp, null,new Rect(aHelp,bHelp,cHelp,dHelp), paint);
		canvas.drawBitmap(BMStat, null,new Rect(aStat,bStat,cStat,dStat), paint);
		canvas.drawBitmap(BMKeyL, null,new Rect(aKeyL,bKeyL,cKeyL,dKeyL), paint);
    	// ShowAcc draws into BMDraw, which is the same bitmap onDraw passed in as BMIn.
    	BMIn=ShowAcc(BMDraw,GAMES.AcOpen);
    }
    
    

    // Score submission shown after the top three. With KONEZ 4 it draws a clock, sets 5 and
    // returns, so the clock is on screen. The next frame submits the score and shows the returned
    // place.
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
		// The place text is parsed only after a successful call. Places 1 to 10 of a saved rated
		// game outside demo mode earn a bonus: Bonus1 for first, Bonus2 for 2 to 10. The balance
		// is then re-read into R04.
		if (GAMES.WTGood) Place = Integer.parseInt(GAMES.WTPlaceX);
		if (Place<=10 & GAMES.WTAccount & (!GAMES.Demo) & Place>=1){
			int GameOverDiDs=0;
			if (Place==1) GameOverDiDs=XXX0.Bonus1;
			if (Place<=10 & Place>=2) GameOverDiDs=XXX0.Bonus2;
			GAMES.UsersSaveDiDs(GameOverDiDs);
			boolean Good = GAMES.WTGood;
			Toast toast = Toast.makeText(getApplicationContext(), GetStr("L_AcDiDsWin_",W_L)+" "+GameOverDiDs+" DiDs!!!", Toast.LENGTH_LONG);
			if (Good) { toast.show(); GAMES.UsersReadDiDs(); if (GAMES.WTGood) GAMES.AcUser.R04=Integer.parseInt(GAMES.ResultPOST); }
		}
		//***************************************************************************************
		GAMES.WTGood=false;
    }    	

    // World top ten. The first frame draws the clock, and the next performs the reads.
    if (Page==7) //Чтение таблицы рекордов через интернет
        { BMIn=DrawReadWT(BMDraw,GAMES.WTState);
          if (GAMES.WTState==1) {GAMES.WTState=2; invalidate();}  }

    // Options page: flag for the current language and the sound state icon.
    if (Page==8)   // Страница выбора параметров
       { canvas.drawBitmap(BMBG, 0, 0, null);
         canvas.drawBitmap(BMPole3, aSvitok1, bSvitok1, null);
         canvas.drawBitmap(BMFlag, null,new Rect(aFlag,bFlag,cFlag,dFlag), paint);
         if (O_SoundW) canvas.drawBitmap(BMSoundY,null,new Rect(aSound,bSound,cSound,dSound), paint);
         if (!O_SoundW) canvas.drawBitmap(BMSoundN,null,new Rect(aSound,bSound,cSound,dSound), paint); }
return BMIn; }


		/**
		 * Starts a rated game, only when AcOpen is 3. The account's game record is read, its game
		 * count incremented and its rating adjusted through GAMES.AcRatingDown, then saved. If the
		 * save fails, the local copy is restored. GAMES.AcGameOn records whether the save
		 * succeeded, and a message reports the outcome.
		 */
		public boolean BEGIN_AC() {
			boolean Bo = false;
			if (GAMES.AcOpen == 3) {
				XXX0.UsersReadGameXXX(GAMES.AcUser.Nick, GAMES.AcUser.Pw, GAMES.AcGameID);
				boolean InfoGGood1 = XXX0.WTGood;
				if (InfoGGood1) {
					int SaveK = XXX0.AcGame.Kon;
					double SaveR = XXX0.AcGame.Rating;
					XXX0.AcGame.Kon = XXX0.AcGame.Kon + 1;
					XXX0.AcGame.Rating = GAMES.AcRatingDown(XXX0.AcGame.Rating,
							XXX0.AcGame.Kon, 1.0, 0.0, 1.0);
					XXX0.UsersSaveGameXXX(GAMES.AcUser.Nick, GAMES.AcUser.Pw, GAMES.AcGameID,
							XXX0.AcGame);
					Bo = XXX0.WTGood;
					if (!Bo) {
						XXX0.AcGame.Kon = SaveK;
						XXX0.AcGame.Rating = SaveR;
					}
				}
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

		/**
		 * Finishes a rated game with the score Ress. It re-reads the record, updates the rating
		 * through GAMES.AcRatingUp and raises Best if beaten, then saves, restoring the local
		 * values if the save fails. AcGameOn is always cleared, so each started game reports at
		 * most one result.
		 */
		public boolean END_AC(int Ress) {
			boolean Bo = false;
			if (GAMES.AcGameOn) {
				XXX0.UsersReadGameXXX(GAMES.AcUser.Nick, GAMES.AcUser.Pw, GAMES.AcGameID);
				boolean InfoGGood1 = XXX0.WTGood;
				if (InfoGGood1) {
					int SaveB = XXX0.AcGame.Best;
					double SaveR = XXX0.AcGame.Rating;
					XXX0.AcGame.Rating = GAMES.AcRatingUp(XXX0.AcGame.Rating, XXX0.AcGame.Kon,
							Ress, 0.0, 1.0);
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
				GAMES.AcGameOn = false;
			}
			return Bo;
		}

		/**
		 * Draws account page N: 22 the game record, 23 the top ten of accounts, 24 the DiDs
		 * balance and purchase. The back arrow appears from 22 and the forward arrow up to 23, so
		 * 22 leads back to the form and 24 is the last page. Every page ends with the OK button.
		 */
		public Bitmap DrawAccount(Bitmap BMIn, int N) {
			Canvas canvas = new Canvas(BMIn);
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setDither(true);
			paint.setFilterBitmap(true);
			int[] W = new int[10];
			int T = P(90), H = P(55), F = P(38), O = P(55);

			Bitmap background = BitmapFactory.decodeResource(getResources(), R.drawable.bga);
			Rect LR = new Rect(0, 0, Wi, Hi);
			canvas.drawBitmap(background, null, LR, paint);

			Bitmap BMOut = MyWrite3D(BMIn, GetStr("L_AcClub1_", W_L), P(30), Color.YELLOW,
					0, Wi, P(30), (byte) 4);
			if (N >= 22) {
				background = BitmapFactory.decodeResource(getResources(), R.drawable.accl);
				LR = new Rect(aBtnPr, bBtnPr, cBtnPr, dBtnPr);
				canvas.drawBitmap(background, null, LR, paint);
			}

			if (N <= 23) {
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
				boolean InfoGGood1 = XXX0.WTGood;
				boolean InfoGGood2 = false;
				String Place = "-";
				if (InfoGGood1) {
					Place = GAMES.UsersReadPlace(XXX0.AcGame.Rating, GAMES.AcGameID);
					if (GAMES.WTGood) {
						XXX0.AcGame.Place = Integer.parseInt(Place);
						InfoGGood2 = true;
					}
				}

				BMOut = MyWrite3D(BMOut, GetStr("L_AcInfoG_", W_L), P(24), Color.YELLOW, 0,
						Wi, P(55), (byte) 4);
				// Six rows of height H from T, alternating colours, each split at W[1] into label
				// and value cells. At KK 1, row 2 spans 158 to 202 and its baseline is at 186.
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
						canvas.drawRect(W[j], H * i + T, W[j + 1] + 1, (i + 1) * H + T + 1, paint);
					}
					paint.setStyle(Paint.Style.FILL);
					if (i == 0) {
						BMOut = MyWrite3D(BMOut, GetStr("L_AcGame_", W_L) + ":", P(24),
								Color.RED, W[0] + O, W[1], H * i + T + F, (byte) 5);
					}
					if (i == 0) {
						BMOut = MyWrite3D(BMOut, L_Game[W_L], P(24), Color.RED, W[1],
								W[2] - O, H * i + T + F, (byte) 6);
					}
					if (i == 1) {
						BMOut = MyWrite3D(BMOut, GetStr("L_AcPlayer_", W_L) + ":", P(24),
								Color.RED, W[0] + O, W[1], H * i + T + F, (byte) 5);
					}
					if (i == 2) {
						BMOut = MyWrite3D(BMOut, GetStr("L_AcRating_", W_L) + ":", P(24),
								Color.RED, W[0] + O, W[1], H * i + T + F, (byte) 5);
					}
					if (i == 3) {
						BMOut = MyWrite3D(BMOut, GetStr("L_AcPlace_", W_L) + ":", P(24),
								Color.RED, W[0] + O, W[1], H * i + T + F, (byte) 5);
					}
					if (i == 4) {
						BMOut = MyWrite3D(BMOut, GetStr("L_AcKons_", W_L) + ":", P(24),
								Color.RED, W[0] + O, W[1], H * i + T + F, (byte) 5);
					}
					if (i == 5) {
						BMOut = MyWrite3D(BMOut, GetStr("L_AcBest_", W_L) + ":", P(24),
								Color.RED, W[0] + O, W[1], H * i + T + F, (byte) 5);
					}
					// Values are shown only when logged in, a nick exists and the record read
					// succeeded.
					Ext1 = true & !GAMES.AcUser.Nick.equals("");
					Ext2 = InfoGGood1 & Ext1;
					if (GAMES.AcOpen >= 2 & Ext2) {
						if (i == 1) {
							BMOut = MyWrite3D(BMOut, GAMES.AcUser.Nick, P(24), Color.RED, W[1],
									W[2] - O, H * i + T + F, (byte) 6);
						}
						if (i == 2) {
							BMOut = MyWrite3D(BMOut, GAMES.PlusZero2(XXX0.AcGame.Rating),
									P(24), Color.RED, W[1], W[2] - O, H * i + T + F, (byte) 6);
						}
						if (i == 3) {
							BMOut = MyWrite3D(BMOut, Place, P(24), Color.RED, W[1], W[2] - O,
									H * i + T + F, (byte) 6);
						}
						if (i == 4) {
							BMOut = MyWrite3D(BMOut, XXX0.AcGame.Kon + "", P(24),
									Color.RED, W[1], W[2] - O, H * i + T + F, (byte) 6);
						}
						if (i == 5) {
							BMOut = MyWrite3D(BMOut, XXX0.AcGame.Best + "", P(24),
									Color.RED, W[1], W[2] - O, H * i + T + F, (byte) 6);
						}
					}
					// When the place lookup failed, rows 1 to 5 show "No Connect" in the value
					// column.
					if (i > 0 & !InfoGGood2) {
						BMOut = MyWrite3D(BMOut, "No Connect", P(24), Color.RED, W[1], W[2] - O,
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
				boolean InfoGGood1 = GAMES.WTGood;

				BMOut = MyWrite3D(BMOut, GetStr("L_AcTop10R_", W_L), P(24), Color.YELLOW, 0,
						Wi, P(55), (byte) 4);
				// Eleven rows: header, then ranks 1 to 10. Six columns are bounded by W[0] to
				// W[6]; rows with an empty nick are left blank.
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
						BMOut = MyWrite(BMOut, "\u2116", P(20), Color.argb(255, 128, 0, 0), W[0],
								W[1], H * i + T + F, (byte) 4);
						BMOut = MyWrite(BMOut, GetStr("L_Ac1Nick_", W_L), P(20),
								Color.argb(255, 128, 0, 0), W[1], W[2], H * i + T + F, (byte) 4);
						BMOut = MyWrite(BMOut, "C", P(20), Color.argb(255, 128, 0, 0), W[2],
								W[3], H * i + T + F, (byte) 4);
						BMOut = MyWrite(BMOut, GetStr("L_Ac1Sex_", W_L), P(20),
								Color.argb(255, 128, 0, 0), W[3], W[4], H * i + T + F, (byte) 4);
						BMOut = MyWrite(BMOut, GetStr("L_Ac1City_", W_L), P(20),
								Color.argb(255, 128, 0, 0), W[4], W[5], H * i + T + F, (byte) 4);
						BMOut = MyWrite(BMOut, GetStr("L_AcRating_", W_L), P(20),
								Color.argb(255, 128, 0, 0), W[5], W[6], H * i + T + F, (byte) 4);
					}
					if (i >= 1 && !GAMES.AcTop10[i].Nick.equals("") & InfoGGood1) {
						BMOut = MyWrite(BMOut, i + "" + ".", P(20), Color.RED, W[0], W[1],
								H * i + T + F, (byte) 4);
						BMOut = MyWrite(BMOut, GAMES.AcTop10[i].Nick, P(20), Color.RED, W[1]
								+ O, W[2], H * i + T + F, (byte) 5);
						BMOut = MyWrite(BMOut, GAMES.AcTop10[i].Country, P(20), Color.RED,
								W[2] + O, W[3], H * i + T + F, (byte) 5);
						BMOut = MyWrite(BMOut, GAMES.AcTop10[i].Sex, P(20), Color.RED, W[3],
								W[4], H * i + T + F, (byte) 4);
						BMOut = MyWrite(BMOut, GAMES.AcTop10[i].City, P(20), Color.RED, W[4]
								+ O, W[5], H * i + T + F, (byte) 5);
						BMOut = MyWrite(BMOut, GAMES.PlusZero2(GAMES.AcTop10[i].Rating), P(20),
								Color.RED, W[5], W[6] - P(10), H * i + T + F, (byte) 6);
					}
					if (i >= 1 & !InfoGGood1) {
						BMOut = MyWrite(BMOut, "No Connect", P(20), Color.RED, W[1], W[2], H
								* i + T + F, (byte) 6);
					}
				}
			}

			if (N == 24) {
				BMOut = MyWrite3D(BMOut, "DiDs", P(24), Color.YELLOW, 0, Wi,
						P(55), (byte) 4);
				background = BitmapFactory.decodeResource(getResources(), R.drawable.dids1);
				LR = new Rect(P(30), P(85), P(30) + P(64), P(85)
						+ P(64));
				canvas.drawBitmap(background, null, LR, paint);

				background = BitmapFactory.decodeResource(getResources(), R.drawable.dids2);
				LR = new Rect(Wi / 2 - P(80), P(85), Wi / 2 + P(80),
						P(85) + P(160));
				canvas.drawBitmap(background, null, LR, paint);
				BMOut = MyWrite3D(BMOut, GAMES.AcUser.R04 + "", P(44), Color.YELLOW, 0,
						Wi, P(170), (byte) 4);
				// The buy button is enabled only with a non-zero price, enough DiDs, a logged-in
				// account and no online licence. onTouchEvent repeats this test before buying.
				boolean BB = GAMES.AcUser.R04 >= GAMES.Price;
				boolean BBR = GAMES.Price != 0 & BB & GAMES.AcOpen >= 2;
				boolean B1 = !GAMES.LicOnLine & BBR;
				boolean B2 = GAMES.AcOpen >= 2;
				BMOut = DrawButton(BMOut, aAcDiDs1, bAcDiDs1, cAcDiDs1, dAcDiDs1, GetStr("L_AcPopol_", W_L),
						"red", "", "", 0, B2);
				BMOut = DrawButton(BMOut, aAcDiDs2, bAcDiDs2, cAcDiDs2, dAcDiDs2,
						GetStr("L_AcBuyLic_", W_L), "red", "", "", 0, B1);
				if (GAMES.LicOnLine) {
					BMOut = MyWrite(BMOut, GetStr("L_AcDiDsBuyLic2_", W_L), P(24),
							Color.YELLOW, 0, Wi, P(370), (byte) 4);
				}
				if (!GAMES.LicOnLine & GAMES.Price > 0) {
					BMOut = MyWrite(BMOut,
							GetStr("L_AcDiDsLicSt_", W_L) + " " + GAMES.Price + " DiDs", P(24),
							Color.YELLOW, 0, Wi, P(370), (byte) 4);
				}
				if (!GAMES.LicOnLine & GAMES.Price == 0) {
					BMOut = MyWrite(BMOut, GetStr("L_AcDiDsLicRd_", W_L), P(24),
							Color.YELLOW, 0, Wi, P(370), (byte) 4);
				}
			}
			// "red" is passed as the second text and the colour name is empty, so the button uses
			// the default red images and shows only "Ok".
			return DrawButton(BMOut, aBtnAc, bBtnAc, cBtnAc, dBtnAc, "Ok", "red", "", "", 0, true);
		}


		/**
		 * Dispatches on the current state. The first frame shows the wait screen. Mode -1 runs
		 * startup work and shows the Ok and licence screen. Every later frame loads resources
		 * once, handles the key-check and statistics modes, and draws the current page.
		 */
		@Override
		protected void onDraw(Canvas canvas) {

			// The wait frame paints its message and invalidates, so the slower startup work runs
			// on the next frame after the message is on screen.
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

				// Game constants are copied into GAMES before any GAMES call that uses them.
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

				// The first-run flag is reported as 1 on the very first launch and 0 afterwards,
				// except for the name "Tester-QA".
				if (First && !NewName.equals("Tester-QA")) {
					if (!OWasRun)
						GAMES.ServerWriteStat1(1, 1);
					else {
						GAMES.ServerWriteStat1(1, 0);
					}
				}

				OWasRun = true;
				SaveChampions();
				// Account state starts logged out. A saved login is tried at once and, on success,
				// the online licence flag is read from the server's licence string.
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
							boolean Good = GAMES.WTGood;
							// the game's online license flag sits at position N_G of the server's string
							if ((L.length() >= 80) & Good)
								GAMES.LicOnLine = L.substring(N_G - 1, N_G)
										.equals("Y");
						}
					}
					int q;
					// The ten top-ten records are created here, before DrawAccount reads them on
					// page 23.
					for (q = 1; q <= 10; q++)
						GAMES.AcTop10[q] = new GAMES.TDiDTop10();
					GAMES.KeyNews = KeyNews;
					GAMES.ReadPay();

				}

				// Demo is assumed until a licence proves otherwise. A key that matches the device
				// code gives LicStat 0. Otherwise GAMES.ReadDemo is called, and LicStat 1 or an
				// online licence also clears Demo.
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
				// Licensed users who are logged in switch to rated games (AcOpen 3) automatically,
				// and a licence label is drawn near the top.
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
				// Without a licence, a red strip with a message is drawn between H/20 and 3H/20.
				// onTouchEvent tests the same strip and opens GAMES.LinkPay.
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
				// Mode is set to 3 before LoadBitmaps so its small-screen check can still switch
				// to 0. Level 1 of variant 1 is prepared, and the backdrop built.
				if (First) {
					Mode = 3;
					LoadBitmaps();



					First = false;
					FirstInMenu = true;
					Nachalo1 = true;
					Level = 1;
					ModeX = 1;
					Lines = 0;
					CreateBGAll();
				}
				// Statistics page, two frames: the clock first, then the server reads after
				// WTState becomes 2.
				if (Mode == 15) {

					BMDraw = DrawStat(BMDraw, GAMES.WTState);
					canvas.drawBitmap(BMDraw, 0, 0, null);

					if (GAMES.WTState == 1) {
						GAMES.WTState = 2;
						invalidate();
					}
				}
				// Entered after the licence-key dialog. A matching key sets LicStat 0 and leaves
				// demo mode, with a sound only when that changes the status. A non-matching key is
				// cleared. The result is saved, and the same frame continues to the About page.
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
				// Account pages are drawn here. DrawPage has no branch for these values and
				// returns the bitmap unchanged.
				if ((Mode >= 22) & (Mode <= 26)) {
					BMDraw = DrawAccount(BMDraw, Mode);
					canvas.drawBitmap(BMDraw, 0, 0, null);
				}
				// Mode 15 was already drawn by DrawStat above, so it is skipped here.
				if (Mode != 15) {
					BMDraw = DrawPage(BMDraw, Mode);
					canvas.drawBitmap(BMDraw, 0, 0, null);
					if (FirstInMenu) {
						FirstInMenu = false;
						if (O_SoundW)
							mediaPlayer2.start();
					}
				}
				// DrawPage draws nothing for Mode 0, so the error screen is painted here.
				if (Mode == 0)
				{
					BMDraw = DrawError(BMDraw);
					canvas.drawBitmap(BMDraw, 0, 0, null);
				}

			}
		}


			/**
			 * Handles only ACTION_DOWN. DoIt becomes false at the first matching handler, so one
			 * tap triggers at most one action even if Mode changes along the way. Returning true
			 * keeps the following events of the gesture coming to this view.
			 */
			@Override
			public boolean onTouchEvent(MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					touchX=event.getX();
					touchY=event.getY();
					boolean DoIt = true;

					MyStop=0;

					int W,H;

					W = getMeasuredWidth();

					H = getMeasuredHeight();

					// The Ok area matches the rectangle drawn in the Mode -1 branch. Setting Mode
					// 6 leaves that branch, and on the next frame First forces Mode 3.
					boolean TapOk= (DoIt) & (Mode==-1) & (touchX>W/4) & (touchX<W*3/4) & (touchY>H*2/5);
					if ((touchY<H*3/5) & TapOk)
					{DoIt=false;
						Zv_Sound(S_Click2);
						Mode=6; if ((GAMES.AcOpen>=2) & (!GAMES.AcGameOn)) {
							Toast toast = Toast.makeText(getApplicationContext(), GetStr("L_AcMes5_",W_L), Toast.LENGTH_LONG);
							toast.show();
						}
					}

					boolean TapDemoStrip= (DoIt) & (Mode==-1) & (touchX>10) & (touchX<W-10) & (touchY>H*1/20) & (touchY<H*3/20) & (GAMES.LicStat>=2);
					if ((!GAMES.LicOnLine) & TapDemoStrip)
					{DoIt=false;
						Zv_Sound(S_Click2);

						String url = GAMES.LinkPay;
						Intent i = new Intent(Intent.ACTION_VIEW);
						i.setData(Uri.parse(url));
						startActivity(i);
					}

					// Any tap on the startup screen redraws it, which runs the startup branch
					// again.
					if (Mode==-1) {
						invalidate();
					}
					else {

						// A tap on the top-three page returns to the menu, or goes to score
						// submission when a new record was just saved (KONEZ 4).
						if (((Mode==2)&(DoIt))) {DoIt=false;
							Mode=3;
							Zv_Sound(S_Click2);
							if (KONEZ==4) Mode=6;
						}

						// Starts variant 1 at level 1. With rated games on, BEGIN_AC records the
						// start, and a failure only shows a message.
						boolean TapBut1= (DoIt) & (Mode==3) & (touchX>aBut1) & (touchX<cBut1) & (touchY>bBut1);
						if ((touchY<dBut1) & TapBut1)
						{DoIt=false;
							Nachalo1=true; Level=1; ModeX=1;
							Zv_Sound(S_Click2);
							if ((GAMES.AcOpen==3)&(!BEGIN_AC())) {
								Toast toast = Toast.makeText(getApplicationContext(), GetStr("L_AcMes5_",W_L) , Toast.LENGTH_LONG);
								toast.show();
							}
						}

						// With Legal false, buttons 2 and 3 open the password prompt in the main
						// layout instead of starting the game.
						boolean TapBut2Pw= (DoIt) & (Mode==3) & (touchX>aBut2) & (touchX<cBut2) & (touchY>bBut2) & (touchY<dBut2);
						if (!Legal & TapBut2Pw)
						{DoIt=false;
							Zv_Sound(S_Click2); setContentView(R.layout.main);
							Mode=12; MakePw=1; KONEZ=0;
							if ((GAMES.AcOpen==3)&(!BEGIN_AC())) {
								Toast toast = Toast.makeText(getApplicationContext(), GetStr("L_AcMes5_",W_L) , Toast.LENGTH_LONG);
								toast.show();
							}
						}

						boolean TapBut2= (DoIt) & (Mode==3) & (touchX>aBut2) & (touchX<cBut2) & (touchY>bBut2);
						if ((touchY<dBut2) & TapBut2 & Legal)
						{DoIt=false;
							Nachalo1=true; Level=1; ModeX=2;
							Zv_Sound(S_Click2);
							if ((GAMES.AcOpen==3)&(!BEGIN_AC())) {
								Toast toast = Toast.makeText(getApplicationContext(), GetStr("L_AcMes5_",W_L), Toast.LENGTH_LONG);
								toast.show();
							}
						}

						boolean TapBut3Pw= (DoIt) & (Mode==3) & (touchX>aBut3) & (touchX<cBut3) & (touchY>bBut3) & (touchY<dBut3);
						if (!Legal & TapBut3Pw)
						{DoIt=false;
							Zv_Sound(S_Click2); setContentView(R.layout.main);

							Mode=13; MakePw=1; KONEZ=0;
							if ((GAMES.AcOpen==3)&(!BEGIN_AC())) {
								Toast toast = Toast.makeText(getApplicationContext(), GetStr("L_AcMes5_",W_L), Toast.LENGTH_LONG);
								toast.show();
							}
						}

						boolean TapBut3= (DoIt) & (Mode==3) & (touchX>aBut3) & (touchX<cBut3) & (touchY>bBut3);
						if (touchY<dBut3 & TapBut3 & Legal)
						{DoIt=false;
							Nachalo1=true; Level=1; ModeX=3;
							Zv_Sound(S_Click2);
							if ((GAMES.AcOpen==3)&(!BEGIN_AC())) {
								Toast toast = Toast.makeText(getApplicationContext(), GetStr("L_AcMes5_",W_L), Toast.LENGTH_LONG);
								toast.show();
							}
						}

						// Launches the ball when the level is set up and lives remain.
						if (DoIt & Mode==3 & touchX>aButGo & touchX<cButGo & touchY>bButGo & touchY<dButGo & Level<=5 & !Move & !Konez)
							if (Lifes>0) {
								DoIt=false;
								Move=true;
								// start the ball in a random direction
								byte i = (byte)(Math.random()*(2) + 1) ;

								// The random value lies in [1, 3) and is truncated to 1 or 2, so
								// left and right are equally likely.
								if (i==1) GoLeft=true;
								else GoRight=true;

								Zv_Sound(S_Click2);
							}

						// After a cleared level, Go advances to the next one. Nachalo1 makes
						// DrawPage lay out bricks and the backdrop again, and lives carry over.
						if (DoIt & Mode==3 & touchX>aButGo & touchX<cButGo & touchY>bButGo & touchY<dButGo & Level<=4 & !Move & Konez) {
							DoIt=false;
							Level++;
							Konez=false;
							Nachalo1=true;

							Lines=DoScore();
							Zv_Sound(S_Click2);

							// An ad may be shown on reaching level 2. It requires the ad flag from
							// GAMES.ReadShowAdv, a ready ad, LicStat 1 or more, no online licence,
							// and a name other than "Test-Admin".
							if (Level==2) {
								boolean ready = UnityAds.isReady();
								boolean AdReady= (!NewName.equals("Test-Admin"))&ready;
								boolean ShowAd= (GAMES.ShowAdv)&AdReady&(GAMES.LicStat>=1);

								if (!GAMES.LicOnLine & ShowAd) UnityAds.show(MainActivity.this);
							}
						}

						// The arrows work only while the ball moves. A tap starts the paddle
						// moving that way, and a second tap on either arrow stops it.
						boolean TapArL= (DoIt) & (Mode==3) & (touchX>aArL) & (touchX<cArL) & (touchY>bArL);
						if ((touchY<dArL) & TapArL & Move)
						{DoIt=false;
							if (OtMove) {OtMove = false; OtLeft=false; OtRight=false; }
							else {OtMove = true; OtLeft=true; }

							Zv_Sound(S_Click2);
						}

						boolean TapArR = (DoIt) & (Mode==3) & (touchX>aArR) & (touchX<cArR) & (touchY>bArR);
						if ((touchY<dArR) & TapArR & Move)
						{DoIt=false;
							if (OtMove) { OtMove = false; OtLeft=false; OtRight=false; }
							else {OtMove = true; OtRight=true; }
							Zv_Sound(S_Click2); }

						boolean TapBut5= (DoIt) & (Mode==3) & (touchX>aBut5) & (touchX<cBut5) & (touchY>bBut5) & (touchY<dBut5);
						if (( !Move) & TapBut5  ) {
							DoIt=false;
							Mode=2;
							Zv_Sound(S_Click2);
						}

						boolean TapBut6= (DoIt) & (Mode==3) & (touchX>aBut6) & (touchX<cBut6) & (touchY>bBut6) & (touchY<dBut6);
						if ( !Move & TapBut6 ) {
							DoIt=false; Zv_Sound(S_Click2);
							Mode=7;
							GAMES.WTState=1;
						}

						// The exit button ends the whole process through System.exit.
						boolean TapBut4= (DoIt) & (Mode==3) & (touchX>aBut4) & (touchX<cBut4) & (touchY>bBut4);
						if ((touchY<dBut4) & TapBut4 ) { DoIt=false;
							System.exit(Res);
						}

						boolean TapBut7= (DoIt) & (Mode==3) & (touchX>aBut7) & (touchX<cBut7) & (touchY>bBut7) & (touchY<dBut7);
						if (( !Move) & TapBut7) {  DoIt=false;
							Zv_Sound(S_Click2);
							Mode=8;
						}

						boolean TapBut8= (DoIt) & (Mode==3) & (touchX>aBut8) & (touchX<cBut8) & (touchY>bBut8) & (touchY<dBut8);
						if (( !Move) & TapBut8) { DoIt=false;
							Zv_Sound(S_Click2);
							Mode=4;
							N_Link = (byte)(Math.random()*(2) + 1);
						}

						// The score page can be left only after the online result was shown (KONEZ
						// 5).
						if (DoIt & Mode==6) if (KONEZ==5) {DoIt=false; Mode=3; Zv_Sound(S_Click2); }

						if (Mode==7)  if (DoIt) {DoIt=false; Mode=3; Zv_Sound(S_Click2); }

						// Each flag tap advances the language, wrapping from 9 to 0, rebuilds the
						// caption and flag images and saves the option.
						boolean TapFlag = (DoIt) & (Mode==8) & (touchX>aFlag) & (touchX<cFlag) & (touchY>bFlag);
						if ((touchY<dFlag) & TapFlag )
						{DoIt=false;
							W_L++; if (W_L>=10) W_L=0;
							LoadCaption(); SaveChampions();
							Zv_Sound(S_Click2);
						}

						boolean TapSound= (DoIt) & (Mode==8) & (touchX>aSound) & (touchX<cSound) & (touchY>bSound);
						if ((touchY<dSound) & TapSound )
						{DoIt=false; O_SoundW=!O_SoundW; SaveChampions(); Zv_Sound(S_Click2);
						}

						// Any other tap on the options page returns to the menu and rebuilds the
						// backdrop so the buttons show the current language.
						if ((Mode==8) & DoIt)
						{DoIt=false; Mode=3;  Zv_Sound(S_Click2);
							CreateBGAll();
						}

						// The account icon opens the screen remembered in ModeAcc. For 21 this is
						// the XML form, whose first click shows the widgets because Ok12 is reset
						// to 1.
						boolean TapAcc= (DoIt) & (Mode==4) & (touchX>aAcc) & (touchX<cAcc) & (touchY>bAcc);
						if ((touchY<dAcc) & TapAcc )
						{
							DoIt=false; Zv_Sound(S_Click2);

							Mode=ModeAcc; if (Mode==21)
							{Ok12=1; setContentView(R.layout.macc); }
						}

						boolean TapLink= (DoIt) & (Mode==4) & (touchX>aAbLink3) & (touchX<cAbLink3) & (touchY>bAbLink3);
						if ((touchY<dAbLink3) & TapLink )
						{DoIt=false;
							String url = L_Link11;
							if (N_Link==2) url = L_Link21;

							Intent i = new Intent(Intent.ACTION_VIEW);
							i.setData(Uri.parse(url));
							startActivity(i);
						}

						boolean TapThank= (DoIt) & (Mode==4) & (touchX>aThank) & (touchX<cThank) & (touchY>bThank);
						if ((touchY<dThank) & TapThank )
						{DoIt=false;

							Zv_Sound(S_Click2);
							String url = LinkYandex;
							Intent i = new Intent(Intent.ACTION_VIEW);
							i.setData(Uri.parse(url));
							startActivity(i);
						}

						boolean TapHelp= (DoIt) & (Mode==4) & (touchX>aHelp) & (touchX<cHelp) & (touchY>bHelp);
						if ((touchY<dHelp) & TapHelp )
						{DoIt=false;

							Zv_Sound(S_Click2);
							String url = LinkHelp;
							Intent i = new Intent(Intent.ACTION_VIEW);
							i.setData(Uri.parse(url));
							startActivity(i);
						}

						boolean TapStat= (DoIt) & (Mode==4) & (touchX>aStat) & (touchX<cStat) & (touchY>bStat);
						if ((touchY<dStat) & TapStat )
						{DoIt=false; Mode=15;
							GAMES.WTState=1;
							Zv_Sound(S_Click2); }

						boolean TapLike = (DoIt) & (Mode==15) & (touchX>aBtnLike) & (touchX<cBtnLike) & (touchY>bBtnLike) & (touchY<dBtnLike);
						if (( !OWasLike) & TapLike){DoIt=false;

							// replace unsupported characters of the player name before sending it
							byte i2;
							// The name is cleaned before sending. Unlike the name prompt, Cyrillic
							// letters are also replaced, and B stays true only when every
							// character was replaced. For example, "Иван" becomes "____" and then
							// NAME0.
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
							// The Like is remembered only when the server call succeeded, so a
							// failed attempt can be repeated.
							if (GAMES.WTGood) {
								OWasLike=true;
								SaveChampions();
								Zv_Sound(S_Chpok); invalidate(); } else Zv_Sound(S_Down) ;

						}

						// Any tap outside the Like button leaves the statistics page for the About
						// page.
						if (DoIt & Mode==15 & !((touchX>aBtnLike) & (touchX<cBtnLike) & (touchY>bBtnLike) & (touchY<dBtnLike)))
						{DoIt=false; Mode=4; Zv_Sound(S_Click2);

						}

						// Opens the licence-key dialog with Ok12 set to 1, so its first click
						// shows the panel.
						boolean TapKeyL= (DoIt) & (Mode==4) & (touchX>aKeyL) & (touchX<cKeyL) & (touchY>bKeyL);
						if ((touchY<dKeyL) & TapKeyL )
						{ DoIt=false; Mode=16;
							Ok12=1; setContentView(R.layout.mkey);
							Zv_Sound(S_Click2);
						}

						// twenty taps on the caption switch the game to demo mode
						boolean TapCaption= (DoIt) & (Mode==4) & (touchX>aAbCap) & (touchX<cAbCap) & (touchY>bAbCap);
						// The count must reach 20. It then sets LicStat 3, clears the key,
						// switches to demo mode and stores the name "Test-Admin".
						if ((touchY<dAbCap) & TapCaption ) {DoIt=false;
							DeleteKey++;
							if (DeleteKey==20) {
								GAMES.LicStat=3; GAMES.Demo=true; DeleteKey=0; Zv_Sound(S_DemoLi);
								GAMES.DiDKey=""; NewName="Test-Admin"; SaveChampions(); }
						}

						// A tap on empty space of the About page resets the count; the next test
						// then leaves the page.
						if (DoIt & Mode==4 & !(touchX>aAbCap & touchX<cAbCap & touchY>bAbCap & touchY<dAbCap)) DeleteKey=0;

						if ((Mode==4) & DoIt) { DoIt=false;
							Mode=3;	Zv_Sound(S_Click2);}

						// Page arrows: back from 22 returns to the XML form, 23 and 24 step back
						// one page, and forward steps from 22 to 23 and from 23 to 24. ModeAcc
						// follows so the account icon reopens the same page.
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

						// Needs a logged-in account. It copies the nick with a language-specific
						// suffix to the clipboard, shows a hint and opens the top-up link held in
						// GAMES.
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

						// Purchase: balance and licence string are re-read from the server, and
						// the purchase proceeds only when both reads succeed, this game is not yet
						// marked and the fresh balance covers the price.
						if ((DoIt) & (Mode==24) & (touchX>aAcDiDs2) & (touchX<cAcDiDs2) & (touchY>bAcDiDs2)& (touchY<dAcDiDs2))
						{
							boolean B = (GAMES.AcUser.R04>=GAMES.Price) & (GAMES.Price!=0) & (GAMES.AcOpen>=2) & (!GAMES.LicOnLine);
							if (B) {
								DoIt=false;
								Zv_Sound(S_Click2);

								boolean Good1=false, Good2=false, Good3=false;
								int R0=0;

								GAMES.UsersReadDiDs(); if (GAMES.WTGood) {Good1=true; R0=Integer.parseInt(GAMES.ResultPOST);}
								String L = GAMES.UsersReadLics(N_G<=80);
								Good2=GAMES.WTGood;
								if ((L.length()>=80) & Good2) {
									Good3 = L.substring(N_G-1,N_G).equals("Y") ; }
								if (Good1) GAMES.AcUser.R04=R0;

								B=Good1 & Good2 & !Good3 & (GAMES.AcUser.R04>=GAMES.Price) ;

								if (B) {
									// The price is deducted first, and its success is kept in B.
									GAMES.UsersSaveDiDs(-GAMES.Price);

									B=GAMES.WTGood;

									// mark game number N_G as bought in the licence string
									if (N_G==1) L="Y"+L.substring(1,L.length());
									// Sets character N_G of the licence string to "Y", keeping the
									// rest. For N_G 20 this joins characters 0 to 18, "Y", and
									// characters from index 20 on. Positions 1 and 80 are handled
									// separately at the ends.
									if ((N_G==80) & (L.length()==80)) L=L.substring(0,79)+"Y";
									if ((N_G==80) & (L.length()>80)) L=L.substring(0,79)+"Y"+L.substring(80,L.length());
									if ((N_G>1) & (N_G<80)) L=L.substring(0,N_G-1)+"Y"+L.substring(N_G,L.length());

									GAMES.UsersSaveLics(L,N_G<=80);

									// The online licence is enabled only when both the deduction
									// and the licence save succeeded. The balance is then re-read.
									if (B & GAMES.WTGood) GAMES.LicOnLine=true;

									boolean Good0=false;
									if (B) {

										GAMES.UsersReadDiDs();
										if (GAMES.WTGood) {Good0=true; R0=Integer.parseInt(GAMES.ResultPOST);}

									}
									if (Good0) GAMES.AcUser.R04=R0;
								}

								if (!Good2 | !Good1) {
									Toast toast = Toast.makeText(getApplicationContext(), "No Connect!", Toast.LENGTH_LONG);
									toast.show();
								}

								if (GAMES.LicOnLine) GAMES.Demo=false;

							}
						}

						// The OK button of any account page returns to the About page.
						if ((DoIt) & (Mode>=22) & (Mode<=24) & (touchX>aBtnAc ) & (touchX<cBtnAc) & (touchY>bBtnAc))
						{  if (touchY<dBtnAc ) { DoIt=false;
							Mode=4;	Zv_Sound(S_Click2); }
						}

						// The error screen's Ok box is the one DrawError drew; tapping it ends the
						// process.
						if (DoIt & Mode==0 & touchX>xBtnEr & touchX<xBtnEr+190 & touchY>yBtnEr)
							if (touchY<yBtnEr+29) { DoIt=false;

								System.exit(Res);
							}

						// The view is redrawn only when some handler took the tap; other taps
						// change nothing on screen.
						if (!DoIt) invalidate();

					}
				}
				return true;
			}
	}
//***********************************************************************************************************
	}
