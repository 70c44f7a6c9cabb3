package com.me.supermegabuzz.domain;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

import java.util.Arrays;
import java.util.List;

/**
 * Represents a whole world with a name and a list of levels
 *
 */
public class World implements Json.Serializable {

    /**
     * Always 10 slots, and each level's index matches its level number. getNextLevel and
     * isLastLevel depend on this.
     */
    private Level[] levels = new Level[10];
    private boolean completed = false;
    private String worldName = "";

    /**
     * default constructor
     */
    public World() {
    }

    /**
     * parametric constructor
     * @param levelList
     */
    public World(List<Level> levelList) {
        this.completed = false;
        //initial validation
        if (levelList.size() != 10) {
            throw new IllegalArgumentException("Expected an array with 10 elements");
        }
        // The given Level objects are renumbered 0 to 9 by list position and their progress is
        // reset in place.
        for (int i = 0; i < levelList.size(); i++) {
            Level auxLevel = levelList.get(i);
            auxLevel.setLevelNumber(i);
            auxLevel.setCompleted(false);
            auxLevel.setHighScore(0);
            auxLevel.setBestTime(0);
            levels[i] = auxLevel;
        }
    }

    /**
     * getter for levels
     *
     * @return
     */
    public List<Level> getLevels() {
        // Fixed-size view backed by the array. Set writes through, and add or remove throw
        // UnsupportedOperationException.
        return Arrays.asList(levels);
    }

    /**
     * returns the next level relative to a level or null if there are no more levels
     *
     * @param level
     * @return
     */
    public Level getNextLevel(Level level) {
        // For example, level number 3 returns levels[4], and 9 returns null.
        int i = level.getLevelNumber();
        if (i < 9) {
            i++;
            return levels[i];
        }
        return null;

    }

    /**
     * getter for completed
     *
     * @return
     */
    public boolean isCompleted() {
        return completed;
    }

    /**
     * setter for completed
     *
     * @param completed
     */
    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    /**
     * getter for worldName
     *
     * @return
     */
    public String getWorldName() {
        return worldName;
    }

    /**
     * setter for worldName
     *
     * @param worldName
     */
    public void setWorldName(String worldName) {
        this.worldName = worldName;
    }

    /**
     * assesses whether a passed level is last or not
     *
     * @param level
     * @return
     */
    public boolean isLastLevel(Level level) {
        // A null level throws NullPointerException.
        if (level.equals(levels[9])) {
            return true;
        }
        return false;
    }

	@Override
	public void write(Json json) {
		json.writeValue("levels", levels);
		json.writeValue("completed", completed);
		json.writeValue("worldName", worldName);

	}

	@Override
	public void read(Json json, JsonValue jsonData) {
		// The keys must match those used in write.
		levels = json.readValue("levels", Level[].class, jsonData);
		completed = json.readValue("completed", Boolean.class, jsonData);
		worldName = json.readValue("worldName", String.class, jsonData);
	}

}
