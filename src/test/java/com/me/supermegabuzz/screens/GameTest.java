/*
 * Starts the real game once and drives it from the test thread. run posts work to the game's
 * thread and waits for it; click toggles a button found by the start of its text; until polls a
 * condition. Keys are faked by swapping Gdx.input for a proxy that reports heldKey as held. All
 * tests share one game and its worlds, so each test sets the state it checks, and restart stops
 * the game and starts a new one to check what was saved.
 */
package com.me.supermegabuzz.screens;

import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.me.supermegabuzz.SuperMegaBuzz;
import com.me.supermegabuzz.domain.Level;
import com.me.supermegabuzz.domain.World;
import com.me.supermegabuzz.utils.PersistService;
import com.me.supermegabuzz.utils.TextPacker;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Proxy;
import java.net.Socket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import javax.imageio.ImageIO;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Drives the real game in a window (run under Xvfb); its save file lies under target/home.
 */
public class GameTest {

	static LwjglApplication app;
	static SuperMegaBuzz game;
	/** the key that the game's input reports held */
	static volatile int heldKey = -1;

	@BeforeClass
	public static void startGame() throws Exception {
		// Points the home directory, where the external save file lives, into the build folder.
		System.setProperty("user.home", "target/home");
		LwjglApplicationConfiguration cfg = new LwjglApplicationConfiguration();
		// Keeps the JVM alive when the game stops, so restart can start another one.
		cfg.forceExit = false;
		game = new SuperMegaBuzz();
		app = new LwjglApplication(game, cfg);
		Input input = Gdx.input;
		// Every call passes through to the real input except isKeyPressed for heldKey, which
		// answers true; -1 matches no key.
		Gdx.input = (Input) Proxy.newProxyInstance(Input.class.getClassLoader(), new Class[] { Input.class },
				(proxy, method, args) -> method.getName().equals("isKeyPressed") && args[0].equals(heldKey) ? true
						: method.invoke(input, args));
		until(() -> game.getScreen() instanceof SplashScreen);
		// Waits through the splash screen's two seconds.
		until(() -> game.getScreen() instanceof MainMenuScreen);
	}

	/** closes the game as its window would, then starts it again */
	static void restart() throws Exception {
		app.stop();
		Gdx.gl = null; // a new window must not touch the closed one's GL
		startGame();
	}

	static void until(BooleanSupplier condition) throws Exception {
		// Polls every 50 ms for up to 400 tries, about 20 seconds, then fails the test if the
		// condition still does not hold.
		for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
		}
		assertTrue(condition.getAsBoolean());
	}

	/** runs the action on the game's thread and waits for its frame to end */
	static void run(Runnable action) throws Exception {
		CountDownLatch done = new CountDownLatch(1);
		Gdx.app.postRunnable(() -> {
			action.run();
			// Posted from inside the action, so the latch opens in a later runnable pass, after
			// the action has returned.
			Gdx.app.postRunnable(done::countDown);
		});
		assertTrue(done.await(10, TimeUnit.SECONDS));
	}

	static TextButton button(String text) {
		for (Actor actor : ((AbstractScreen) game.getScreen()).table.getChildren()) {
			// Matches by prefix, so "World 1" finds "World 1 (completed)". A trailing space, as in
			// "Level 1 ", keeps "Level 10" from matching.
			if (actor instanceof TextButton && ((TextButton) actor).getText().toString().startsWith(text)) {
				return (TextButton) actor;
			}
		}
		throw new AssertionError("no button " + text);
	}

	static void click(String text) throws Exception {
		// toggle fires the same ChangeEvent a click would, so the button's action runs on the game
		// thread.
		run(button(text)::toggle);
	}

	static World firstWorld() {
		return game.getLevelProvider().getAvailableWorlds().get(0);
	}

	static Level firstLevel() {
		return firstWorld().getLevels().get(0);
	}

	static void play(World world, Level level) throws Exception {
		run(() -> {
			game.setSelectedWorld(world);
			game.setSelectedLevel(level);
			game.setSelectedCharacter(Color.RED);
			game.moveToPlayScreen();
		});
	}

	@Test
	public void menuButtonsOpenTheirScreensAndBackReturns() throws Exception {
		run(game::moveToMainMenuScreen);
		String[] buttons = { "Play", "Options", "Credits" };
		Class<?>[] screens = { SelectWorldScreen.class, OptionsScreen.class, CreditsScreen.class };
		for (int i = 0; i < buttons.length; i++) {
			click(buttons[i]);
			assertEquals(screens[i], game.getScreen().getClass());
			click("Back");
			assertTrue(game.getScreen() instanceof MainMenuScreen);
		}
	}

	@Test
	public void worldsLevelsAndCharactersLeadToPlayAndBack() throws Exception {
		// Sets progress before opening the lists, so their labels can be checked.
		firstWorld().setCompleted(true);
		firstLevel().setCompleted(true);
		firstLevel().setBestTime(2.5f);
		run(game::moveToSelectWorldScreen);
		click("World 1 (completed)");
		assertEquals("Level 1 - completed, best 2.5 s", button("Level 1 ").getText().toString());
		// Opens character selection for level 2; the two Backs then lead to the level list and the
		// world list.
		click("Level 2 ");
		click("Back");
		click("Back");
		assertTrue(game.getScreen() instanceof SelectWorldScreen);
		click("World 1");
		click("Level 2 ");
		click("Blue Buzz");
		assertEquals(1, game.getSelectedLevel().getLevelNumber());
		assertEquals(Color.BLUE, game.getSelectedCharacter());
		// Holding ESCAPE on the play screen returns to the level list. The key is released
		// afterwards so later tests start clean.
		heldKey = Keys.ESCAPE;
		until(() -> game.getScreen() instanceof SelectLevelScreen);
		heldKey = -1;
	}

	@Test
	public void finishingALevelRecordsItAndPlaysTheNextOrShowsTheWorlds() throws Exception {
		World world = firstWorld();
		Level first = world.getLevels().get(0), second = world.getLevels().get(1);
		// first has no best time, so its run is recorded. second has 0.5, which the run cannot
		// beat, so that value must stay.
		first.setBestTime(0);
		second.setBestTime(0.5f);
		play(world, first);
		heldKey = Keys.RIGHT;
		// Holding RIGHT runs through the first level, whose finish selects the second.
		until(() -> game.getSelectedLevel() == second);
		assertTrue(first.isCompleted() && first.getBestTime() > 1);
		until(() -> second.isCompleted());
		assertEquals(0.5f, second.getBestTime(), 0);
		// Level index 9 is the last, so finishing it marks the world completed and shows the world
		// list.
		play(world, world.getLevels().get(9));
		until(() -> game.getScreen() instanceof SelectWorldScreen);
		heldKey = -1;
		assertTrue(world.isCompleted());
	}

	@Test
	public void linkedGamesReportFinishedLevelsToEachOther() throws Exception {
		run(game::moveToJoinHostGameScreen);
		click("Host game");
		// A plain Java socket plays the other game's side, connecting to the port being hosted.
		try (Socket rival = new Socket("localhost", JoinHostGameScreen.PORT)) {
			until(() -> game.getLink() != null);
			rival.getOutputStream().write("World 2 level 4: 9.9 s\n".getBytes());
			play(firstWorld(), firstLevel());
			heldKey = Keys.RIGHT;
			// Blocks until finish sends its report for the first level.
			String report = new BufferedReader(new InputStreamReader(rival.getInputStream())).readLine();
			heldKey = -1;
			assertTrue(report.startsWith("World 1 level 1: "));
			// The line written before play shows up in the HUD as rival text.
			until(() -> ((PlayScreen) game.getScreen()).hud.getText().toString().endsWith("Rival: World 2 level 4: 9.9 s"));
		}
		// Cleared so later tests play without a link.
		game.setLink(null);
	}

	@Test
	public void joiningWhereNobodyHostsOrWithNoAddressShowsTheError() throws Exception {
		run(game::moveToJoinHostGameScreen);
		JoinHostGameScreen screen = (JoinHostGameScreen) game.getScreen();
		click("Join game");
		// Nobody listens on localhost, so the connection fails and its message is shown.
		assertTrue(screen.status.getText().toString().startsWith("Error making a socket connection to localhost"));
		run(() -> screen.address.setText(""));
		click("Join game");
		assertEquals("Type the host's address", screen.status.getText().toString());
		assertNull(game.getLink());
	}

	@Test
	public void progressIsKeptAndResetProgressIsSaved() throws Exception {
		firstLevel().setCompleted(true);
		firstLevel().setBestTime(5);
		// Reloads the game, so the progress must now come from the save file.
		restart();
		assertTrue(firstLevel().isCompleted());
		assertEquals(5, firstLevel().getBestTime(), 0);
		click("Options");
		// Reset progress replaces the worlds, so firstLevel now reads a fresh level. The second
		// restart shows that the reset was saved.
		click("Reset progress");
		assertFalse(firstLevel().isCompleted());
		restart();
		assertFalse(firstLevel().isCompleted());
	}

	@Test
	public void anUnreadableSaveFileGivesFreshWorlds() throws Exception {
		FileHandle file = Gdx.files.external(".supermegabuzz/levelprovider.json");
		file.writeString("not a save", false);
		// Loading a file that is not valid save data gives two fresh worlds and rewrites the file.
		assertEquals(2, new PersistService().retrieveLevelProvider().getAvailableWorlds().size());
		assertNotEquals("not a save", file.readString());
	}

	@Test
	public void textPackerPacksItsFolder() throws Exception {
		File sprites = new File("/Users/devuser/Development/workspace/supermegabuzz/super-mega-buzz-android/assets/gamesprites");
		// Creates the folder TextPacker reads, puts one blank 8 by 8 image in it and removes any
		// old pack, so the check sees a newly written file.
		sprites.mkdirs();
		ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_ARGB), "png", new File(sprites, "buzz.png"));
		new File("/temp/textures.pack").delete();
		TextPacker.main(new String[0]);
		assertTrue(new File("/temp/textures.pack").exists());
	}
}
