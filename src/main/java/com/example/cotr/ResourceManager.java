/*
 * Holds the game's textures, font, sound effect and music in one shared object, and loads or
 * unloads them one screen at a time. prepare stores the engine, camera, vertex buffer manager and
 * activity into INSTANCE. Every loader then reaches the activity's texture, font, sound and music
 * managers, so prepare must run before any of them. Each loadX method sets the library's static
 * asset base path, creates atlases, cuts regions out of image assets and then calls load on those
 * atlases. The matching unloadX method calls unload on the same atlas fields, and scenes read the
 * public region, font and sound fields directly.
 */
package com.example.cotr;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import android.graphics.Color;

/**
 * Public fields are written by the loaders and read by scenes, so a region field stays null until
 * its loader has run at least once.
 */
public class ResourceManager {
	/**
	 * Created eagerly when the class initializes, so getinstance never returns null. Its context
	 * fields stay null until prepare assigns them.
	 */
	public static final ResourceManager INSTANCE = new ResourceManager();
	/**
	 * These four context fields are assigned together only by prepare. Every loader dereferences
	 * activity, so calling a loader before prepare throws NullPointerException.
	 */
	public Engine engine;
	public Game_activity activity;
	public Camera camera;
	public VertexBufferObjectManager vbx;
	/**
	 * Assigned by load_fonts and null before it runs.
	 */
	public Font loading_text;
	/**
	 * Assigned by loadMusic; stays null if that method hits an IOException before reaching it.
	 */
	public Sound select;
	public Music level_bg_music;

	/**
	 * Each private atlas is the texture that backs the public region after it. A region only
	 * describes a rectangle inside the atlas, so it draws real pixels only while that atlas is
	 * loaded.
	 */
	private BitmapTextureAtlas splashtextureatlas;
	public ITextureRegion splash_region;
	private BitmapTextureAtlas andengine_logo_atlas;
	public ITextureRegion andengine_logo_region;

	/**
	 * A buildable atlas: its region is placed by the packer during build rather than at fixed
	 * coordinates.
	 */
	private BuildableBitmapTextureAtlas menuTextureAtlas;
	public ITextureRegion menu_bg_region;
	private BitmapTextureAtlas playTextureAtlas;
	public ITextureRegion play_region;
	private BitmapTextureAtlas robo_menu_animation_atlas;
	/**
	 * A tiled region splits one image into a grid of equal frames that animated or multi-state
	 * sprites step through.
	 */
	public ITiledTextureRegion robo_menu_animation_region;
	private BitmapTextureAtlas creditsTextureAtlas;
	public ITiledTextureRegion credit_region;
	public ITiledTextureRegion credits_region;
	public ITiledTextureRegion exit_region;
	private BitmapTextureAtlas howtoTextureAtlas;
	public ITiledTextureRegion how_to_region;

	/**
	 * Six separate atlases, one per screenshot, each loaded and unloaded together by the how-to
	 * methods.
	 */
	private BitmapTextureAtlas how_to_bg_atlas1;
	private BitmapTextureAtlas how_to_bg_atlas2;
	private BitmapTextureAtlas how_to_bg_atlas3;
	private BitmapTextureAtlas how_to_bg_atlas4;
	private BitmapTextureAtlas how_to_bg_atlas5;
	private BitmapTextureAtlas how_to_bg_atlas6;
	public ITextureRegion how_to_bg_region1;
	public ITextureRegion how_to_bg_region2;
	public ITextureRegion how_to_bg_region3;
	public ITextureRegion how_to_bg_region4;
	public ITextureRegion how_to_bg_region5;
	public ITextureRegion how_to_bg_region6;

	private BitmapTextureAtlas loading_bg_atlas;
	public ITextureRegion loading_bg_region;
	private BitmapTextureAtlas progress_loading_atlas;
	public ITiledTextureRegion progress_loading_region;
	private BitmapTextureAtlas walking_robo_atlas;
	public ITextureRegion walking_robo_region;
	public ITiledTextureRegion continue_game_region;
	/**
	 * Written by both load_loading_resources and loadCreditsScene, so it holds whichever atlas was
	 * created last. Both unloadLoadingScene and unloadCreditsScene unload the atlas it holds at
	 * that moment.
	 */
	private BitmapTextureAtlas continue_game_atlas;

	public BitmapTextureAtlas credits_page_atlas;
	public ITextureRegion credits_page_region;

	private BitmapTextureAtlas level_city_atlas;
	public ITextureRegion level_city_region;
	private BitmapTextureAtlas level_bg_atlas;
	public ITextureRegion level_bg_region;
	private BitmapTextureAtlas level_cloud_atlas;
	public ITextureRegion level_cloud_region;
	private BitmapTextureAtlas level_left_atlas;
	public ITextureRegion level_left_region;
	private BitmapTextureAtlas level_pause_atlas;
	public ITiledTextureRegion level_pause_region;
	private BitmapTextureAtlas level_robo1_atlas;
	public ITiledTextureRegion level_robo1_region;
	private BitmapTextureAtlas level_robo2_atlas;
	public ITiledTextureRegion level_robo2_region;
	private BitmapTextureAtlas level_road_atlas;
	public ITextureRegion level_road_region;
	private BitmapTextureAtlas level_grenade_atlas;
	public ITextureRegion level_grenade_region;
	private BitmapTextureAtlas level_target_atlas;
	public ITextureRegion level_target_region;
	private BitmapTextureAtlas level_grenade1_remaining_atlas;
	public ITiledTextureRegion level_grenade1_remaining_region;
	private BitmapTextureAtlas level_grenade2_remaining_atlas;
	public ITiledTextureRegion level_grenade2_remaining_region;
	private BitmapTextureAtlas level_health1_remaining_atlas;
	public ITiledTextureRegion level_health1_remaining_region;
	private BitmapTextureAtlas level_health2_remaining_atlas;
	public ITiledTextureRegion level_health2_remaining_region;
	/**
	 * Public, unlike most atlas fields, so code outside this class can reach the pause background
	 * texture directly.
	 */
	public BitmapTextureAtlas pause_bg_atlas;
	public ITextureRegion pause_bg_region;
	private BitmapTextureAtlas level_invisiblepower_atlas;
	public ITextureRegion level_invisiblepower_region;
	private BitmapTextureAtlas level_speedpower_atlas;
	public ITextureRegion level_speedpower_region;
	private BitmapTextureAtlas level_sizepower_atlas;
	public ITextureRegion level_sizepower_region;
	private BitmapTextureAtlas level_explosion_atlas;
	public ITiledTextureRegion level_explosion_region;
	private BitmapTextureAtlas level_gameover_bg_atlas;
	public ITextureRegion level_gameover_region;
	private BitmapTextureAtlas level_robo2win_atlas;
	public ITextureRegion level_robo2win_region;
	private BitmapTextureAtlas level_robo1win_atlas;
	public ITextureRegion level_robo1win_region;

	public BitmapTextureAtlas pause_resume_atlas;
	public ITextureRegion pause_resume_region;
	private BitmapTextureAtlas level_resume_atlas;
	public ITiledTextureRegion level_resume_region;
	private BitmapTextureAtlas level_mainmenu_atlas;
	public ITiledTextureRegion level_mainmenu_region;
	public BitmapTextureAtlas pause_mainmenu_atlas;
	public ITextureRegion pause_mainmenu_region;
	public BitmapTextureAtlas pause_quit_atlas;
	private BitmapTextureAtlas level_replay_atlas;
	public ITiledTextureRegion level_replay_region;
	private BitmapTextureAtlas level_quit_atlas;
	public ITiledTextureRegion level_quit_region;
	public ITextureRegion pause_quit_region;

	public static void prepare(Engine engine, Camera camera,
			VertexBufferObjectManager vbx, Game_activity activity) {
		// getinstance returns the same object as INSTANCE, so these writes are what every loader
		// later reads.
		getinstance().camera = camera;
		getinstance().engine = engine;
		getinstance().activity = activity;
		getinstance().vbx = vbx;
	}

	public void loadMusic() {
		try {
			// Both factories keep a static base path, so it is set here before each create. The
			// file names below resolve relative to it.
			SoundFactory.setAssetBasePath("sfx/");
			MusicFactory.setAssetBasePath("sfx/");
			// The sound is registered with the activity's sound manager. Any file name used here
			// must exist under the sfx/ asset folder, or an IOException is thrown.
			this.select = SoundFactory.createSoundFromAsset(
					activity.getSoundManager(), activity, "Select.mp3");

			this.level_bg_music = MusicFactory.createMusicFromAsset(
					activity.getMusicManager(), activity, "LevelbgMusic.mp3");

		} catch (IOException e) {
			// On IOException the failing asset and any asset after it in this block stay
			// unassigned, which is null on a first call. Only a stack trace is printed, so callers
			// must cope with a null select or level_bg_music.
			e.printStackTrace();
		}
	}

	public void loadSplashScene() {
		// The region factory's base path is static and shared by every loader, so each loader
		// resets it first. Without this line the splash assets would be looked up under whatever
		// path the last loader set, for example gfx/menu/ after loadMenuResources.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// The image is placed at 0,0 and must fit within the 512x512 atlas.
		splashtextureatlas = new BitmapTextureAtlas(activity.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
		this.splash_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(splashtextureatlas, activity,
						"finallogo.png", 0, 0);

		// This atlas uses premultiplied-alpha filtering, unlike the plain bilinear splash atlas
		// above.
		andengine_logo_atlas = new BitmapTextureAtlas(
				activity.getTextureManager(), 512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.andengine_logo_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(andengine_logo_atlas, activity,
						"andengine_logo.png", 0, 0);
		// Regions can be created before upload, but they draw nothing until load sends the atlas
		// to the GPU. Loading last ensures every region is already placed when the texture is
		// uploaded.
		andengine_logo_atlas.load();
		splashtextureatlas.load();

	}

	public void loadMenuResources() {
		// Menu images live one folder deeper than the other graphics, and this path stays in
		// effect for every later loader until one resets it.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu/");
		menuTextureAtlas = new BuildableBitmapTextureAtlas(
				activity.getTextureManager(), 1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// No x or y is given, because build chooses the position later.
		this.menu_bg_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(menuTextureAtlas, activity,
						"title1.png");

		playTextureAtlas = new BitmapTextureAtlas(
				activity.getTextureManager(), 256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.play_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(playTextureAtlas, activity,
						"playbutton.png", 0, 0);
		// Holds a sheet of 6 columns by 1 row. The factory divides the image width by the column
		// count, so a 2880-pixel-wide image gives six frames, each 480 pixels wide.
		robo_menu_animation_atlas = new BitmapTextureAtlas(
				activity.getTextureManager(), 2880, 320,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.robo_menu_animation_region = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(robo_menu_animation_atlas, activity,
						"Robo_anim.png", 0, 0, 6, 1);
		// build must run before load, because it places every queued source.
		// BlackPawnTextureAtlasBuilder's three arguments are atlas border spacing 1, spacing
		// between sources 0, and padding around each source 1 pixel.
		try {
			menuTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							1, 0, 1));
			// Reached only when build succeeds.
			menuTextureAtlas.load();
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			// If packing fails, for example because title1.png plus its border does not fit in
			// 1024x1024, a trace is printed and menuTextureAtlas is never loaded. The other menu
			// atlases below still load.
			e.printStackTrace();
		}
		// These fixed-position atlases do not depend on the build above and load whether or not it
		// succeeded.
		playTextureAtlas.load();
		robo_menu_animation_atlas.load();

		// A 2-column sheet: a 512-pixel-wide image gives two frames of 256 pixels side by side.
		creditsTextureAtlas = new BitmapTextureAtlas(
				activity.getTextureManager(), 512, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.credit_region = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(creditsTextureAtlas, activity,
						"credits_sheet.PNG", 0, 0, 2, 1);

		howtoTextureAtlas = new BitmapTextureAtlas(
				activity.getTextureManager(), 512, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.how_to_region = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(howtoTextureAtlas, activity,
						"howto_sheet.PNG", 0, 0, 2, 1);
		// Uploads both two-frame button sheets; unloadMainMenuScene unloads them together with the
		// three menu atlases above.
		creditsTextureAtlas.load();
		howtoTextureAtlas.load();

	}

	public void load_how_to_resources() {
		// Reset because loadMenuResources leaves the path at gfx/menu/, where the screenshots
		// would not be found.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		// Each screenshot gets its own 1024x1024 atlas at 0,0. With a 4-byte pixel format, that is
		// 4 MiB per atlas and 24 MiB for all six while they are loaded.
		how_to_bg_atlas1 = new BitmapTextureAtlas(activity.getTextureManager(),
				1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.how_to_bg_region1 = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(how_to_bg_atlas1, activity, "Screenshot1.png",
						0, 0);
		how_to_bg_atlas2 = new BitmapTextureAtlas(activity.getTextureManager(),
				1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.how_to_bg_region2 = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(how_to_bg_atlas2, activity, "Screenshot2.png",
						0, 0);
		how_to_bg_atlas3 = new BitmapTextureAtlas(activity.getTextureManager(),
				1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.how_to_bg_region3 = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(how_to_bg_atlas3, activity, "Screenshot3.png",
						0, 0);
		how_to_bg_atlas4 = new BitmapTextureAtlas(activity.getTextureManager(),
				1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.how_to_bg_region4 = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(how_to_bg_atlas4, activity, "Screenshot4.png",
						0, 0);
		how_to_bg_atlas5 = new BitmapTextureAtlas(activity.getTextureManager(),
				1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.how_to_bg_region5 = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(how_to_bg_atlas5, activity, "Screenshot5.png",
						0, 0);
		how_to_bg_atlas6 = new BitmapTextureAtlas(activity.getTextureManager(),
				1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.how_to_bg_region6 = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(how_to_bg_atlas6, activity, "Screenshot6.png",
						0, 0);
		// All six are uploaded here and unloaded together by unloadHowToScene.
		how_to_bg_atlas1.load();
		how_to_bg_atlas2.load();
		how_to_bg_atlas3.load();
		how_to_bg_atlas4.load();
		how_to_bg_atlas5.load();
		how_to_bg_atlas6.load();
	}

	public void load_fonts() {

		// Font files resolve under fonts/ in the assets, through their own static path, separate
		// from the texture and sound paths.
		FontFactory.setAssetBasePath("fonts/");
		// No TextureOptions are passed, so the library's default filtering applies. This texture
		// holds the glyphs the font renders.
		final ITexture loading_texture = new BitmapTextureAtlas(
				activity.getTextureManager(), 256, 256);
		// Size 10, antialiasing off, glyphs drawn in magenta. Glyph bitmaps must fit in the
		// 256x256 texture above.
		loading_text = FontFactory.createFromAsset(
				activity.getFontManager(), loading_texture,
				activity.getAssets(), "Homemaderobot.ttf", 10f, false,
				Color.MAGENTA);
		// Uploads the font texture so text using loading_text can draw.
		loading_text.load();

	}

	public void load_loading_resources() {
		// Reset for the same reason as in the other loaders, so loading.png is looked up under
		// gfx/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		loading_bg_atlas = new BitmapTextureAtlas(
				activity.getTextureManager(), 512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.loading_bg_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(loading_bg_atlas, activity, "loading.png", 0,
						0);

		// An 8-column sheet in a 2560x42 atlas. A 2560-pixel-wide image gives eight frames, each
		// 320 pixels wide and as tall as the image.
		progress_loading_atlas = new BitmapTextureAtlas(
				activity.getTextureManager(), 2560, 42,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.progress_loading_region = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(progress_loading_atlas, activity,
						"progress.PNG", 0, 0, 8, 1);

		walking_robo_atlas = new BitmapTextureAtlas(
				activity.getTextureManager(), 128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// A single frame placed at 0,0; the image must fit within 128x128.
		this.walking_robo_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(walking_robo_atlas, activity,
						"robo1walk1.png", 0, 0);

		// The same sheet is also created in loadCreditsScene. This assignment replaces whatever
		// continue_game_atlas and continue_game_region held before.
		continue_game_atlas = new BitmapTextureAtlas(
				activity.getTextureManager(), 128, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		continue_game_region = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(continue_game_atlas, activity,
						"continue_sheet.PNG", 0, 0, 2, 1);

		// All four atlases created above are uploaded, and unloadLoadingScene unloads the same
		// four.
		loading_bg_atlas.load();
		progress_loading_atlas.load();
		walking_robo_atlas.load();
		continue_game_atlas.load();

	}

	public void loadCreditsScene() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// Uses TextureOptions.DEFAULT, unlike the premultiplied-alpha atlases used elsewhere.
		credits_page_atlas = new BitmapTextureAtlas(
				activity.getTextureManager(), 512, 512,
				TextureOptions.DEFAULT);
		this.credits_page_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(credits_page_atlas, activity,
						"credits_page.png", 0, 0);
		

		// Replaces the field set by load_loading_resources if that ran earlier. After this, either
		// unload method acts on the atlas created here.
		continue_game_atlas = new BitmapTextureAtlas(
				activity.getTextureManager(), 128, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		continue_game_region = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(continue_game_atlas, activity,
						"continue_sheet.PNG", 0, 0, 2, 1);
		// Both atlases must be loaded before the credits page and continue button can draw.
		credits_page_atlas.load();
		continue_game_atlas.load();
	}

	public void loadLevelScene() {
		// Every file name in this method resolves under gfx/level/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/level/");
		level_city_atlas = new BitmapTextureAtlas(activity.getTextureManager(),
				512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.level_city_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(level_city_atlas, activity, "Mountains.png", 0,
						0);

		level_bg_atlas = new BitmapTextureAtlas(activity.getTextureManager(),
				512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.level_bg_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(level_bg_atlas, activity,
						"background_level.png", 0, 0);

		level_cloud_atlas = new BitmapTextureAtlas(activity.getTextureManager(),
				512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.level_cloud_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(level_cloud_atlas, activity, "cloud.png", 0, 0);

		level_left_atlas = new BitmapTextureAtlas(activity.getTextureManager(),
				64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.level_left_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(level_left_atlas, activity, "left1.png", 0, 0);

		level_pause_atlas = new BitmapTextureAtlas(activity.getTextureManager(),
				128, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.level_pause_region = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(level_pause_atlas, activity,
						"pause_sheet.PNG", 0, 0, 2, 1);

		// 5 columns by 3 rows gives 15 frames, numbered row by row. The Robo2 sheet below uses 5
		// by 4, which gives 20 frames.
		level_robo1_atlas = new BitmapTextureAtlas(activity.getTextureManager(),
				512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.level_robo1_region = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(level_robo1_atlas, activity,
						"Robo1_sheet.PNG", 0, 0, 5, 3);

		level_robo2_atlas = new BitmapTextureAtlas(activity.getTextureManager(),
				512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.level_robo2_region = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(level_robo2_atlas, activity,
						"Robo2_sheet.PNG", 0, 0, 5, 4);

		level_road_atlas = new BitmapTextureAtlas(activity.getTextureManager(),
				512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.level_road_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(level_road_atlas, activity, "road.png", 0, 0);

		// The atlas is only 17x20, so grenade.png must be no larger than that.
		level_grenade_atlas = new BitmapTextureAtlas(
				activity.getTextureManager(), 17, 20,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.level_grenade_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(level_grenade_atlas, activity,
						"grenade.png", 0, 0);

		level_target_atlas = new BitmapTextureAtlas(activity.getTextureManager(),
				64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		this.level_target_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(level_target_atlas, activity, "target.png", 0,
						0);

		// 1 column by 6 rows, so the frames are stacked vertically. Both counters take their
		// frames from separate atlases of the same size.
		level_grenade1_remaining_atlas = new BitmapTextureAtlas(
				activity.getTextureManager(), 128, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		level_grenade2_remaining_atlas = new BitmapTextureAtlas(
				activity.getTextureManager(), 128, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.level_grenade1_remaining_region = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(level_grenade1_remaining_atlas, activity,
						"grenade1_sprite.PNG", 0, 0, 1, 6);
		this.level_grenade2_remaining_region = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(level_grenade2_remaining_atlas, activity,
						"grenade2_sprite.PNG", 0, 0, 1, 6);

		// Same 1-by-6 vertical layout as the grenade counters, one atlas per player's health
		// sheet.
		level_health1_remaining_atlas = new BitmapTextureAtlas(
				activity.getTextureManager(), 128, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		level_health2_remaining_atlas = new BitmapTextureAtlas(
				activity.getTextureManager(), 128, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.level_health1_remaining_region = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(level_health1_remaining_atlas, activity,
						"health_sprite1.PNG", 0, 0, 1, 6);
		this.level_health2_remaining_region = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(level_health2_remaining_atlas, activity,
						"health_sprite2.PNG", 0, 0, 1, 6);

		
		// No TextureOptions are given, so default filtering applies. The 1-by-5 layout stacks five
		// frames vertically.
		level_explosion_atlas = new BitmapTextureAtlas(
				activity.getTextureManager(), 64, 256);
		this.level_explosion_region = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(level_explosion_atlas, activity,
						"explosion_sprite.PNG", 0, 0, 1, 5);

		// Each power-up icon gets its own 64x64 atlas at 0,0.
		level_invisiblepower_atlas = new BitmapTextureAtlas(
				activity.getTextureManager(), 64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.level_invisiblepower_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(level_invisiblepower_atlas, activity,
						"powerinvisible.png", 0, 0);

		level_speedpower_atlas = new BitmapTextureAtlas(
				activity.getTextureManager(), 64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.level_speedpower_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(level_speedpower_atlas, activity,
						"powerspeed.png", 0, 0);

		level_sizepower_atlas = new BitmapTextureAtlas(
				activity.getTextureManager(), 64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.level_sizepower_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(level_sizepower_atlas, activity,
						"powersize.png", 0, 0);

		level_gameover_bg_atlas = new BitmapTextureAtlas(
				activity.getTextureManager(), 512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.level_gameover_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(level_gameover_bg_atlas, activity,
						"gameover.png", 0, 0);
		// ///////////////////// pause /////////////////////////////////
		pause_bg_atlas = new BitmapTextureAtlas(activity.getTextureManager(),
				512, 512);
		// pause_bg_atlas above is created without TextureOptions, so it uses the library default.
		this.pause_bg_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(pause_bg_atlas, activity, "pausemenu.png", 0, 0);
		
		// Each pause and game-over button is a 2-frame sheet in its own 512x64 atlas. A
		// 512-pixel-wide image gives two frames of 256 pixels each.
		level_resume_atlas = new BitmapTextureAtlas(activity.getTextureManager(),
				512, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.level_resume_region = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(level_resume_atlas, activity, "resume_sheet.PNG",
						0, 0, 2, 1);
		
		level_mainmenu_atlas = new BitmapTextureAtlas(
				activity.getTextureManager(), 512, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.level_mainmenu_region = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(level_mainmenu_atlas, activity, "mainmenu_sheet.PNG",
						0, 0, 2, 1);

		
		level_replay_atlas = new BitmapTextureAtlas(
				activity.getTextureManager(), 512, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.level_replay_region = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(level_replay_atlas, activity, "replay_sheet.PNG",
						0, 0, 2, 1);
		
		
		level_quit_atlas = new BitmapTextureAtlas(
				activity.getTextureManager(), 512, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.level_quit_region = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(level_quit_atlas, activity, "quit_sheet.PNG",
						0, 0, 2, 1);
		
		
		// The two win banners each use a 256x128 atlas with the image at 0,0.
		level_robo1win_atlas = new BitmapTextureAtlas(activity.getTextureManager(),
				256, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.level_robo1win_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(level_robo1win_atlas, activity,
						"robo1_wins.png", 0, 0);

		
		level_robo2win_atlas = new BitmapTextureAtlas(activity.getTextureManager(),
				256, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.level_robo2win_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(level_robo2win_atlas, activity,
						"robo2_wins.png", 0, 0);
		// Loads all 26 atlases created above. An atlas left out here would leave its region with
		// no texture data. unloadLevelScene lists the same 26.
		level_bg_atlas.load();
		level_city_atlas.load();
		level_cloud_atlas.load();
		level_road_atlas.load();
		level_pause_atlas.load();
		level_robo1_atlas.load();
		level_robo2_atlas.load();
		level_left_atlas.load();
		level_target_atlas.load();
		level_grenade_atlas.load();
		level_grenade1_remaining_atlas.load();
		level_grenade2_remaining_atlas.load();
		level_health1_remaining_atlas.load();
		level_health2_remaining_atlas.load();
		pause_bg_atlas.load();
		level_invisiblepower_atlas.load();
		level_sizepower_atlas.load();
		level_speedpower_atlas.load();
		level_explosion_atlas.load();
		level_gameover_bg_atlas.load();
		level_resume_atlas.load();
		level_mainmenu_atlas.load();
		level_replay_atlas.load();
		level_quit_atlas.load();
		level_robo1win_atlas.load();
		level_robo2win_atlas.load();

	}

	/**
	 * Must follow loadSplashScene. Afterwards splashtextureatlas is null, so a second call throws
	 * NullPointerException on its first line until loadSplashScene runs again.
	 */
	public void unloadSplashScene() {
		splashtextureatlas.unload();
		andengine_logo_atlas.unload();
		splashtextureatlas = null;
	}

	/**
	 * Needs load_how_to_resources first. Only how_to_bg_atlas1 is cleared, so a repeat call throws
	 * on the first unload.
	 */
	public void unloadHowToScene() {
		how_to_bg_atlas1.unload();
		how_to_bg_atlas2.unload();
		how_to_bg_atlas3.unload();
		how_to_bg_atlas4.unload();
		how_to_bg_atlas5.unload();
		how_to_bg_atlas6.unload();
		how_to_bg_atlas1 = null;
	}

	/**
	 * Unloads the five atlases loaded by loadMenuResources. The regions keep their objects, but
	 * they no longer have texture data on the GPU.
	 */
	public void unloadMainMenuScene() {
		menuTextureAtlas.unload();
		playTextureAtlas.unload();
		robo_menu_animation_atlas.unload();
		creditsTextureAtlas.unload();
		howtoTextureAtlas.unload();
		menuTextureAtlas = null;

	}

	/**
	 * continue_game_atlas may be the atlas created by loadCreditsScene if that ran after the
	 * loading loader.
	 */
	public void unloadLoadingScene() {
		loading_bg_atlas.unload();
		progress_loading_atlas.unload();
		walking_robo_atlas.unload();
		continue_game_atlas.unload();
		loading_bg_atlas = null;

	}

	/**
	 * Mirrors the load list in loadLevelScene. Region fields keep their objects but draw no
	 * texture until loadLevelScene runs again.
	 */
	public void unloadLevelScene() {
		level_bg_atlas.unload();
		level_city_atlas.unload();
		level_cloud_atlas.unload();
		level_road_atlas.unload();
		level_pause_atlas.unload();
		level_robo1_atlas.unload();
		level_robo2_atlas.unload();
		level_left_atlas.unload();
		level_target_atlas.unload();
		level_grenade_atlas.unload();
		level_grenade1_remaining_atlas.unload();
		level_grenade2_remaining_atlas.unload();
		level_health1_remaining_atlas.unload();
		level_health2_remaining_atlas.unload();
		pause_bg_atlas.unload();
		level_invisiblepower_atlas.unload();
		level_sizepower_atlas.unload();
		level_speedpower_atlas.unload();
		level_explosion_atlas.unload();
		level_gameover_bg_atlas.unload();
		level_resume_atlas.unload();
		level_mainmenu_atlas.unload();
		level_replay_atlas.unload();
		level_quit_atlas.unload();
		level_robo1win_atlas.unload();
		level_robo2win_atlas.unload();
		
		// Only these six fields are cleared, so a repeated call throws NullPointerException at
		// level_bg_atlas until the level is loaded again.
		level_cloud_atlas = null;
		level_city_atlas = null;
		level_bg_atlas = null;
		level_robo1_atlas = null;
		level_robo2_atlas = null;
		level_left_atlas = null;
		

	}

	/**
	 * Unloads the credits page and the current continue_game_atlas, then clears only
	 * credits_page_atlas.
	 */
	public void unloadCreditsScene() {
		credits_page_atlas.unload();
		continue_game_atlas.unload();
		credits_page_atlas = null;

	}

	/**
	 * Static accessor for the single shared object; it returns the same reference as INSTANCE.
	 */
	public static ResourceManager getinstance() {
		return INSTANCE;
	}

}
