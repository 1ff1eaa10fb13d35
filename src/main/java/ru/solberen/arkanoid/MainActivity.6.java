package ru.solberen.arkanoid;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;

public class MainActivity extends Activity {

    // Класс отрисовки графики
    public class GraphicsView extends View {

        // Координаты левого верхнего и правого нижнего углов элементов
        int HKv;
        /**
         * Hi and Wi are read by RecountXY and must be set before it is called.
         */
        int Hi;
        int PI;
        int PJ;
        /**
         * PX and PY are the side and top/bottom margins left around the brick area. RecountXY
         * computes them.
         */
        int PX;
        int PY;
        /**
         * HKv and WKv are the brick height and width. They are valid only after RecountXY.
         */
        int WKv;
        int Wi;

        // Надпись
        int aCaption = 90, bCaption = 140, cCaption = 390, dCaption = 205;

        // Свиток
        int aSvitok1 = 10, bSvitok1 = 10, cSvitok1 = 790, dSvitok1 = 430;

        // Основное поле
        int aPole = 180, bPole = 10, cPole = aPole + 440, dPole = bPole + 320;

        // Основное поле (рисунок)
        int aPict = 180, bPict = 10, cPict = aPict + 440, dPict = bPict + 320;

        // Основное поле
        int aPole2 = 237, bPole2 = 45, cPole2 = aPole2 + 325, dPole2 = bPole2 + 160;

        // Режим
        int aMode = 5,   bMode = 250, cMode = aMode + 155,   dMode = bMode + 85;

        // Уровень сложности
        int aLevel = 5, bLevel = 340, cLevel = aLevel + 155, dLevel = bLevel + 85;

        // Очки
        int aScore = 640, bScore = 250, cScore = aScore + 155, dScore = bScore + 85;

        // Кол-во ходов
        int aMoves = 640, bMoves = 340, cMoves = aMoves + 155, dMoves = bMoves + 85;

        // Кнопка лево
        int aArL = 200, bArL = 360, cArL = aArL + 50, dArL = bArL + 50;

        // Кнопка право
        int aArR = 550, bArR = 360, cArR = aArR + 50, dArR = bArR + 50;

        // Кнопка Играть
        int aButGo = 260, bButGo = 360, cButGo = aButGo + 280, dButGo = bButGo + 50;

        /**
         * Two columns of four 155x40 buttons, at x = 5 and x = 640. Their tops are 55 apart (10,
         * 65, 120, 175).
         */
        int aBut1 = 5, bBut1 = 10, cBut1 = aBut1 + 155, dBut1 = bBut1 + 40;
        int aBut2 = 5, bBut2 = 65, cBut2 = aBut2 + 155, dBut2 = bBut2 + 40;
        int aBut3 = 5, bBut3 = 120, cBut3 = aBut3 + 155, dBut3 = bBut3 + 40;
        int aBut4 = 5, bBut4 = 175, cBut4 = aBut4 + 155, dBut4 = bBut4 + 40;
        int aBut5 = 640, bBut5 = 10, cBut5 = aBut5 + 155, dBut5 = bBut5 + 40;
        int aBut6 = 640, bBut6 = 65, cBut6 = aBut6 + 155, dBut6 = bBut6 + 40;
        int aBut7 = 640, bBut7 = 120, cBut7 = aBut7 + 155, dBut7 = bBut7 + 40;
        int aBut8 = 640, bBut8 = 175, cBut8 = aBut8 + 155, dBut8 = bBut8 + 40;

        // Лев Правая граница рамки для текста
        int aRamkaX = 10, bRamkaX = 10, cRamkaX = 470, dRamkaX = 750;

        // Абоуте
        int aAbCap = 175, bAbCap = 140, cAbCap = 625, dAbCap = 215;
        int bAbVer = 222;
        int bAbDate = 255;
        int bAbMe = 292;
        int bAbLink1 = 330;

        // Ссылка
        int aAbLink3 = 240, bAbLink3 = aAbLink3 + 90, cAbLink3 = aAbLink3 + 320, dAbLink3 = bAbLink3 + 21;

        // Фирма
        int aAbFirma = 0, bAbFirma = 0, cAbFirma = 0, dAbFirma = 0;
        // Иконка
        int aAbIcon = 0, bAbIcon = 0, cAbIcon = 0, dAbIcon = 0;
        // Помощь
        int aHelp = 0, bHelp = 0, cHelp = 0, dHelp = 0;
        // Спасибо
        int aThank = 0, bThank = 0, cThank = 0, dThank = 0;
        // Статистика
        int aStat = 0, bStat = 0, cStat = 0, dStat = 0;
        int aKeyL = 0, bKeyL = 0, cKeyL = 0, dKeyL = 0;
        /**
         * Given as absolute corners, a 50x50 square, rather than as corner plus size.
         */
        int aAcc = 740, bAcc = 10, cAcc = 790, dAcc = 60;

        // Лайк
        int aBtnLike = 230, bBtnLike = 380, cBtnLike = 570, dBtnLike = aBtnLike + 200;

        // Флаг языка
        int aFlag = 190, bFlag = 150, cFlag = aFlag + 90, dFlag = bFlag + 180;

        // Звук
        int aSound = 470, bSound = 165, cSound = aSound + 160, dSound = bSound + 160;

        int aBtnAc = 0, bBtnAc = 0, cBtnAc = 0, dBtnAc = 0;
        int aBtnPr = 20, bBtnPr = 15, cBtnPr = aBtnPr + 65, dBtnPr = bBtnPr + 35;

        int aBtnNe = 0, bBtnNe = 0, cBtnNe = 0;

        float KK = 1f;    // Масштаб.

        /**
         * Rescales every layout rectangle in place from its design coordinates. It is not
         * idempotent: a second call would scale already scaled values. KK, Wi and Hi must be set
         * before it runs. Most blocks keep the left/top corner from KKLeft/KKTops and rebuild
         * right/bottom as corner plus the original size times KK.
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
            // Trims up to 10 px from the bottom until the height left after the two Razn margins
            // divides by 6. If no i fits, the loop leaves i = 11 while Razn still comes from i =
            // 10, and dPole2 shrinks by 11.
            for (i = 0; i <= 10; i++) {
                // Integer division runs before the casts, so Razn is truncated; the (float) cast
                // changes nothing. With KK = 1 the height is 160, so i = 0 gives Razn = 5, and 160
                // - 10 = 150 splits into 6 rows of 25.
                Razn = (int) (float) ((dPole2 - bPole2 - i) * 5 / 160);
                if ((dPole2 - bPole2 - i - Razn * 2) % 6 == 0) {
                    break;
                }
            }
            PY = Razn;
            HKv = (dPole2 - bPole2 - i - Razn * 2) / 6;
            // Bricks are kept at a 9:5 aspect ratio, so a height of 25 gives a width of 45. The
            // width pass below depends on this, so the height pass must run first.
            WKv = HKv * 9 / 5;
            dPole2 = dPole2 - i;
            bPict = bPole2 + PY;
            dPict = dPole2 - PY;

            // То же по ширине: 7 кирпичей в ряд
            for (i = 0; i <= 10; i++) {
                Razn = (int) (float) ((cPole2 - aPole2 - i) * 5 / 325);
                if (cPole2 - aPole2 - i - Razn * 2 == WKv * 7) {
                    break;
                }
            }
            PX = Razn;

            cPole2 = cPole2 - i;
            // Half the width trim moves the left edge, so the narrower field stays roughly
            // centred. For odd i, the extra pixel comes off the right side.
            aPole2 = aPole2 + i / 2;
            aPict = aPole2 + PX;
            cPict = cPole2 - PX;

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

            // Only a top coordinate is kept for these text lines. The second argument is the
            // height handed to KKTops.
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

            // Built from Wi and Hi rather than design coordinates: a bar inset from the left,
            // right and bottom edges.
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

            // Both rectangles are centred on Wi / 2, so they stay horizontally centred whatever
            // the width.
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
         * Draws S onto BMIn and returns the same bitmap, so BMIn must be mutable for Canvas. S
         * must not be null, because S.length() is called. A Kak outside 1..6 draws nothing. Each
         * call replaces the shared paint field with a new bold, antialiased Paint.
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
            // For Kak 1..3, y is the top of the text, so the measured text height is added to
            // reach the baseline. Centring example: x1 = 100, x2 = 300 and a text width of 80 give
            // x = 160.
            if (Kak == 1) {
                c.drawText(S, (x2 - x1 - bounds.width()) / 2 + x1, bounds.height() + y, paint);
            }
            if (Kak == 2) {
                c.drawText(S, x1, bounds.height() + y, paint);
            }
            if (Kak == 3) {
                c.drawText(S, x2 - bounds.width(), bounds.height() + y, paint);
            }

            // For Kak 4..6, y is the baseline and is passed through unchanged.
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

            // Any colour not listed below gets a dark red shadow. Matching is on the exact ARGB
            // value, so a colour with another alpha value falls back to it.
            int Col = Color.argb(255, 128, 000, 000);
            if (MyColor == 0xffff0000) {
                Col = Color.argb(255, 128, 000, 000);
            }
            if (MyColor == 0xff00ff00) {
                Col = Color.argb(255, 000, 128, 000);
            }
            if (MyColor == 0xffffff00) {
                Col = Color.argb(255, 128, 128, 000);
            }
            if (MyColor == 0xff00ffff) {
                Col = Color.argb(255, 000, 128, 128);
            }
            if (MyColor == 0xff0000ff) {
                Col = Color.argb(255, 000, 64, 128);
            }

            // The shadow is drawn first, 2 px right and down, so the main text drawn next covers
            // it. Swapping the two calls would put the shadow on top.
            BMIn = MyWrite(BMIn, S, Size, Col, x1 + 2, x2 + 2, y + 2, Kak);
            return MyWrite(BMIn, S, Size, MyColor, x1, x2, y, Kak);
        }
    }
}
