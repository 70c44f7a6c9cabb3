/*
 * Shows two lines of credits and a Back button that returns to the main menu; it keeps no state of
 * its own.
 */
package com.me.supermegabuzz.screens;

import com.me.supermegabuzz.SuperMegaBuzz;

/**
 * Credits
 */
public class CreditsScreen extends AbstractScreen {

	public CreditsScreen(SuperMegaBuzz game) {
		super(game);
		addLabel("Super Mega Buzz, a small platformer");
		addLabel("Made with libGDX");
		addButton("Back", game::moveToMainMenuScreen);
	}
}
