/*
 * Runs one level. show loads the selected level's tile map and resets the player. render moves the
 * player box using the keys and the level's gravity and damp, collides it with the map, and draws
 * the map, the box and the HUD. Once the box passes the map's right edge, render calls finish,
 * which records completion and best time, reports to a linked game and moves on. When a link
 * exists, each frame also reads the rival's lines without blocking. hide frees the map that show
 * loaded.
 */
package com.me.supermegabuzz.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.me.supermegabuzz.SuperMegaBuzz;
import com.me.supermegabuzz.domain.Level;
import com.me.supermegabuzz.domain.World;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;

/**
 * Plays the selected level: the player, a box, runs right past the map's edge to finish it
 */
public class PlayScreen extends AbstractScreen {

	/**
	 * SIZE is the box's side in map units, RUN is the horizontal speed set while an arrow key is
	 * held, and JUMP is the upward speed a jump gives.
	 */
	private static final float SIZE = 24, RUN = 300, JUMP = 400;
	private final OrthographicCamera camera = new OrthographicCamera();
	private final ShapeRenderer shapes = new ShapeRenderer();
	final Label hud;
	private World world;
	private Level level;
	private TiledMap map;
	private OrthogonalTiledMapRenderer renderer;
	private float mapWidth, x, y, speedX, speedY, time;
	private boolean standing;
	private BufferedReader rivalReader;
	private String rival = "";

	public PlayScreen(SuperMegaBuzz game) {
		super(game);
		// Pins the table, and so the HUD label, to the top-left corner instead of the centre.
		table.top().left();
		hud = addLabel("");
	}

	@Override
	public void show() {
		super.show();
		world = game.getSelectedWorld();
		level = game.getSelectedLevel();
		map = new TmxMapLoader().load(level.getMapPath());
		renderer = new OrthogonalTiledMapRenderer(map);
		MapProperties properties = map.getProperties();
		// The map's width in pixels is its width in tiles times the tile width; for example, 100
		// tiles of 32 give 3200.
		mapWidth = properties.get("width", Integer.class) * properties.get("tilewidth", Integer.class);
		// The box starts at the map's bottom-left corner with no speed and the clock at zero.
		x = y = speedX = speedY = time = 0;
		// The link's stream is wrapped anew on each show; with no link, nothing is read.
		rivalReader = game.getLink() == null ? null
				: new BufferedReader(new InputStreamReader(game.getLink().getInputStream()));
	}

	@Override
	public void hide() {
		renderer.dispose();
		map.dispose();
	}

	@Override
	public void dispose() {
		super.dispose();
		shapes.dispose();
	}

	@Override
	public void resize(int width, int height) {
		super.resize(width, height);
		camera.setToOrtho(false, width, height);
	}

	@Override
	public void render(float delta) {
		if (Gdx.input.isKeyPressed(Keys.ESCAPE)) {
			game.moveToSelectLevelScreen();
		}
		if (Gdx.input.isKeyPressed(Keys.LEFT)) {
			speedX = -RUN;
		}
		if (Gdx.input.isKeyPressed(Keys.RIGHT)) {
			speedX = RUN;
		}
		// Jumping needs standing from the previous frame, so holding the key in the air does
		// nothing until the box lands.
		if (standing && (Gdx.input.isKeyPressed(Keys.UP) || Gdx.input.isKeyPressed(Keys.SPACE))) {
			speedY = JUMP;
		}
		speedY += level.getGravity() * delta;
		// Damp acts per frame: holding RIGHT sets 300 and this leaves 270, so the box moves 270
		// times delta.
		speedX *= level.getDamp();
		time += delta;
		// x and y move and collide separately, so a wall stops only the run and a floor stops only
		// the fall.
		x += speedX * delta;
		if (blocked()) {
			// Steps back rather than snapping to the tile edge, so the box can stop a few units
			// short of a wall.
			x -= speedX * delta;
			speedX = 0;
		}
		y += speedY * delta;
		// Cleared every frame, so walking off a ledge disables jumping until the box lands again.
		standing = false;
		if (blocked()) {
			y -= speedY * delta;
			// Only a blocked downward move counts as landing. Bumping a ceiling while rising stops
			// the rise but allows no jump.
			standing = speedY < 0;
			speedY = 0;
		}
		if (x > mapWidth) {
			finish();
		}
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		// The camera follows the box but never centres left of half the viewport. With an 800-wide
		// view it stays at 400 until x passes 400, so nothing left of the map shows.
		camera.position.x = Math.max(x, camera.viewportWidth / 2);
		camera.update();
		renderer.setView(camera);
		renderer.render();
		shapes.setProjectionMatrix(camera.combined);
		shapes.begin(ShapeType.Filled);
		shapes.setColor(game.getSelectedCharacter());
		shapes.rect(x, y, SIZE, SIZE);
		shapes.end();
		try {
			// ready checks for buffered text so the frame never waits on the network; the loop
			// keeps only the last line that arrived.
			while (rivalReader != null && rivalReader.ready()) {
				rival = "Rival: " + rivalReader.readLine();
			}
		} catch (IOException e) {
			rival = e.getMessage();
		}
		// Level numbers are shown from 1, so index 0 appears as level 1.
		hud.setText(String.format("%s  level %d  %.1f s\n%s", world.getWorldName(), level.getLevelNumber() + 1, time, rival));
		stage.act(delta);
		stage.draw();
	}

	/**
	 * whether the player is past the map's bottom or left edge or on a cell of a tile layer
	 */
	private boolean blocked() {
		// The map's left and bottom edges act as wall and floor. The right edge does not, so the
		// box can leave the map there and finish.
		if (x < 0 || y < 0) {
			return true;
		}
		for (MapLayer layer : map.getLayers()) {
			if (layer instanceof TiledMapTileLayer) {
				TiledMapTileLayer tiles = (TiledMapTileLayer) layer;
				// Corners 0 to 3 add (0,0), (SIZE,0), (0,SIZE) and (SIZE,SIZE). With 32-unit tiles
				// and x at 40, the left corners fall in column 1 and the right ones, at 64, in
				// column 2. Any cell in any tile layer blocks.
				for (int corner = 0; corner < 4; corner++) {
					if (tiles.getCell((int) ((x + corner % 2 * SIZE) / tiles.getTileWidth()),
							(int) ((y + corner / 2 * SIZE) / tiles.getTileHeight())) != null) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * records the finished level, then plays the next one or shows the worlds after the last
	 */
	private void finish() {
		level.setCompleted(true);
		// A best time of 0 means none yet, so the first finish is always kept, and later ones only
		// when faster.
		if (level.getBestTime() == 0 || time < level.getBestTime()) {
			level.setBestTime(time);
		}
		if (game.getLink() != null) {
			// Sends one line per finished level, such as "World 1 level 1: 3.2 s", which the other
			// game shows as its rival text.
			new PrintStream(game.getLink().getOutputStream(), true).printf("%s level %d: %.1f s\n",
					world.getWorldName(), level.getLevelNumber() + 1, time);
		}
		if (world.isLastLevel(level)) {
			world.setCompleted(true);
			game.moveToSelectWorldScreen();
		} else {
			game.setSelectedLevel(world.getNextLevel(level));
			game.moveToPlayScreen();
		}
	}
}
