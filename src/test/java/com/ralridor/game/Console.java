package com.ralridor.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command: runs Game_activity under Robolectric and takes typed commands from standard
 * input, one a line: press X Y, move X Y, release X Y, tap X Y, wait MS, back. After each it prints
 * the current scene type and the entities of the engine's scene and of its child scene.
 */
@RunWith(RobolectricTestRunner.class)
public class Console {

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(Console.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		Game_activity activity = start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		print(activity);
		for (String line; (line = in.readLine()) != null;) {
			String[] word = line.trim().split("\\s+");
			switch (word[0]) {
			case "press":
				touch(activity, MotionEvent.ACTION_DOWN, f(word[1]), f(word[2]));
				break;
			case "move":
				touch(activity, MotionEvent.ACTION_MOVE, f(word[1]), f(word[2]));
				break;
			case "release":
				touch(activity, MotionEvent.ACTION_UP, f(word[1]), f(word[2]));
				break;
			case "tap":
				tap(activity, f(word[1]), f(word[2]));
				break;
			case "wait":
				pass(Long.parseLong(word[1]));
				break;
			case "back":
				back(activity);
				break;
			default:
				System.out.println("unknown command: " + line);
				continue;
			}
			System.out.println("> " + line.trim());
			print(activity);
		}
	}

	private static float f(String word) {
		return Float.parseFloat(word);
	}

	/** Creates, starts and resumes the activity, as the launcher does. */
	static Game_activity start() {
		return Robolectric.buildActivity(Game_activity.class).setup().get();
	}

	/** A MotionEvent at camera coordinates, through the activity's content view. */
	static void touch(Game_activity activity, int action, float x, float y) {
		View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	static void tap(Game_activity activity, float x, float y) {
		touch(activity, MotionEvent.ACTION_DOWN, x, y);
		touch(activity, MotionEvent.ACTION_UP, x, y);
	}

	static void back(Game_activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/**
	 * Passes game time on the main looper and the same real time, since the game's own threads
	 * sleep in real time.
	 */
	static void pass(long ms) throws InterruptedException {
		for (long left = ms; left > 0; left -= 16) {
			long step = Math.min(16, left);
			Thread.sleep(step);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
		}
	}

	private static void print(Game_activity activity) {
		System.out.println("scene " + Scene_Manager.getInstance().getCurrentScenetype());
		Scene scene = activity.getEngine().getScene();
		print(scene, "  ");
		if (scene != null && scene.getChildScene() != null) {
			System.out.println("  child scene");
			print(scene.getChildScene(), "    ");
		}
		System.out.flush();
	}

	private static void print(Entity entity, String indent) {
		if (entity == null) {
			return;
		}
		for (int i = 0; i < entity.getChildCount(); i++) {
			Entity child = (Entity) entity.getChildByIndex(i);
			Class<?> kind = child.getClass();
			while (kind.getSimpleName().isEmpty()) {
				kind = kind.getSuperclass();
			}
			StringBuilder line = new StringBuilder(indent + kind.getSimpleName());
			if (child instanceof Sprite) {
				line.append(' ').append(((Sprite) child).getTextureRegion().getName());
			}
			line.append(' ').append(Math.round(child.getX())).append(' ').append(Math.round(child.getY()));
			line.append(child.isVisible() ? " visible" : " hidden");
			if (child instanceof TiledSprite) {
				line.append(" tile ").append(((TiledSprite) child).getCurrentTileIndex());
			}
			System.out.println(line);
			print(child, indent + "  ");
		}
	}
}
