/*
 * Drives the running game end to end under Robolectric with touches, the Back key and the main
 * looper's clock, then checks the scenes, sprites and private fields that result. Each test gets a
 * fresh activity after Game_mechanics.speed is set to 0. get reads private fields by reflection,
 * and find searches the entity tree for a sprite by its image name. idle only advances the looper,
 * where the stub engine ticks, while pass also sleeps in real time. open_menu and open_level
 * replay the taps that reach the main menu and a level, and most tests start from one of them.
 */
package com.ralridor.game;

import static com.ralridor.game.Console.back;
import static com.ralridor.game.Console.pass;
import static com.ralridor.game.Console.start;
import static com.ralridor.game.Console.tap;
import static com.ralridor.game.Console.touch;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;

import com.amazon.device.ads.InterstitialAd;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * One test a job of the game, driven as the start command drives it: MotionEvents through the
 * content view, the main looper's clock, the Back key.
 */
@RunWith(RobolectricTestRunner.class)
public class Jobs_Test {

	private Game_activity activity;

	@Before
	public void setUp() {
		// speed is a static field, so it is reset before each activity starts instead of keeping
		// whatever an earlier test left in it; j13 sees it go to 25 while a power acts.
		Game_mechanics.speed = 0;
		activity = start();
	}

	/** Game time on the main looper alone, for waits that no game thread needs. */
	static void idle(long ms) {
		// Runs the looper's due tasks on its fake clock without sleeping; at the 60 ticks a second
		// of Engine(EngineOptions), idle(1000) gives about 60 engine updates.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static Object get(Object owner, String name) throws Exception {
		// getDeclaredField looks only at the owner's own class and not its superclasses, so a
		// field declared higher up, or a wrong name, throws NoSuchFieldException.
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	/** The first sprite below the entity that shows the named image. */
	static Sprite find(Entity entity, String image) {
		// Depth first in child order: each child is matched before its own children are searched,
		// so the first match in an earlier branch wins; a null entity gives null.
		for (int i = 0; entity != null && i < entity.getChildCount(); i++) {
			Entity child = (Entity) entity.getChildByIndex(i);
			// Names match exactly and case-sensitively, so "tutorialbtn_sprite.PNG" and
			// "tutorialbtn_sprite.png" differ.
			if (child instanceof Sprite && ((Sprite) child).getTextureRegion().getName().equals(image)) {
				return (Sprite) child;
			}
			Sprite below = find(child, image);
			if (below != null) {
				return below;
			}
		}
		return null;
	}

	private Scene scene() {
		return activity.getEngine().getScene();
	}

	private void open_menu() {
		// As j2 shows, the first tap switches the splash to the second logo and the second tap
		// opens the main menu; the 1600 ms idle lets the menu finish sliding in, so j3 finds its
		// items at rest.
		tap(activity, 240, 160);
		tap(activity, 240, 160);
		idle(1600);
	}

	private Level_scene open_level() throws Exception {
		open_menu();
		// (240, 185) is the play button. pass is used here rather than idle because the loading
		// walk also needs real time (see j6), and 2500 ms is enough for it to reach the level; the
		// further 2000 ms lets the level settle before the tests read it.
		tap(activity, 240, 185);
		pass(2500);
		assertEquals(Scene_Manager.sceneType.LEVEL_SCENE, Scene_Manager.getInstance().getCurrentScenetype());
		idle(2000);
		return (Level_scene) scene();
	}

	private int tile(Level_scene level, String name) throws Exception {
		// Each HUD counter shows its value as a tile index, and 5 is full.
		return ((TiledSprite) get(level, name)).getCurrentTileIndex();
	}

	@Test
	public void j1_start_shows_the_splash_fading_in() {
		assertTrue(scene() instanceof Splash_scene);
		Sprite splash = find(scene(), "finallogo.png");
		assertTrue(splash.isVisible());
		idle(1000);
		// One second in, alpha is strictly between 0.3 and 0.7, so the fade has started and is not
		// yet finished.
		assertTrue(splash.getAlpha() > 0.3f && splash.getAlpha() < 0.7f);
	}

	@Test
	public void j2_splash_taps_show_the_logo_then_the_menu() {
		Scene splash = scene();
		tap(activity, 240, 160);
		assertFalse(find(splash, "finallogo.png").isVisible());
		assertTrue(find(splash, "andengine_logo.png").isVisible());
		tap(activity, 240, 160);
		assertTrue(scene() instanceof Main_menu);
		// The splash scene kept from before has no children left once the menu has replaced it.
		assertEquals(0, splash.getChildCount());
	}

	@Test
	public void j3_main_menu_slides_in() {
		open_menu();
		Scene menu = scene();
		assertEquals(1f, find(menu, "title1.png").getAlpha(), 0.01f);
		assertEquals(10, find(menu, "creditsbtn_sprite.png").getY(), 0.01f);
		assertEquals(10, find(menu, "tutorialbtn_sprite.PNG").getY(), 0.01f);
		assertEquals(160, find(menu.getChildScene(), "playbutton.png").getY(), 0.01f);
		TiledSprite robot = (TiledSprite) find(menu, "Robo_anim.png");
		int before = robot.getCurrentTileIndex();
		idle(100);
		// Within 100 ms the robot animation must have moved to another tile.
		assertTrue(robot.getCurrentTileIndex() != before);
	}

	@Test
	public void j4_credits_scroll_while_held_and_go_back() {
		open_menu();
		tap(activity, 80, 35);
		assertTrue(scene() instanceof Credits_scene);
		Sprite page = find(scene(), "credits_page.png");
		Sprite back_btn = find(scene(), "continue_sheet.PNG");
		// Holding at y 300 moves the page down and holding at y 200 moves it up. Exact float
		// equality with the button's y minus 20 requires both to move by identical steps, and
		// releasing stops the page where it is.
		touch(activity, MotionEvent.ACTION_DOWN, 240, 300);
		idle(500);
		float down = page.getY();
		assertTrue(down > 20 && back_btn.getY() - 20 == down);
		touch(activity, MotionEvent.ACTION_UP, 240, 300);
		idle(500);
		assertEquals(down, page.getY(), 0.01f);
		touch(activity, MotionEvent.ACTION_DOWN, 240, 200);
		idle(200);
		assertTrue(page.getY() < down);
		touch(activity, MotionEvent.ACTION_UP, 240, 200);
		// The offsets 30 and 20 from the button's top-left corner land inside it.
		tap(activity, back_btn.getX() + 30, back_btn.getY() + 20);
		assertTrue(scene() instanceof Main_menu);
		tap(activity, 80, 35);
		assertTrue(scene() instanceof Credits_scene);
		back(activity);
		assertTrue(scene() instanceof Main_menu);
	}

	@Test
	public void j5_how_to_pages_go_by_one_a_release() throws Exception {
		open_menu();
		tap(activity, 400, 35);
		How_to how_to = (How_to) scene();
		String[] images = { "screen_shot2.png", "screen_shot4.png", "screen_shot5.png" };
		// Each tap turns one page: how_to[1] to how_to[3] show the three images in order, and the
		// scene keeps 5 children throughout, so a page turn adds no child.
		for (int page = 1; page <= 3; page++) {
			tap(activity, 240, 160);
			Sprite shown = ((Sprite[]) get(how_to, "how_to"))[page];
			assertTrue(shown.isVisible());
			assertEquals(images[page - 1], shown.getTextureRegion().getName());
			assertEquals(5, how_to.getChildCount());
		}
		// The tap after the last page goes back to the menu.
		tap(activity, 240, 160);
		assertTrue(scene() instanceof Main_menu);
		tap(activity, 400, 35);
		assertTrue(scene() instanceof How_to);
		back(activity);
		assertTrue(scene() instanceof Main_menu);
	}

	@Test
	public void j6_loading_shows_the_ad_and_walks_into_the_level() throws Exception {
		open_menu();
		tap(activity, 240, 185);
		Loading_scene loading = (Loading_scene) scene();
		// idle(20) runs the onAdLoaded that the stub InterstitialAd posted to the looper;
		// isShowing only tells that showAd was called, because the stub shows nothing.
		idle(20);
		assertTrue(((InterstitialAd) get(loading, "interstitialad")).isShowing());
		tap(activity, 240, 160);
		AnimatedSprite robot = (AnimatedSprite) get(loading, "walking_robo");
		pass(500);
		assertTrue(robot.getX() > 40);
		pass(2000);
		assertTrue(scene() instanceof Level_scene);
		// (32, 20) is the pause button; after its 600 ms slide, (240, 240) in the pause menu leads
		// to the main menu, and 1600 ms later (240, 185) starts loading again.
		tap(activity, 32, 20);
		idle(600);
		tap(activity, 240, 240);
		idle(1600);
		tap(activity, 240, 185);
		assertTrue(scene() instanceof Loading_scene);
		// Back during loading returns to the menu, and 2500 ms later the walk has not carried the
		// game on into a level.
		back(activity);
		assertTrue(scene() instanceof Main_menu);
		pass(2500);
		assertTrue(scene() instanceof Main_menu);
	}

	@Test
	public void j7_level_starts_with_full_hud_and_robots_on_the_floor() throws Exception {
		Level_scene level = open_level();
		for (String image : new String[] { "background_level.png", "cloud.png", "Mountains.png", "road.png", "pause_sheet.PNG" }) {
			assertNotNull(image, find(level, image));
		}
		for (String name : new String[] { "health1", "health2", "grenade_rem1", "grenade_rem2" }) {
			// Health and grenade counters for both players start full.
			assertEquals(name, 5, tile(level, name));
		}
		for (String name : new String[] { "left1", "right1", "left2", "right2" }) {
			// The arrow buttons hang directly on the level, not on any other entity.
			assertSame(level, ((Entity) get(level, name)).getParent());
		}
		assertEquals(216, ((Sprite) get(level, "robo1_animation")).getY(), 2);
		assertEquals(216, ((Sprite) get(level, "robo2_animation")).getY(), 2);
		assertTrue(ResourceManager.getinstance().level_bg_music.isPlaying());
		assertTrue(ResourceManager.getinstance().level_bg_music.isLooping());
	}

	@Test
	public void j8_arrows_push_the_robots() throws Exception {
		Level_scene level = open_level();
		AnimatedSprite robo1 = (AnimatedSprite) get(level, "robo1_animation");
		AnimatedSprite robo2 = (AnimatedSprite) get(level, "robo2_animation");
		float x1 = robo1.getX(), x2 = robo2.getX();
		// (125, 280) is player 1's right arrow and (370, 280) player 2's left arrow. Holding one
		// for 1000 ms moves its robot more than 20 px; robo1 shows tile 5 or 6 while it walks and
		// a tile from 0 to 4 once released.
		touch(activity, MotionEvent.ACTION_DOWN, 125, 280);
		idle(1000);
		assertTrue(robo1.getX() > x1 + 20);
		assertTrue(robo1.getCurrentTileIndex() == 5 || robo1.getCurrentTileIndex() == 6);
		touch(activity, MotionEvent.ACTION_UP, 125, 280);
		assertTrue(robo1.getCurrentTileIndex() <= 4);
		touch(activity, MotionEvent.ACTION_DOWN, 370, 280);
		idle(1000);
		touch(activity, MotionEvent.ACTION_UP, 370, 280);
		assertTrue(robo2.getX() < x2 - 20);
	}

	@Test
	public void j9_aim_and_throw() throws Exception {
		Level_scene level = open_level();
		// The down shows target1 on the level, the move drags it to x 60, and the release throws:
		// the counter goes from 5 to 4, and the grenade in slot 4, the count after the throw,
		// flies right and up.
		touch(activity, MotionEvent.ACTION_DOWN, 40, 150);
		Sprite target = (Sprite) get(level, "target1");
		assertSame(level, target.getParent());
		touch(activity, MotionEvent.ACTION_MOVE, 60, 150);
		assertEquals(60, target.getX(), 0.01f);
		touch(activity, MotionEvent.ACTION_UP, 60, 150);
		assertEquals(4, tile(level, "grenade_rem1"));
		Sprite grenade = ((Sprite[]) get(level, "grenade1"))[4];
		idle(300);
		assertTrue(grenade.getX() > 60 && grenade.getY() < 150);
		touch(activity, MotionEvent.ACTION_DOWN, 440, 150);
		touch(activity, MotionEvent.ACTION_UP, 440, 150);
		assertEquals(4, tile(level, "grenade_rem2"));
		grenade = ((Sprite[]) get(level, "grenade2"))[4];
		idle(300);
		assertTrue(grenade.getX() < 440 && grenade.getY() < 150);
		// Four more taps take player 2's counter from 4 to 0. A fifth tap with none left keeps
		// both the tile and grenade2_value at 0, so the count never goes below zero.
		for (int i = 0; i < 4; i++) {
			tap(activity, 440, 150);
		}
		tap(activity, 440, 150);
		assertEquals(0, tile(level, "grenade_rem2"));
		assertEquals(0, (int) (Integer) get(level, "grenade2_value"));
	}

	@Test
	public void j10_a_grenade_on_the_floor_hurts_the_robot_on_that_half_and_one_below_5_catches() throws Exception {
		Level_scene level = open_level();
		// Player 1 throws from (40, 150) onto robot 2's half, so health2 goes to 4 and the grenade
		// leaves the scene. (350, 150) is player 2's side: that throw lands on robot 1's half, and
		// robot 1 catches it because grenade_rem1 is 4, below 5, so its health stays 5 and the
		// counter goes back to 5.
		tap(activity, 40, 150);
		idle(2500);
		assertEquals(4, tile(level, "health2"));
		assertEquals(5, tile(level, "health1"));
		assertFalse(((Sprite[]) get(level, "grenade1"))[4].hasParent());
		assertEquals(4, tile(level, "grenade_rem1"));
		tap(activity, 350, 150);
		idle(2500);
		assertEquals(5, tile(level, "grenade_rem1"));
		assertEquals(5, tile(level, "health1"));
		assertFalse(((Sprite[]) get(level, "grenade2"))[4].hasParent());
	}

	/** A catch while another grenade flies, then a throw: the flying one keeps its slot and explodes. */
	@Test
	public void j10_a_catch_leaves_a_flying_grenade_its_slot() throws Exception {
		Level_scene level = open_level();
		Sprite robo1 = (Sprite) get(level, "robo1_animation");
		// Both taps are on player 1's side. The first throws onto robot 1 itself and the second
		// throws from (100, 10): the count goes 5, 4, 3, and the catch of the first brings it back
		// to 4 within 20 ms. After a third throw and 4500 ms, no grenade image is left anywhere.
		tap(activity, robo1.getX() + robo1.getWidth() / 2, robo1.getY() + 10);
		tap(activity, 100, 10);
		idle(20);
		assertEquals(4, tile(level, "grenade_rem1"));
		tap(activity, 100, 30);
		idle(4500);
		assertNull(find(level, "grenade.png"));
	}

	/**
	 * Five throws half a second apart, all landing right of the wall. Done within the level's
	 * first 10 s, so that no power has dropped into their path yet.
	 */
	private void knock_out_robot2(Level_scene level) throws Exception {
		// Five hits take health2 from 5 to 0. 2500 ms after the last throw all of them have
		// landed, and the extra 100 ms comes before the test reads the child scene.
		for (int i = 0; i < 5; i++) {
			tap(activity, 40, 150);
			idle(500);
		}
		idle(2500);
		assertEquals(0, tile(level, "health2"));
		idle(100);
	}

	@Test
	public void j11_game_over_names_the_winner_and_replays() throws Exception {
		Level_scene level = open_level();
		Sprite robo1 = (Sprite) get(level, "robo1_animation");
		// Robot 1 is walked past x 100 first, so the replay check below proves that it is put back
		// at x 50.
		touch(activity, MotionEvent.ACTION_DOWN, 125, 280);
		idle(1000);
		touch(activity, MotionEvent.ACTION_UP, 125, 280);
		assertTrue(robo1.getX() > 100);
		knock_out_robot2(level);
		Scene over = level.getChildScene();
		assertNotNull(find(over, "robo1_wins.png"));
		Sprite robo2 = (Sprite) get(level, "robo2_animation");
		// The robot is moved by hand, and the check 500 ms later shows it is still at that spot
		// during game over.
		robo2.setPosition(300, 216);
		idle(500);
		assertEquals(300, robo2.getX(), 0.01f);
		// (270, 170) is replay: the child scene is gone at once, and 600 ms later the counters are
		// full and the robots are back at x 50 and 400 on the floor.
		tap(activity, 270, 170);
		assertNull(level.getChildScene());
		idle(600);
		for (String name : new String[] { "health1", "health2", "grenade_rem1", "grenade_rem2" }) {
			assertEquals(name, 5, tile(level, name));
		}
		assertEquals(50, robo1.getX(), 2);
		assertEquals(400, robo2.getX(), 2);
		assertEquals(216, robo1.getY(), 2);
	}

	@Test
	public void j11_game_over_main_menu_returns_to_the_menu() throws Exception {
		Level_scene level = open_level();
		knock_out_robot2(level);
		// (270, 220) is the game-over button that leads to the main menu.
		tap(activity, 270, 220);
		assertTrue(scene() instanceof Main_menu);
		// the left level's power timer drops no more powers
		Sprite[] pow = ((Sprite[]) get(level, "pow")).clone();
		// 16 s is the full wait that next_power allows for a drop, so an unchanged array shows the
		// timer of the level that was left has stopped.
		idle(16000);
		assertArrayEquals(pow, (Sprite[]) get(level, "pow"));
	}

	@Test
	public void j12_pause_freezes_the_level_and_its_power_timer() throws Exception {
		Level_scene level = open_level();
		tap(activity, 40, 150);
		idle(200);
		Sprite grenade = ((Sprite[]) get(level, "grenade1"))[4];
		tap(activity, 32, 20);
		float x = grenade.getX();
		// The 20 s of pause exceed that 16 s drop wait, yet the grenade keeps its x and neither
		// power slot fills.
		idle(20000);
		assertEquals(x, grenade.getX(), 0.01f);
		assertNull(((Sprite[]) get(level, "pow"))[0]);
		assertNull(((Sprite[]) get(level, "pow"))[1]);
		// (240, 140) resumes, (240, 190) restarts and refills grenade_rem1 to 5, and (240, 240)
		// leads to the main menu.
		tap(activity, 240, 140);
		assertNull(level.getChildScene());
		idle(200);
		assertTrue(grenade.getX() > x);
		assertNotNull(next_power((Sprite[]) get(level, "pow"), new HashSet<Sprite>()));
		tap(activity, 32, 20);
		idle(600);
		tap(activity, 240, 190);
		assertNull(level.getChildScene());
		assertEquals(5, tile(level, "grenade_rem1"));
		tap(activity, 32, 20);
		idle(600);
		tap(activity, 240, 240);
		assertTrue(scene() instanceof Main_menu);
	}

	/** The first power not yet looked at to show up within 16 s of game time; it is added to those looked at. */
	private static Sprite next_power(Sprite[] pow, Set<Sprite> looked_at) {
		Sprite power = null;
		// Polls every 100 ms up to 160 times, which is 16 s; in each poll the last slot holding a
		// sprite not yet looked at wins. If none turns up, null is returned and null itself goes
		// into looked_at.
		for (int t = 0; power == null && t < 160; t++) {
			idle(100);
			for (Sprite slot : pow) {
				power = slot != null && !looked_at.contains(slot) ? slot : power;
			}
		}
		looked_at.add(power);
		return power;
	}

	@Test
	public void j13_powers_fall_and_give_their_effect() throws Exception {
		Level_scene level = open_level();
		Sprite[] pow = (Sprite[]) get(level, "pow");
		Set<String> seen = new HashSet<String>();
		Set<Sprite> looked_at = new HashSet<Sprite>();
		// Up to 12 powers are followed, stopping once both kinds have been seen.
		for (int n = 0; n < 12 && seen.size() < 2; n++) {
			Sprite power = next_power(pow, looked_at);
			assertTrue(power.getY() < 50);
			float x = power.getX();
			// Follows the falling power in 16 ms steps, at most 300 of them (4.8 s), keeping its
			// last x before it left the scene; that x picks the robot, with 240 as the border
			// between the halves.
			for (int t = 0; power.hasParent() && t < 300; t++) {
				x = power.getX();
				idle(16);
			}
			if (power.hasParent()) {
				// resting on a robot that Box2D lists after the power in the contact
				continue;
			}
			String image = power.getTextureRegion().getName();
			seen.add(image);
			AnimatedSprite robo = (AnimatedSprite) get(level, x <= 240 ? "robo1_animation" : "robo2_animation");
			// The invisibility power hides the robot, and the other power sets speed to 25; both
			// effects are over after 5100 ms.
			if (image.equals("powerinvisible.png")) {
				assertFalse(robo.isVisible());
				idle(5100);
				assertTrue(robo.isVisible());
			} else {
				assertEquals(25, Game_mechanics.speed);
				idle(5100);
				assertEquals(0, Game_mechanics.speed);
			}
		}
		assertEquals(2, seen.size());
	}
}
