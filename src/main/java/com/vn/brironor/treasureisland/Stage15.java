/*
 * Sets up a level whose constructor first calls setVector(mainSprite), then lays a repeating strip
 * of foreground scenes along row 8 before adding special items, traps, bridges, three keys and two
 * WeaponEnemy objects. Each position is a column times width and a row times height, with some
 * pixel offsets.
 */
package com.vn.brironor.treasureisland;

import java.io.IOException;

class Stage15 extends StageScene
{
	public Stage15(Chopper mainSprite) throws IOException
	{
		setVector(mainSprite);
		
		// HIGH fixes the y of each strip piece at row 8. The loop steps i by 32 while i <
		// mainSprite.getWidth, so a getWidth of 100 gives x = 0, 32, 64 and 96, four scenes, and a
		// getWidth of 0 or less adds none.
		final int HIGH = height*8;
		for (int i = 0; i < mainSprite.getWidth; i += 32)
			foregroundVector.addElement(new SceneCreate(mainSprite, null, gameDesign.getFireFLOW(), i, HIGH, 1, 1, 3));
		
		itemVector.addElement(new SpecialItem(mainSprite, width*22, height*6, 6));
		itemVector.addElement(new SpecialItem(mainSprite, width*35, height*6, 6));
		
		// Fourteen TrapItem objects, each with last argument 4, sit on row 10, two rows past the
		// strip at row 8.
		itemVector.addElement(new TrapItem(mainSprite, width*12, height*10, 4));
		itemVector.addElement(new TrapItem(mainSprite, width*13, height*10, 4));
		itemVector.addElement(new TrapItem(mainSprite, width*17+16, height*10, 4));
		itemVector.addElement(new TrapItem(mainSprite, width*21, height*10, 4));
		itemVector.addElement(new TrapItem(mainSprite, width*23, height*10, 4));
		itemVector.addElement(new TrapItem(mainSprite, width*27-16, height*10, 4));
		
		itemVector.addElement(new TrapItem(mainSprite, width*45, height*10, 4));
		itemVector.addElement(new TrapItem(mainSprite, width*46, height*10, 4));
		
		itemVector.addElement(new TrapItem(mainSprite, width*53, height*10, 4));
		itemVector.addElement(new TrapItem(mainSprite, width*54, height*10, 4));
		
		itemVector.addElement(new TrapItem(mainSprite, width*63, height*10, 4));
		itemVector.addElement(new TrapItem(mainSprite, width*65, height*10, 4));
		itemVector.addElement(new TrapItem(mainSprite, width*67, height*10, 4));
		itemVector.addElement(new TrapItem(mainSprite, width*69, height*10, 4));
		
		itemVector.addElement(new BridgeItem(mainSprite, width*28, height*0, 0, 1));
		itemVector.addElement(new BridgeItem(mainSprite, width*46, height*6, 0, 3));
		itemVector.addElement(new BridgeItem(mainSprite, width*67, height*4, 0, 1));
		itemVector.addElement(new BridgeItem(mainSprite, width*63, height*5, 0, 3));
		
		itemVector.addElement(new SpecialItem(mainSprite, width*74, height*4+(int)(8.3f*CanvasManager.tl1), 5));
		
		// height*-2 gives y = -2*height, two rows before row 0.
		itemVector.addElement(new KeyItem(mainSprite, width*24, height*-2, 0));
		itemVector.addElement(new KeyItem(mainSprite, width*41, height*6, 0));
		itemVector.addElement(new KeyItem(mainSprite, width*68, height*4, 0));
		
		enemyVector.addElement(new WeaponEnemy(mainSprite, width*21+16, height*1, 1));
		enemyVector.addElement(new WeaponEnemy(mainSprite, width*37, height*2, 0));
	}
}
