package com.me.supermegabuzz.screens;

import com.me.supermegabuzz.SuperMegaBuzz;

public class SelectWorldScreen extends AbstractScreen {

	public SelectWorldScreen(SuperMegaBuzz game) {
		super(game);
	}
}
