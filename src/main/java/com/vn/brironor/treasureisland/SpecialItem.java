/*
 * Runs the stage objects that react to the player or to skills: a lamp that shows a hidden bridge
 * for a while, a cannon that adds Skill objects, a plant that opens a dialog once and makes a
 * falling player jump, a gate, and a spring. The constructor picks the sprite by kind, positions
 * it and inserts it into the player's layer manager. action is called each tick and sends the item
 * to one handler by kind. Every handler keeps its state in timeAction, and skillVector is the very
 * Vector the Chopper holds, so skills added here join the player's list.
 */
package com.vn.brironor.treasureisland;

import android.graphics.Canvas;

import java.io.IOException;
import java.util.Vector;

class SpecialItem extends Item {
	Vector<Object> skillVector;
	BridgeItem bridgeItem;
	private boolean talking;

	/**
	 * dy is the item's bottom edge: the stored dy is moved up by the sprite height, so dy 224 with
	 * a 32 pixel sprite puts the top at 192.
	 */
	public SpecialItem (Chopper mainSprite, int dx, int dy, int kind)
			throws IOException {
		gameDesign = mainSprite.gameDesign;
		this.kind = kind;
		skillVector = mainSprite.skillVector;
		if (kind == 0) {
			// Kinds 0 and 1 build a hidden bridge 7 pixels above the sprite top; kind 0 puts it 26
			// pixels right, kind 1 mirrors sprite and bridge and puts it 120 pixels left.
			bridgeItem = new BridgeItem (mainSprite, dx + 26, dy
					- 7 - sprite.getHeight (), 1, 0);
			bridgeItem.sprite.setVisible (false);
		} else if (kind == 1) {
			sprite.setTransform (2);
			bridgeItem = new BridgeItem (mainSprite,
					dx - 120, dy
							- 7 - sprite.getHeight (),
					1, 0);
			bridgeItem.sprite.setTransform (2);
			bridgeItem.sprite.setVisible (false);
		} else if (kind == 2) {
			sprite = new MySprite (gameDesign.getSpecial2 (),
					gameDesign.getSpecial2 ().getWidth (), gameDesign
							.getSpecial2 ().getHeight ());
			sprite.setFrameSequence (gameDesign.CANNONseq001);
		} else if (kind == 3) {
			sprite = new MySprite (gameDesign.getSpecial2 (),
					gameDesign.getSpecial2 ().getWidth (), gameDesign
							.getSpecial2 ().getHeight ());
			sprite.setTransform (2);
			sprite.setFrameSequence (gameDesign.CANNONseq001);
		} else if (kind == 4 || kind == -4) {
			// The plant sheet holds three frames side by side, so each frame is a third of the
			// image width; kind -4 uses the second sequence and is driven by springAction.
			sprite = new MySprite (gameDesign.getPlant (), gameDesign
					.getPlant ().getWidth ()
					/ 3, gameDesign.getPlant ().getHeight ());
			if (kind == -4)
				sprite.setFrameSequence (gameDesign.PLANTseq002);
			else
				sprite.setFrameSequence (gameDesign.PLANTseq001);
		} else if (kind == 5) {
			sprite = new MySprite (gameDesign.getGate ());
		} else if (kind == 6) {
			sprite = new MySprite (gameDesign.getSpring (), gameDesign
					.getSpring ().getWidth (), gameDesign.getSpring ()
					.getHeight ()
					/ 3);
			sprite.setFrameSequence (gameDesign.SPRINGseq001);
		}
		this.dx = dx;
		this.dy = dy - sprite.getHeight ();
		mainSprite.layerManager.insert (sprite);
		sprite.setPosition (this.dx, this.dy);
	}

	/**
	 * timeAction 0 means idle; the first Skill of any kind touching the lamp stores the time and
	 * shows the bridge, and 6000 ms later the bridge hides and stopOnAir is reset. The bridge's
	 * own action runs every tick, shown or not.
	 */
	private void lampAction (Canvas c, Chopper mainSprite) {
		if (timeAction == 0) {
			for (int i = 0; i < skillVector.size (); i++) {
				Skill skill = (Skill) skillVector.elementAt (i);
				if (skill.sprite.collidesWith (sprite, true)) {
					timeAction = System.currentTimeMillis ();
					bridgeItem.sprite.setVisible (true);
					break;
				}
			}
		} else {
			if (System.currentTimeMillis () - timeAction >= 6000) {
				timeAction = 0;
				bridgeItem.sprite.setVisible (false);
				mainSprite.stopOnAir = 0;
			}
		}
		bridgeItem.action (c, mainSprite);
	}

	/**
	 * timeAction is a flag here, 1 while a firing cycle plays; the last frame clears it, so each
	 * cycle needs a new hit.
	 */
	private void cannonAction (Chopper mainSprite) {
		if (timeAction == 0)
			for (int i = 0; i < skillVector.size (); i++) {
				Skill skill = (Skill) skillVector.elementAt (i);
				if (skill.sprite.collidesWith (sprite, true)) {
					timeAction = 1;
					break;
				}
			}
		else {
			if (sprite.getFrame () == sprite.getFrameSequenceLength () - 1) {
				timeAction = 0;
				sprite.nextFrame ();
			} else {
				// Frame 5 adds a kind 6 Skill, with 1 from dx+48 for kind 2 and -1 from dx+3 for
				// the mirrored kind 3; if creating it throws, no Skill is added and the animation
				// goes on.
				if (sprite.getFrame () == 5) {
					if (kind == 2)
						try {
							skillVector.addElement (new Skill (mainSprite, dx
									+ 48, dy
									+ 10, 6, 1));
						} catch (IOException e) {
						}
					else
						try {
							skillVector.addElement (new Skill (mainSprite, dx
									+ 3, dy
									+ 10, 6, -1));
						} catch (IOException e) {
						}
				}
				sprite.nextFrame ();
			}
		}
	}

	private void plantAction (Chopper mainSprite, Canvas c) {
		if (mainSprite.sprite.collidesWith (sprite, false)) {
			// Status 4 is multiplied by 43, so this check fails from then on and the dialog shows
			// only once; a status of 0 is already divisible and shows nothing.
			if (mainSprite.softRightPress
					&& (mainSprite.getStatus (4) % 43 != 0)) {
				mainSprite.setStatus (4, mainSprite.getStatus (4) * 43);
				talking = true;
				mainSprite.softRightPress = false;
				try {
					mainSprite.dialogForm.setBitmap (gameDesign.getT3 ());
				} catch (IOException e) {
					e.printStackTrace ();
				}
				mainSprite.dialogForm
						.setStr (
								"\\ 0000 Potion will help the tree grow large quickly.\\ 0000 Click on the potion to select and click the red circle button to use.",
								mainSprite.getWidth / 2 - 64,
								(mainSprite.getHeight - mainSprite.differ) / 2,
								0xff0000ff, 0xff3c94ff, 3, true, 128, 60);
			}
		} else
			talking = false;
		// Only a Skill with kindOfSkill 2 grows the plant; it stays grown 5000 ms, then returns to
		// frame 0.
		if (timeAction == 0) {
			for (int i = 0; i < skillVector.size (); i++) {
				Skill skill = (Skill) skillVector.elementAt (i);
				if (skill.sprite.collidesWith (sprite, true)
						&& skill.kindOfSkill == 2) {
					timeAction = System.currentTimeMillis ();
					sprite.nextFrame ();
					break;
				}
			}
		} else {
			if (System.currentTimeMillis () - timeAction >= 5000) {
				timeAction = 0;
				sprite.setFrame (0);
			} else {
				// While grown the plant rests on frame 1; a landing steps to frame 2, later ticks
				// play to the last frame and go back to 1, e.g. with four frames 1, 2, 3, 1.
				if (sprite.getFrame () < sprite.getFrameSequenceLength () - 1
						&& sprite.getFrame () != 1)
					sprite.nextFrame ();
				else
					sprite.setFrame (1);
				if (mainSprite.dieState == 0 && mainSprite.isFalling
						&& sprite.collidesWith (mainSprite.sprite, true)) {
					// dif is the gap between the player's feet and the item top; a landing counts
					// only within 56 times CanvasManager.tl.
					int dif = Math
							.abs (mainSprite.sprite.getY ()
									+ mainSprite.sprite.getHeight () - dy);
					if (dif <= 56.0F * CanvasManager.tl) {
						sprite.nextFrame ();
						mainSprite
								.nextJumping ((int) (18.0F * CanvasManager.tl3));
					}
				}
			}
		}
	}

	/**
	 * With key equal to 3 the gate sets nextStage to 2; otherwise timeAction goes from 0 to 1 once
	 * and stays.
	 */
	private void gateAction (Chopper mainSprite) {
		if (sprite.collidesWith (mainSprite.sprite, true)) {
			if (mainSprite.key == 3) {
				mainSprite.nextStage = 2;
			} else if (timeAction == 0)
				timeAction++;
		}
	}

	private void springAction (Chopper mainSprite) {
		// timeAction stays 1 while the frames play until getFrame returns 0; only then can a new
		// landing count, and it gives 16 times tl3, less than the plant's 18.
		if (timeAction == 1) {
			if (sprite.getFrame () == 0)
				timeAction = 0;
			else
				sprite.nextFrame ();
		} else {
			if (mainSprite.isFalling && mainSprite.dieState == 0
					&& sprite.collidesWith (mainSprite.sprite, true)) {
				int dif = Math.abs (mainSprite.sprite.getY ()
						+ mainSprite.sprite.getHeight () - dy);
				if (dif <= 56.0F * CanvasManager.tl) {
					timeAction = 1;
					sprite.nextFrame ();
					mainSprite
							.nextJumping ((int) (16.0F * CanvasManager.tl3));
				}
			}
		}
	}

	@Override
	public void action (Canvas c, Chopper mainSprite) {
		// Kinds 2, 3 and any kind not listed here fall through to cannonAction.
		if (kind == 4)
			plantAction (mainSprite, c);
		else if (kind == 5)
			gateAction (mainSprite);
		else if (kind == 0 || kind == 1)
			lampAction (c, mainSprite);
		else if (kind == -4 || kind == 6)
			springAction (mainSprite);
		else
			cannonAction (mainSprite);
	}
}
