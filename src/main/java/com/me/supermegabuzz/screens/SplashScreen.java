/*
 * Shows the title at three times the font size and moves to the main menu once more than two
 * seconds have passed since show, or on a touch.
 */
package com.me.supermegabuzz.screens;

import com.badlogic.gdx.Gdx;
import com.me.supermegabuzz.SuperMegaBuzz;

/**
 * Shows the title, then the main menu after two seconds or a click
 */
public class SplashScreen extends AbstractScreen {

	private float time;

	public SplashScreen(SuperMegaBuzz game) {
		super(game);
		addLabel("Super Mega Buzz").setFontScale(3);
	}

	@Override
	public void show() {
		super.show();
		// Reset so that a later show waits the full two seconds again.
		time = 0;
	}

	@Override
	public void render(float delta) {
		super.render(delta);
		time += delta;
		if (time > 2 || Gdx.input.justTouched()) {
			game.moveToMainMenuScreen();
		}
	}
}
