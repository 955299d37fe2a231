/*
 * Checks the AI's choices on hand-built boards inside the running game. Each test clears
 * Openit_main.garea with fill(0), places a few values, sets the processor's row, col or scores,
 * and asserts the index the AI returns.
 */
package com.alnonix.openit;

import org.junit.Test;

import static com.alnonix.openit.GameRunner.fill;
import static com.alnonix.openit.GameRunner.play;
import static org.junit.Assert.assertEquals;

/** The AI's choices on small known boards, read from the running game. */
public class AITest {

	@Test
	public void hardAiAsPlayerOneEndsTheGameOnlyWhenItWouldLead() throws Throwable {
		play(game -> {
			int[][] g = Openit_main.garea;
			fill(0);
			g[0][0] = 10;
			g[4][3] = 2;
			g[4][6] = 1;
			g[7][6] = 9;
			g[3][5] = 1;
			my_processor p = Openit_main.processor;
			p.row = 4;
			p.col = 0;
			p.score_p1 = 0;
			p.score_p2 = 1;
			// Only score_p2 changes between these two calls, from 1 to 5, and the expected pick
			// moves from 3 to 6.
			assertEquals(3, Openit_main.player_AI.strategist(true));
			p.score_p2 = 5;
			assertEquals(6, Openit_main.player_AI.strategist(true));
		});
	}

	@Test
	public void hardAiCountsTheTakeAfterAForcedReply() throws Throwable {
		play(game -> {
			int[][] g = Openit_main.garea;
			my_processor p = Openit_main.processor;
			fill(0);
			g[6][7] = 10;
			g[1][0] = 5;
			g[1][3] = 2;
			g[5][3] = 9;
			g[2][0] = 4;
			g[2][4] = 1;
			g[2][6] = 1;
			p.col = 0;
			assertEquals(1, Openit_main.player_AI.strategist(false));
			fill(0);
			g[0][7] = 10;
			g[4][1] = 5;
			g[2][1] = 2;
			g[2][6] = 9;
			g[4][3] = 4;
			g[5][3] = 1;
			g[6][3] = 1;
			p.row = 4;
			assertEquals(1, Openit_main.player_AI.strategist(true));
		});
	}

	@Test
	public void chanceIsTheFractionOfFreePlaces() throws Throwable {
		play(game -> {
			fill(0);
			Openit_main.garea[2][5] = 3;
			Openit_main.garea[6][5] = -1;
			Openit_main.garea[2][1] = 4;
			// Column 5 and row 2 each hold two non-zero cells, and both calls expect exactly 7/8.
			assertEquals(7 / 8f, Openit_main.player_AI.get_chance(false, 0, 5), 0);
			assertEquals(7 / 8f, Openit_main.player_AI.get_chance(true, 2, 0), 0);
		});
	}

	@Test
	public void easyTakesTheLargestAndNormalWeighsTheReply() throws Throwable {
		play(game -> {
			int[][] g = Openit_main.garea;
			fill(0);
			g[4][1] = 6;
			g[4][2] = 8;
			g[4][5] = 3;
			g[0][1] = -2;
			g[1][2] = 9;
			g[6][2] = 5;
			g[7][5] = -4;
			g[1][7] = 10;
			AI ai = Openit_main.player_AI;
			// Row 4's largest value, 8, is in column 2. mind_maker_row expects column 1 instead,
			// whose 6 shares its column only with -2, while column 2 also holds 9.
			assertEquals(2, ai.get_dummy_enemy_ind(true, 4, 0));
			assertEquals(1, ai.mind_maker_row(4, 0));
			// Column 2's largest value, 9, is in row 1 beside a 10, but mind_maker_col expects row
			// 6, where the 5 stands alone.
			assertEquals(1, ai.get_dummy_enemy_ind(false, 4, 2));
			assertEquals(6, ai.mind_maker_col(4, 2));
		});
	}
}
