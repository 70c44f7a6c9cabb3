package com.me.supermegabuzz.screens;

import com.me.supermegabuzz.SuperMegaBuzz;

public class SelectLevelScreen extends AbstractScreen {

	public SelectLevelScreen(SuperMegaBuzz game) {
		super(game);
	}
}
