/*
 * Rebuilds its buttons on every show from the game's LevelProvider, marking completed worlds. A
 * world button selects that world and opens its level list.
 */
package com.me.supermegabuzz.screens;

import com.me.supermegabuzz.SuperMegaBuzz;
import com.me.supermegabuzz.domain.World;

/**
 * Lists the worlds with their progress
 */
public class SelectWorldScreen extends AbstractScreen {

	public SelectWorldScreen(SuperMegaBuzz game) {
		super(game);
	}

	@Override
	public void show() {
		super.show();
		// Removes the rows added by the previous show before adding new ones.
		table.clear();
		addLabel("Choose a world");
		for (World world : game.getLevelProvider().getAvailableWorlds()) {
			addButton(world.getWorldName() + (world.isCompleted() ? " (completed)" : ""), () -> {
				game.setSelectedWorld(world);
				game.moveToSelectLevelScreen();
			});
		}
		addButton("Back", game::moveToMainMenuScreen);
	}
}
