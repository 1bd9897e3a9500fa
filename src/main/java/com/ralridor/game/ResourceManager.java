/*
 * Keeps one shared instance that builds the game's AndEngine textures, font, sounds and music and
 * hands them to the scenes through public region and sound fields. prepare() has to run first,
 * because every loader reads activity for the texture, font, sound and music managers; before that
 * it is null and a NullPointerException follows. Each scene loader sets the static asset base path
 * its factory uses, creates regions into new atlases, then calls load() on them. The matching
 * unload method frees those atlases, and several then null their fields, so an unload has to
 * follow its own load and can't run twice in a row.
 */
package com.ralridor.game;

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
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ResourceManager {
	/**
	 * Created eagerly when the class loads. getinstance() returns this same object, so every scene
	 * reads and writes one shared set of fields.
	 */
	public static final ResourceManager INSTANCE = new ResourceManager();
	/**
	 * Set only by prepare(). It supplies the texture, font, sound and music managers and the asset
	 * access that every loader uses.
	 */
	public Game_activity activity;
	public VertexBufferObjectManager vbx;
	public Engine engine;
	public Camera camera;
	
	/**
	 * Each private atlas holds one texture that the public region next to it points into. The
	 * region can be drawn only while that atlas is loaded.
	 */
	private BitmapTextureAtlas splashtextureatlas;
	public ITextureRegion splash_region;
	
	private BitmapTextureAtlas andengine_logo_atlas;
	public ITextureRegion andengine_logo_region;
	
	private BuildableBitmapTextureAtlas menuTextureAtlas;
	public ITextureRegion menu_bg_region;
	
	private BitmapTextureAtlas playTextureAtlas;
	public ITextureRegion play_region;
	
	private BitmapTextureAtlas howtoTextureAtlas;
	public ITiledTextureRegion how_to_region;
	
	/**
	 * how_to_bg_atlas5 and how_to_bg_region5 are never assigned in load_how_to_resources.
	 * unloadHowToScene checks atlas 5 for null for that reason.
	 */
	private  BitmapTextureAtlas how_to_bg_atlas1;
	public ITextureRegion how_to_bg_region1;
	
	private  BitmapTextureAtlas how_to_bg_atlas2;
	public ITextureRegion how_to_bg_region2;
	
	private  BitmapTextureAtlas how_to_bg_atlas3;
	public ITextureRegion how_to_bg_region3;
	
	private  BitmapTextureAtlas how_to_bg_atlas4;
	public ITextureRegion how_to_bg_region4;
	
	private  BitmapTextureAtlas how_to_bg_atlas5;
	public ITextureRegion how_to_bg_region5;
	
	private BitmapTextureAtlas creditsTextureAtlas;
	public ITiledTextureRegion credit_region;
	
	/**
	 * credits_region and exit_region are never assigned here. They stay null unless code elsewhere
	 * sets them.
	 */
	public ITiledTextureRegion credits_region;
	public ITiledTextureRegion exit_region;
	
	private BitmapTextureAtlas robo_menu_animation_atlas;
	public ITiledTextureRegion robo_menu_animation_region;
	
	public  Font loading_text;
	private BitmapTextureAtlas loading_bg_atlas;
	public ITextureRegion loading_bg_region;
	
	private BitmapTextureAtlas progress_loading_atlas;
	public ITiledTextureRegion progress_loading_region;
	
	private BitmapTextureAtlas walking_robo_atlas;
	public ITiledTextureRegion walking_robo_region;
	
	private BitmapTextureAtlas level_city_atlas;
	public ITextureRegion level_city_region;
	
	private BitmapTextureAtlas level_cloud_atlas;
	public ITextureRegion level_cloud_region;
	
	private BitmapTextureAtlas level_bg_atlas;
	public ITextureRegion level_bg_region;
	
	private BitmapTextureAtlas level_pause_atlas;
	public ITiledTextureRegion level_pause_region;
	
	private BitmapTextureAtlas level_robo1_atlas;
	public ITiledTextureRegion level_robo1_region;
	
	private BitmapTextureAtlas level_robo2_atlas;
	public ITiledTextureRegion level_robo2_region;
	
	private BitmapTextureAtlas continue_game_atlas;
	public ITiledTextureRegion continue_game_region;
	
	private BitmapTextureAtlas level_left_atlas;
	public ITextureRegion level_left_region;
	
	private BitmapTextureAtlas level_road_atlas;
	public ITextureRegion level_road_region;
	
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
	 * Unlike most atlases, the pause atlases are public fields, so code outside this class can
	 * reach them directly.
	 */
	public  BitmapTextureAtlas pause_bg_atlas;
	public ITextureRegion pause_bg_region;
	
	public  BitmapTextureAtlas pause_resume_atlas;
	public ITextureRegion pause_resume_region;
	
	public  BitmapTextureAtlas pause_mainmenu_atlas;
	public ITextureRegion pause_mainmenu_region;
	
	public  BitmapTextureAtlas pause_quit_atlas;
	public ITextureRegion pause_quit_region;
	
	
	private BitmapTextureAtlas level_explosion_atlas;
	public ITiledTextureRegion level_explosion_region;
	
	private BitmapTextureAtlas level_invisiblepower_atlas;
	public ITextureRegion level_invisiblepower_region;
	
	private BitmapTextureAtlas level_sizepower_atlas;
	public ITextureRegion level_sizepower_region;
	
	private BitmapTextureAtlas level_speedpower_atlas;
	public ITextureRegion level_speedpower_region;
	
	private BitmapTextureAtlas level_gameover_bg_atlas;
	public ITextureRegion level_gameover_region;
	
	private BitmapTextureAtlas level_resume_atlas;
	public ITiledTextureRegion level_resume_region;
	
	private BitmapTextureAtlas level_mainmenu_atlas;
	public ITiledTextureRegion level_mainmenu_region;
	
	private BitmapTextureAtlas level_quit_atlas;
	public ITiledTextureRegion level_quit_region;
	
	private BitmapTextureAtlas level_replay_atlas;
	public ITiledTextureRegion level_replay_region;
	
	private BitmapTextureAtlas level_robo1win_atlas;
	public ITextureRegion level_robo1win_region;
	
	private BitmapTextureAtlas level_robo2win_atlas;
	public ITextureRegion level_robo2win_region;
	
	private BitmapTextureAtlas level_grenade_atlas;
	public ITextureRegion level_grenade_region;
	
	public BitmapTextureAtlas credits_page_atlas;
	public ITextureRegion credits_page_region;
	
	/**
	 * Static, so it can run before anything else touches the instance. It stores the engine
	 * objects on INSTANCE through getinstance(), and a later call replaces all four references.
	 */
	public static void prepare(Engine engine,Camera camera,VertexBufferObjectManager vbx,Game_activity activity)
	{
		getinstance().camera=camera;
		getinstance().engine = engine;
		getinstance().activity=activity;
		getinstance().vbx=vbx;
	}

	public Sound explode_sound;
	public  Sound power_sound;
	public Sound gameover_sound;
	public Sound select;
	public Music level_bg_music;
	/**
	 * Sets the base path of both factories to "sfx/" before creating anything, so each file name
	 * below resolves inside that folder. One try block covers all five loads in the order select,
	 * explosion, music, power-up, game over. If one file throws IOException, the stack trace is
	 * printed and every field after it keeps its earlier value, which is null on a first call.
	 */
	public void loadMusic()
	{
		try {
	                    SoundFactory.setAssetBasePath("sfx/");  
	                 MusicFactory.setAssetBasePath("sfx/"); 
	              select=  SoundFactory.createSoundFromAsset(activity.getSoundManager(),activity,"Select.mp3");
	      				
	                explode_sound= SoundFactory.createSoundFromAsset(activity.getSoundManager(),activity,"explosion.mp3");
	                level_bg_music= MusicFactory.createMusicFromAsset(activity.getMusicManager(),activity,"LevelbgMusic.mp3");
	              power_sound= SoundFactory.createSoundFromAsset(activity.getSoundManager(),activity,"powerup.mp3");
	              gameover_sound= SoundFactory.createSoundFromAsset(activity.getSoundManager(),activity,"Game_over.mp3");
	        }catch(final IOException e)
	        {
	                e.printStackTrace();
	        }
	}
	
	
	/**
	 * Sets the shared region base path to "gfx/" because the menu and level loaders change it.
	 * Regions are cut at (0,0) in two 512x512 atlases before load() uploads them, since a region
	 * only records its place in the atlas.
	 */
	public void loadSplashScene()
	{
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		splashtextureatlas = new BitmapTextureAtlas(activity.getTextureManager(),512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		splash_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(splashtextureatlas, activity, "finallogo.png", 0, 0);
		
		andengine_logo_atlas = new BitmapTextureAtlas(activity.getTextureManager(),512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		andengine_logo_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(andengine_logo_atlas, activity, "andengine_logo.png", 0, 0);
		andengine_logo_atlas.load();
		splashtextureatlas.load();
	}
	/**
	 * Loads the menu background, play button, animated robot and the credits and how-to buttons.
	 * Only the background goes into the buildable atlas, so it is created without coordinates and
	 * gets its position when build() runs.
	 */
	public void loadMenuResources()
	{
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu/");
		menuTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(),1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// No x, y arguments here. This overload is for a buildable atlas, and the builder in the
		// try block places the image.
		menu_bg_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "title1.png");
		
		playTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(),256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		play_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(playTextureAtlas, activity, "playbutton.png", 0, 0);

		robo_menu_animation_atlas = new BitmapTextureAtlas(activity.getTextureManager(),2880, 320, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	
		// Splits the image into 6 columns and 1 row. Each frame is the image width divided by 6,
		// so a 2880-pixel-wide image gives six frames 480 pixels wide.
		robo_menu_animation_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(robo_menu_animation_atlas, activity, "Robo_anim.png", 0, 0,6, 1);
		
		  try {
		        	// The buildable atlas packs its regions before it can be loaded
		        	menuTextureAtlas.build(new BlackPawnTextureAtlasBuilder<>(1, 0, 1));
		    				menuTextureAtlas.load();
		    			} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
		    					e.printStackTrace();
		    			}
		    			playTextureAtlas.load();
		    			robo_menu_animation_atlas.load();
		    			
		    			
		    			// These two 512x64 atlases are created after the earlier ones are loaded.
		    			// The base path is still "gfx/menu/", so their button sheets come from
		    			// that folder too. Each sheet is cut into 2 columns and 1 row, which gives
		    			// two side-by-side frames.
		    			creditsTextureAtlas= new BitmapTextureAtlas(activity.getTextureManager(),512, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		    			credit_region   =    BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(creditsTextureAtlas,activity,"creditsbtn_sprite.png",0,0,2,1);
		    			
		    			howtoTextureAtlas= new BitmapTextureAtlas(activity.getTextureManager(),512, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		    			how_to_region   =    BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(howtoTextureAtlas,activity,"tutorialbtn_sprite.PNG",0,0,2,1);
		    			
		    			creditsTextureAtlas.load();
		    			howtoTextureAtlas.load();
	}
	
	
	/**
	 * Builds four 512x512 pages, each placed at (0,0) in its own atlas, and loads all of them at
	 * the end. unloadHowToScene frees exactly these four.
	 */
	public void load_how_to_resources()
	{
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		how_to_bg_atlas1 = new BitmapTextureAtlas(activity.getTextureManager(),512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		how_to_bg_region1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(how_to_bg_atlas1, activity, "screen_shot1.png", 0, 0);
		
		how_to_bg_atlas2 = new BitmapTextureAtlas(activity.getTextureManager(),512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		how_to_bg_region2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(how_to_bg_atlas2, activity, "screen_shot2.png", 0, 0);
		
		how_to_bg_atlas3 = new BitmapTextureAtlas(activity.getTextureManager(),512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		how_to_bg_region3 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(how_to_bg_atlas3, activity, "screen_shot4.png", 0, 0);
		
		how_to_bg_atlas4 = new BitmapTextureAtlas(activity.getTextureManager(),512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		how_to_bg_region4 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(how_to_bg_atlas4, activity, "screen_shot5.png", 0, 0);
		
		
		how_to_bg_atlas1.load();
		how_to_bg_atlas2.load();
		how_to_bg_atlas3.load();
		how_to_bg_atlas4.load();
	}
	
	
	/**
	 * Sets the font base path to "fonts/". The font's glyph texture is a 256x256 atlas with
	 * default texture options. The arguments after the file name are size 10, antialiasing off and
	 * the given colour. load() has to run before text using this font can be drawn.
	 */
	public void load_fonts()
	{
		 FontFactory.setAssetBasePath("fonts/");
			final ITexture loading_texture = new BitmapTextureAtlas(activity.getTextureManager(),256,256);
			  loading_text = FontFactory.createFromAsset(activity.getFontManager(),loading_texture , activity.getAssets(),"Homemaderobot.ttf", 10, false, 0xffff00ff);
			  loading_text.load();
	}
	
	/**
	 * Builds the loading screen: background, progress animation, walking robot and continue
	 * button, each in its own atlas, then loads all four.
	 */
	public void load_loading_resources()
	{
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		loading_bg_atlas = new BitmapTextureAtlas(activity.getTextureManager(),512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		loading_bg_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(loading_bg_atlas, activity, "loading.png", 0, 0);
		
		progress_loading_atlas=new BitmapTextureAtlas(activity.getTextureManager(),2560,42,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// 8 columns in 1 row. The frame width is the image width divided by 8.
		progress_loading_region=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(progress_loading_atlas, activity, "progress.PNG",0,0,8,1);
		
		// NEAREST filtering takes the closest texel rather than blending neighbours, unlike the
		// bilinear options used elsewhere. The file path adds "level/" to the "gfx/" base. The
		// sheet is cut into 5 columns and 3 rows, giving 15 frames.
		walking_robo_atlas=new BitmapTextureAtlas(activity.getTextureManager(),512,512,TextureOptions.NEAREST);
		walking_robo_region=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(walking_robo_atlas,activity,"level/Robo1_sheet.PNG",0,0,5,3);
		
		continue_game_atlas=new BitmapTextureAtlas(activity.getTextureManager(), 128, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// loadCreditsScene assigns this same field pair as well. Whichever loader ran last owns
		// the atlas that unloadCreditsScene frees.
		continue_game_region=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(continue_game_atlas, activity, "continue_sheet.PNG", 0, 0, 2, 1);
		
		loading_bg_atlas.load();
		progress_loading_atlas.load();
		walking_robo_atlas.load();
		continue_game_atlas.load();
	}

	/**
	 * Loads the credits page with DEFAULT texture options and builds a new continue-button atlas.
	 * This replaces the references in continue_game_atlas and continue_game_region, so
	 * unloadCreditsScene unloads this copy.
	 */
	public void loadCreditsScene()
	{
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		credits_page_atlas= new BitmapTextureAtlas(activity.getTextureManager(),512,512,TextureOptions.DEFAULT);
		credits_page_region=BitmapTextureAtlasTextureRegionFactory.createFromAsset(credits_page_atlas, activity, "credits_page.png", 0, 0);
		
		continue_game_atlas=new BitmapTextureAtlas(activity.getTextureManager(), 128, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		continue_game_region=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(continue_game_atlas, activity, "continue_sheet.PNG", 0, 0, 2, 1);
		
		
		credits_page_atlas.load();
		continue_game_atlas.load();
	}
	
	
	/**
	 * Switches the base path to "gfx/level/" and creates every level, pause, game-over and win
	 * region first. All their atlases are loaded together at the end. Nothing here is shared with
	 * the loading scene except image files, so a second call builds fresh atlases.
	 */
	public void loadLevelScene()
	{
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/level/");
		level_city_atlas=new BitmapTextureAtlas(activity.getTextureManager(),512,512,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		level_city_region=BitmapTextureAtlasTextureRegionFactory.createFromAsset(level_city_atlas, activity,"Mountains.png",0,0);
		
		level_bg_atlas=new BitmapTextureAtlas(activity.getTextureManager(),512,512,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		level_bg_region=BitmapTextureAtlasTextureRegionFactory.createFromAsset(level_bg_atlas, activity,"background_level.png",0,0);
		
		level_cloud_atlas=new BitmapTextureAtlas(activity.getTextureManager(),512,512,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		level_cloud_region=BitmapTextureAtlasTextureRegionFactory.createFromAsset(level_cloud_atlas, activity,"cloud.png",0,0);
		
		
		level_left_atlas=new BitmapTextureAtlas(activity.getTextureManager(),64,64,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		level_left_region=BitmapTextureAtlasTextureRegionFactory.createFromAsset(level_left_atlas, activity,"left1.png",0,0);

		
		level_pause_atlas=new BitmapTextureAtlas(activity.getTextureManager(),128,64,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		level_pause_region=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(level_pause_atlas, activity,"pause_sheet.PNG",0,0,2,1);
		
		// Reads the same sheet as walking_robo_region, but with DEFAULT options and a separate
		// atlas, so this copy survives unloadLoadingScene. 5 columns by 3 rows give 15 frames.
		level_robo1_atlas=new BitmapTextureAtlas(activity.getTextureManager(),512,512,TextureOptions.DEFAULT);
		level_robo1_region=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(level_robo1_atlas,activity,"Robo1_sheet.PNG",0,0,5,3);
		
		level_robo2_atlas=new BitmapTextureAtlas(activity.getTextureManager(),512,512,TextureOptions.DEFAULT);
		// 5 columns by 4 rows give 20 frames, against 15 for the first robot's sheet.
		level_robo2_region=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(level_robo2_atlas,activity,"Robo2_sheet.PNG",0,0,5,4);
	
		level_road_atlas=new BitmapTextureAtlas(activity.getTextureManager(),512,512,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		level_road_region=BitmapTextureAtlasTextureRegionFactory.createFromAsset(level_road_atlas, activity,"road.png",0,0);
		
		// The atlas is exactly 17x20. The grenade image has to fit inside it from (0,0), or the
		// region reaches past the texture.
		level_grenade_atlas=new BitmapTextureAtlas(activity.getTextureManager(),17,20,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		level_grenade_region=BitmapTextureAtlasTextureRegionFactory.createFromAsset(level_grenade_atlas, activity,"grenade.png",0,0);
		
        level_target_atlas=new BitmapTextureAtlas(activity.getTextureManager(),64,64,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		level_target_region=BitmapTextureAtlasTextureRegionFactory.createFromAsset(level_target_atlas,activity,"target.png",0,0);
		
		// Both counters use 1 column and 6 rows. A 256-pixel-tall image therefore gives frames
		// about 42 pixels tall (256 / 6 ≈ 42.7). The frame index presumably selects how many
		// remain.
		level_grenade1_remaining_atlas=new BitmapTextureAtlas(activity.getTextureManager(),128,256,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		level_grenade2_remaining_atlas=new BitmapTextureAtlas(activity.getTextureManager(),128,256,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		level_grenade1_remaining_region=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(level_grenade1_remaining_atlas,activity,"grenade1_sprite.PNG",0,0,1,6);
		level_grenade2_remaining_region=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(level_grenade2_remaining_atlas,activity,"grenade2_sprite.PNG",0,0,1,6);

		level_health1_remaining_atlas=new BitmapTextureAtlas(activity.getTextureManager(),128,256,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		level_health2_remaining_atlas=new BitmapTextureAtlas(activity.getTextureManager(),128,256,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		level_health1_remaining_region=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(level_health1_remaining_atlas,activity,"health_sprite1.PNG",0,0,1,6);
		level_health2_remaining_region=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(level_health2_remaining_atlas,activity,"health_sprite2.PNG",0,0,1,6);
		
		// 1 column by 5 rows, so the explosion frames run top to bottom.
		level_explosion_atlas=new BitmapTextureAtlas(activity.getTextureManager(), 64, 256, TextureOptions.DEFAULT);
		level_explosion_region=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(level_explosion_atlas,activity, "explosion_sprite.PNG",0,0,1,5);
		
		level_invisiblepower_atlas=new BitmapTextureAtlas(activity.getTextureManager(),64,64,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		level_invisiblepower_region=BitmapTextureAtlasTextureRegionFactory.createFromAsset(level_invisiblepower_atlas, activity,"powerinvisible.png",0,0);
		
		level_speedpower_atlas=new BitmapTextureAtlas(activity.getTextureManager(),64,64,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		level_speedpower_region=BitmapTextureAtlasTextureRegionFactory.createFromAsset(level_speedpower_atlas,activity,"powerspeed.png",0,0);
		
		level_sizepower_atlas=new BitmapTextureAtlas(activity.getTextureManager(),64,64,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		level_sizepower_region=BitmapTextureAtlasTextureRegionFactory.createFromAsset(level_sizepower_atlas, activity,"powersize.png",0,0);
		
		level_gameover_bg_atlas=new BitmapTextureAtlas(activity.getTextureManager(),512,512,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		level_gameover_region=BitmapTextureAtlasTextureRegionFactory.createFromAsset(level_gameover_bg_atlas, activity,"gameover.png",0,0);
		
		// The constructor without options gives the atlas default texture options, like the
		// credits page.
		pause_bg_atlas=new BitmapTextureAtlas(activity.getTextureManager(), 512, 512);
		pause_bg_region=BitmapTextureAtlasTextureRegionFactory.createFromAsset(pause_bg_atlas, activity, "pausemenu.png", 0, 0);
		
		level_resume_atlas=new BitmapTextureAtlas(activity.getTextureManager(),512,64,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		level_resume_region=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(level_resume_atlas, activity,"resumebtn_sprite.PNG",0,0,2,1);
		
		level_mainmenu_atlas=new BitmapTextureAtlas(activity.getTextureManager(),512,64,TextureOptions.BILINEAR_PREMULTIPLYALPHA);				
		level_mainmenu_region=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(level_mainmenu_atlas, activity,"mainmenubtn_sprite.PNG",0,0,2,1);
		
		level_replay_atlas=new BitmapTextureAtlas(activity.getTextureManager(),512,64,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		level_replay_region=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(level_replay_atlas, activity,"replaybtn_sprite.PNG",0,0,2,1);
		
		level_quit_atlas=new BitmapTextureAtlas(activity.getTextureManager(),512,64,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		level_quit_region=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(level_quit_atlas, activity,"quitbtn_sprite.PNG",0,0,2,1);
			
		level_robo1win_atlas=new BitmapTextureAtlas(activity.getTextureManager(),256,128,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		level_robo1win_region=BitmapTextureAtlasTextureRegionFactory.createFromAsset(level_robo1win_atlas, activity,"robo1_wins.png",0,0);
		
		level_robo2win_atlas=new BitmapTextureAtlas(activity.getTextureManager(),256,128,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		level_robo2win_region=BitmapTextureAtlasTextureRegionFactory.createFromAsset(level_robo2win_atlas, activity,"robo2_wins.png",0,0);
				
		// Every atlas created above is loaded here, and unloadLevelScene frees the same set. A new
		// atlas added to this method needs a load() here and an unload() there.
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
	 * The splash atlas and the AndEngine logo atlas are freed.
	 */
	public void unloadSplashScene()
	{
		
		// Unloading releases the texture from the texture manager. splash_region keeps its
		// reference but has no texture left to draw from.
		splashtextureatlas.unload();
		andengine_logo_atlas.unload();
		
		splashtextureatlas=null;
		
	}
	
	public void unloadHowToScene()
	{
		// Throws NullPointerException unless load_how_to_resources has run since the last call,
		// because the four fields are nulled at the end.
		how_to_bg_atlas1.unload();
		how_to_bg_atlas2.unload();
		how_to_bg_atlas3.unload();
		how_to_bg_atlas4.unload();
		// The fifth page is never loaded
		if (how_to_bg_atlas5 != null)
			how_to_bg_atlas5.unload();
		how_to_bg_atlas1=null;
		how_to_bg_atlas2=null;
		how_to_bg_atlas3=null;
		how_to_bg_atlas4=null;
		how_to_bg_atlas5=null;
	}
	
	/**
	 * Frees only the buildable background atlas. The play, robot animation, credits and how-to
	 * atlases stay loaded after this call.
	 */
	public void unloadMainMenuScene()
	{
		menuTextureAtlas.unload();
		
		// Nulled after unloading, so a second call without loadMenuResources in between throws
		// NullPointerException.
		menuTextureAtlas=null;
	}
	
	/**
	 * Frees only the loading background. The progress, walking robot and continue atlases stay
	 * loaded.
	 */
	public void unloadLoadingScene()
	{
		loading_bg_atlas.unload();
		
		loading_bg_atlas=null;
	}
	
	/**
	 * Unloads the same set that loadLevelScene loads, in a matching order. It throws
	 * NullPointerException if loadLevelScene hasn't run, and on a second call, because of the
	 * fields nulled below.
	 */
	public void unloadLevelScene()
	{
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
		
		// Only the background, city, cloud and robot atlases plus the left atlas lose their
		// references. The rest keep pointing at unloaded atlases until loadLevelScene replaces
		// them.
		level_cloud_atlas=null;
		level_city_atlas=null;
		level_bg_atlas=null;
		level_robo1_atlas=null;
		level_robo2_atlas=null;
		level_left_atlas=null;
		
	}
	
	
    /**
     * Unloads whichever continue atlas was assigned last, either by loadCreditsScene or by
     * load_loading_resources. After that both fields are null until a loader runs again.
     */
    public void unloadCreditsScene()
    {
    	credits_page_atlas.unload();
    	
    	
    	continue_game_atlas.unload();
    	continue_game_atlas=null;
    	credits_page_atlas=null;
    }
    
    
	/**
	 * Returns the eager INSTANCE. prepare() calls it internally to fill in the shared engine
	 * references.
	 */
	public static ResourceManager getinstance()
	{
		return INSTANCE;
	}


}
