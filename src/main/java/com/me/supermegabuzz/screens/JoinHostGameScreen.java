package com.me.supermegabuzz.screens;

import com.me.supermegabuzz.SuperMegaBuzz;

public class JoinHostGameScreen extends AbstractScreen {

	public JoinHostGameScreen(SuperMegaBuzz game) {
		super(game);
	}
}
