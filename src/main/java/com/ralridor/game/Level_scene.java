/*
 * Runs a two-player robot duel on one screen. Each player steers a robot with held arrow sprites
 * and throws grenades by pressing and releasing on their own half, and every robot, grenade, power
 * and boundary is a Box2D body tied to its sprite by a physics connector. The contact listener
 * only flags grenades and powers for removal and changes counts. The scene update handler later
 * destroys the flagged bodies, applies power effects and, once a health value reaches zero, shows
 * a game-over child scene. Per-player arrays of five share one slot index across sprites, bodies,
 * user-data names and deletion flags.
 */
package com.ralridor.game;

import android.opengl.GLES20;
import android.util.Log;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.ralridor.game.Scene_Manager.sceneType;

import java.util.Random;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.AnimatedSprite.IAnimationListener;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;

/**
 * The scene is also its own scene touch listener, which is how a press, drag and release aim and
 * throw grenades.
 */
public class Level_scene extends Base_scene implements IOnSceneTouchListener {

	/**
	 * Background layers, the four arrow controls, the two aim markers and the overlay backgrounds;
	 * the overlays are rebuilt each time they are shown.
	 */
	private Sprite level_bg, level_city, clouds, road, right1, left1, target1,
			target2, right2, left2, gameover_bg, robo_wins, pause_bg;
	/**
	 * The counters show their value by tile index, so tile 5 means full and tile 0 means empty.
	 */
	private AnimatedSprite robo1_animation, robo2_animation, grenade_rem1,
			grenade_rem2, health1, health2;
	/**
	 * Explosion sprites indexed by grenade slot; each entry is handed to Game_mechanics and set
	 * back to null in the same contact callback.
	 */
	private AnimatedSprite[] explosion1 = new AnimatedSprite[5];
	private AnimatedSprite[] explosion2 = new AnimatedSprite[5];

	/**
	 * Slot i of grenade1 pairs with grenade_body1[i], userdata1[i] and to_be_deleted1[i]; the same
	 * holds for the player 2 arrays.
	 */
	private Sprite grenade1[] = new Sprite[5];
	private Sprite grenade2[] = new Sprite[5];
	public Sprite[] powers = new Sprite[5];
	private Body robo1_body, robo2_body;
	public Body partition_body;
	private Body[] grenade_body1 = new Body[5];
	private Body[] grenade_body2 = new Body[5];
	private TiledSprite pause_button;
	private ButtonSprite replay_btn, mainmenu_btn, resume_btn, replay_btn2,quit_btn;
	/**
	 * Health starts at 5 and is shown directly as the tile index; the update handler ends the
	 * match when either value is 0 or below.
	 */
	private int health1_value = 5, health2_value = 5;
	/**
	 * Grenades in hand, from 0 to 5: a throw takes one and a catch adds one, but only while the
	 * count is below 5.
	 */
	private int grenade1_value = 5, grenade2_value = 5;
	/**
	 * Set by the contact listener and cleared by the update handler, because Box2D locks the world
	 * during its step and bodies cannot be destroyed inside a contact callback.
	 */
	private boolean to_be_deleted1[] = { false, false, false, false, false };
	private boolean to_be_deleted2[] = { false, false, false, false, false };
	/**
	 * One shared flag for both power slots; a power contact sets it and the update handler clears
	 * it.
	 */
	private boolean power_to_be_deleted;
	/**
	 * Body user-data names for each slot; the contact listener compares against these strings and
	 * find_Body_position maps a name back to its slot.
	 */
	private String[] userdata1 = { "g10", "g11", "g12", "g13", "g14" };
	private String[] userdata2 = { "g20", "g21", "g22", "g23", "g24" };
	private PhysicsWorld physics_world;
	public Body platform_body;
	public Body wall_left, wall_right;
	/**
	 * Parallel to pow: slot i holds the body of the power sprite pow[i].
	 */
	private Body[] power_body = new Body[2];
	/**
	 * Index order matches the user data set in createpower: 0 is Invisible, 1 is Speed and 2 is
	 * Biggify.
	 */
	private ITextureRegion[] regions = { resource_manager.level_invisiblepower_region
			,resource_manager.level_speedpower_region,resource_manager.level_sizepower_region};
	private Sprite[] pow = new Sprite[2];
	/**
	 * power_timer spawns powers at intervals; normal_timer undoes a Biggify effect after 5
	 * seconds.
	 */
	private Custom_timer power_timer,normal_timer;
	
	/**
	 * Builds every sprite, control and physics body, then registers the touch areas, the contact
	 * listener and the per-frame handler. Physics must be initialised before any body is created.
	 */
	@Override
	public void createScene() {

		level_bg = new Sprite(0, 0, resource_manager.level_bg_region, vbx);
		level_city = new Sprite(0, 0, resource_manager.level_city_region, vbx);
		clouds = new Sprite(0, 0, resource_manager.level_cloud_region, vbx);
		road = new Sprite(0, 0, resource_manager.level_road_region, vbx);
		
		robo1_animation = new AnimatedSprite(50, 150,
				resource_manager.level_robo1_region, vbx);
		robo2_animation = new AnimatedSprite(400, 150,
				resource_manager.level_robo2_region, vbx);
		grenade_rem1 = new AnimatedSprite(160, 15,
				resource_manager.level_grenade1_remaining_region, vbx);
		grenade_rem2 = new AnimatedSprite(300, 15,
				resource_manager.level_grenade2_remaining_region, vbx);
		health1 = new AnimatedSprite(50, 15,
				 resource_manager.level_health1_remaining_region, vbx);
		health2 = new AnimatedSprite(410, 15,
				resource_manager.level_health2_remaining_region, vbx);
		// Tile 5 matches the starting values of 5 in the health and grenade fields.
		grenade_rem1.setCurrentTileIndex(5);
		grenade_rem2.setCurrentTileIndex(5);
		health1.setCurrentTileIndex(5);
		health2.setCurrentTileIndex(5);
		// Music must be loaded before it is played just below.
		resource_manager.loadMusic();
		if(resource_manager.level_bg_music.isPlaying()!= true || resource_manager.level_bg_music!= null){
		resource_manager.level_bg_music.play();
		resource_manager.level_bg_music.setVolume(0.1f);
		resource_manager.level_bg_music.setLooping(true);
		}

		// On release the pause button stops music and the power timer, blocks the level's controls
		// and opens a modal pause child scene. It consumes every touch, down or up.
		pause_button = new TiledSprite(0, 0, resource_manager.level_pause_region,vbx){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX,float pTouchAreaLocalY){
				if (pSceneTouchEvent.isActionUp()) {
					resource_manager.select.play();
					resource_manager.level_bg_music.pause();
					power_timer.pause();
					pause_button.setCurrentTileIndex(1);
					// Turning off the action-down bindings and unregistering the areas keeps
					// touches from reaching the arrows beneath the overlay.
					setOnSceneTouchListenerBindingOnActionDownEnabled(false);
					setTouchAreaBindingOnActionDownEnabled(false);
		
					//unregister all the touch actions
					unregisterTouchArea(left1);
					unregisterTouchArea(left2);
					unregisterTouchArea(right1);
					unregisterTouchArea(right2);
					unregisterTouchArea(pause_button);
					// A fresh scene is built on every pause; resume and replay detach and dispose
					// it.
					final Scene pause_scene = new Scene();
					pause_scene.setBackgroundEnabled(false);
					pause_bg = new Sprite(0, 0,
							resource_manager.pause_bg_region, vbx);
					// Alpha blending lets the modifier fade the panel in from 0 to 1 over half a
					// second while it slides from y 0 to y 50.
					pause_bg.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
					pause_bg.registerEntityModifier(new AlphaModifier(0.5f, 0.0f ,1.0f));
					pause_bg.registerEntityModifier(new MoveYModifier(0.5f , 0 , 50));
			        // Resume undoes every step the pause performed, restores the same five touch
			        // areas and drops the overlay.
			        resume_btn = new ButtonSprite(170,70,resource_manager.level_resume_region,vbx){
			        	@Override
						protected void onManagedUpdate(float pSecondsElapsed){
							super.onManagedUpdate(pSecondsElapsed);
						}
						
						public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX,float pTouchAreaLocalY){
							if(pSceneTouchEvent.isActionUp()){
								resource_manager.select.play();
								resource_manager.level_bg_music.play();
								power_timer.resume();
								// The child scene is cleared before touch areas are registered
								// again, so the level takes input only once the overlay is gone.
								Level_scene.this.clearChildScene();
								this.setIgnoreUpdate(false);
								Level_scene.this.setOnSceneTouchListenerBindingOnActionDownEnabled(true);
								Level_scene.this.setTouchAreaBindingOnActionDownEnabled(true);
								Level_scene.this.registerTouchArea(pause_button);
								Level_scene.this.registerTouchArea(left1);
								Level_scene.this.registerTouchArea(left2);
								Level_scene.this.registerTouchArea(right1);
								Level_scene.this.registerTouchArea(right2);
								pause_button.setCurrentTileIndex(0);
								pause_bg.detachSelf();
								pause_bg.detachChildren();
								// The button fields are set to null so that the next pause builds
								// new buttons.
								resume_btn = null;
								replay_btn2 = null;
								mainmenu_btn = null;
								quit_btn = null;
								pause_scene.detachSelf();
								pause_scene.dispose();
							}
							
							return super.onAreaTouched(pSceneTouchEvent,pTouchAreaLocalX,pTouchAreaLocalY);
						}
			        	
			        };
			        // Each button sits 50 px below the last one: resume is at y 70, replay at 120,
			        // main menu at 170 and quit at 220, all inside the panel.
			        replay_btn2 = new ButtonSprite(170,resume_btn.getY() + 50 ,resource_manager.level_replay_region,vbx){
			        	
			        	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX,float pTouchAreaLocalY){
			        		if(pSceneTouchEvent.isActionUp()){
			        			resource_manager.select.play();
			        			resource_manager.level_bg_music.play();
			        			power_timer.resume();
			        			this.setIgnoreUpdate(false);
			        			Level_scene.this.clearChildScene();
			    				Level_scene.this.setOnSceneTouchListenerBindingOnActionDownEnabled(true);
			    				Level_scene.this.setTouchAreaBindingOnActionDownEnabled(true);
			    				Level_scene.this.registerTouchArea(pause_button);
			    				Level_scene.this.registerTouchArea(left1);
			    				Level_scene.this.registerTouchArea(left2);
			    				Level_scene.this.registerTouchArea(right1);
			    				Level_scene.this.registerTouchArea(right2);
			    				pause_button.setCurrentTileIndex(0);
								pause_bg.detachSelf();
								pause_bg.detachChildren();
								resume_btn = null;
								replay_btn2 = null;
								mainmenu_btn = null;
								quit_btn = null;
								pause_scene.detachSelf();
			    				pause_scene.dispose();
			    				// The match is reset only after the overlay is torn down and the
			    				// controls are back.
			    				reload_game();
			        			 
			        		}
			        		
			        		return super.onAreaTouched(pSceneTouchEvent,pTouchAreaLocalX,pTouchAreaLocalY);
			        	}
			        };
			        // Leaves for the menu without closing the overlay; gotoMainmenu resets the
			        // match and releases the sounds first.
			        mainmenu_btn = new ButtonSprite(170,replay_btn2.getY() + 50 ,resource_manager.level_mainmenu_region,vbx){
			        	
			        	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX,float pTouchAreaLocalY){
			        		if(pSceneTouchEvent.isActionUp()){
			        			resource_manager.select.play();
							gotoMainmenu();
			        		}
			        		
			        		return super.onAreaTouched(pSceneTouchEvent,pTouchAreaLocalX,pTouchAreaLocalY);
			        	}
			        };
			        
			        // Ends the whole process at once.
			        quit_btn = new ButtonSprite(170,mainmenu_btn.getY() + 50 ,resource_manager.level_quit_region,vbx){
			        	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX,float pTouchAreaLocalY){
			        		if(pSceneTouchEvent.isActionUp()){
			        			System.exit(0);
			        		}
			        		
			        		return super.onAreaTouched(pSceneTouchEvent,pTouchAreaLocalX,pTouchAreaLocalY);
			        	}
			        };
			        pause_scene.attachChild(pause_bg);
					pause_bg.attachChild(resume_btn);
					pause_bg.attachChild(replay_btn2);
					pause_bg.attachChild(mainmenu_btn);
					pause_bg.attachChild(quit_btn);
					pause_scene.registerTouchArea(resume_btn);
					pause_scene.registerTouchArea(replay_btn2);
					pause_scene.registerTouchArea(mainmenu_btn);
					pause_scene.registerTouchArea(quit_btn);
					// Here this is the pause button sprite, not the scene.
					this.setIgnoreUpdate(true);
					// The arguments are modal draw off, modal update on and modal touch on: the
					// level stays visible underneath, but its updates, physics included, and its
					// touches stop while the panel shows.
					Level_scene.this.setChildScene(pause_scene, false, true, true);
				}				
				// The button consumes every touch it receives, not only the release.
				return true;
				
			}
		};
		
		robo1_animation.setScale(1f, 1f);
		robo2_animation.setScale(1f, 1f);

		// Attach order is draw order, so the sky goes first and the city and road are drawn over
		// the clouds.
		attachChild(level_bg);
		attachChild(clouds);
		attachChild(level_city);
		attachChild(road);
		attachChild(health1);
		attachChild(health2);
		attachChild(pause_button);
		// Started only after clouds is assigned and attached, since the cloud thread moves that
		// sprite.
		move_Clouds();
		this.setOnSceneTouchListener(this);

		// The hold flag is set on press and cleared on release, and each frame passes it to
		// Game_mechanics.move_left, so the robot keeps moving for as long as the finger stays
		// down. Walking uses frames 5 to 6 and idle uses frames 0 to 4.
		left1 = new Sprite(50, 260, resource_manager.level_left_region, vbx) {
			boolean hold1;

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					hold1 = true;
					robo1_animation.setFlippedHorizontal(true);
					robo1_animation.animate(new long[] { 150, 150 }, 5, 6, true);
				} else if (pSceneTouchEvent.isActionUp()) {
					hold1 = false;
					robo1_animation.animate(new long[] { 150, 150, 150, 150,
							150 }, 0, 4, true);
				}
				return true;
			}

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				Game_mechanics.move_left(robo1_body, hold1);
				super.onManagedUpdate(pSecondsElapsed);
			}
		};

		// Robot 2's art faces the other way, so moving left clears the flip here while robot 1
		// sets it. Its walk frames are 6 to 7 and its idle loop is 0 to 5.
		left2 = new Sprite(345, 260, resource_manager.level_left_region, vbx) {
			boolean hold2;

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					hold2 = true;
					robo2_animation.setFlippedHorizontal(false);
					robo2_animation.animate(new long[] { 150, 150 }, 6, 7, true);
				} else if (pSceneTouchEvent.isActionUp()) {
					hold2 = false;
					robo2_animation.animate(new long[] { 150,  150, 150, 150,
							150, 150 }, 0, 5, true);
				}
				return true;
			}

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				Game_mechanics.move_left(robo2_body, hold2);
				super.onManagedUpdate(pSecondsElapsed);
			}
		};

		// The right arrows reuse the left-arrow texture; the 180 degree rotation below makes it
		// point right.
		right1 = new Sprite(100, 260, resource_manager.level_left_region, vbx) {
			boolean hold1;

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					hold1 = true;
					robo1_animation.setFlippedHorizontal(false);
					robo1_animation.animate(new long[] { 150, 150 }, 5, 6, true);
				} else if (pSceneTouchEvent.isActionUp()) {
					hold1 = false;
					robo1_animation.animate(new long[] { 150, 150, 150, 150,
							150 }, 0, 4, true);
				}
				return true;
			}

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				Game_mechanics.move_right(robo1_body, hold1);
				super.onManagedUpdate(pSecondsElapsed);
			}
		};

		right2 = new Sprite(400, 260, resource_manager.level_left_region, vbx) {
			boolean hold2;

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					hold2 = true;
					robo2_animation.setFlippedHorizontal(true);
					robo2_animation.animate(new long[] { 150, 150 }, 6, 7, true);
				} else if (pSceneTouchEvent.isActionUp()) {
					hold2 = false;
					robo2_animation.animate(new long[] { 150, 150, 150, 150,
							150, 150 }, 0, 5, true);
				}
				return true;
			}

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				Game_mechanics.move_right(robo2_body, hold2);
				super.onManagedUpdate(pSecondsElapsed);
			}
		};
		
		// The aim markers are created but not attached here; a press attaches them or moves them
		// to the touch point.
		target1 = new Sprite(0,0,resource_manager.level_target_region,vbx);
		target2 = new Sprite(480,0,resource_manager.level_target_region,vbx);
		right1.setRotation(180);
		right2.setRotation(180);
		// Half alpha keeps the controls from hiding the robots behind them.
		left1.setAlpha(0.5f);
		left2.setAlpha(0.5f);
		right1.setAlpha(0.5f);
		right2.setAlpha(0.5f);
		attachChild(left1);
		attachChild(left2);
		attachChild(right1);
		attachChild(right2);
		// The bodies are built from the sprites' current positions, so the robots start at x 50
		// and x 400, both at y 150, before they fall to the ground.
		initialisePhysics();
		createPlatform();
		createRoboPhysics();
		createpower();
		attachChild(robo1_animation);
		attachChild(robo2_animation);
		// Robot 1's idle loop has five frames (0 to 4) and robot 2's has six (0 to 5); every later
		// return to idle uses the same ranges.
		robo1_animation.animate(new long[] { 150, 150, 150, 150, 150 }, 0, 4,true);
		robo2_animation.animate(new long[] { 150, 150, 150, 150, 150, 150 }, 0, 5,true);
		// Attached after the robots so the counters are drawn over them.
		attachChild(grenade_rem1);
		attachChild(grenade_rem2);
		this.registerTouchArea(pause_button);
		this.registerTouchArea(left1);
		this.registerTouchArea(left2);
		this.registerTouchArea(right1);
		this.registerTouchArea(right2);
		// With this binding, the drags and the release of a touch that started on the scene keep
		// reaching onSceneTouchEvent.
		this.setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		physics_world.setContactListener(createContactListener());

		// Runs once per scene update, after the physics world registered earlier, and handles
		// everything the contact listener defers.
		registerUpdateHandler(new IUpdateHandler() {
			
			@Override
			public void reset() {
			}

			@Override
			public void onUpdate(float pSecondsElapsed) {

				// While the modal game-over scene is up, this scene's update handlers stop, so
				// this block does not run again each frame; replay resets health to 5 before
				// updates resume.
				if (health1_value <= 0 || health2_value <= 0 ) {
					resource_manager.level_bg_music.pause();
					resource_manager.gameover_sound.setVolume(0.5f);
					resource_manager.gameover_sound.play();

					//unregister all the touch actions
					Level_scene.this.unregisterTouchArea(left1);				
					Level_scene.this.unregisterTouchArea(right1);
					Level_scene.this.unregisterTouchArea(left2);
					Level_scene.this.unregisterTouchArea(right2);
					Level_scene.this.unregisterTouchArea(pause_button);
					// Built in the same way as the pause overlay, with the level's controls
					// unregistered and action-down binding turned off.
					final Scene gameoverscene = new Scene();
					gameoverscene.setBackgroundEnabled(false);
					Level_scene.this.setTouchAreaBindingOnActionDownEnabled(false);
					Level_scene.this.setOnSceneTouchListenerBindingOnActionDownEnabled(false);
					
					// Dithering is turned on for this sprite's draw, which smooths colour banding
					// on the background.
					gameover_bg = new Sprite(40, 0,
							resource_manager.level_gameover_region, vbx) {
						@Override
						protected void preDraw(GLState pGLState, Camera pCamera) {
							super.preDraw(pGLState, pCamera);
							pGLState.enableDither();
						}
					};
					// Replay stops the game-over sound, restores controls, tears down the overlay
					// and calls reload_game last.
					replay_btn = new ButtonSprite(160, 150,
							resource_manager.level_replay_region, vbx) {
						public boolean onAreaTouched(
								TouchEvent pSceneTouchEvent,
								float pTouchAreaLocalX, float pTouchAreaLocalY) {
							if (pSceneTouchEvent.isActionUp()) {
								resource_manager.gameover_sound.stop();
								resource_manager.select.play();
								resource_manager.level_bg_music.play();
								this.setIgnoreUpdate(false);
								Level_scene.this.clearChildScene();								
								Level_scene.this.setOnSceneTouchListenerBindingOnActionDownEnabled(true);
								Level_scene.this.setTouchAreaBindingOnActionDownEnabled(true);
								Level_scene.this.registerTouchArea(left1);								
								Level_scene.this.registerTouchArea(right1);
								Level_scene.this.registerTouchArea(left2);
								Level_scene.this.registerTouchArea(right2);
								Level_scene.this.registerTouchArea(pause_button);
								gameover_bg.detachChildren();
								gameover_bg.detachSelf();
								replay_btn = null;
								mainmenu_btn = null;
								gameover_bg = null;
								gameoverscene.detachSelf();
								gameoverscene.dispose();
								reload_game();
							}

							return super.onAreaTouched(pSceneTouchEvent,
									pTouchAreaLocalX, pTouchAreaLocalY);
						}
					};
					mainmenu_btn = new ButtonSprite(160, 200,
							resource_manager.level_mainmenu_region, vbx) {
						public boolean onAreaTouched(
								TouchEvent pSceneTouchEvent,
								float pTouchAreaLocalX, float pTouchAreaLocalY) {
							if (pSceneTouchEvent.isActionUp()) {
								resource_manager.gameover_sound.stop();
								resource_manager.select.play();
								gotoMainmenu();
							}

							return super.onAreaTouched(pSceneTouchEvent,
									pTouchAreaLocalX, pTouchAreaLocalY);
						}
					};
					gameoverscene.attachChild(gameover_bg);

					// health2 is tested first, so when both reach zero in the same frame the robot
					// 1 banner is shown.
					if (health2_value <= 0)
						robo_wins = new Sprite(120, 40, resource_manager.level_robo1win_region,
								vbx);
					else if (health1_value <= 0)
						robo_wins = new Sprite(120, 40, resource_manager.level_robo2win_region,
								vbx);
					gameover_bg.attachChild(robo_wins);
					gameover_bg.attachChild(replay_btn);
					gameover_bg.attachChild(mainmenu_btn);
					gameoverscene.registerTouchArea(replay_btn);
					gameoverscene.registerTouchArea(mainmenu_btn);
					Level_scene.this.setChildScene(gameoverscene, false, true,
							true);
				}
				// Deferred removal: the connector is unregistered first so it stops moving the
				// sprite, then the sprite is detached and the body destroyed. Because of the
				// else-if, when both players' slot i are flagged in the same frame, the player 1
				// grenade waits one more frame.
				for (int i = 0; i <= 4; i++) {
					if (to_be_deleted2[i] == true) {
						PhysicsConnector pc = physics_world
								.getPhysicsConnectorManager()
								.findPhysicsConnectorByShape(grenade2[i]);
						physics_world.unregisterPhysicsConnector(pc);
						grenade2[i].detachSelf();
						to_be_deleted2[i] = false;
						grenade_body2[i].setActive(false);
						physics_world.destroyBody(grenade_body2[i]);
					}

					else if (to_be_deleted1[i] == true) {
						PhysicsConnector pc = physics_world
								.getPhysicsConnectorManager()
								.findPhysicsConnectorByShape(grenade1[i]);
						physics_world.unregisterPhysicsConnector(pc);
						grenade1[i].detachSelf();
						to_be_deleted1[i] = false;
						grenade_body1[i].setActive(false);
						physics_world.destroyBody(grenade_body1[i]);
					}
				}
				
				// The power's x decides which robot gets its effect, with the left half going to
				// robo1. The flag is cleared by the first slot that holds a power.
				for (int i = 0; i < pow.length; i++){
					if(power_to_be_deleted == true && pow[i] != null)
					{
						power_to_be_deleted = false;
					if (pow[i].getX() <= 240) {
						// The effect is applied before the body is destroyed, because checkPower
						// reads the body's user data.
						checkPower(power_body[i],robo1_animation);
						PhysicsConnector pc1 = physics_world
								.getPhysicsConnectorManager()
								.findPhysicsConnectorByShape(pow[i]);
						physics_world.unregisterPhysicsConnector(pc1);
						pow[i].detachSelf();
						pow[i] = null;
						power_body[i].setActive(false);
						physics_world.destroyBody(power_body[i]);
					}
					else{
						checkPower(power_body[i],robo2_animation);
						PhysicsConnector pc1 = physics_world
								.getPhysicsConnectorManager()
								.findPhysicsConnectorByShape(pow[i]);
						physics_world.unregisterPhysicsConnector(pc1);
						pow[i].detachSelf();
						pow[i] = null;
						power_body[i].setActive(false);
						physics_world.destroyBody(power_body[i]);
						}
					}
					
				}
			}
		});
	}

	public void initialisePhysics() {
		// Positive y gravity pulls bodies toward the bottom of the screen, since screen y grows
		// downward; the false turns off body sleeping.
		physics_world = new PhysicsWorld(new Vector2(0, 9.80665f), false);
		// As an update handler of this scene, the world steps with the scene and freezes with it
		// while a modal child scene is shown.
		registerUpdateHandler(physics_world);
	}

	/**
	 * Builds four static bounds sharing a fixture of density 1, elasticity 0.05 and friction 0.5.
	 */
	public void createPlatform() {
		FixtureDef plat_fix_def = PhysicsFactory.createFixtureDef(1.0f, 0.05f,
				0.5f, false);
		// Ground runs along y 280 to 290 across all 480 px; the partition covers x 240 to 260 and
		// y 140 to 340, splitting the halves; the walls are 1 px strips at x 0 and x 480.
		Rectangle[] boundary_rect = {
				new Rectangle(0, 280, 480, 10, this.vbx),
				new Rectangle(240,140 , 20, 200, this.vbx),
				new Rectangle(0, 0, 1,320, this.vbx),
				new Rectangle(480,0,1,320,this.vbx)};
		// Only the first three rectangles are attached, and all of them are hidden. The bodies
		// below take their size from the rectangles whether or not they are attached.
		for(int i = 0;i<3;i++){
			boundary_rect[i].setVisible(false);
			attachChild(boundary_rect[i]);
		}
				
		platform_body = PhysicsFactory.createBoxBody(physics_world,
				boundary_rect[0], BodyType.StaticBody, plat_fix_def);
		partition_body = PhysicsFactory.createBoxBody(physics_world,
				boundary_rect[1], BodyType.StaticBody, plat_fix_def);
		wall_left = PhysicsFactory.createBoxBody(physics_world,
				boundary_rect[2], BodyType.StaticBody, plat_fix_def);
		wall_right = PhysicsFactory.createBoxBody(physics_world,
				boundary_rect[3], BodyType.StaticBody, plat_fix_def);
		// These strings are what beginContact compares against to tell contacts apart.
		platform_body.setUserData("platform");
		wall_left.setUserData("wallleft");
		wall_right.setUserData("wallright");
		partition_body.setUserData("partition");
	}

	/**
	 * Zero elasticity keeps the robots from bouncing. The connectors copy only position, so each
	 * sprite stays upright even if its body turns.
	 */
	public void createRoboPhysics() {
		FixtureDef robo_fix_def = PhysicsFactory.createFixtureDef(1.0f, 0f,
				0.5f, false);
		robo1_body = PhysicsFactory.createBoxBody(physics_world,
				robo1_animation, BodyType.DynamicBody, robo_fix_def);
		robo2_body = PhysicsFactory.createBoxBody(physics_world,
				robo2_animation, BodyType.DynamicBody, robo_fix_def);
		physics_world.registerPhysicsConnector(new PhysicsConnector(
				robo1_animation, robo1_body, true, false));
		physics_world.registerPhysicsConnector(new PhysicsConnector(
				robo2_animation, robo2_body, true, false));

		robo1_body.setUserData("robo1");
		robo2_body.setUserData("robo2");
	}

	/**
	 * Restores counts and tiles to 5, puts both robots back at y 250, clears any grenade still in
	 * the scene and restarts the idle loops. Powers on screen are left as they are.
	 */
	private void reload_game() {
		health1_value = 5;
		health2_value = 5;
		grenade1_value = 5;
		grenade2_value = 5;
		health1.setCurrentTileIndex(health1_value);
		health2.setCurrentTileIndex(health2_value);
		grenade_rem1.setCurrentTileIndex(grenade1_value);
		grenade_rem2.setCurrentTileIndex(grenade2_value);
		
		robo1_animation.setPosition(50, 250);
		robo2_animation.setPosition(400, 250);
		// Bodies are placed by their centre in meters while sprites are placed by their top-left
		// corner in pixels. A 64 px wide robot at x 50 gives (50 + 32) / 32 = 2.5625 m.
		robo1_body.setTransform((50 + robo1_animation.getWidth() / 2) / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, (250 + robo1_animation.getHeight() / 2) / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, 0);
		robo2_body.setTransform((400 + robo2_animation.getWidth() / 2) / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, (250 + robo2_animation.getHeight() / 2) / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, 0);
		
			// The null and hasParent checks skip slots that were never used or were already
			// removed by the update handler.
			for(int i = 0;i<grenade1.length;i++){
			if(grenade1[i] != null && grenade1[i].hasParent()){
				PhysicsConnector pc = physics_world
						.getPhysicsConnectorManager()
						.findPhysicsConnectorByShape(grenade1[i]);
				physics_world.unregisterPhysicsConnector(pc);
				grenade1[i].detachSelf();
				to_be_deleted1[i] = false;
				grenade_body1[i].setActive(false);
				physics_world.destroyBody(grenade_body1[i]);
			}
			}
			
			for(int i = 0;i<grenade2.length;i++){
			if (grenade2[i]!= null && grenade2[i].hasParent()){
				PhysicsConnector pc = physics_world
						.getPhysicsConnectorManager()
						.findPhysicsConnectorByShape(grenade2[i]);
				physics_world.unregisterPhysicsConnector(pc);
				grenade2[i].detachSelf();
				to_be_deleted2[i] = false;
				grenade_body2[i].setActive(false);
				physics_world.destroyBody(grenade_body2[i]);
		}
		}
			robo1_animation.animate(new long[] { 150,  150, 150, 150,
					150 }, 0, 4, true);
			robo2_animation.animate(new long[] { 150, 150, 150, 150,
					150, 150 }, 0, 5, true);
	}
	
	/**
	 * Only beginContact acts. Each branch tests fixture A against the robots and fixed bodies and
	 * fixture B against grenade or power names, so a pair reported in the opposite order, or two
	 * grenades touching, reaches no branch.
	 */
	private ContactListener createContactListener() {
		return new ContactListener() {

			@Override
			public void preSolve(Contact contact, Manifold oldManifold) {
			}

			@Override
			public void postSolve(Contact contact, ContactImpulse impulse) {
			}

			@Override
			public void endContact(Contact contact) {
			}

			@Override
			public void beginContact(Contact contact) {
				String body1, body2;
				int position;
				// Every body made in this scene is given a String as user data, so the casts match
				// what is stored.
				body1 = (String) contact.getFixtureA().getBody().getUserData();
				body2 = (String) contact.getFixtureB().getBody().getUserData();
				Body body_of_b = contact.getFixtureB().getBody();

				// First branch: contacts with a grenade thrown by player 1.
				if (((body1.equals("robo1") || body1.equals("robo2")
						|| body1.equals("partition") || body1.equals("platform")
						|| body1.equals("wallleft") || body1.equals("wallright")) && (body2
							.equals("g10") || body2.equals("g11")
							|| body2.equals("g12")
							|| body2.equals("g13") || body2.equals("g14")))) {
					// Always finds a slot, because the branch has already matched the name against
					// one of the five userdata1 entries.
					position = find_Body_position(userdata1, body_of_b);

					if (body1.equals("robo1")) {
						// A robot catches the grenade only while below 5 grenades, and only once:
						// the flag stops a second contact before removal from counting again.
						// Otherwise the grenade is spun with a torque of 50.
						if (grenade1_value < 5 && to_be_deleted1[position] != true) {
							to_be_deleted1[position] = true;
							grenade1_value++;
							grenade_rem1
									.setCurrentTileIndex(grenade1_value);resource_manager.power_sound.play();
							// The catch animation plays frames 7 to 8 once, and its finish
							// listener returns the robot to its idle loop.
							robo1_animation.animate(new long[] { 250, 250 },
									7, 8, false,
									new IAnimationListener() {

										@Override
										public void onAnimationStarted(
												AnimatedSprite pAnimatedSprite,
												int pInitialLoopCount) {
										}

										@Override
										public void onAnimationLoopFinished(
												AnimatedSprite pAnimatedSprite,
												int pRemainingLoopCount,
												int pInitialLoopCount) {
										}

										@Override
										public void onAnimationFrameChanged(
												AnimatedSprite pAnimatedSprite,
												int pOldFrameIndex,
												int pNewFrameIndex) {
										}

										@Override
										public void onAnimationFinished(
												AnimatedSprite pAnimatedSprite) {
											robo1_animation.animate(
													new long[] { 150, 150,
															150, 150, 150 }, 0,
													4, true);
										}

									});
						} else
							body_of_b.applyTorque(50);

					} else if (body1.equals("robo2")) {
						// Robot 2 catching a player 1 grenade still sets the player 1 flag,
						// because the flag belongs to the grenade's slot array.
						if (grenade2_value < 5 && to_be_deleted1[position] != true) {
							to_be_deleted1[position] = true;
							grenade2_value++;resource_manager.power_sound.play();
							grenade_rem2
									.setCurrentTileIndex(grenade2_value);
							robo2_animation.animate(new long[] { 250, 250 },
									8, 9, false,
									new IAnimationListener() {

										@Override
										public void onAnimationStarted(
												AnimatedSprite pAnimatedSprite,
												int pInitialLoopCount) {
										}

										@Override
										public void onAnimationLoopFinished(
												AnimatedSprite pAnimatedSprite,
												int pRemainingLoopCount,
												int pInitialLoopCount) {
										}

										@Override
										public void onAnimationFrameChanged(
												AnimatedSprite pAnimatedSprite,
												int pOldFrameIndex,
												int pNewFrameIndex) {
										}

										@Override
										public void onAnimationFinished(
												AnimatedSprite pAnimatedSprite) {
											robo2_animation.animate(new long[] {
													150, 150, 150, 150, 150,
													150 }, 0, 5, true);

										}

									});

						} else
							body_of_b.applyTorque(50);

					} else if (body1.equals("platform")) {
						// body position is in box2d meters, 32 pixels per meter
						explosion1[position]  = new AnimatedSprite(
								body_of_b.getPosition().x
										* PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT,
								body_of_b.getPosition().y
										* PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT,
								resource_manager.level_explosion_region, vbx);
						// Game_mechanics takes charge of the explosion sprite, so the array entry
						// is cleared straight after.
						attachChild(explosion1[position]);
						Game_mechanics.animate_n_remove_explosion(engine,
								explosion1[position]);
						explosion1[position] = null;
						// Hitting the ground removes the grenade just as a catch does, through the
						// update handler.
						to_be_deleted1[position] = true;
						resource_manager.explode_sound.play();
						// Damage goes by the grenade's x rather than by who threw it: x 240 or
						// less costs health1 and anything greater costs health2. A grenade landing
						// at x 300 takes health2 from 5 to 4 and tile 4 is shown.
						if (health1_value > 0 || health2_value > 0) {
							if (grenade1[position].getX() <= 240) {
								health1_value--;
								health1.setCurrentTileIndex(health1_value);

								// Frames 9 to 10 are robot 1's hit reaction; frames 10 to 11 are
								// used for robot 2.
								robo1_animation.animate(new long[] { 250, 250 },
										9, 10, false,
										new IAnimationListener() {

											@Override
											public void onAnimationStarted(
													AnimatedSprite pAnimatedSprite,
													int pInitialLoopCount) {
											}

											@Override
											public void onAnimationLoopFinished(
													AnimatedSprite pAnimatedSprite,
													int pRemainingLoopCount,
													int pInitialLoopCount) {
											}

											@Override
											public void onAnimationFrameChanged(
													AnimatedSprite pAnimatedSprite,
													int pOldFrameIndex,
													int pNewFrameIndex) {
											}

											@Override
											public void onAnimationFinished(
													AnimatedSprite pAnimatedSprite) {
												robo1_animation.animate(
														new long[] { 150, 150,
																150, 150, 150 },
														0, 4, true);
											}

										});

							} else {
								health2_value--;
								health2.setCurrentTileIndex(health2_value);
								robo2_animation.animate(new long[] { 250, 250 },
										10, 11, false,
										new IAnimationListener() {

											@Override
											public void onAnimationStarted(
													AnimatedSprite pAnimatedSprite,
													int pInitialLoopCount) {
											}

											@Override
											public void onAnimationLoopFinished(
													AnimatedSprite pAnimatedSprite,
													int pRemainingLoopCount,
													int pInitialLoopCount) {
											}

											@Override
											public void onAnimationFrameChanged(
													AnimatedSprite pAnimatedSprite,
													int pOldFrameIndex,
													int pNewFrameIndex) {
											}

											@Override
											public void onAnimationFinished(
													AnimatedSprite pAnimatedSprite) {
												robo2_animation.animate(
														new long[] { 150, 150,
																150, 150, 150,
																150 }, 0, 5,
														true);

											}

										});

							}
						}

						
					} else if (body1.equals("wallright")||body1.equals("wallleft")) {
						// A wall contact only spins the grenade; it does not remove it.
						contact.getFixtureB().getBody().applyTorque(20);	
					}
					
				}

				else if ((body1.equals("robo1") || body1.equals("robo2")
						|| body1.equals("partition") || body1.equals("platform") || body1
							.equals("wallleft") || body1.equals("wallright")) && (body2
						.equals("g20") || body2.equals("g21")
						|| body2.equals("g22")
						|| body2.equals("g23") || body2.equals("g24"))) {

					position = find_Body_position(userdata2, body_of_b);

					// Robot 1 catching a player 2 grenade plays frames 11 to 12; robot 2 uses
					// frames 12 to 13.
					if (body1.equals("robo1")) {
						if (grenade1_value < 5 && to_be_deleted2[position] != true) {
							to_be_deleted2[position] = true;resource_manager.power_sound.play();
							grenade1_value++;
							grenade_rem1
									.setCurrentTileIndex(grenade1_value);
							robo1_animation.animate(new long[] { 250, 250 },
									11, 12, false,
									new IAnimationListener() {

										@Override
										public void onAnimationStarted(
												AnimatedSprite pAnimatedSprite,
												int pInitialLoopCount) {
										}

										@Override
										public void onAnimationLoopFinished(
												AnimatedSprite pAnimatedSprite,
												int pRemainingLoopCount,
												int pInitialLoopCount) {
										}

										@Override
										public void onAnimationFrameChanged(
												AnimatedSprite pAnimatedSprite,
												int pOldFrameIndex,
												int pNewFrameIndex) {
										}

										@Override
										public void onAnimationFinished(
												AnimatedSprite pAnimatedSprite) {
											robo1_animation.animate(
													new long[] { 150, 150,
															150, 150, 150 }, 0,
													4, true);
										}

									});

						} else
							body_of_b.applyTorque(50);

					} else if (body1.equals("robo2")) {
						if (grenade2_value < 5 && to_be_deleted2[position] != true) {
							to_be_deleted2[position] = true;resource_manager.power_sound.play();
							grenade2_value++;
							grenade_rem2
									.setCurrentTileIndex(grenade2_value);
							robo2_animation.animate(new long[] { 250, 250 },
									12, 13, false,
									new IAnimationListener() {

										@Override
										public void onAnimationStarted(
												AnimatedSprite pAnimatedSprite,
												int pInitialLoopCount) {
										}

										@Override
										public void onAnimationLoopFinished(
												AnimatedSprite pAnimatedSprite,
												int pRemainingLoopCount,
												int pInitialLoopCount) {
										}

										@Override
										public void onAnimationFrameChanged(
												AnimatedSprite pAnimatedSprite,
												int pOldFrameIndex,
												int pNewFrameIndex) {
										}

										@Override
										public void onAnimationFinished(
												AnimatedSprite pAnimatedSprite) {
											robo2_animation.animate(new long[] {
													150, 150, 150, 150, 150,
													150 }, 0, 5, true);
										}

									});

						} else
							body_of_b.applyTorque(50);

					} else if (body1.equals("platform")) {
						explosion2[position] = new AnimatedSprite(
								body_of_b.getPosition().x
										* PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT,
								body_of_b.getPosition().y
										* PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT,
								resource_manager.level_explosion_region, vbx);
						attachChild(explosion2[position]);
						Game_mechanics.animate_n_remove_explosion(engine,
								explosion2[position]);
						explosion2[position] = null;

						to_be_deleted2[position] = true;
						resource_manager.explode_sound.play();
						grenade2[position].detachSelf();
						explosion2[position] = null;
						if (health1_value > 0 || health2_value > 0) {
							// detachSelf does not move the sprite, so getX still gives the last
							// position the connector set.
							if (grenade2[position].getX() <= 240) {
								health1_value--;
								health1.setCurrentTileIndex(health1_value);

								robo1_animation.animate(new long[] { 250, 250 },
										9, 10, false,
										new IAnimationListener() {

											@Override
											public void onAnimationStarted(
													AnimatedSprite pAnimatedSprite,
													int pInitialLoopCount) {
											}

											@Override
											public void onAnimationLoopFinished(
													AnimatedSprite pAnimatedSprite,
													int pRemainingLoopCount,
													int pInitialLoopCount) {
											}

											@Override
											public void onAnimationFrameChanged(
													AnimatedSprite pAnimatedSprite,
													int pOldFrameIndex,
													int pNewFrameIndex) {
											}

											@Override
											public void onAnimationFinished(
													AnimatedSprite pAnimatedSprite) {
												robo1_animation.animate(
														new long[] { 150, 150,
																150, 150, 150 },
														0, 4, true);
											}

										});

							} else {
								health2_value--;
								health2.setCurrentTileIndex(health2_value);
								robo2_animation.animate(new long[] { 250, 250 },
										10, 11, false,
										new IAnimationListener() {

											@Override
											public void onAnimationStarted(
													AnimatedSprite pAnimatedSprite,
													int pInitialLoopCount) {
											}

											@Override
											public void onAnimationLoopFinished(
													AnimatedSprite pAnimatedSprite,
													int pRemainingLoopCount,
													int pInitialLoopCount) {
											}

											@Override
											public void onAnimationFrameChanged(
													AnimatedSprite pAnimatedSprite,
													int pOldFrameIndex,
													int pNewFrameIndex) {
											}

											@Override
											public void onAnimationFinished(
													AnimatedSprite pAnimatedSprite) {
												robo2_animation.animate(
														new long[] { 150, 150,
																150, 150, 150,
																150 }, 0, 5,
														true);

											}

										});

							}
						}						
						
					} else if (body1.equals("wallright") || (body1.equals("wallleft"))) {
						contact.getFixtureB().getBody().applyTorque(20);
					}
				}

				else if ((body1.equals("robo1") || body1.equals("robo2") || body1
						.equals("platform") || body1.equals("partition")) && (body2.equals("Biggify")
								|| body2.equals("Invisible") || body2.equals("Speed"))) {
					// Only a flag is set here; the power's body is destroyed later by the update
					// handler, outside the world step.
					power_to_be_deleted = true;
				}
			}
		};
	}

	/**
	 * Linear search over the five names. For example, "g13" in userdata1 returns 3, and -1 comes
	 * back when nothing matches.
	 */
	private int find_Body_position(String[] userdata, Body body2) {
		for (int i = 0; i <= 4; i++) {
			if (body2.getUserData().equals(userdata[i]))
				return i;
		}
		return -1;
	}
	
	/**
	 * This returns the given slot, or the next one after it, wrapping, whose grenade is no longer
	 * in the scene. When all five are in the scene it returns the slot before the given one.
	 */
	private int find_free_slot(Sprite[] grenades, int slot) {
		// For example, starting at slot 3 with slots 3 and 4 still flying, the loop moves 3 to 4
		// and then 0, and returns 0.
		for (int i = 0; i < 4 && grenades[slot] != null && grenades[slot].hasParent(); i++)
			slot = (slot + 1) % 5;
		return slot;
	}
	
	/**
	 * Sets up the timer that drops power pickups. The interval is chosen once, from 10 to 15
	 * seconds, since nextInt(6) gives 0 to 5.
	 */
	private void createpower(){
		
		int rnd_value = new Random().nextInt(6) + 10;
		power_timer = new Custom_timer(rnd_value,true,new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				// Math.random() is below 1, so this gives 0 or 1.
				int random_power = (int)(Math.random() * 2) ; 
				// When the slot already holds a power, its sprite is detached and replaced by a
				// new one at a new x.
				if (pow[random_power] == null){
					Log.d("Here", "at the create power method");
				pow[random_power] = new Sprite((int)(Math.random() * 480), 0, 
						regions[random_power], vbx);
				attachChild(pow[random_power]);	
				}
				else {Log.d("Here", "at the create power method when the power is not null");
				pow[random_power].detachSelf();
				pow[random_power] = null;
				pow[random_power] = new Sprite((int)(Math.random() * 480), 0, 
						regions[random_power], vbx);
				attachChild(pow[random_power]);
				}
				// Powers use half the robots' density and do not bounce.
				FixtureDef power_fix_def = PhysicsFactory.createFixtureDef(0.5f, 0.0f, 0.5f, false);
				power_body[random_power] = PhysicsFactory.createBoxBody(physics_world, pow[random_power], BodyType.DynamicBody, power_fix_def);
				// The new power spawns at y 0, with x chosen at random from 0 to 479.
				physics_world.registerPhysicsConnector(new PhysicsConnector(pow[random_power], power_body[random_power],true,true));
				// The name set here is what beginContact and checkPower compare against.
				switch (random_power){
				case 0:
					power_body[random_power].setUserData("Invisible");
					break;
				case 1:
					power_body[random_power].setUserData("Speed");
					break;
				case 2:
					power_body[random_power].setUserData("Biggify");
					break;
				}
				
			}
		});
		// The timer runs on the engine rather than the scene, so a modal child scene does not stop
		// it; this is why pause and resume pause and resume it by hand.
		engine.registerUpdateHandler(power_timer);
	}
	
	/**
	 * This applies the effect named by the power body's user data to the given robot. Biggify,
	 * Invisible and Speed start 5 second timers that set the robot's scale, visibility or the
	 * push speed again.
	 */
	private void checkPower(Body power_body, final AnimatedSprite robo ){
		// The timers that undo each effect are registered on the engine, so they keep counting
		// while the game is paused.
		if(power_body.getUserData().equals("Biggify"))
			{Game_mechanics.power_size(robo);
			normal_timer = new Custom_timer(5f, false, new ITimerCallback() {
				
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					robo.setScale(0.5f,0.5f);					
				}
			});
			engine.registerUpdateHandler(normal_timer);
			}
		else if(power_body.getUserData().equals("Speed"))
			{
			Game_mechanics.power_speed(robo);
			TimerHandler normal_timer = new TimerHandler(5f, new ITimerCallback() {
				
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					// Sets the shared speed value in Game_mechanics back to 0 rather than changing
					// anything on the robot itself.
					Game_mechanics.speed = 0;
				}
			});
			engine.registerUpdateHandler(normal_timer);
			}
		else if(power_body.getUserData().equals("Invisible"))
			{
			Game_mechanics.power_invisible(robo);
			TimerHandler normal_timer = new TimerHandler(5f, new ITimerCallback() {
				
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					robo.setVisible(true);
				}
			});
			engine.registerUpdateHandler(normal_timer);				
			}
		else if(power_body.getUserData().equals("Healthy")){
			if(power_body.getPosition().x >= 240)
			health2_value = Game_mechanics.power_health(health2_value);
			else
			health1_value = Game_mechanics.power_health(health1_value);
				
		}
	}
	
	/**
	 * This resets the match, stops the power timer and then releases the level's music and sounds
	 * before the menu scene is built.
	 */
	private void gotoMainmenu() {
		reload_game();
		// Engine handlers are not removed with the scene, so the spawn timer is unregistered here.
		engine.unregisterUpdateHandler(power_timer);
		// The sounds are released after reload_game, which plays none of them.
		resource_manager.level_bg_music.release();
		resource_manager.select.release();
		resource_manager.explode_sound.release();
		resource_manager.power_sound.release();
		resource_manager.gameover_sound.release();
		Scene_Manager.getInstance().createmenuScene();
	}

	/**
	 * The back key is ignored on this scene.
	 */
	@Override
	public void onBackKeyPressed() {

	}

	@Override
	public sceneType getSceneType() {
		return sceneType.LEVEL_SCENE;
	}

	public void move_Clouds() {

		// A background thread moves the clouds 2 px every 50 ms, which is 40 px per second. Once x
		// passes 470 the clouds go back to 0. Resetting i keeps the loop going until disposeScene
		// clears the clouds field.
		final Sprite cloud = clouds;
		Thread move_clouds_thread = new Thread(new Runnable() {
			@Override
			public void run() {

				// i climbs 0, 2, 4 and so on; after x reaches 472 the next pass finds it above 470
				// and sets x back to 0, so the 960 bound is never reached.
				for (int i = 0; i <= 960 && clouds == cloud; i += 2) {
					if (cloud.getX() > 480 - 10) {
						i = 0;
						cloud.setPosition(i, cloud.getY());
						try {
							Thread.sleep(50);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					} else {
						cloud.setPosition(i, cloud.getY());
						try {
							Thread.sleep(50);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			}
		});
		move_clouds_thread.start();
	}

	/**
	 * Detaches the background layers and sets them to null. Clearing clouds also ends the cloud
	 * thread.
	 */
	@Override
	public void disposeScene() {
		level_bg.detachSelf();
		level_bg = null;
		clouds.detachSelf();
		clouds = null;
		level_city.detachSelf();
		level_city = null;
		pow = null;
		this.detachSelf();
		this.dispose();
	}

	/**
	 * Game_mechanics.check_position picks the player: false means player 1 and robot 1, true means
	 * player 2. A press plays the aim animation and shows a spinning marker, a drag moves the
	 * marker, and a release throws a grenade from the release point.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		if (pSceneTouchEvent.isActionDown()) {
			if (!Game_mechanics.check_position(pSceneTouchEvent)) {
				// The tile index mirrors the grenade count, so with no grenades a press neither
				// aims nor shows a marker.
				if ((grenade_rem1.getCurrentTileIndex()) > 0){
				robo1_animation.animate(new long[] { 250, 250 },
						13, 14, true);	
				if(target1 == null){
				target1 = new Sprite(pSceneTouchEvent.getX(),pSceneTouchEvent.getY(),resource_manager.level_target_region,vbx);
				attachChild(target1);
				}
				else{
					target1.setPosition(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
					// Detaching and attaching again moves the marker to the end of the child list,
					// so it draws on top.
					detachChild(target1);
					attachChild(target1);
				}		
				
				// The target spins by 2 degrees every 20 ms, which is 100 degrees per second. It
				// stops once release sets target1 to null. Each turn reads the field once, as
				// release may clear it at any moment.
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						int rotation = 0;
						Sprite target;
						while((target = target1) != null){
							target.setRotation(rotation);
							rotation++;
							rotation++;
							try {
								Thread.sleep(20);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}
				}).start();
				}
			} else if ((grenade_rem2.getCurrentTileIndex()) > 0){
				robo2_animation	.animate(new long[] { 250, 250 },
						14, 15, true);
				if(target2 == null){
					target2 = new Sprite(pSceneTouchEvent.getX(),pSceneTouchEvent.getY(),resource_manager.level_target_region,vbx);
					attachChild(target2);
					}
					else{
						target2.setPosition(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
						detachChild(target2);
						attachChild(target2);
					}
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						int rotation = 0;
						Sprite target;
						while((target = target2) != null){
							target.setRotation(rotation);
							rotation++;
							rotation++;
							try {
								Thread.sleep(20);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}
				}).start();
			}
		} else if (pSceneTouchEvent.isActionUp()
				|| pSceneTouchEvent.isActionCancel()) {			
			// The side is taken again from the release point, so it can differ from the side where
			// the press began.
			if (!Game_mechanics.check_position(pSceneTouchEvent)) {
				if(target1 != null){
					target1.detachSelf();
					target1 = null;	
				}				
				robo1_animation.animate(new long[] {150, 150,
						150, 150, 150 }, 0, 4, true);
				// With no grenades left, a release only clears the marker and returns the robot to
				// idle.
				if (grenade1_value > 0) {
					grenade1_value--;
					grenade_rem1.setCurrentTileIndex(grenade1_value);
					// The slot index is the count left after the decrement, so five throws fill
					// slots 4, 3, 2, 1, 0 in that order. A slot whose grenade is still in the scene
					// is passed over, so a catch cannot hand a flying grenade's slot to a new one.
					int slot = find_free_slot(grenade1, grenade1_value);
					// The grenade appears at the release point, not at the robot.
					grenade1[slot] = new Sprite(
							pSceneTouchEvent.getX(), pSceneTouchEvent.getY(),
							resource_manager.level_grenade_region, vbx);
					attachChild(grenade1[slot]);
					FixtureDef grenade_fix_def = PhysicsFactory
							.createFixtureDef(1.5f, 0.0f, 0.5f, false);
					// Grenades are circles with density 1.5 and no bounce.
					grenade_body1[slot] = PhysicsFactory
							.createCircleBody(physics_world,
									grenade1[slot],
									BodyType.DynamicBody, grenade_fix_def);
					// The user data names the slot, which is how beginContact finds these arrays
					// again.
					grenade_body1[slot]
							.setUserData(userdata1[slot]);
					physics_world.registerPhysicsConnector(new PhysicsConnector(
							grenade1[slot],
							grenade_body1[slot], true, true));
					// Pushing at the centre of mass adds no spin; an impulse of 1.5 to the right
					// and 2 upward, with negative y pointing up, sends player 1's grenades toward
					// player 2's half.
					grenade_body1[slot]
							.applyLinearImpulse(1.5f, -2f,
									grenade_body1[slot].getWorldCenter().x,
									grenade_body1[slot].getWorldCenter().y);
				}

			}
			else {
				if(target2 != null){
				target2.detachSelf();
				target2 = null;	
				}
				robo2_animation.animate(new long[] {150, 150,
						150, 150, 150, 150}, 0, 5, true);
				if (grenade2_value > 0) {
					grenade2_value--;
					grenade_rem2.setCurrentTileIndex(grenade2_value);
					int slot = find_free_slot(grenade2, grenade2_value);
					grenade2[slot] = new Sprite(
							pSceneTouchEvent.getX(), pSceneTouchEvent.getY(),
							resource_manager.level_grenade_region, vbx);
					attachChild(grenade2[slot]);
					FixtureDef grenade_fix_def = PhysicsFactory
							.createFixtureDef(1.5f, 0.0f, 0.5f, false);
					grenade_body2[slot] = PhysicsFactory
							.createCircleBody(physics_world,
									grenade2[slot],
									BodyType.DynamicBody, grenade_fix_def);
					grenade_body2[slot]
							.setUserData(userdata2[slot]);
					physics_world.registerPhysicsConnector(new PhysicsConnector(
							grenade2[slot],
							grenade_body2[slot], true, true));
					// This is the mirror of player 1's throw: 1.5 to the left and 2 upward.
					grenade_body2[slot]
							.applyLinearImpulse(-1.5f, -2f,
									grenade_body2[slot].getWorldCenter().x,
									grenade_body2[slot].getWorldCenter().y);
				}
			}

		}
		else if(pSceneTouchEvent.isActionMove()){			
			if(!Game_mechanics.check_position(pSceneTouchEvent))
			{
				if(target1 != null)
					target1.setPosition(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
				}			
			else if(Game_mechanics.check_position(pSceneTouchEvent)){
				if(target2 != null)				
				target2.setPosition(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
				}
			}

		// Returns false on every path, whatever the event was.
		return false;
	}

}
