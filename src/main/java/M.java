import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public class M extends GameCanvas implements Runnable {
	public static Graphics G;

	public static Image I;
	public static M T;
	public static Random RNG;
	// GUI
	public static int y;
	public static int[] anim;
	// Расположение кадров на поле
	public static int[] i;
	// Шаг для создания рандомной игры
	public static int j;
	// Состояние игры
	public static int esc;
	// Игровой счетчик
	public static int time;
	// Уровень сложности
	public static int level;
	// Кадры для сборки игры
	public static Image[] im;
	public static int[] IC;
	// Генератор нажатий клавиши
	public static int KC;
	public static int keycode;
	public static int KP;

	public static int r;
	public static int x;
	// Окна
	public static Image[] win;
	// Для работы с изображением
	public static String img;

	public M() {
		super(false);
		setFullScreenMode(true);
	}

	public void paint(Graphics g) {
		g.drawImage(I, 0, 0, g.TOP | g.LEFT);
	}

	public void run() {
		try {
			R();
		} catch (Exception e) {
		}
	}

	public void keyPressed(int i) {
		KP = i;
		KC = i;
	}

	public void keyReleased(int i) {
		KP = 0;
	}

	public static void defauld() throws Exception {
		i[0 /* 1 */] = 1;
		i[1 /* 2 */] = 2;
		i[2 /* 3 */] = 3;
		i[3 /* 4 */] = 4;
		i[4 /* 5 */] = 5;
		i[5 /* 6 */] = 6;
		i[6 /* 7 */] = 7;
		i[7 /* 8 */] = 8;
		i[8 /* 9 */] = 0;
		x = 9;
	}

	public static void down() throws Exception {
		i[x - 1] = i[x - 4];
		i[x - 4] = 0;
		x = x - 3;
	}

	public static void up() throws Exception {
		i[x - 1] = i[x + 2];
		i[x + 2] = 0;
		x = x + 3;
	}

	public static void left() throws Exception {
		i[x - 1] = i[x];
		i[x] = 0;
		x = x + 1;
	}

	public static void right() throws Exception {
		i[x - 1] = i[x - 2];
		i[x - 2] = 0;
		x = x - 1;
	}

	public static void rand() throws Exception {
		RNG = new Random();
		defauld();
		j = 1;
		while (( level >= j  )) {
			r = (RNG.nextInt() & (-1 >>> 1)) % 4;
			if ((((r == 3)) && (( x !=  3 && x !=  6 && x !=  9  )))){
				left();
			}
			if ((((r == 2)) && (( x !=  1 && x !=  4 && x !=  7  )))){
				right();
			}
			if ((((r == 1)) && (( x <  7  )))){
				up();
			}
			if (((r == 0))) {
				if (( x >  3 )) {
					down();
				} else {
					// the empty cell cannot move down: add one more step
					level = level + 1;
				}
			}
			j++;
		}
		time = 0;
		esc = 0;
	}

	public static void menu() throws Exception {
		G.drawImage(win[ /* 2 */1], 0, 0, Graphics.TOP
				| Graphics.LEFT);
		{
			keycode = KC;
			KC = 0;
			if((((keycode != 0 && T.getGameAction(keycode) == Canvas.FIRE))) && (( anim[ /* 3 */2] ==  0  ))){
				y = 1;
			}
			if((((keycode != 0 && T.getGameAction(keycode) == Canvas.FIRE))) && (( anim[ /* 3 */2] ==  2  ))){
				y = 99;
			}
		}
		if ((( anim[ /* 3 */2] ==  1  ))) {
			{
			if((((keycode != 0 && T.getGameAction(keycode) == Canvas.LEFT))) && (( img.compareTo("ping.png") != 0 ) )){

				img = new String("/ping.png");
				y = 9;
			}
			if((((keycode != 0 && T.getGameAction(keycode) == Canvas.RIGHT))) && (( img.compareTo("hummer.png") != 0 ) )){

				img = new String("/hummer.png");
				y = 9;
			}
			}
		}
		if((((keycode != 0 && T.getGameAction(keycode) == Canvas.UP))) && (( anim[ /* 3 */2] >  0 ) )){
			anim[ /* 3 */2] = anim[ /* 3 */2] - 1;
		}
		if((((keycode != 0 && T.getGameAction(keycode) == Canvas.DOWN))) && (( anim[ /* 3 */2] <  2 ) )){
			anim[ /* 3 */2] = anim[ /* 3 */2] + 1;
		}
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
			G.drawImage(win[ /* 6 */5], 40,
					98 + anim[ /* 2 */1], Graphics.TOP | Graphics.LEFT);
		}
		if((((anim[ /* 3 */2] == 1))) && (( anim[ /* 3 */2] ==  1  ))){
			G.drawImage(win[ /* 6 */5], 40,
					128 + anim[ /* 2 */1], Graphics.TOP | Graphics.LEFT);
		}
		if((((anim[ /* 3 */2] == 2))) && (( anim[ /* 3 */2] ==  2  ))){
			G.drawImage(win[ /* 6 */5], 40,
					158 + anim[ /* 2 */1], Graphics.TOP | Graphics.LEFT);
		}
		G.drawImage(win[ /* 3 */2], 0, 0, Graphics.TOP | Graphics.LEFT);
		if ((( img.compareTo("/ping.png") ==  0  ))) {
			G.drawImage(win[ /* 5 */4], 50, 132, Graphics.TOP
					| Graphics.LEFT);
		}
		if ((( img.compareTo("/hummer.png") ==  0  ))) {
			G.drawImage(win[ /* 4 */3], 50, 132, Graphics.TOP
					| Graphics.LEFT);
		}
	}

	public static void game() throws Exception {
		{
			G.setColor(0, 0, 0);
			G.fillRect(0, 0, I.getWidth(), I
					.getHeight());
		}
		{
			G.setColor(255, 255, 255);
		}
		G.drawString(("" + (("x=" + ((int) x)).toString())), 0,
				0, Graphics.TOP | Graphics.LEFT);
		G.drawString(
				("" + (("i[x]=" + ((int) i[x - 1])).toString())),
				0, 25, Graphics.TOP | Graphics.LEFT);
		keycode = KC;
		KC = 0;
		if((((keycode != 0 && T.getGameAction(keycode) == Canvas.DOWN))) && (( x >  3 ) )){
			down();
		}
		if((((keycode != 0 && T.getGameAction(keycode) == Canvas.UP))) && (( x <  7 ) )){
			up();
		}
		if((((keycode != 0 && T.getGameAction(keycode) == Canvas.LEFT))) && (( x !=  3 && x !=  6 && x !=  9  ))){
			left();
		}
		if((((keycode != 0 && T.getGameAction(keycode) == Canvas.RIGHT))) && (( x !=  1 && x !=  4 && x !=  7  ))){
			right();
		}
		if ((((keycode != 0 && T.getGameAction(keycode) == Canvas.FIRE)))) {
			y = 0;
		}
		// draw the tiles
		G.drawImage(im[((int) i[1 - 1]) - 0], 0,
				0, Graphics.LEFT | Graphics.TOP);
		G.drawImage(im[((int) i[2 - 1]) - 0], 80,
				0, Graphics.LEFT | Graphics.TOP);
		G.drawImage(im[((int) i[3 - 1]) - 0], 160,
				0, Graphics.LEFT | Graphics.TOP);
		G.drawImage(im[((int) i[4 - 1]) - 0], 0,
				80, Graphics.LEFT | Graphics.TOP);
		G.drawImage(im[((int) i[5 - 1]) - 0], 80,
				80, Graphics.LEFT | Graphics.TOP);
		G.drawImage(im[((int) i[6 - 1]) - 0], 160,
				80, Graphics.LEFT | Graphics.TOP);
		G.drawImage(im[((int) i[7 - 1]) - 0], 0,
				160, Graphics.LEFT | Graphics.TOP);
		G.drawImage(im[((int) i[8 - 1]) - 0], 80,
				160, Graphics.LEFT | Graphics.TOP);
		G.drawImage(im[((int) i[9 - 1]) - 0], 160,
				160, Graphics.LEFT | Graphics.TOP);
		G.drawImage(Image.createImage("/icon.png"), 165, 245, Graphics.TOP
				| Graphics.LEFT);
		G.drawString(("M\u0435\u043d\u044e"), 5, I.getHeight()
				- 80, Graphics.TOP | Graphics.LEFT);
		if ((( i[ /* 1 */0] ==  1 && i[ /* 2 */1] ==  2 && i[ /* 3 */2] ==  3 && i[ /* 4 */3] ==  4 && i[ /* 5 */4] ==  5 && i[ /* 6 */5] ==  6 && i[ /* 7 */6] ==  7 && i[ /* 8 */7] ==  8   ))) {
			G.drawString(("Вы выиграли!!!"), 5, I
					.getHeight()
					- 20, Graphics.TOP | Graphics.LEFT);
			G.drawImage(win[ /* 1 */0], 160, 160, Graphics.TOP
					| Graphics.LEFT);
			esc = -1;
		}
		if ((( time ==  2000  ))) {
			G.drawString(("Время вышло"), 5, I
					.getHeight()
					- 20, Graphics.TOP | Graphics.LEFT);
			esc = -1;
		}
		G.drawString(
				("Время: "
						+ (time / 20)),
				((int) I.getWidth()) / ((int) 2),
				I.getHeight() - 80, Graphics.TOP | Graphics.LEFT);

		if ((( esc  ) ) == 0) {
			time = time + 1;
		}
	}

	public static void index() throws Exception {
		do {
			if ((( y ==  0  ) )) {
				menu();
			}
			if ((( y ==  1  ) )) {
				rand();
				y = 2;
			}
			if ((( y ==  2  ) )) {
				game();
			}
			// Flush the image to the screen
			T.repaint();
			T.serviceRepaints();
			Thread.sleep(50);
		} while (((( y <=  8  ) )));
	}

	public static void base() throws Exception {
		do {
			y = 0;
			// load the tile images
			im[/* 0 */((int) 0) - 0] = Image.createImage("/0.png");
			im[/* 1 */((int) 1) - 0] = S.ii(Image.createImage(img
					+ ("")), 0, 0, 80, 80);
			im[/* 2 */((int) 2) - 0] = S.ii(Image.createImage(img
					+ ("")), 80, 0, 80, 80);
			im[/* 3 */((int) 3) - 0] = S.ii(Image.createImage(img
					+ ("")), 160, 0, 80, 80);
			im[/* 4 */((int) 4) - 0] = S.ii(Image.createImage(img
					+ ("")), 0, 80, 80, 80);
			im[/* 5 */((int) 5) - 0] = S.ii(Image.createImage(img
					+ ("")), 80, 80, 80, 80);
			im[/* 6 */((int) 6) - 0] = S.ii(Image.createImage(img
					+ ("")), 160, 80, 80, 80);
			im[/* 7 */((int) 7) - 0] = S.ii(Image.createImage(img
					+ ("")), 0, 160, 80, 80);
			im[/* 8 */((int) 8) - 0] = S.ii(Image.createImage(img
					+ ("")), 80, 160, 80, 80);
			win[ /* 1 */0] = S.ii(Image.createImage(img
					+ ("")), 160, 160, 80, 80);
			win[ /* 2 */1] = Image.createImage("/fon.png");
			win[ /* 3 */2] = Image.createImage("/text.png");
			win[ /* 4 */3] = Image.createImage("/i1.png");
			win[ /* 5 */4] = Image.createImage("/i2.png");
			win[ /* 6 */5] = Image.createImage("/ram.png");
			level = 100;
			index();
		} while (((( y ==  99  ) )) == false);
	}

	public static void R() throws Exception {
		RNG = new Random();
		IC = new int[25];
		KC = 0;
		KP = 0;
		time = 0;
		esc = 0;
		x = 0;
		y = 0;
		j = 0;
		level = 0;
		r = 0;
		img = new String();
		anim = new int[/* 3 */2 + 1];
		i = new int[/* 9 */8 + 1];
		keycode = 0;
		im = new Image[/* 9 */8 + 1];
		IC[0] = 0;
		do {
			im[IC[0]] = Image.createImage(1, 1);
			IC[0] = IC[0] + 1;
		} while (((( IC[0] >  /* 9 */8  ) )) == false);
		win = new Image[/* 6 */5 + 1];
		IC[0] = 0;
		do {
			win[IC[0]] = Image.createImage(1, 1);
			IC[0] = IC[0] + 1;
		} while (((( IC[0] >  /* 6 */5  ) )) == false);
		anim[ /* 3 */2] = 0;
		img = new String("/ping.png");

		// Show the loading screen
		G.drawImage(Image.createImage("/loading.png"), 50, 50, Graphics.TOP
				| Graphics.LEFT);
		// Flush the image to the screen
		T.repaint();
		T.serviceRepaints();

		base();
		FW.fw.destroyApp(true);
	}
}
