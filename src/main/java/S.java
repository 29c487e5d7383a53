import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class S {
	// Вырезает из картинки область w x h с левым верхним углом (x, y)
	public static Image cut(Image img, int x, int y, int w, int h) {
		// The region must lie inside img, or createImage throws.
		return Image.createImage(img, x, y, w, h, Sprite.TRANS_NONE);
	}
}
