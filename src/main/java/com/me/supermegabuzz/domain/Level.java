/*
 * Holds one level's map path, its number within its world, the player's progress on it, and the
 * two physics values that PlayScreen reads every frame.
 */
package com.me.supermegabuzz.domain;

/**
 * One level of a world: its map, its physics and the player's progress
 */
public class Level {

	private String mapPath;
	private int levelNumber;
	private boolean completed;
	private int highScore;
	/**
	 * Zero means no finish yet, so PlayScreen keeps the first finish time whatever it is, and
	 * after that only faster ones.
	 */
	private float bestTime;
	/**
	 * Multiplied into the horizontal speed once per frame, not per second. With no key held, a run
	 * speed of 300 becomes 270 after one frame and 243 after two.
	 */
	private float damp = 0.9f;
	/**
	 * Negative values pull down. At 60 frames a second this lowers the vertical speed by 10 per
	 * frame, so a jump of 400 peaks after about two thirds of a second.
	 */
	private float gravity = -600;

	/**
	 * for libgdx Json
	 */
	private Level() {
	}

	/**
	 * @param mapPath internal path of the level's tmx map
	 */
	public Level(String mapPath) {
		this.mapPath = mapPath;
	}

	/** getter for mapPath */
	public String getMapPath() {
		return mapPath;
	}

	/** getter for levelNumber, 0 to 9 */
	public int getLevelNumber() {
		return levelNumber;
	}

	/** setter for levelNumber */
	public void setLevelNumber(int levelNumber) {
		this.levelNumber = levelNumber;
	}

	/** getter for completed */
	public boolean isCompleted() {
		return completed;
	}

	/** setter for completed */
	public void setCompleted(boolean completed) {
		this.completed = completed;
	}

	/** setter for highScore */
	public void setHighScore(int highScore) {
		this.highScore = highScore;
	}

	/** getter for bestTime in seconds, 0 when none */
	public float getBestTime() {
		return bestTime;
	}

	/** setter for bestTime */
	public void setBestTime(float bestTime) {
		this.bestTime = bestTime;
	}

	/** getter for damp, the horizontal speed kept each frame */
	public float getDamp() {
		return damp;
	}

	/** setter for damp */
	public void setDamp(float damp) {
		this.damp = damp;
	}

	/** getter for gravity, added to the vertical speed each second */
	public float getGravity() {
		return gravity;
	}

	/** setter for gravity */
	public void setGravity(float gravity) {
		this.gravity = gravity;
	}
}
