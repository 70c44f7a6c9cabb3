/*
 * Starts the game on the desktop in an 800 by 480 window titled Super Mega Buzz, handing a new
 * SuperMegaBuzz to the LWJGL backend.
 */
package com.me.supermegabuzz;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;

/**
 * Desktop start of the game
 */
public class Main {

	public static void main(String[] args) {
		LwjglApplicationConfiguration cfg = new LwjglApplicationConfiguration();
		cfg.title = "Super Mega Buzz";
		cfg.width = 800;
		cfg.height = 480;
		new LwjglApplication(new SuperMegaBuzz(), cfg);
	}
}
