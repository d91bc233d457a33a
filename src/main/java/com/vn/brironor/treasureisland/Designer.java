package com.vn.brironor.treasureisland;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * Drawing helpers for DialogForm. Colours here are 0xRRGGBB values; any alpha byte is ignored and
 * they are drawn opaque.
 */
class Designer {

	public static Bitmap resizeImage(Bitmap bitmap, float scale) {
		int w = Math.max(1, (int) (bitmap.getWidth() * scale));
		int h = Math.max(1, (int) (bitmap.getHeight() * scale));
		return Bitmap.createScaledBitmap(bitmap, w, h, true);
	}

	/**
	 * Copies the low byte of each character of str into b, stopping at whichever ends first.
	 */
	public static void toBytesIndex(String str, byte[] b) {
		int n = Math.min(str.length(), b.length);
		for (int i = 0; i < n; i++) {
			b[i] = (byte) str.charAt(i);
		}
	}

	/**
	 * Width in pixels of len bytes from off, measured with the default text paint.
	 */
	public static int getStringWidth(byte[] b, int off, int len) {
		char[] chars = new char[len];
		for (int i = 0; i < len; i++) {
			chars[i] = (char) (b[off + i] & 0xff);
		}
		return (int) Math.ceil(new Paint().measureText(chars, 0, len));
	}

	public static int makeColorAsInt(int a, int r, int g, int b) {
		return ((a & 0xff) << 24) | ((r & 0xff) << 16) | ((g & 0xff) << 8) | (b & 0xff);
	}

	/**
	 * Fills the box with a vertical gradient from the border colour at the top to the fill colour
	 * at the bottom and outlines it in the border colour. arcW and arcH round the corners; 0 keeps
	 * them square.
	 */
	public static void gradientBox(Canvas c, int border, int fill, int x, int y, int w, int h,
			int arcW, int arcH) {
		int top = 0xff000000 | border;
		int bottom = 0xff000000 | fill;
		RectF rect = new RectF(x, y, x + w, y + h);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setShader(new LinearGradient(x, y, x, y + h, top, bottom, Shader.TileMode.CLAMP));
		c.drawRoundRect(rect, arcW, arcH, paint);
		paint.setShader(null);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2);
		paint.setColor(top);
		c.drawRoundRect(rect, arcW, arcH, paint);
	}
}
