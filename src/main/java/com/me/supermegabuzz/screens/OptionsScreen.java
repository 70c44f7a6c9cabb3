/*
 * Offers one action besides Back: it replaces the game's worlds with those of a newly built
 * LevelProvider, so every completion and best time starts over.
 */
package com.me.supermegabuzz.screens;

import com.me.supermegabuzz.SuperMegaBuzz;
import com.me.supermegabuzz.utils.LevelProvider;

/**
 * Options: reset the progress of every world
 */
public class OptionsScreen extends AbstractScreen {

	public OptionsScreen(final SuperMegaBuzz game) {
		super(game);
		addLabel("Options");
		// fresh worlds go into the provider that PersistService saves
		addButton("Reset progress", () -> game.getLevelProvider()
				.setAvailableWorlds(new LevelProvider().getAvailableWorlds()));
		addButton("Back", game::moveToMainMenuScreen);
	}
}
