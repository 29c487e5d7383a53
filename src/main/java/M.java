/*
 * Runs a 3x3 sliding picture puzzle on a full-screen MIDP game canvas, driven by static state
 * shared between the key callbacks and one game thread. run calls launch, which makes placeholder
 * images and shows a loading picture, then load builds the tiles from the chosen picture and
 * enters loop. Each 50 ms frame, loop calls menu, rand or game according to screen and requests a
 * repaint, and paint only copies buffer to the display. board holds a tile number per cell with 0
 * for the empty cell, whose 1-based position is gap, and the four move methods shift tiles through
 * that pair.
 */
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public class M extends GameCanvas implements Runnable {
	public static Graphics graphics;

	public static Image buffer;
	public static M canvas;
	public static Random RNG;
	// GUI
	public static int screen;
	/**
	 * anim[0] is the bounce direction (0 growing, 1 shrinking), anim[1] the bounce offset in
	 * pixels, and anim[2] the highlighted menu item, 0 to 2.
	 */
	public static int[] anim;
	// Расположение кадров на поле
	public static int[] board;
	// Шаг для создания рандомной игры
	public static int step;
	// Состояние игры
	public static int gameOver;
	// Игровой счетчик
	public static int time;
	// Уровень сложности
	public static int level;
	// Кадры для сборки игры
	public static Image[] tiles;
	/**
	 * Only counter[0] is used here, as the index of the fill loops in launch.
	 */
	public static int[] counter;
	// Генератор нажатий клавиши
	public static int pressedKey;
	/**
	 * Snapshot of pressedKey taken once per frame; pressedKey is cleared right after, so one press
	 * acts on one frame only.
	 */
	public static int keycode;
	public static int heldKey;

	/**
	 * Random move chosen in rand: 0 down, 1 up, 2 right, 3 left.
	 */
	public static int direction;
	/**
	 * 1-based cell, 1 to 9, of the empty square; board[gap - 1] holds 0.
	 */
	public static int gap;
	// Окна
	public static Image[] win;
	// Для работы с изображением
	public static String img;

	public M() {
		// Passing false keeps key events flowing to keyPressed and keyReleased.
		super(false);
		setFullScreenMode(true);
	}

	public void paint(Graphics g) {
		g.drawImage(buffer, 0, 0, g.TOP | g.LEFT);
	}

	public void run() {
		try {
			launch();
		} catch (Exception e) {
		}
	}

	public void keyPressed(int keyCode) {
		// pressedKey is a one-shot value consumed by menu or game; heldKey stays set until
		// release.
		heldKey = keyCode;
		pressedKey = keyCode;
	}

	public void keyReleased(int keyCode) {
		heldKey = 0;
	}

	/**
	 * Solved layout: tiles 1 to 8 in reading order, empty cell last, so gap is 9.
	 */
	public static void reset() throws Exception {
		board[0 /* 1 */] = 1;
		board[1 /* 2 */] = 2;
		board[2 /* 3 */] = 3;
		board[3 /* 4 */] = 4;
		board[4 /* 5 */] = 5;
		board[5 /* 6 */] = 6;
		board[6 /* 7 */] = 7;
		board[7 /* 8 */] = 8;
		board[8 /* 9 */] = 0;
		gap = 9;
	}

	public static void down() throws Exception {
		// The cell above the gap is 0-based gap - 4; its tile slides down and the gap moves up a
		// row, e.g. gap 5 takes the tile at index 1 and becomes 2. Callers keep gap > 3.
		board[gap - 1] = board[gap - 4];
		board[gap - 4] = 0;
		gap = gap - 3;
	}

	public static void up() throws Exception {
		// The cell below is 0-based gap + 2, so callers keep gap < 7 or the index passes 8.
		board[gap - 1] = board[gap + 2];
		board[gap + 2] = 0;
		gap = gap + 3;
	}

	public static void left() throws Exception {
		// The tile right of the gap slides left; callers keep gap out of the right column (3, 6,
		// 9).
		board[gap - 1] = board[gap];
		board[gap] = 0;
		gap = gap + 1;
	}

	public static void right() throws Exception {
		// The tile left of the gap slides right; callers keep gap out of the left column (1, 4,
		// 7).
		board[gap - 1] = board[gap - 2];
		board[gap - 2] = 0;
		gap = gap - 1;
	}

	public static void rand() throws Exception {
		RNG = new Random();
		reset();
		step = 1;
		// Shuffling only by legal moves from the solved layout keeps the puzzle solvable; load
		// sets level to 100.
		while (( level >= step  )) {
			// Clearing the sign bit gives a non-negative value before % 4, e.g. -7 becomes
			// 2147483641, which gives direction 1.
			direction = (RNG.nextInt() & (-1 >>> 1)) % 4;
			// A blocked direction makes no move for that step.
			if ((((direction == 3)) && (( gap !=  3 && gap !=  6 && gap !=  9  )))){
				left();
			}
			if ((((direction == 2)) && (( gap !=  1 && gap !=  4 && gap !=  7  )))){
				right();
			}
			if ((((direction == 1)) && (( gap <  7  )))){
				up();
			}
			if (((direction == 0))) {
				if (( gap >  3 )) {
					down();
				} else {
					// the empty cell cannot move down: add one more step
					level = level + 1;
				}
			}
			step++;
		}
		// A fresh shuffle restarts the clock and clears any earlier win or timeout.
		time = 0;
		gameOver = 0;
	}

	public static void menu() throws Exception {
		graphics.drawImage(win[ /* 2 */1], 0, 0, Graphics.TOP
				| Graphics.LEFT);
		{
			keycode = pressedKey;
			pressedKey = 0;
			if((((keycode != 0 && canvas.getGameAction(keycode) == Canvas.FIRE))) && (( anim[ /* 3 */2] ==  0  ))){
				screen = 1;
			}
			if((((keycode != 0 && canvas.getGameAction(keycode) == Canvas.FIRE))) && (( anim[ /* 3 */2] ==  2  ))){
				screen = 99;
			}
		}
		if ((( anim[ /* 3 */2] ==  1  ))) {
			{
			// Choosing a picture sets screen 9, which ends loop so load cuts new tiles from img.
			if((((keycode != 0 && canvas.getGameAction(keycode) == Canvas.LEFT))) && (( img.compareTo("ping.png") != 0 ) )){

				img = new String("/ping.png");
				screen = 9;
			}
			if((((keycode != 0 && canvas.getGameAction(keycode) == Canvas.RIGHT))) && (( img.compareTo("hummer.png") != 0 ) )){

				img = new String("/hummer.png");
				screen = 9;
			}
			}
		}
		if((((keycode != 0 && canvas.getGameAction(keycode) == Canvas.UP))) && (( anim[ /* 3 */2] >  0 ) )){
			anim[ /* 3 */2] = anim[ /* 3 */2] - 1;
		}
		if((((keycode != 0 && canvas.getGameAction(keycode) == Canvas.DOWN))) && (( anim[ /* 3 */2] <  2 ) )){
			anim[ /* 3 */2] = anim[ /* 3 */2] + 1;
		}
		// The offset climbs to 10, flips, falls to 0 and flips again, so the highlight frame bobs
		// by up to 10 pixels.
		if ((( anim[ /* 1 */0] ==  0  ))) {
			anim[ /* 2 */1] = anim[ /* 2 */1] + 1;
		}
		if ((( anim[ /* 1 */0] ==  1  ))) {
			anim[ /* 2 */1] = anim[ /* 2 */1] - 1;
		}
		if (((( anim[ /* 2 */1] <  1 )))){
			anim[ /* 1 */0] = 0;
		}
		if (((( anim[ /* 2 */1] >  9 )))){
			anim[ /* 1 */0] = 1;
		}
		if((((anim[ /* 3 */2] == 0))) && (( anim[ /* 3 */2] ==  0  ))){
			// Menu items are 30 pixels apart, at y 98, 128 and 158 plus the bounce offset.
			graphics.drawImage(win[ /* 6 */5], 40,
					98 + anim[ /* 2 */1], Graphics.TOP | Graphics.LEFT);
		}
		if((((anim[ /* 3 */2] == 1))) && (( anim[ /* 3 */2] ==  1  ))){
			graphics.drawImage(win[ /* 6 */5], 40,
					128 + anim[ /* 2 */1], Graphics.TOP | Graphics.LEFT);
		}
		if((((anim[ /* 3 */2] == 2))) && (( anim[ /* 3 */2] ==  2  ))){
			graphics.drawImage(win[ /* 6 */5], 40,
					158 + anim[ /* 2 */1], Graphics.TOP | Graphics.LEFT);
		}
		// The text layer is drawn after the frame so it sits on top.
		graphics.drawImage(win[ /* 3 */2], 0, 0, Graphics.TOP | Graphics.LEFT);
		if ((( img.compareTo("/ping.png") ==  0  ))) {
			graphics.drawImage(win[ /* 5 */4], 50, 132, Graphics.TOP
					| Graphics.LEFT);
		}
		if ((( img.compareTo("/hummer.png") ==  0  ))) {
			graphics.drawImage(win[ /* 4 */3], 50, 132, Graphics.TOP
					| Graphics.LEFT);
		}
	}

	public static void game() throws Exception {
		{
			// The whole buffer is cleared to black before each game frame.
			graphics.setColor(0, 0, 0);
			graphics.fillRect(0, 0, buffer.getWidth(), buffer
					.getHeight());
		}
		{
			graphics.setColor(255, 255, 255);
		}
		graphics.drawString("x=" + gap, 0,
				0, Graphics.TOP | Graphics.LEFT);
		graphics.drawString(
				"i[x]=" + board[gap - 1],
				0, 25, Graphics.TOP | Graphics.LEFT);
		keycode = pressedKey;
		pressedKey = 0;
		// Each move is guarded by the range its method needs, so a key toward the edge does
		// nothing.
		if((((keycode != 0 && canvas.getGameAction(keycode) == Canvas.DOWN))) && (( gap >  3 ) )){
			down();
		}
		if((((keycode != 0 && canvas.getGameAction(keycode) == Canvas.UP))) && (( gap <  7 ) )){
			up();
		}
		if((((keycode != 0 && canvas.getGameAction(keycode) == Canvas.LEFT))) && (( gap !=  3 && gap !=  6 && gap !=  9  ))){
			left();
		}
		if((((keycode != 0 && canvas.getGameAction(keycode) == Canvas.RIGHT))) && (( gap !=  1 && gap !=  4 && gap !=  7  ))){
			right();
		}
		// FIRE returns to the menu; starting again goes through screen 1 and reshuffles.
		if ((((keycode != 0 && canvas.getGameAction(keycode) == Canvas.FIRE)))) {
			screen = 0;
		}
		// draw the tiles
		graphics.drawImage(tiles[board[0]], 0,
				0, Graphics.LEFT | Graphics.TOP);
		// Cell i is drawn at x = (i % 3) * 80, y = (i / 3) * 80, and tiles[0] is the blank
		// picture.
		graphics.drawImage(tiles[board[1]], 80,
				0, Graphics.LEFT | Graphics.TOP);
		graphics.drawImage(tiles[board[2]], 160,
				0, Graphics.LEFT | Graphics.TOP);
		graphics.drawImage(tiles[board[3]], 0,
				80, Graphics.LEFT | Graphics.TOP);
		graphics.drawImage(tiles[board[4]], 80,
				80, Graphics.LEFT | Graphics.TOP);
		graphics.drawImage(tiles[board[5]], 160,
				80, Graphics.LEFT | Graphics.TOP);
		graphics.drawImage(tiles[board[6]], 0,
				160, Graphics.LEFT | Graphics.TOP);
		graphics.drawImage(tiles[board[7]], 80,
				160, Graphics.LEFT | Graphics.TOP);
		graphics.drawImage(tiles[board[8]], 160,
				160, Graphics.LEFT | Graphics.TOP);
		graphics.drawImage(Image.createImage("/icon.png"), 165, 245, Graphics.TOP
				| Graphics.LEFT);
		graphics.drawString(("M\u0435\u043d\u044e"), 5, buffer.getHeight()
				- 80, Graphics.TOP | Graphics.LEFT);
		// With cells 0 to 7 holding 1 to 8, the last cell must be the empty one, so the puzzle is
		// solved.
		if ((( board[ /* 1 */0] ==  1 && board[ /* 2 */1] ==  2 && board[ /* 3 */2] ==  3 && board[ /* 4 */3] ==  4 && board[ /* 5 */4] ==  5 && board[ /* 6 */5] ==  6 && board[ /* 7 */6] ==  7 && board[ /* 8 */7] ==  8   ))) {
			graphics.drawString(("Вы выиграли!!!"), 5, buffer
					.getHeight()
					- 20, Graphics.TOP | Graphics.LEFT);
			// win[0] holds the picture's bottom-right piece, which fills the empty cell to
			// complete the image.
			graphics.drawImage(win[ /* 1 */0], 160, 160, Graphics.TOP
					| Graphics.LEFT);
			gameOver = -1;
		}
		// At 20 frames a second, 2000 frames is 100 seconds.
		if ((( time ==  2000  ))) {
			graphics.drawString(("Время вышло"), 5, buffer
					.getHeight()
					- 20, Graphics.TOP | Graphics.LEFT);
			gameOver = -1;
		}
		// time / 20 turns frames into seconds, e.g. 400 frames shows 20.
		graphics.drawString(
				("Время: "
						+ (time / 20)),
				buffer.getWidth() / 2,
				buffer.getHeight() - 80, Graphics.TOP | Graphics.LEFT);

		// Once gameOver is -1 the clock stops, so a win or timeout message stays on screen.
		if ((( gameOver  ) ) == 0) {
			time = time + 1;
		}
	}

	/**
	 * Screen 0 is the menu, 1 shuffles and moves straight to 2, and 2 plays; the loop ends once
	 * screen exceeds 8.
	 */
	public static void loop() throws Exception {
		do {
			if ((( screen ==  0  ) )) {
				menu();
			}
			if ((( screen ==  1  ) )) {
				rand();
				screen = 2;
			}
			if ((( screen ==  2  ) )) {
				game();
			}
			// Flush the image to the screen
			canvas.repaint();
			// serviceRepaints waits until paint has copied buffer, so the next frame does not draw
			// over one still being shown.
			canvas.serviceRepaints();
			Thread.sleep(50);
		} while (((( screen <=  8  ) )));
	}

	public static void load() throws Exception {
		do {
			// Each pass starts at the menu; only screen 99 from the menu leaves this loop, while
			// screen 9 reloads.
			screen = 0;
			// load the tile images
			tiles[0] = Image.createImage("/0.png");
			// The coordinates step over img in 80-pixel cells, row by row, so the picture needs at
			// least 240 by 240 pixels.
			tiles[1] = S.cut(Image.createImage(img), 0, 0, 80, 80);
			tiles[2] = S.cut(Image.createImage(img), 80, 0, 80, 80);
			tiles[3] = S.cut(Image.createImage(img), 160, 0, 80, 80);
			tiles[4] = S.cut(Image.createImage(img), 0, 80, 80, 80);
			tiles[5] = S.cut(Image.createImage(img), 80, 80, 80, 80);
			tiles[6] = S.cut(Image.createImage(img), 160, 80, 80, 80);
			tiles[7] = S.cut(Image.createImage(img), 0, 160, 80, 80);
			tiles[8] = S.cut(Image.createImage(img), 80, 160, 80, 80);
			win[ /* 1 */0] = S.cut(Image.createImage(img), 160, 160, 80, 80);
			win[ /* 2 */1] = Image.createImage("/fon.png");
			win[ /* 3 */2] = Image.createImage("/text.png");
			win[ /* 4 */3] = Image.createImage("/i1.png");
			win[ /* 5 */4] = Image.createImage("/i2.png");
			win[ /* 6 */5] = Image.createImage("/ram.png");
			level = 100;
			loop();
		} while (((( screen ==  99  ) )) == false);
	}

	public static void launch() throws Exception {
		RNG = new Random();
		counter = new int[25];
		pressedKey = 0;
		heldKey = 0;
		time = 0;
		gameOver = 0;
		gap = 0;
		screen = 0;
		step = 0;
		level = 0;
		direction = 0;
		img = new String();
		anim = new int[/* 3 */2 + 1];
		board = new int[/* 9 */8 + 1];
		keycode = 0;
		tiles = new Image[/* 9 */8 + 1];
		counter[0] = 0;
		do {
			// The do-while stops once counter[0] passes 8, filling indexes 0 to 8; the one for win
			// fills 0 to 5.
			tiles[counter[0]] = Image.createImage(1, 1);
			counter[0] = counter[0] + 1;
		} while (((( counter[0] >  /* 9 */8  ) )) == false);
		win = new Image[/* 6 */5 + 1];
		counter[0] = 0;
		do {
			win[counter[0]] = Image.createImage(1, 1);
			counter[0] = counter[0] + 1;
		} while (((( counter[0] >  /* 6 */5  ) )) == false);
		anim[ /* 3 */2] = 0;
		img = new String("/ping.png");

		// Show the loading screen
		graphics.drawImage(Image.createImage("/loading.png"), 50, 50, Graphics.TOP
				| Graphics.LEFT);
		// Flush the image to the screen
		canvas.repaint();
		// launch draws through graphics and canvas without assigning them, so both must already be
		// set when run starts.
		canvas.serviceRepaints();

		load();
		FW.fw.destroyApp(true);
	}
}
