package com.me.supermegabuzz;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.net.Socket;
import com.me.supermegabuzz.domain.Level;
import com.me.supermegabuzz.domain.World;
import com.me.supermegabuzz.screens.AbstractScreen;
import com.me.supermegabuzz.screens.CreditsScreen;
import com.me.supermegabuzz.screens.JoinHostGameScreen;
import com.me.supermegabuzz.screens.MainMenuScreen;
import com.me.supermegabuzz.screens.OptionsScreen;
import com.me.supermegabuzz.screens.PlayScreen;
import com.me.supermegabuzz.screens.SelectCharacterScreen;
import com.me.supermegabuzz.screens.SelectLevelScreen;
import com.me.supermegabuzz.screens.SelectWorldScreen;
import com.me.supermegabuzz.screens.SplashScreen;
import com.me.supermegabuzz.utils.LevelProvider;
import com.me.supermegabuzz.utils.PersistService;

/**
 * Screens are built once in create and reused. Switching is deferred: moveTo* methods only record
 * a request, which render applies after the current frame.
 */
public class SuperMegaBuzz extends Game {

	public static final String LOG = SuperMegaBuzz.class.getSimpleName();
	private FPSLogger fpsLogger;
	/**
	 * Pending screen request; null means no change is due at the end of this frame.
	 */
	AbstractScreen nextScreen;
	MainMenuScreen mainMenuScreen;
	SplashScreen splashScreen;
	SelectWorldScreen selectWorldScreen;
	SelectLevelScreen selectLevelScreen;
	JoinHostGameScreen joinHostGameScreen;
	OptionsScreen optionsScreen;
	CreditsScreen creditsScreen;
	SelectCharacterScreen selectCharacterScreen;
	PlayScreen playScreen;
	
	private Level selectedLevel;
	private Color selectedCharacter;
	private Socket link;
	private World selectedWorld;
	private LevelProvider levelProvider;
	private PersistService persistService;
	
	@Override
	public void create () {
		splashScreen = new SplashScreen(this);
		mainMenuScreen = new MainMenuScreen(this);
		selectWorldScreen = new SelectWorldScreen(this);
		selectLevelScreen = new SelectLevelScreen(this);
		joinHostGameScreen = new JoinHostGameScreen(this);
		optionsScreen = new OptionsScreen(this);
		creditsScreen = new CreditsScreen(this);
		selectCharacterScreen = new SelectCharacterScreen(this);
		playScreen = new PlayScreen(this);
		// The persist service must exist before the level provider is read from it, and before
		// dispose calls persist.
		persistService = new PersistService();
		levelProvider = persistService.retrieveLevelProvider();
		Gdx.app.log(LOG, "Creating game");
		fpsLogger = new FPSLogger();
		// Only queues the splash screen, so the first frame renders with no screen set and the
		// switch happens at the end of that frame.
		moveToSplashScreen();
	}
	
	/**
	 * Calling one of these from inside a screen's render is fine: the active screen is not
	 * replaced until after it finishes drawing. A later call in the same frame overrides an
	 * earlier one.
	 */
	public void moveToSplashScreen(){
		nextScreen = splashScreen;
	}
	
	public void moveToMainMenuScreen(){
		nextScreen = mainMenuScreen;
	}
	
	public void moveToSelectWorldScreen(){
		nextScreen = selectWorldScreen;
	}
	
	public void moveToSelectLevelScreen(){
		nextScreen = selectLevelScreen;
	}
	
	public void moveToJoinHostGameScreen(){
		nextScreen = joinHostGameScreen;
	}
	
	public void moveToOptionsScreen(){
		nextScreen = optionsScreen;
	}
	
	public void moveToCreditsScreen(){
		nextScreen = creditsScreen;
	}
	
	public void moveToSelectCharacterScreen(){
		nextScreen = selectCharacterScreen;
	}
	
	public void moveToPlayScreen(){
		nextScreen = playScreen;
	}
	
	@Override
	public void dispose () {
		//persist levels data
		persistService.persist();
		
		super.dispose();
		mainMenuScreen.dispose();
		splashScreen.dispose();
		selectLevelScreen.dispose();
		joinHostGameScreen.dispose();
		optionsScreen.dispose();
		creditsScreen.dispose();
		selectWorldScreen.dispose();
		selectCharacterScreen.dispose();
		playScreen.dispose();
		Gdx.app.log(LOG, "Disposing game");
	}

	@Override
	public void render () {
		//we let the active screen draw itself
		super.render();
		// output the current FPS
		fpsLogger.log();
		
		//the requested screen change is applied only after rendering has finished
		if(nextScreen != null){
			// Cleared right after use so each request triggers exactly one setScreen call.
			setScreen(nextScreen);
			nextScreen = null;
		}
	}

	@Override
	public void resize(int width, int height){
		super.resize(width, height);
		Gdx.app.log(LOG, "Resizing game to: " + width + " x " + height);
	}
	
	@Override
	public void pause() {
		super.pause();
		Gdx.app.log(LOG, "Pausing game");
	}
	
	@Override
	public void resume() {
		super.resume();
		Gdx.app.log(LOG, "Resuming game");
	}

	/**
	 * The screen must not be null, because logging calls getClass on it.
	 */
	public void setScreen(AbstractScreen screen) {
		super.setScreen(screen);
		Gdx.app.log(LOG, "Setting screen: " + screen.getClass().getSimpleName());
	}
	
	/**
	 * setter for the selected level
	 * @param selectedLevel
	 */
	public void setSelectedLevel(Level selectedLevel) {
		this.selectedLevel = selectedLevel;
	}
	
	/**
	 * getter for selected level
	 * @return
	 */
	public Level getSelectedLevel(){
		return this.selectedLevel;
	}

	/**
	 * setter for the selected character, the colour the player is drawn in
	 * @param selectedCharacter
	 */
	public void setSelectedCharacter(Color selectedCharacter) {
		this.selectedCharacter = selectedCharacter;
	}

	/**
	 * getter for selected character
	 * @return
	 */
	public Color getSelectedCharacter() {
		return this.selectedCharacter;
	}

	/**
	 * setter for the link to the other player's game, null when not linked
	 * @param link
	 */
	public void setLink(Socket link) {
		this.link = link;
	}

	/**
	 * getter for the link
	 * @return
	 */
	public Socket getLink() {
		return this.link;
	}

	/**
	 * setter for the world selected by the user
	 * @param auxWorld
	 */
	public void setSelectedWorld(World auxWorld) {
		this.selectedWorld = auxWorld;
	}

	/**
	 * getter for selected world
	 * @return
	 */
	public World getSelectedWorld(){
		return this.selectedWorld;
	}

	/**
	 * getter for the level provider
	 * @return
	 */
	public LevelProvider getLevelProvider() {
		return levelProvider;
	}

	/**
	 * setter for the level provider
	 * @param levelProvider the levelProvider to set
	 */
	public void setLevelProvider(LevelProvider levelProvider) {
		this.levelProvider = levelProvider;
	}
}
