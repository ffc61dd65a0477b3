// Stand-in back end for the tests and the start (not part of the app): generated placeholder pictures.
package stubserver;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

/** Small real PNGs: one colour per path, and the picture-code image. */
final class Images {
    /** 3x5 pixel digits, rows top to bottom. */
    private static final String[] DIGITS = {
            "111101101101111", "010110010010111", "111001111100111", "111001111001111", "101101111001001",
            "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111"};

    private Images() {}

    /** A 120x120 picture in a colour taken from the path, with a darker border. */
    static byte[] placeholder(String path) {
        float hue = (path.hashCode() & 0x7fffffff) % 360 / 360f;
        int fill = java.awt.Color.HSBtoRGB(hue, 0.45f, 0.9f), edge = java.awt.Color.HSBtoRGB(hue, 0.6f, 0.6f);
        BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 120; y++)
            for (int x = 0; x < 120; x++)
                img.setRGB(x, y, x < 4 || y < 4 || x >= 116 || y >= 116 ? edge : fill);
        return png(img);
    }

    /** The digits of a picture code, dark on light, 6 pixels per font dot. */
    static byte[] code(String digits) {
        int scale = 6, w = (digits.length() * 4 + 1) * scale, h = 7 * scale;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) img.setRGB(x, y, 0xF0F0E0);
        for (int i = 0; i < digits.length(); i++) {
            String font = DIGITS[digits.charAt(i) - '0'];
            for (int dot = 0; dot < 15; dot++) {
                if (font.charAt(dot) != '1') continue;
                int x0 = (1 + i * 4 + dot % 3) * scale, y0 = (1 + dot / 3) * scale;
                for (int y = y0; y < y0 + scale; y++) for (int x = x0; x < x0 + scale; x++) img.setRGB(x, y, 0x203060);
            }
        }
        return png(img);
    }

    private static byte[] png(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
