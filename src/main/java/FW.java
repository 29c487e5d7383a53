/*
 * Запускает игру: создаёт холст M с кадровым буфером по размеру холста, делает его текущим экраном
 * и запускает его в отдельном потоке.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class FW extends MIDlet {
	public static FW fw;

	public void startApp() {
		fw = this;
		M.canvas = new M();
		// Кадр рисуется в картинку buffer, paint выводит её на экран
		M.buffer = Image.createImage(M.canvas.getWidth(), M.canvas.getHeight());
		M.graphics = M.buffer.getGraphics();
		Display.getDisplay(this).setCurrent(M.canvas);
		new Thread(M.canvas).start();
	}

	public void pauseApp() {
	}

	public void destroyApp(boolean unconditional) {
		// Сообщает среде, что мидлет завершён.
		notifyDestroyed();
	}
}
