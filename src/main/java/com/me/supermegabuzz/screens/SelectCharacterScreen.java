package com.me.supermegabuzz.screens;

import com.me.supermegabuzz.SuperMegaBuzz;

public class SelectCharacterScreen extends AbstractScreen {

	public SelectCharacterScreen(SuperMegaBuzz game) {
		super(game);
	}
}
