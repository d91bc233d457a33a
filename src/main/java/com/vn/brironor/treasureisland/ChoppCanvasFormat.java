/*
 * Paints the in-game heads-up display each frame. It shows score digits, a row of faces, a level
 * row and two counters beside a key icon, plus a weapon icon. The constructor slices the HUD
 * images, shrinks most of them to 40% on screens 480 px wide or narrower, and fixes their
 * positions. formatAction paints only while the canvas has a main sprite. Numbers are drawn one
 * character at a time from a 12-frame number strip, with frame index digit + 2.
 */
package com.vn.brironor.treasureisland;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.io.IOException;

public class ChoppCanvasFormat {
	private final ChoppCanvas choppCanvas;
	Bitmap bm;
	private MySprite format;
	private MySprite number;
	private MySprite face;
	private MySprite weaIcon;
	private MySprite key;

	/**
	 * This is the height of the HUD bar image placed along the bottom of the screen.
	 */
	int getHeight() {
		return format.getHeight();
	}


	/**
	 * Both sizes add a 5 px margin to one weapon-icon frame.
	 */
	int getPauseHeight() {
		return weaIcon.getHeight() + 5;
	}

	int getPauseWidth() {
		return weaIcon.getWidth() + 5;
	}


	public ChoppCanvasFormat(ChoppCanvas choppCanvas) throws IOException {
		this.choppCanvas = choppCanvas;
		float fM = 1f;

		if (CanvasManager.mW <= 480) {
			fM = 0.4f;
        }

		bm = Bitmap.createScaledBitmap(choppCanvas.gameDesign.getFormat(),
				(int) (choppCanvas.gameDesign.getFormat().getWidth() * fM),
				(int) (choppCanvas.gameDesign.getFormat().getHeight() * fM),
				false);
		format = new MySprite(bm);
		bm = Bitmap.createScaledBitmap(choppCanvas.gameDesign.getNumber(),
				(int) (choppCanvas.gameDesign.getNumber().getWidth() * fM),
				(int) (choppCanvas.gameDesign.getNumber().getHeight() * fM),
				false);
		// The number strip is sliced from the unscaled image, not from bm, so digits keep their
		// full size on small screens; the key icon is also unscaled.
		number = new MySprite(choppCanvas.gameDesign.getNumber(),
				choppCanvas.gameDesign.getNumber().getWidth() / 12,
				choppCanvas.gameDesign.getNumber().getHeight());
		bm = Bitmap.createScaledBitmap(choppCanvas.gameDesign.getFace(),
				(int) (choppCanvas.gameDesign.getFace().getWidth() * fM),
				(int) (choppCanvas.gameDesign.getFace().getHeight() * fM),
				false);
		face = new MySprite(bm);

        bm = Bitmap.createScaledBitmap(choppCanvas.gameDesign.getWeaIcon(),
                (int) (choppCanvas.gameDesign.getWeaIcon().getWidth() * fM),
                (int) (choppCanvas.gameDesign.getWeaIcon().getHeight() * fM),
                false);
        // The weapon image holds two frames side by side, so a frame is half the scaled width;
        // frame 1 is selected below.
        weaIcon = new MySprite(bm, bm.getWidth() / 2, bm.getHeight());

		key = new MySprite(choppCanvas.gameDesign.getKey2());

		// The key icon is anchored at the top right, at x = mW - 2 * keyWidth + 10.
		key.setPosition(CanvasManager.mW - key.getWidth() * 2 + 10, 5);

		choppCanvas.differ = 0;

		format.setPosition(0, CanvasManager.mH - format.getHeight());
		face.setPosition(CanvasManager.mW / 2, 0 );
		weaIcon.setFrame(1);
		weaIcon.setPosition(5, 15);

		if(bm!=null)
		{
			bm=null;
		}

	}

	private void formatObject(Canvas c, int key, int[] status, long score) {
		int i;

		// Each decimal character of the score is drawn as frame digit + 2, left to right, starting
		// 10 px past the weapon icon. For example, a score of 305 draws frames 5, 2 and 7.
		for (i = 0; i < String.valueOf(score).length(); i++) {
			number.setFrame(Integer.parseInt(String.valueOf(String.valueOf(
					score).charAt(i))) + 2);
			number.setPosition(number.getWidth() * i + weaIcon.getWidth() + 10, 5);
			number.paint(c);
		}

		// Draws one face per unit in status[1], spaced width + 5 apart, under the score row.
		for (i = 0; i < status[1]; i++) {
			face.setPosition((face.getWidth() + 5) * i + weaIcon.getWidth() + 10, number.getHeight() + 10);
			face.paint(c);
		}

		// so phu kien nguoi choi
		number.setPosition(this.key.getX() + this.key.getWidth() - 5, this.key.getY() + this.key.getHeight()/2 * 4 - number.getHeight() / 2);
		number.setFrame(0);
		number.paint(c);
		for (i = 0; i < String.valueOf(status[6]).length(); i++) {
			number.setPosition(this.key.getX() + this.key.getWidth()
					+ number.getWidth() * (i + 1) - 5, this.key.getY() + this.key.getHeight()/2 * 4
					- number.getHeight() / 2);
			number.setFrame(Integer.parseInt(String.valueOf(String.valueOf(
					status[6]).charAt(i))) + 2);
			number.paint(c);
		}

		number.setPosition(this.key.getX() + this.key.getWidth() - 5, this.key.getY() + this.key.getHeight()*15/4 - number.getHeight() / 2);
		number.setFrame(0);
		number.paint(c);
		for (i = 0; i < String.valueOf(status[7]).length(); i++) {
			number.setPosition(this.key.getX() + this.key.getWidth()
					+ number.getWidth() * (i + 1) - 5, this.key.getY() + this.key.getHeight()*15/4
					- number.getHeight() / 2);
			number.setFrame(Integer.parseInt(String.valueOf(String.valueOf(
					status[7]).charAt(i))) + 2);
			number.paint(c);
		}
	}

	public void formatAction(Canvas c, long score) {

		// Nothing is drawn until the canvas has a main sprite.
		if (choppCanvas.mainSprite != null) {
			// ve icon vu khi
			key.paint(c);
            weaIcon.paint(c);
			// ve phan thong tin format
			formatObject(c, choppCanvas.mainSprite.key,
					choppCanvas.status, score);

			// so cap do hien tai
			number.setPosition(this.key.getX() + this.key.getWidth() - 5,
					this.key.getY() + this.key.getHeight()/2
							- number.getHeight() / 2);
			// The level row sits at the key's mid-height. It draws frame currentLevel + 2, then
			// frames 1 and 5 in the next two columns. The level is a single frame, so it is not
			// split into digits like the other numbers.
			number.setFrame(CanvasManager.currentLevel + 2);
			number.paint(c);

            number.setPosition(
                    key.getX() + key.getWidth() - 5 + number.getWidth() * 1,
                    key.getY() + key.getHeight() / 2
                            - number.getHeight() / 2);
            number.setFrame(1);
            number.paint(c);

            number.setPosition(
                    key.getX() + key.getWidth() - 5 + number.getWidth() * 2,
                    key.getY() + key.getHeight() / 2
                            - number.getHeight() / 2);
            number.setFrame(5);
            number.paint(c);
		}
	}

}
