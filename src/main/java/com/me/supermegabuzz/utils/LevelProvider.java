/*
 * Builds the game's catalogue of worlds and lets libGDX Json save and restore it. The constructor
 * makes two worlds of ten levels each, named "World 1" and "World 2", with map paths maps/map1.tmx
 * to maps/map20.tmx. write and read use the single key "availableWorlds". read replaces whatever
 * list the object held before.
 */
package com.me.supermegabuzz.utils;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.me.supermegabuzz.domain.Level;
import com.me.supermegabuzz.domain.World;

import java.util.ArrayList;
import java.util.List;

public class LevelProvider implements Json.Serializable {

	private List<World> availableWorlds = new ArrayList<>();
	
	public LevelProvider() {
		List<Level> auxLevelList = new ArrayList<Level>();

		// Game sub levels
		for (int i = 1; i <= 10; i++) {

			Level level = new Level("maps/map" + i + ".tmx");

			// Setup levels config
			switch (i) {

			case 2:
				level.setDamp(0.96f);
				break;

			case 3:
				level.setGravity(-300);
				break;
			}

			auxLevelList.add(level);
		}

		World auxWorld = new World(auxLevelList);
		auxWorld.setWorldName("World 1");

		availableWorlds.add(auxWorld);

		// World 2
		auxLevelList = new ArrayList<Level>();

		// Game sub levels
		for (int i = 11; i <= 20; i++) {
			auxLevelList.add(new Level("maps/map" + i + ".tmx"));
		}

		auxWorld = new World(auxLevelList);
		auxWorld.setWorldName("World 2");

		availableWorlds.add(auxWorld);
	}

	public List<World> getAvailableWorlds() {
		return availableWorlds;
	}

	public void setAvailableWorlds(List<World> availableWorlds) {
		this.availableWorlds = availableWorlds;
	}

	@Override
	public void write(Json json) {
		json.writeValue("availableWorlds", availableWorlds);
		
	}

	@SuppressWarnings("unchecked")
	@Override
	public void read(Json json, JsonValue jsonData) {
		// The element type World.class is passed because the generic type of ArrayList is erased
		// at runtime. The raw ArrayList result is why unchecked warnings are suppressed.
		this.availableWorlds = json.readValue("availableWorlds", ArrayList.class, World.class, jsonData);	
	}
	
	
}
