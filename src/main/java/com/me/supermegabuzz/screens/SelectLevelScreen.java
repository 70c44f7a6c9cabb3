/*
 * Rebuilds its buttons on every show, so completion and best times are current. Each level button
 * selects that level and leads to character selection.
 */
package com.me.supermegabuzz.screens;

import com.me.supermegabuzz.SuperMegaBuzz;
import com.me.supermegabuzz.domain.Level;

/**
 * Lists the levels of the selected world with their progress
 */
public class SelectLevelScreen extends AbstractScreen {

	public SelectLevelScreen(SuperMegaBuzz game) {
		super(game);
	}

	@Override
	public void show() {
		super.show();
		// Without clearing, each visit would add another copy of every row.
		table.clear();
		addLabel(game.getSelectedWorld().getWorldName());
		for (Level level : game.getSelectedWorld().getLevels()) {
			// A completed level reads like "Level 1 - completed, best 2.5 s".
			addButton("Level " + (level.getLevelNumber() + 1) + (level.isCompleted()
					? String.format(" - completed, best %.1f s", level.getBestTime()) : " - not completed"), () -> {
				game.setSelectedLevel(level);
				game.moveToSelectCharacterScreen();
			});
		}
		addButton("Back", game::moveToSelectWorldScreen);
	}
}
