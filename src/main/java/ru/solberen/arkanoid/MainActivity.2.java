package ru.solberen.arkanoid;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import java.text.SimpleDateFormat;
import java.util.Date;

import ru.solberen.units.GAMES;

public class MainActivity extends Activity {
    byte Mode = 1;
    byte ModeAcc = 21;
    /**
     * 1 means the next A1 click shows the account panel, 2 means it hides it.
     */
    byte Ok12 = 1;
    /**
     * Suffix appended to message resource names to pick their variant.
     */
    byte W_L = 0;

    TextView TextView1;
    TextView TextView2;
    TextView TextView3;
    TextView TextView4;
    TextView TextView5;
    TextView TextView6;
    TextView TextViewA;
    TextView TextViewB;

    EditText Edit1;
    EditText Edit2;
    EditText Edit3;
    EditText Edit4;
    EditText Edit5;
    EditText Edit6;

    Button button2;
    Button buttonA1;
    Button buttonA2;
    Button buttonA3;
    Button buttonA4;

    RadioButton Radio1;
    RadioButton Radio2;
    RadioGroup Radio;

    CheckBox CheckBox1;

    GraphicsView myview2;


   public void OnMyButtonClickA1(View view) {
      // Views are looked up on every click, so they refer to the layout currently set rather than
      // one from an earlier setContentView.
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
         // With no account open (AcOpen 1) the profile fields are reset to defaults before
         // display; Nick and Pw keep their last values.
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
         // Non-short-circuit & and |, so every operand is evaluated. Enabled only with an open
         // account and when LicOnLine is set or LicStat is at most 1.
         CheckBox1.setEnabled((GAMES.AcOpen>=2) & (GAMES.LicOnLine|GAMES.LicStat<=1));
         CheckBox1.setChecked(GAMES.AcOpen == 3);
         String M = GAMES.UsersReadKolAc();
         if (!GAMES.WTGood) M = "?";
         TextViewA.setText("Members: " + M);
         buttonA1.setEnabled(GAMES.AcOpen==1);
         buttonA2.setEnabled(true);
         // Save is offered only for an open account not yet on disk; delete only when it is on
         // disk.
         buttonA3.setEnabled((!GAMES.AcIsOnDisk)&(GAMES.AcOpen>=2));
         buttonA4.setEnabled(GAMES.AcIsOnDisk);
         if (GAMES.AcOpen == 1) buttonA2.setText("Log In");
         else buttonA2.setText("Log "+(char)79+(char)117+(char)116);
         // With an account open the identity fields become read-only. Disabling, hiding the
         // cursor, dropping the key listener and blocking touch focus together stop both typing
         // and focus.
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
         // The registration date is always read-only, even before login, because only account
         // creation fills it.
         Edit6.setEnabled(false);
         Edit6.setCursorVisible(false);
         Edit6.setKeyListener(null);
         Edit6.setFocusableInTouchMode(false);
      }
      if (Ok12 == 2) {
         // Close the soft keyboard before hiding the fields it may be attached to.
         InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
         imm.hideSoftInputFromWindow(Edit1.getWindowToken(), 0);
         TextView1.setVisibility(View.INVISIBLE);
         TextView2.setVisibility(View.INVISIBLE);
         TextView3.setVisibility(View.INVISIBLE);
         TextView4.setVisibility(View.INVISIBLE);
         TextView5.setVisibility(View.INVISIBLE);
         TextView6.setVisibility(View.INVISIBLE);
         TextViewA.setVisibility(View.INVISIBLE);
         TextViewA.setVisibility(View.INVISIBLE);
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

      // Flip the toggle after the branches run. Entering with 1 shows the panel and leaves 2, so
      // the next click hides it. Entering with 2 hides it, and then the game view is restored with
      // Mode 4.
      if (Ok12==1) Ok12=2; else Ok12=1;
      if (Ok12==1) {
         Mode=4;
         setContentView(myview2);
      }
   }


   /**
    * Always hides the panel and returns to the game view. Ok12 is reset to 1 so the next A1 click
    * opens the panel again.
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
      // The second argument selects the rule set, and the index does not follow the field
      // numbering: 2 checks Edit4, 3 checks Edit2, 4 checks Edit3.
      byte B1=CheckSA(Edit1.getText().toString(),1);
      byte B2=CheckSA(Edit4.getText().toString(),2);
      byte B3=CheckSA(Edit2.getText().toString(),3);
      byte B4=CheckSA(Edit3.getText().toString(),4);
      byte B5=CheckSA(Edit5.getText().toString(),5);
      // Nick, password and email must score exactly 3; city and country pass with 2 or more.
      boolean B = (B1 == 3) & (B2 >= 2) & (B3 == 3) & (B4 == 3) & (B5 >= 2);
      TextViewB.setText("");
      if (B) {
         // The same dd.MM.yyyy shape as the "00.00.0000" placeholder used when no date is set.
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
         // The default is overwritten just below; the second radio gives "W".
         GAMES.AcUser.Sex = "M";
         if (Radio1.isChecked()) GAMES.AcUser.Sex = "M";
         else GAMES.AcUser.Sex = "W";
         // The outcome arrives in ResultPOST: "0" created, "1" nick taken, "2" not created. Any
         // other value shows no message and leaves AcOpen and the buttons as they were.
         GAMES.UsersCreateAc(GAMES.AcUser);
         if (GAMES.ResultPOST.equals("0"))
            TextViewB.setText(getString((getResources()).getIdentifier("L_AcCreateY_" + W_L, "string", getPackageName())));
         if (GAMES.ResultPOST.equals("1"))
            TextViewB.setText(getString((getResources()).getIdentifier("L_AcEstNick_" + W_L, "string", getPackageName())));
         if (GAMES.ResultPOST.equals("2"))
            TextViewB.setText(getString((getResources()).getIdentifier("L_AcCreateN_" + W_L, "string", getPackageName())));
         if ((GAMES.ResultPOST.equals("0")) & (CheckBox1.isChecked())) GAMES.AcOpen = 3;
         if (GAMES.ResultPOST.equals("0") & (!CheckBox1.isChecked())) GAMES.AcOpen = 2;
         // On failure the account is closed again and the date stamped above is reset to the
         // placeholder, so no creation date is kept.
         if ((GAMES.ResultPOST.equals("1")) | (GAMES.ResultPOST.equals("2"))) GAMES.AcOpen = 1;
         if ((GAMES.ResultPOST.equals("1")) | (GAMES.ResultPOST.equals("2")))
            GAMES.AcUser.DateR = "00.00.0000";
         if (GAMES.ResultPOST.equals("0")) buttonA2.setText("Log " + (char) 79 + (char) 117 + (char) 116);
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
            // After a successful create the checkbox stays locked in demo mode.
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
      // The later checks overwrite earlier messages, so the one shown is for the highest-priority
      // bad field: nick, then password, email, city, country.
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

}
