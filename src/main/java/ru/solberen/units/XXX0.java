package ru.solberen.units;

/**
 * This game's record on an account (games started, rating, best result, place) and the bonus DiDs
 * that a world-table place pays to an account game.
 */
public class XXX0 {

	public static class TAcGame {
		public int Kon, Best, Place;
		public double Rating;
	}

	public static TAcGame AcGame = new TAcGame();
	public static boolean WTGood;
	// DiDs for place 1 and for places 2-10 of the world table
	public static int Bonus1 = 10, Bonus2 = 3;
	// the unit's index, handed to GAMES at start
	public static int Index = 0;

	// reads the account's record for the game; a new record is all zeros
	public static void UsersReadGameXXX(String Nick, String Pw, String GameID) {
		String[] A = GAMES.Fields(GAMES.Post(GAMES.PHPPath, "Do", "ReadGame", "Nick", Nick, "Pw", Pw, "Game", GameID));
		WTGood = GAMES.WTGood & A.length == 3;
		if (WTGood) {
			AcGame.Kon = Integer.parseInt(A[0]);
			AcGame.Rating = Double.parseDouble(A[1]);
			AcGame.Best = Integer.parseInt(A[2]);
		}
	}

	public static void UsersSaveGameXXX(String Nick, String Pw, String GameID, TAcGame Game) {
		GAMES.PostOk(GAMES.PHPPath, "Do", "SaveGame", "Nick", Nick, "Pw", Pw, "Game", GameID,
				"Kon", Game.Kon, "Rating", Game.Rating, "Best", Game.Best);
		WTGood = GAMES.WTGood;
	}
}
