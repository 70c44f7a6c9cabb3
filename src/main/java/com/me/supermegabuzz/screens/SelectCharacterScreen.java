/*
 * Each character button stores its colour as the game's selected character, which PlayScreen uses
 * to fill the player box, and then starts the level. Back returns to the level list.
 */
package com.me.supermegabuzz.screens;

import com.badlogic.gdx.graphics.Color;
import com.me.supermegabuzz.SuperMegaBuzz;

/**
 * Lists the characters, each a name and the colour it is drawn in
 */
public class SelectCharacterScreen extends AbstractScreen {

	public SelectCharacterScreen(SuperMegaBuzz game) {
		super(game);
		addLabel("Choose a character");
		addCharacter("Red Buzz", Color.RED);
		addCharacter("Green Buzz", Color.GREEN);
		addCharacter("Blue Buzz", Color.BLUE);
		addButton("Back", game::moveToSelectLevelScreen);
	}

	private void addCharacter(String name, Color colour) {
		addButton(name, () -> {
			game.setSelectedCharacter(colour);
			game.moveToPlayScreen();
		});
	}
}
