/*
 * Runs the game end to end in a headless emulator. start launches FW on a 240x320 device and waits
 * for the menu. The tests then run in name order, job1 to job9, and each one continues from the
 * state the previous one left, so none can run alone or in another order. Keys go through press,
 * and pictures are told apart by their top-left pixel.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.launcher.Launcher;

// The jobs of ../shared/jobs.md in their order, on one game started as the host starts it.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameTest {

	@BeforeClass
	public static void start() throws Exception {
		// The emulator runs on its own thread so that start can return and poll M's static fields.
		new Thread(new Runnable() {
			public void run() {
				Headless.main(new String[] { "--resizableDevice", "240", "320", "--appclassloader", "system", "FW" });
			}
		}).start();
		// The menu counts as ready only when the windows exist, win[5] is already 160 wide and the
		// screen is 0.
		waitFor(() -> M.win != null && M.win[5].getWidth() == 160 && M.screen == 0);
	}

	static void waitFor(BooleanSupplier condition) throws Exception {
		// Polls every 10 ms and fails with "timed out" after 10 seconds.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(10);
		}
	}

	// Presses a key as the user does and waits until the game has read it.
	static void press(int action) throws Exception {
		M.canvas.keyPressed(M.canvas.getKeyCode(action));
		M.canvas.keyReleased(M.canvas.getKeyCode(action));
		// pressedKey goes back to 0 once the game has read the key, and the extra 100 ms gives the
		// game time to act on it before the asserts.
		waitFor(() -> M.pressedKey == 0);
		Thread.sleep(100);
	}

	static int pixel(Image image) {
		int[] rgb = new int[1];
		// Only pixel (0,0) is read, which is enough when the pictures' corners differ.
		image.getRGB(rgb, 0, 1, 0, 0, 1, 1);
		return rgb[0];
	}

	static int pixel(String picture) throws Exception {
		return pixel(Image.createImage(picture));
	}

	@Test
	public void job1StartShowsTheMenuWithThePenguin() throws Exception {
		assertEquals(0, M.screen);
		assertEquals(0, M.anim[2]);
		assertEquals("/ping.png", M.img);
		assertEquals(240, M.win[1].getWidth());
		assertEquals(pixel("/ping.png"), pixel(M.tiles[1]));
	}

	@Test
	public void job2MenuFrameMovesAndStopsAtFirstAndLast() throws Exception {
		press(Canvas.UP);
		assertEquals(0, M.anim[2]);
		press(Canvas.DOWN);
		assertEquals(1, M.anim[2]);
		press(Canvas.DOWN);
		press(Canvas.DOWN);
		assertEquals(2, M.anim[2]);
		press(Canvas.UP);
		assertEquals(1, M.anim[2]);
	}

	@Test
	public void job3ChoosePictureCutsTheTilesAnew() throws Exception {
		int hummer = pixel("/hummer.png"), penguin = pixel("/ping.png");
		press(Canvas.RIGHT);
		// The tiles are cut again on the game's thread, so this waits for win[0]'s corner to match
		// the new picture.
		waitFor(() -> M.screen == 0 && pixel(M.win[0]) == hummer);
		assertEquals("/hummer.png", M.img);
		assertEquals(hummer, pixel(M.tiles[1]));
		// The 240-wide window split into 3 columns gives tiles 80 wide.
		assertEquals(80, M.tiles[1].getWidth());
		press(Canvas.LEFT);
		waitFor(() -> M.screen == 0 && pixel(M.win[0]) == penguin);
		assertEquals("/ping.png", M.img);
		assertEquals(penguin, pixel(M.tiles[8]));
		assertEquals(1, M.anim[2]);
	}

	@Test
	public void job4NewGameShufflesTheBoard() throws Exception {
		press(Canvas.UP);
		press(Canvas.FIRE);
		waitFor(() -> M.screen == 2);
		int[] board = M.board.clone();
		// gap is 1-based: board[gap-1] holds 0, the empty cell.
		assertEquals(0, board[M.gap - 1]);
		Arrays.sort(board);
		assertArrayEquals(new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8 }, board);
		Thread.sleep(1000);
		// After 1 s at 20 ticks a second the clock is near 20, and the limit of 25 allows for
		// scheduling slack.
		assertTrue("the clock counts 20 ticks a second: " + M.time, M.time > 0 && M.time <= 25);
	}

	@Test
	public void job5ArrowsSlideTheGapButNotOverTheBorder() throws Exception {
		// DOWN lowers gap by 3, so at most two presses reach the top row, for example 8, then 5,
		// then 2.
		for (int n = 0; n < 2 && M.gap > 3; n++) {
			press(Canvas.DOWN);
		}
		int gap = M.gap;
		int[] board = M.board.clone();
		assertTrue(gap <= 3);
		press(Canvas.DOWN);
		assertEquals(gap, M.gap);
		assertArrayEquals(board, M.board);
		press(Canvas.UP);
		assertEquals(gap + 3, M.gap);
		assertEquals(0, M.board[gap + 2]);
		assertEquals(board[gap + 2], M.board[gap - 1]);
		gap = M.gap;
		// For gap 3, 6 or 9 (gap % 3 == 0), RIGHT lowers gap by one, so 6 becomes 5; otherwise
		// LEFT raises it, so 4 becomes 5.
		press(gap % 3 == 0 ? Canvas.RIGHT : Canvas.LEFT);
		assertEquals(gap % 3 == 0 ? gap - 1 : gap + 1, M.gap);
		assertEquals(0, M.board[M.gap - 1]);
	}

	@Test
	public void job6WinStopsTheClock() throws Exception {
		// The board is one move from solved: LEFT moves the gap from 8 to 9, which leaves 1 to 8
		// followed by 0.
		System.arraycopy(new int[] { 1, 2, 3, 4, 5, 6, 7, 0, 8 }, 0, M.board, 0, 9);
		M.gap = 8;
		press(Canvas.LEFT);
		waitFor(() -> M.gameOver == -1);
		assertEquals(9, M.gap);
		int time = M.time;
		Thread.sleep(200);
		assertEquals(time, M.time);
	}

	@Test
	public void job7TimeUpStopsTheClockAt2000() throws Exception {
		// The first FIRE leaves the finished game for the menu, and the second starts a new game
		// from menu frame 0.
		press(Canvas.FIRE);
		press(Canvas.FIRE);
		waitFor(() -> M.screen == 2 && M.gameOver == 0);
		// 10 ticks short of 2000, so the clock has to stop at exactly 2000.
		M.time = 1990;
		waitFor(() -> M.gameOver == -1);
		Thread.sleep(200);
		assertEquals(2000, M.time);
	}

	@Test
	public void job8FireDuringAGameGoesBackToTheMenu() throws Exception {
		press(Canvas.FIRE);
		assertEquals(0, M.screen);
	}

	@Test
	public void job9ExitEndsTheMidletAndShowsTheLauncher() throws Exception {
		// Two DOWN presses from frame 0 reach frame 2, and FIRE there ends the MIDlet, leaving
		// screen set to 99.
		press(Canvas.DOWN);
		press(Canvas.DOWN);
		press(Canvas.FIRE);
		waitFor(() -> MIDletBridge.getCurrentMIDlet() instanceof Launcher);
		assertEquals(99, M.screen);
	}
}
