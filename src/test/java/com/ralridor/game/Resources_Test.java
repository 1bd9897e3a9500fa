/*
 * Checks how ResourceManager loads from a separate asset package rather than the app's own. setUp
 * builds an AssetManager over target/test-assets.ap_ by reflection and passes it to
 * ResourceManager through an activity that returns it from getAssets.
 */
package com.ralridor.game;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.content.res.AssetManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * ResourceManager over the test assets (src/test/assets): a finallogo.png too wide for its
 * 512x512 atlas, and sfx/ without powerup.mp3.
 */
@RunWith(RobolectricTestRunner.class)
public class Resources_Test {

	/**
	 * A Game_activity whose getAssets answers from the given manager; it is only constructed here,
	 * never started.
	 */
	public static class Test_assets_activity extends Game_activity {
		private final AssetManager assets;

		public Test_assets_activity(AssetManager assets) {
			this.assets = assets;
		}

		@Override
		public AssetManager getAssets() {
			return assets;
		}
	}

	private final ResourceManager resources = ResourceManager.getinstance();

	@Before
	public void setUp() throws Exception {
		AssetManager assets = AssetManager.class.getDeclaredConstructor().newInstance();
		AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, "target/test-assets.ap_");
		ResourceManager.prepare(null, null, null, new Test_assets_activity(assets));
	}

	@Test
	public void an_image_that_does_not_fit_its_atlas_is_refused() {
		// The oversized logo makes loadSplashScene throw rather than load a cut image.
		assertThrows(IllegalArgumentException.class, resources::loadSplashScene);
	}

	@Test
	public void load_music_leaves_the_sounds_after_a_missing_file_null() {
		// ResourceManager is a shared instance, so these fields could still hold sounds from an
		// earlier load; they are cleared first so that null afterwards shows loadMusic skipped
		// them after the missing file.
		resources.power_sound = null;
		resources.gameover_sound = null;
		resources.loadMusic();
		assertNotNull(resources.select);
		assertNotNull(resources.explode_sound);
		assertNotNull(resources.level_bg_music);
		assertNull(resources.power_sound);
		assertNull(resources.gameover_sound);
	}
}
