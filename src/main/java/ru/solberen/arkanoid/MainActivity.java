package ru.solberen.arkanoid;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.InputType;
import android.view.KeyEvent;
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

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import ru.solberen.units.GAMES;

public class MainActivity extends Activity {

	/**
	 * Ad events are ignored.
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

	GraphicsView myview2;
	TextView TextViewA,TextViewB;
	Button buttonA1,buttonA2,buttonA3,buttonA4;
	String NAME0="Newbie",COUNTRY0="Russia",CITY0="Moscow",NOCONNECT0="No Connect";

	byte Mode=1,ModeAcc=21; 
	String NewName="";
	SharedPreferences sPref;
	byte MyStop=0,Ok12=1,KONEZ=0, MakePw=0, ModeX=1;
	String Pw="";
	byte W_L=0;
	
	TextView TextView1,TextView2,TextView3,TextView4,TextView5,TextView6;
	CheckBox CheckBox1;
	EditText Edit;
	EditText Edit1, Edit2,
			 Edit3, Edit4, Edit5, Edit6;
	Button button1,button2;
	ImageView ImageView1;
	RadioGroup Radio;
	RadioButton Radio1, Radio2;
	int Level; 
	boolean Nachalo1;

	private SoundPool Sounds;
	private int S_Chpok, S_Click1, S_Click2, S_DemoLi, S_Down, S_HaHa,
				S_OYes, S_Ston, S_Tada, S_Timer, S_Wall;
	private MediaPlayer mediaPlayer;
	private MediaPlayer mediaPlayer2;
	private final UnityAdsListener unityAdsListener = new UnityAdsListener();

	@Override
	public void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);

		// Up to 10 sounds play at once. load returns IDs at once, but decoding finishes later, so
		// early play calls may be silent.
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

		UnityAds.initialize(this, "YOUR_UNITY_GAME_ID", unityAdsListener);

		// 0 is SCREEN_ORIENTATION_LANDSCAPE.
		this.setRequestedOrientation(0); 
		// This must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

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
				
				mediaPlayer = new MediaPlayer();
				mediaPlayer = MediaPlayer.create(this, R.raw.zarend);
				
				mediaPlayer2 = new MediaPlayer();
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
	@Override
	public void onDestroy() {		
		super.onDestroy();
	}
	@Override
	public void onPause() {		
		super.onPause();
		// MyStop is 1 after a pause and 2 after a resume while Mode is non-negative.
		MyStop=1;
	}
	@Override
	public void onResume() {		
		super.onResume();		
		if (Mode >= 0) 		{			MyStop=2;		}
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
               // The back key is consumed, so it never closes the activity.
               return true;
        }
        return super.onKeyDown(keyCode, event);
    }
	
	
	    String WTSymbols1="ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
	    String WTSymbols2="АБВГДЕЁЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯабвгдеёжзийклмнопрстуфхцчшщъыьэюя";
	    String WTSymbols3="0123456789_-().,?!@"; 
	    
		/**
		 * True only if S is exactly one character from one of the three allowed sets.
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
		 * Returns 1, 2 or 3 for the set holding S, or 0 if none. S must be a single character;
		 * longer strings never match.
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
		 * Three-step cycles: step 1 shows the input field, the next click reads it, and the third
		 * returns to the game view. KONEZ drives the name entry; MakePw drives the password entry.
		 * A value of 0 skips that cycle.
		 */
		public void OnMyButtonClick(View view){
			int j;
				// The content view is swapped by setContentView, so the views are looked up again
				// on each click.
				Edit=(EditText) findViewById(R.id.EditText);
				TextView2=(TextView) findViewById(R.id.textView2);
				if (KONEZ!=0) {
					if (KONEZ==1) {
						Edit.setVisibility(View.VISIBLE);
						TextView2.setText("Enter Your Name:");
						TextView2.setVisibility(View.VISIBLE);
						Edit.setText(NewName);
												
					}
					if (KONEZ==2) {
					    NewName=Edit.getText().toString();	

				    Edit.setInputType(InputType.TYPE_CLASS_TEXT);
					InputMethodManager imm = (InputMethodManager)getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(Edit.getWindowToken(),0);
					Edit.setVisibility(View.INVISIBLE);
					TextView2.setVisibility(View.INVISIBLE);
																				
					String T1="";
					
					 // Fills a blank buffer with one space per character, so setCharAt can write
					 // every position.
					 for (j=1;j<=NewName.length();j++) { 					 		 
						 T1=T1+" ";
					 }
					 StringBuffer S1=new StringBuffer(T1);
					// Names of zero or one character fall back to NAME0.
					if (NewName.length()<=1) {
						NewName=NAME0;
					}  else {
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
				if (KONEZ==1) {
					KONEZ=2;					
				} else {
					KONEZ=3;
				}

				if (KONEZ==3) {

				Mode=2;setContentView(myview2);

				}

			}		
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
				if (MakePw==3) {
					
					// A right password starts at level 1, with ModeX 2 (Mode 12) or 3 (Mode 13).
					// Any password ends in Mode 3 with MakePw reset to 0.
					if (Mode==12) {
						if (Pw.equals("jsarluxer")) {
							Mode=3;
							Level=1;
							ModeX=2;
							Nachalo1=true;
									   
							MakePw=0;setContentView(myview2);
						}
						// Mode is already 3 after a match, so this block runs only for a wrong
						// password.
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
		
		public void OnMyButtonClickK1(View view) {
			
			Edit1=(EditText) findViewById(R.id.EditText01);
			Edit2=(EditText) findViewById(R.id.EditText02);
			button2=(Button) findViewById(R.id.button2);
			TextView1=(TextView) findViewById(R.id.TextView01);
			TextView2=(TextView) findViewById(R.id.TextView02);
			TextView3=(TextView) findViewById(R.id.TextView03);
							
					
			
			   // Ok12 toggles between 1 and 2. On 1 the licence panel is shown. On 2 the entered
			   // key goes into GAMES.DiDKey and the panel is hidden. After the toggle back to 1,
			   // the game view returns with Mode 17.
			   if (Ok12==1)
			   {
				    TextView1.setVisibility(View.VISIBLE);
					TextView2.setVisibility(View.VISIBLE);
					TextView3.setVisibility(View.VISIBLE);
					button2.setVisibility(View.VISIBLE);
					Edit1.setVisibility(View.VISIBLE);
					Edit2.setVisibility(View.VISIBLE);
					
					Edit1.setText(GAMES.IMEIToCode1(GAMES.imei));
					Edit2.setText(GAMES.DiDKey);
					Edit1.setEnabled(false);
					Edit1.setCursorVisible(false);
					Edit1.setKeyListener(null);
					Edit1.setFocusableInTouchMode(false);														
					// The key field is locked only when the stored key matches the code derived
					// from the shown value.
					if (GAMES.Cod1ToCode2(GAMES.IMEIToCode1(GAMES.imei)).equals(GAMES.DiDKey)) {
						Edit2.setEnabled(false);
						Edit2.setCursorVisible(false);
						Edit2.setKeyListener(null);
						Edit2.setFocusableInTouchMode(false);																								
					}
					
									
					if (GAMES.LicStat==0) {
						button2.setVisibility(View.INVISIBLE);
					}
					
						// LicStat 0 means Full, 1 FreeWare, and 2 or more Online or Demo. A
						// negative LicStat sets no text, so the previous label stays.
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
				
				if (Ok12==1) {
					Mode=17;					
					setContentView(this.myview2);
				}
				MyStop=0;			
		}
		
		
		public void OnMyButtonClickK2(View view) {
	
			// Copies the same code shown in Edit1, so the user can paste it elsewhere.
			ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setText(GAMES.IMEIToCode1(GAMES.imei));
		}

		public byte CheckSA(String S, int Kak) { 
			//Kak: 1-Nick 2-City 3-Pw 4-Mail 5-Country
			//Result: 1-Error 2-Russian symbols 3-Ok
			byte Result=1; 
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
										// Any one-character value is rejected for every field
										// kind, so a one-letter nick or city gives Error.
										if (Kak>=1 & S.length()==1) {
										} else {
											Result=3;
											for (pos=1;pos<=S.length();pos++) {
												if (GoodSymbol2(S.substring(pos-1,pos))==2) {
													Result=2;
												}
											}
											// This loop must run after the Russian check. An
											// unknown character then overrides a Russian result,
											// so Error always wins over Russian.
											for (pos=1;pos<=S.length();pos++) {
												if (GoodSymbol2(S.substring(pos-1,pos))==0) {
													Result=1;
												}
											}
											if (Kak==1 & Result==2) {
												Result=1;
											}
											// Passwords and mails (Kak 3 and 4) may not contain
											// Russian letters. Cities and countries (2 and 5) keep
											// result 2.
											if (Kak<=4 & Result==2 & Kak>=3) {
												Result=1;
											}
											if (Kak==4 & Result==3) {
												pos=S.indexOf("@");
												// '@' needs at least one character before and after
												// it. For example "a@b" (length 3, pos 1) passes,
												// while "ab@" (pos 2 > 1) and "@ab" (pos 0) fail.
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

		void SaveAcc() {
			sPref = getSharedPreferences("Account",MODE_PRIVATE);
		    SharedPreferences.Editor ed = sPref.edit(); 
		    ed.putString("Nick", GAMES.AcUser.Nick);
		    ed.putString("Pw", GAMES.AcUser.Pw);
		    // commit writes synchronously on the calling thread.
		    ed.commit();
		} 
		
		void DeleteAcc() {
			sPref = getSharedPreferences("Account",MODE_PRIVATE);
		    SharedPreferences.Editor ed = sPref.edit(); 
		    // Writes empty strings instead of removing the keys, so reads get "" rather than their
		    // default.
		    ed.putString("Nick", "");
		    ed.putString("Pw", "");
		    ed.commit();
		}

	}
