package com.me.supermegabuzz.utils;

import com.badlogic.gdx.tools.imagepacker.TexturePacker2;

/**
 * 
 * Executed to pack textures into a single file
 * 
 */
public class TextPacker {

	/**
	 * 
	 * TODO: move to relative path or absolute pah for any desktop developer
	 * 
	 */
	public static void main(String[] args) {

		// Absolute, machine-specific paths; the output lands as textures.pack under /temp/.
		TexturePacker2.process("/Users/devuser/Development/workspace/"
				+ "supermegabuzz/super-mega-buzz-android/assets/gamesprites/",
				"/temp/", "textures.pack");

	}

}
