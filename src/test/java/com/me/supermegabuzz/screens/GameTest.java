package com.me.supermegabuzz.screens;

import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.me.supermegabuzz.SuperMegaBuzz;
import com.me.supermegabuzz.domain.Level;
import com.me.supermegabuzz.utils.PersistService;
import com.me.supermegabuzz.utils.TextPacker;
import java.awt.image.BufferedImage;
import java.io.File;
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

	@BeforeClass
	public static void startGame() throws Exception {
		System.setProperty("user.home", "target/home");
		LwjglApplicationConfiguration cfg = new LwjglApplicationConfiguration();
		cfg.forceExit = false;
		game = new SuperMegaBuzz();
		app = new LwjglApplication(game, cfg);
		until(() -> game.getScreen() instanceof SplashScreen);
		until(() -> game.getScreen() instanceof MainMenuScreen);
	}

	/** closes the game as its window would, then starts it again */
	static void restart() throws Exception {
		app.stop();
		Gdx.gl = null; // a new window must not touch the closed one's GL
		startGame();
	}

	static void until(BooleanSupplier condition) throws Exception {
		for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
		}
		assertTrue(condition.getAsBoolean());
	}

	/** runs the action on the game's thread and waits for the frame it is in to end */
	static void run(Runnable action) throws Exception {
		CountDownLatch done = new CountDownLatch(1);
		Gdx.app.postRunnable(() -> {
			action.run();
			Gdx.app.postRunnable(done::countDown);
		});
		assertTrue(done.await(10, TimeUnit.SECONDS));
	}

	static void click(String text) throws Exception {
		run(() -> {
			for (Actor actor : ((AbstractScreen) game.getScreen()).table.getChildren()) {
				if (actor instanceof TextButton && ((TextButton) actor).getText().toString().startsWith(text)) {
					((TextButton) actor).toggle();
				}
			}
		});
	}

	static Level firstLevel() {
		return game.getLevelProvider().getAvailableWorlds().get(0).getLevels().get(0);
	}

	@Test
	public void menuButtonsOpenTheirScreensAndBackReturns() throws Exception {
		run(game::moveToMainMenuScreen);
		String[] buttons = { "Options", "Credits" };
		Class<?>[] screens = { OptionsScreen.class, CreditsScreen.class };
		for (int i = 0; i < buttons.length; i++) {
			click(buttons[i]);
			assertEquals(screens[i], game.getScreen().getClass());
			click("Back");
			assertTrue(game.getScreen() instanceof MainMenuScreen);
		}
	}

	@Test
	public void progressIsKeptAndResetProgressIsSaved() throws Exception {
		firstLevel().setCompleted(true);
		firstLevel().setBestTime(5);
		restart();
		assertTrue(firstLevel().isCompleted());
		assertEquals(5, firstLevel().getBestTime(), 0);
		click("Options");
		click("Reset progress");
		assertFalse(firstLevel().isCompleted());
		restart();
		assertFalse(firstLevel().isCompleted());
	}

	@Test
	public void anUnreadableSaveFileGivesFreshWorlds() throws Exception {
		FileHandle file = Gdx.files.external(".supermegabuzz/levelprovider.json");
		file.writeString("not a save", false);
		assertEquals(2, new PersistService().retrieveLevelProvider().getAvailableWorlds().size());
		assertNotEquals("not a save", file.readString());
	}

	@Test
	public void textPackerPacksItsFolder() throws Exception {
		File sprites = new File("/Users/devuser/Development/workspace/supermegabuzz/super-mega-buzz-android/assets/gamesprites");
		sprites.mkdirs();
		ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_ARGB), "png", new File(sprites, "buzz.png"));
		new File("/temp/textures.pack").delete();
		TextPacker.main(new String[0]);
		assertTrue(new File("/temp/textures.pack").exists());
	}
}
