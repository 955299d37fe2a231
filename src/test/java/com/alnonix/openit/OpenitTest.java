/*
 * Plays the game through its menu and board. Each test taps buttons and cells with GameRunner,
 * renders frames with until() while the cursor or the AI moves, and then checks the static state
 * and the processor's state, row, col and scores. Button 0 opens the sides, 3 and 4, and a side
 * opens the levels, 5 to 7; 1 starts a two-player game and 2 a game played with no taps.
 */
package com.alnonix.openit;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import org.junit.Test;

import java.lang.reflect.Proxy;

import static com.alnonix.openit.GameRunner.*;
import static org.junit.Assert.*;

/** One test a job of the game, each played through the menu and the board as a user does. */
public class OpenitTest {

	@Test
	public void menuOffersSideThenLevelAndStartsTwoPlayerGames() throws Throwable {
		play(game -> {
			main_menu.my_button[] b = Openit_main.Mmenu.buttons;
			tapButton(game, 0);
			assertFalse(b[0].visible || b[1].visible || b[2].visible);
			assertTrue(b[3].visible && b[4].visible);
			tapButton(game, 3);
			assertTrue(Openit_main.first_player);
			assertTrue(b[5].visible && b[6].visible && b[7].visible);
			assertFalse(b[3].visible);
			tapButton(game, 7);
			// Index 7 gives difficulity 2 and starts the game at once, so the menu closes.
			assertEquals(2, Openit_main.player_AI.difficulity);
			assertTrue(Openit_main.single_player);
			assertFalse(Openit_main.show_main_menu);
		});
		play(game -> {
			tapButton(game, 1);
			assertFalse(Openit_main.show_main_menu);
			assertFalse(Openit_main.single_player || Openit_main.AI_players);
			assertSame(Openit_main.button_events, Gdx.input.getInputProcessor());
		});
	}

	@Test
	public void twoPlayersChooseAndConfirmAlongTheirLines() throws Throwable {
		play(game -> {
			tapButton(game, 1);
			my_processor p = Openit_main.processor;
			// Every cell holds 3 except the empty (4,6) and the -7 at (4,5) used below; the first
			// two taps leave state and col unchanged.
			fill(3);
			Openit_main.garea[4][6] = 0;
			Openit_main.garea[4][5] = -7;
			tapCell(game, 2, 1);
			tapCell(game, 4, 6);
			assertEquals(my_processor.waiting_turn, p.state);
			assertEquals(0, p.col);

			tapCell(game, 4, 2);
			until(game, 300, () -> p.state == my_processor.player_move);
			// The first tap on a cell moves the cursor there, and player_move returns once cur_x
			// reaches column 2, less cur_sd.
			assertEquals(2 * Openit_main.paint.cell_size - p.cur_sd, p.cur_x, 0);
			tapCell(game, 4, 5);
			until(game, 300, () -> p.state == my_processor.player_move);
			assertEquals(5, p.col);
			assertEquals(0, p.score_p1);
			// A second tap on the cursor's cell confirms it: the -7 goes to player one, the cell
			// becomes 0, and the choice passes to the column.
			tapCell(game, 4, 5);
			assertEquals(-7, p.score_p1);
			assertEquals(0, Openit_main.garea[4][5]);
			assertEquals(my_processor.waitint_turn_on_the_column, p.state);

			// Player two must now pick in column 5, so (4,3) is ignored; taking the 3 at (1,5)
			// moves the next choice to row 1.
			tapCell(game, 4, 3);
			assertEquals(my_processor.waitint_turn_on_the_column, p.state);
			tapCell(game, 1, 5);
			until(game, 300, () -> p.state == my_processor.player_move);
			tapCell(game, 1, 5);
			assertEquals(3, p.score_p2);
			assertEquals(1, p.row);
			assertEquals(my_processor.waiting_turn, p.state);
		});
	}

	@Test
	public void onePlayerGameAnswersWithTheAI() throws Throwable {
		play(game -> {
			tapButton(game, 0);
			tapButton(game, 3);
			tapButton(game, 6);
			my_processor p = Openit_main.processor;
			tapCell(game, 4, 2);
			until(game, 300, () -> p.state == my_processor.player_move);
			// The sum leaves out the cell player one takes, so the AI's reply must lower it by
			// exactly score_p2.
			int before = sum() - Openit_main.garea[4][2];
			tapCell(game, 4, 2);
			until(game, 500, () -> p.score_p2 != 0);
			assertEquals(2, p.col);
			assertEquals(0, Openit_main.garea[p.row][2]);
			assertEquals(before - p.score_p2, sum());
		});
		play(game -> {
			tapButton(game, 0);
			// With side 4 the AI moves first along row 4 without a tap, then waits on the column.
			tapButton(game, 4);
			tapButton(game, 7);
			my_processor p = Openit_main.processor;
			int before = sum();
			until(game, 500, () -> p.score_p1 != 0);
			assertEquals(4, p.row);
			assertEquals(0, Openit_main.garea[4][p.col]);
			assertEquals(before - p.score_p1, sum());
			assertEquals(my_processor.waitint_turn_on_the_column, p.state);
		});
	}

	@Test
	public void aiAgainstAiPlaysToTheEnd() throws Throwable {
		play(game -> {
			tapButton(game, 2);
			my_processor p = Openit_main.processor;
			int before = sum();
			// With no taps both sides play until waiting_touch, and every point scored must have
			// come off the board.
			until(game, 20000, () -> p.state == my_processor.waiting_touch);
			assertEquals(before - sum(), p.score_p1 + p.score_p2);
		});
	}

	@Test
	public void emptyNextLineEndsTheGameAndATapRestartsIt() throws Throwable {
		play(game -> {
			tapButton(game, 1);
			my_processor p = Openit_main.processor;
			// After player one takes the 5 at (4,2), column 2 holds nothing, so the game ends at
			// once and column 3 is never reached.
			fill(0);
			Openit_main.garea[4][2] = 5;
			Openit_main.garea[4][3] = -3;
			Openit_main.garea[6][3] = 4;
			tapCell(game, 4, 2);
			until(game, 300, () -> p.state == my_processor.player_move);
			tapCell(game, 4, 2);
			assertEquals(my_processor.waiting_touch, p.state);
			assertEquals(5, p.score_p1);

			// Any tap now starts a new game: scores reset and the board is refilled with no zeros.
			tapCell(game, 7, 7);
			assertEquals(my_processor.waiting_turn, p.state);
			assertEquals(0, p.score_p1 + p.score_p2);
			for (int[] line : Openit_main.garea) for (int v : line) assertNotEquals(0, v);
		});
	}

	@Test
	public void backLeavesTheGameForTheMenuAndTheMenuForTheDesktop() throws Throwable {
		play(game -> {
			tapButton(game, 0);
			tapButton(game, 3);
			tapButton(game, 5);
			Gdx.input.getInputProcessor().keyDown(Input.Keys.BACK);
			game.render();
			assertTrue(Openit_main.show_main_menu);
			assertSame(Openit_main.Mmenu, Gdx.input.getInputProcessor());
			assertFalse(Openit_main.single_player || Openit_main.AI_players || Openit_main.first_player || Openit_main.second_player);
			assertTrue(Openit_main.Mmenu.buttons[0].visible);
			assertFalse(Openit_main.Mmenu.buttons[5].visible);

			final Application app = Gdx.app;
			final boolean[] exited = {false};
			// The proxy records exit() and forwards every call to the real app, so a BACK in the
			// menu can be seen to close the app; finally puts the real app back.
			Gdx.app = (Application) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {Application.class}, (proxy, method, args) -> {
				if (method.getName().equals("exit")) exited[0] = true;
				return method.invoke(app, args);
			});
			try {
				Gdx.input.getInputProcessor().keyDown(Input.Keys.BACK);
			} finally {
				Gdx.app = app;
			}
			assertTrue(exited[0]);
		});
	}
}
