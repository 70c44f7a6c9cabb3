/*
 * Main menu: a title at twice the font size, and buttons that each ask the game to switch to the
 * play, link, options or credits screen.
 */
package com.me.supermegabuzz.screens;

import com.me.supermegabuzz.SuperMegaBuzz;

/**
 * The main menu
 */
public class MainMenuScreen extends AbstractScreen {

	public MainMenuScreen(SuperMegaBuzz game) {
		super(game);
		addLabel("Super Mega Buzz").setFontScale(2);
		addButton("Play", game::moveToSelectWorldScreen);
		addButton("Join/Host game", game::moveToJoinHostGameScreen);
		addButton("Options", game::moveToOptionsScreen);
		addButton("Credits", game::moveToCreditsScreen);
	}
}
