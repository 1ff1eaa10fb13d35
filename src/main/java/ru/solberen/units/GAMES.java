package ru.solberen.units;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Build;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.Locale;

/**
 * The state the game shares with its server and its own helpers: the account, the licence, the
 * world table and the statistics, and the calls that read and write them on the server at PHPPath.
 * Every server call sets WTGood (an answer came) and ResultPOST (that answer).
 */
public class GAMES {

	public static class TDiDUser {
		public String Nick = "", Pw = "", EMail = "", City = "", Country1 = "", Country2 = "1-000",
				Sex = "M", DateR = "00.00.0000", R01 = "", R02 = "", R03 = "";
		// R04 is the DiDs balance
		public int R04, R05, R06;
	}

	public static class TDiDTop10 {
		public String Nick = "", Country = "", Sex = "", City = "";
		public double Rating;
	}

	// Account: AcOpen 1 logged out, 2 logged in, 3 logged in and playing for rating
	public static TDiDUser AcUser = new TDiDUser();
	public static TDiDTop10[] AcTop10 = new TDiDTop10[11];
	public static byte AcOpen = 1;
	public static boolean AcIsOnDisk, AcGameOn, WTAccount;
	public static String AcGameID = "";
	public static int Index;
	public static String KeyNews = "", imei = "", DiDKey = "";

	// Licence: LicStat 0 full, 1 freeware, 2 not licensed (no answer), 3 no longer freeware
	public static byte LicStat = 2;
	public static boolean LicOnLine, Demo = true, ShowAdv;
	public static String LicKeyY = "", LicKeyN = "", ShowAdvKey = "";
	public static int Price;
	public static String LinkPay = "http://www.studio.example/progr/pay.php";
	public static String LinkYandex = "http://www.studio.example/progr/dids.php";

	// Game identity and the field limits of the account form
	public static byte N_G, V_G;
	public static int L_G, X_G;
	public static String VGT = "";
	public static int MaxNick = 16, MaxCity = 30, MaxPw = 16, MinPw = 4, MaxMail = 40, MaxCountry = 30;

	// Server: its address (the "PHPPath" setting overrides it), the last answer and the tables read
	public static String PHPPath = "http://www.studio.example/progr/php/";
	public static boolean WTGood;
	public static String ResultPOST = "";
	public static byte WTState;
	public static String[] WTPlace = new String[11], WTNick = new String[11], WTScore = new String[11];
	public static String WTPlaceX = "";
	public static int[] Stat = new int[4];
	public static int Stat1, Stat2, Stat3;
	public static String Stat4 = "";

	// the world-table and statistics scripts, given by the server at start
	static String LinkWT = PHPPath, LinkStat = PHPPath;
	// the world table that results go to and are read from
	static final int WTTable = 2;

	public static String getDeviceName() {
		return Build.MANUFACTURER + " " + Build.MODEL;
	}

	static String Hex(String S, int Len) {
		try {
			byte[] D = MessageDigest.getInstance("MD5").digest(S.getBytes("UTF-8"));
			StringBuilder B = new StringBuilder();
			for (int i = 0; i < Len; i++) {
				if (i > 0 & i % 4 == 0) B.append('-');
				B.append("0123456789ABCDEF".charAt((D[i / 2] >> (i % 2 == 0 ? 4 : 0)) & 15));
			}
			return B.toString();
		} catch (Exception e) {
			return "";
		}
	}

	// the device code shown in the key dialog
	public static String IMEIToCode1(String Name) {
		return Hex("DiD-Code1:" + Name, 12);
	}

	// the key that belongs to a device code
	public static String Cod1ToCode2(String Code) {
		return Hex("DiD-Code2:" + Code, 16);
	}

	static final String[][] Countries = {{"USA", "1-000"}, {"Russia", "7-000"}, {"France", "33-000"},
			{"Spain", "34-000"}, {"Italy", "39-000"}, {"Czech", "420-000"}, {"UK", "44-000"},
			{"Germany", "49-000"}, {"Japan", "81-000"}, {"Korea", "82-000"}, {"China", "86-000"}};

	public static String CountryToN(String Country) {
		for (String[] C : Countries) if (C[0].equalsIgnoreCase(Country.trim())) return C[1];
		return "1-000";
	}

	public static String PlusZero2(double R) {
		return String.format(Locale.US, "%.2f", R);
	}

	/**
	 * The rating is the mean score of the games started. A new game (Kon already counts it) adds
	 * NewGames games scoring Result*Scale each.
	 */
	public static double AcRatingDown(double R, int Kon, double NewGames, double Result, double Scale) {
		return (R * (Kon - NewGames) + Result * Scale * NewGames) / Kon;
	}

	/**
	 * Replaces the score Old that a game counted with while unfinished by its result Res*Scale.
	 */
	public static double AcRatingUp(double R, int Kon, double Res, double Old, double Scale) {
		return R + (Res * Scale - Old) / Kon;
	}

	public static void NullStat() {
		for (int i = 1; i <= 3; i++) Stat[i] = 0;
	}

	// fills the box top to bottom from the first colour to the second
	public static void Gradient(Bitmap BMIn, int r1, int g1, int b1, int r2, int g2, int b2, int x1, int y1, int x2, int y2) {
		Paint paint = new Paint();
		paint.setShader(new LinearGradient(x1, y1, x1, y2, Color.rgb(r1, g1, b1), Color.rgb(r2, g2, b2), Shader.TileMode.CLAMP));
		new Canvas(BMIn).drawRect(x1, y1, x2, y2, paint);
	}

	// underlined text; Kak as in the view's MyWrite: 1 centre, 2 left, 3 right (y the top), 4..6 the same with y the baseline
	public static Bitmap MyWriteUL(Bitmap BMIn, String S, int Size, int MyColor, int x1, int x2, int y, byte Kak) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		paint.setTextSize(Size);
		paint.setColor(MyColor);
		paint.setUnderlineText(true);
		Rect bounds = new Rect(0, 0, 0, 0);
		paint.getTextBounds(S, 0, S.length(), bounds);
		int x = x1;
		if (Kak % 3 == 1) x = (x2 - x1 - bounds.width()) / 2 + x1;
		if (Kak % 3 == 0) x = x2 - bounds.width();
		if (Kak <= 3) y = y + bounds.height();
		new Canvas(BMIn).drawText(S, x, y, paint);
		return BMIn;
	}

	// ************ Server ************

	/**
	 * Posts the name/value pairs to Link. ResultPOST is the answer (lines split by "\n", fields by
	 * "\t") and WTGood tells whether one came.
	 */
	static String Post(String Link, Object... KV) {
		WTGood = false;
		ResultPOST = "";
		try {
			StringBuilder Body = new StringBuilder();
			for (int i = 0; i + 1 < KV.length; i += 2) {
				if (Body.length() > 0) Body.append('&');
				Body.append(KV[i]).append('=').append(URLEncoder.encode(String.valueOf(KV[i + 1]), "UTF-8"));
			}
			HttpURLConnection C = (HttpURLConnection) new URL(Link).openConnection();
			C.setConnectTimeout(3000);
			C.setReadTimeout(5000);
			C.setDoOutput(true);
			C.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream O = C.getOutputStream();
			O.write(Body.toString().getBytes("UTF-8"));
			O.close();
			if (C.getResponseCode() == 200) {
				InputStream I = C.getInputStream();
				ByteArrayOutputStream A = new ByteArrayOutputStream();
				byte[] Buf = new byte[4096];
				for (int n; (n = I.read(Buf)) > 0; ) A.write(Buf, 0, n);
				I.close();
				ResultPOST = A.toString("UTF-8").trim();
				WTGood = true;
			}
			C.disconnect();
		} catch (Exception e) {
			WTGood = false;
		}
		return ResultPOST;
	}

	// a call that must be answered with a number
	static String PostNumber(String Link, Object... KV) {
		Post(Link, KV);
		WTGood = WTGood & ResultPOST.matches("-?\\d+");
		return ResultPOST;
	}

	// a call that the server confirms with "0"
	static void PostOk(String Link, Object... KV) {
		Post(Link, KV);
		WTGood = WTGood & ResultPOST.equals("0");
	}

	static String[] Fields(String Line) {
		return Line.split("\t", -1);
	}

	public static void ReadLinkWT() {
		Post(PHPPath, "Do", "LinkWT", "Game", N_G);
		LinkWT = WTGood & !ResultPOST.equals("") ? ResultPOST : PHPPath;
	}

	public static void ReadLinkStat() {
		Post(PHPPath, "Do", "LinkStat", "Game", N_G);
		LinkStat = WTGood & !ResultPOST.equals("") ? ResultPOST : PHPPath;
	}

	public static void ReadShowAdv() {
		Post(PHPPath, "Do", "ShowAdv", "Key", ShowAdvKey);
		ShowAdv = WTGood & ResultPOST.equals("1");
	}

	public static void ReadPay() {
		Post(PHPPath, "Do", "Pay", "Game", N_G);
		String[] A = ResultPOST.split("\n");
		if (WTGood & A.length == 2 && A[1].matches("\\d+")) {
			LinkPay = A[0];
			Price = Integer.parseInt(A[1]);
		}
	}

	public static void ReadDemo() {
		Post(PHPPath, "Do", "Demo", "Game", N_G, "KeyY", LicKeyY, "KeyN", LicKeyN);
		LicStat = 2;
		if (WTGood & ResultPOST.equals(LicKeyY)) LicStat = 1;
		if (WTGood & ResultPOST.equals(LicKeyN)) LicStat = 3;
	}

	// ************ Statistics ************

	public static void ServerWriteStat1(int Runs, int NewPlayers) {
		PostOk(LinkStat, "Do", "Stat1", "Game", N_G, "Runs", Runs, "Players", NewPlayers);
	}

	public static void ServerWriteStat2(int Likes, String Name) {
		PostOk(LinkStat, "Do", "Stat2", "Game", N_G, "Likes", Likes, "Name", Name);
	}

	public static void ServerWriteStat3(int[] Wins) {
		PostOk(LinkStat, "Do", "Stat3", "Game", N_G, "W1", Wins[1], "W2", Wins[2], "W3", Wins[3]);
	}

	public static void ServerReadStat() {
		String[] A = Fields(Post(LinkStat, "Do", "ReadStat", "Game", N_G));
		WTGood = WTGood & A.length == 7;
		if (WTGood) {
			Stat1 = Integer.parseInt(A[0]);
			Stat2 = Integer.parseInt(A[1]);
			Stat3 = Integer.parseInt(A[2]);
			Stat4 = A[3];
			for (int i = 1; i <= 3; i++) Stat[i] = Integer.parseInt(A[3 + i]);
		}
	}

	// ************ World table ************

	// returns the place of the result as digits
	public static String ServerWriteRes(String Name, String Country, String City, String Sex, int Score, String A, String B) {
		return PostNumber(LinkWT, "Do", "WriteRes", "Game", N_G, "Table", WTTable, "Name", Name, "Country", Country,
				"City", City, "Sex", Sex, "Score", Score, "A", A, "B", B);
	}

	public static String ServerReadKols(int Table) {
		return PostNumber(LinkWT, "Do", "Kols", "Game", N_G, "Table", Table);
	}

	// rows 1..10 of the table; an empty row has the nick "#"
	public static void ServerReadTop10(int Table) {
		String[] A = Post(LinkWT, "Do", "Top10", "Game", N_G, "Table", Table).split("\n");
		for (int i = 1; i <= 10; i++) {
			String[] F = WTGood & i <= A.length ? Fields(A[i - 1]) : new String[0];
			boolean Row = F.length == 3;
			WTPlace[i] = Row ? F[0] : "";
			WTNick[i] = Row ? F[1] : "#";
			WTScore[i] = Row ? F[2] : "";
		}
	}

	// ************ Accounts ************

	// ResultPOST "0" created, "1" the nick is taken, "2" not created
	public static void UsersCreateAc(TDiDUser U) {
		Post(PHPPath, "Do", "CreateAc", "Nick", U.Nick, "Pw", U.Pw, "EMail", U.EMail, "City", U.City,
				"Country1", U.Country1, "Country2", U.Country2, "Sex", U.Sex, "DateR", U.DateR,
				"R01", U.R01, "R02", U.R02, "R03", U.R03, "R04", U.R04, "R05", U.R05, "R06", U.R06);
		if (!WTGood) ResultPOST = "2";
	}

	// ResultPOST "0" and AcUser filled when the nick and password match
	public static void UsersReadAc(String Nick, String Pw) {
		String[] A = Fields(Post(PHPPath, "Do", "ReadAc", "Nick", Nick, "Pw", Pw));
		if (WTGood & A.length == 13 && A[0].equals("0")) {
			AcUser.Nick = Nick;
			AcUser.Pw = Pw;
			AcUser.EMail = A[1];
			AcUser.City = A[2];
			AcUser.Country1 = A[3];
			AcUser.Country2 = A[4];
			AcUser.Sex = A[5];
			AcUser.DateR = A[6];
			AcUser.R01 = A[7];
			AcUser.R02 = A[8];
			AcUser.R03 = A[9];
			AcUser.R04 = Integer.parseInt(A[10]);
			AcUser.R05 = Integer.parseInt(A[11]);
			AcUser.R06 = Integer.parseInt(A[12]);
			ResultPOST = "0";
		} else if (WTGood) ResultPOST = "1";
	}

	public static String UsersReadKolAc() {
		return PostNumber(PHPPath, "Do", "KolAc");
	}

	// the account's Y/N licence letters of games 1-80 (First80) or 81-160
	public static String UsersReadLics(boolean First80) {
		Post(PHPPath, "Do", "ReadLics", "Nick", AcUser.Nick, "Pw", AcUser.Pw, "Part", First80 ? 1 : 2);
		WTGood = WTGood & ResultPOST.matches("[YN]{80}");
		return WTGood ? ResultPOST : "";
	}

	public static void UsersSaveLics(String Lics, boolean First80) {
		PostOk(PHPPath, "Do", "SaveLics", "Nick", AcUser.Nick, "Pw", AcUser.Pw, "Part", First80 ? 1 : 2, "Lics", Lics);
	}

	public static boolean IsOnLineLic(int NG, boolean First80) {
		String L = UsersReadLics(First80);
		int i = First80 ? NG : NG - 80;
		return WTGood && L.substring(i - 1, i).equals("Y");
	}

	// adds Delta to the account's DiDs balance
	public static void UsersSaveDiDs(int Delta) {
		PostOk(PHPPath, "Do", "SaveDiDs", "Nick", AcUser.Nick, "Pw", AcUser.Pw, "Delta", Delta);
	}

	// ResultPOST is the balance
	public static void UsersReadDiDs() {
		PostNumber(PHPPath, "Do", "ReadDiDs", "Nick", AcUser.Nick, "Pw", AcUser.Pw);
	}

	// the place of a rating among the game's players
	public static String UsersReadPlace(double Rating, String GameID) {
		return PostNumber(PHPPath, "Do", "ReadPlace", "Game", GameID, "Rating", Rating);
	}

	// the top ten of the game's players by rating into AcTop10[1..10]
	public static void UsersReadTop10(String GameID) {
		String[] A = Post(PHPPath, "Do", "Top10Ac", "Game", GameID).split("\n");
		for (int i = 1; i <= 10; i++) {
			String[] F = WTGood & i <= A.length ? Fields(A[i - 1]) : new String[0];
			AcTop10[i] = new TDiDTop10();
			if (F.length == 5) {
				AcTop10[i].Nick = F[0];
				AcTop10[i].Country = F[1];
				AcTop10[i].Sex = F[2];
				AcTop10[i].City = F[3];
				AcTop10[i].Rating = Double.parseDouble(F[4]);
			}
		}
	}
}
