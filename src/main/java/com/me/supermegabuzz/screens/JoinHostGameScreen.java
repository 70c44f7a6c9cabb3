/*
 * Lets the player link this game with another over TCP on a fixed port. The player either hosts
 * and waits for one connection, or joins the address typed in the field. Either way the socket is
 * handed to the game with setLink, where PlayScreen picks it up, and the status label shows
 * progress or the error's message.
 */
package com.me.supermegabuzz.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net.Protocol;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.net.ServerSocket;
import com.badlogic.gdx.net.Socket;
import com.badlogic.gdx.net.SocketHints;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldStyle;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.me.supermegabuzz.SuperMegaBuzz;

/**
 * Links this game to another over TCP, hosting or joining
 */
public class JoinHostGameScreen extends AbstractScreen {

	public static final int PORT = 7531;
	final TextField address = new TextField("localhost", new TextFieldStyle(font, Color.WHITE, null, null, null));
	final Label status;

	public JoinHostGameScreen(SuperMegaBuzz game) {
		super(game);
		table.add(address).row();
		addButton("Host game", this::host);
		addButton("Join game", this::join);
		status = addLabel("");
		addButton("Back", game::moveToMainMenuScreen);
	}

	/**
	 * waits for one player in the background, so the frame keeps drawing
	 */
	private void host() {
		try {
			// Opened on the render thread so that a failure, such as the port already being taken,
			// lands in the catch below.
			ServerSocket server = Gdx.net.newServerSocket(Protocol.TCP, PORT, null);
			status.setText("Waiting for a player on port " + PORT);
			// accept blocks, so it runs on its own thread. The server is disposed after the first
			// player connects, so only one player can join.
			new Thread(() -> {
				Socket link = server.accept(null);
				server.dispose();
				// The game and the label are changed back on the render thread rather than on the
				// accepting thread.
				Gdx.app.postRunnable(() -> {
					game.setLink(link);
					status.setText("Player joined");
				});
			}).start();
		} catch (GdxRuntimeException e) {
			status.setText(e.getMessage());
		}
	}

	private void join() {
		try {
			if (address.getText().isEmpty()) {
				// Thrown so that an empty address is reported through the same catch as a failed
				// connection.
				throw new GdxRuntimeException("Type the host's address");
			}
			// Connects before returning. If nobody is listening, the exception's message, which
			// names the host, becomes the status.
			game.setLink(Gdx.net.newClientSocket(Protocol.TCP, address.getText(), PORT, new SocketHints()));
			status.setText("Joined " + address.getText());
		} catch (GdxRuntimeException e) {
			status.setText(e.getMessage());
		}
	}
}
