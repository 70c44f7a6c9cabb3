/*
 * Gives every menu screen its layout and lifecycle. The constructor wires a table that fills the
 * stage, and subclasses fill that table with addLabel and addButton. show makes the stage take
 * input, and render clears the screen to black and draws the stage. Clicks reach the given
 * Runnable through a ChangeListener, which also fires when a button is toggled in code. The font
 * and stage belong to the screen and are freed in dispose; subclasses free anything else they
 * create.
 */
package com.me.supermegabuzz.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.me.supermegabuzz.SuperMegaBuzz;

/**
 * Base of every screen: the game and a stage whose centred table holds the screen's labels and
 * buttons, styled in code with the default font.
 */
public abstract class AbstractScreen implements Screen {

	protected final SuperMegaBuzz game;
	protected final BitmapFont font = new BitmapFont();
	protected final Stage stage = new Stage();
	protected final Table table = new Table();
	private final TextButtonStyle buttonStyle = new TextButtonStyle();

	public AbstractScreen(SuperMegaBuzz game) {
		this.game = game;
		buttonStyle.font = font;
		table.setFillParent(true);
		// Every cell, whether label or button, gets 6 units of padding on each side.
		table.defaults().pad(6);
		stage.addActor(table);
	}

	/**
	 * adds a label on a row of its own
	 */
	protected Label addLabel(String text) {
		Label label = new Label(text, new LabelStyle(font, Color.WHITE));
		table.add(label).row();
		// Returned so callers can rescale it or change its text later, as the status and HUD
		// labels do.
		return label;
	}

	/**
	 * adds a button on a row of its own that runs the action when clicked
	 */
	protected void addButton(String text, final Runnable action) {
		TextButton button = new TextButton(text, buttonStyle);
		button.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				action.run();
			}
		});
		table.add(button).row();
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		stage.act(delta);
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		// Keeps the aspect ratio, so the stage's view is not stretched when the window changes
		// shape.
		stage.setViewport(width, height, true);
	}

	@Override
	public void show() {
		// Needed on every show, since each screen has its own stage and only the stage set here
		// receives clicks.
		Gdx.input.setInputProcessor(stage);
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		stage.dispose();
		font.dispose();
	}
}
