package com.alnonix.openit;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;

/**
 * Runs the real game in a desktop window and hands a test the game inside its create(), where the
 * test drives it frame by frame as a user does; the window then closes.
 */
class GameRunner {

	interface Play {
		void run(Openit_main game) throws Exception;
	}

	/**
	 * The mode flags are static and would carry over from the previous test, so each run starts
	 * from a plain menu.
	 */
	static void play(final Play play) throws Throwable {
		Openit_main.single_player = false;
		Openit_main.AI_players = false;
		Openit_main.first_player = false;
		Openit_main.second_player = false;
		// A throw inside create() cannot leave the game loop, so it is kept here and rethrown once
		// the window has closed.
		final Throwable[] failure = new Throwable[1];
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		// Same size as the desktop launcher, so buttons and cells sit where the game lays them
		// out.
		config.setWindowedMode(480, 800);
		new Lwjgl3Application(new ApplicationAdapter() {
			@Override
			public void create() {
				Openit_main game = new Openit_main();
				game.create();
				try {
					play.run(game);
				} catch (Throwable t) {
					failure[0] = t;
				}
				// Ends the loop, so the constructor returns and play() can report the failure.
				Gdx.app.exit();
			}
		}, config);
		if (failure[0] != null) throw failure[0];
	}

	/** Renders frames until the condition holds, failing after max frames. */
	static void until(Openit_main game, int max, BooleanSupplier condition) {
		// The condition is checked before each frame, so nothing renders if it already holds.
		for (int i = 0; i < max && !condition.getAsBoolean(); i++) game.render();
		assertTrue("not reached in " + max + " frames", condition.getAsBoolean());
	}

	/** Taps the menu button with that index, as main_menu lays it out. */
	static void tapButton(Openit_main game, int index) {
		main_menu.my_button b = Openit_main.Mmenu.buttons[index];
		// Button y counts up from the bottom and touch y down from the top, so it is flipped
		// against Repaint.heg.
		Gdx.input.getInputProcessor().touchUp(b.x + b.width / 2, Repaint.heg - (b.y + b.height / 2), 0, 0);
		game.render();
	}

	/** Taps the centre of a board cell and renders the frame that reads it. */
	static void tapCell(Openit_main game, int row, int col) {
		InputProcessor input = Gdx.input.getInputProcessor();
		int x = (int) (Openit_main.paint.field_x + col * Openit_main.paint.cell_size + Openit_main.paint.cell_size / 2);
		int y = (int) (Openit_main.paint.field_y + row * Openit_main.paint.cell_size + Openit_main.paint.cell_size / 2);
		input.touchDown(x, y, 0, 0);
		input.touchUp(x, y, 0, 0);
		game.render();
	}

	static void fill(int value) {
		for (int[] line : Openit_main.garea) java.util.Arrays.fill(line, value);
	}

	static int sum() {
		int sum = 0;
		for (int[] line : Openit_main.garea) for (int v : line) sum += v;
		return sum;
	}
}
