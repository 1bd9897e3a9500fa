/*
 * Unit tests of Game_mechanics' static checks and of Custom_timer. They run without Robolectric or
 * an activity, so only the classes themselves are exercised.
 */
package com.ralridor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.input.touch.TouchEvent;
import org.junit.Test;

/**
 * The rules that the jobs rest on: which player a touch belongs to, the empty and full counts, and
 * the pausable power timer.
 */
public class Rules_Test {

	private static boolean player2(float x, float y) {
		// true from check_position means the touch belongs to player 2.
		return Game_mechanics.check_position(new TouchEvent(x, y, TouchEvent.ACTION_DOWN, 0));
	}

	@Test
	public void check_position_gives_player_2_only_right_of_260_and_below_80() {
		// x must be over 260 (261 passes, 220 and 240 fail), and y at least 80 (80 passes, 79
		// fails).
		assertFalse(player2(220, 80));
		assertTrue(player2(261, 80));
		assertFalse(player2(240, 100));
		assertFalse(player2(300, 79));
	}

	@Test
	public void empty_and_full_at_their_edges() {
		assertTrue(Game_mechanics.check_health_grenade_empty(0));
		assertTrue(Game_mechanics.check_health_grenade_empty(-1));
		assertFalse(Game_mechanics.check_health_grenade_empty(1));
		assertTrue(Game_mechanics.check_full(5));
		assertFalse(Game_mechanics.check_full(4));
	}

	@Test
	public void custom_timer_drops_the_time_that_passes_while_paused() {
		final int[] calls = { 0 };
		Custom_timer timer = new Custom_timer(1, true, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				calls[0]++;
			}
		});
		// Trace with a 1 s interval: 0.5 s counts, the 5 s while paused do not, and 0.4 s after
		// resume makes 0.9 s with no call yet; 0.2 s more reaches 1.1 s and fires once.
		timer.onUpdate(0.5f);
		timer.pause();
		timer.onUpdate(5f);
		timer.resume();
		timer.onUpdate(0.4f);
		assertEquals(0, calls[0]);
		timer.onUpdate(0.2f);
		assertEquals(1, calls[0]);
	}
}
