package com.me.supermegabuzz.screens;

import com.me.supermegabuzz.SuperMegaBuzz;

public class PlayScreen extends AbstractScreen {

	public PlayScreen(SuperMegaBuzz game) {
		super(game);
	}
}
