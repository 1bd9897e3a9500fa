/*
 * Runs a two-player match: each player aims by dragging on their half of the screen and throws a
 * grenade from the point of release, while arrow buttons steer two robots driven by physics. A
 * throw creates a Box2D body tagged "g1n" or "g2n". The contact listener reads these tags to
 * change the health and grenade counters and their HUD tiles. It only marks grenades and powers
 * for removal, and the per-frame update handler destroys those bodies. A repeating engine timer
 * drops powers, and each power goes to the robot on the half where it is touched. Pausing or
 * losing opens a modal child scene, whose buttons restore input and timers, restart the match
 * through reload_game, or leave for the menu.
 */
package com.example.cotr;

import android.hardware.SensorManager;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;

import java.util.Random;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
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
import org.andengine.opengl.util.GLState;

/**
 * Touches on the scene itself reach onSceneTouchEvent, which aims and throws. The pause button and
 * the four arrows are registered touch areas with their own handlers, and they consume their
 * events.
 */
public class Level_scene extends Base_scene implements IOnSceneTouchListener{
	private Sprite clouds,level_bg,level_city,road,pause_bg,gameover_bg;
	private TiledSprite pause_button;
	private ButtonSprite resume_btn,quit_btn,mainmenu_btn,replay_btn,replay_btn2;
	/**
	 * The health1/health2 and grenade_rem1/grenade_rem2 sprites show their counter as the tile
	 * index, 0 to 5. Each counter change is followed by setCurrentTileIndex with the new value,
	 * and onSceneTouchEvent reads the grenade tile back as the count.
	 */
	private AnimatedSprite robo1_animation,robo2_animation,grenade_rem1,grenade_rem2,health1,health2;
	/**
	 * Holds one explosion sprite per grenade slot, created where the grenade was when the update
	 * handler removes it.
	 */
	private AnimatedSprite[] explosion1=new AnimatedSprite[5];
	private AnimatedSprite[] explosion2=new AnimatedSprite[5];
	/**
	 * Each aim marker starts as an unattached sprite made in createScene. A press attaches it and
	 * a release detaches it and sets the field to null. That null is what ends the marker's
	 * spinner thread.
	 */
	private Sprite target1,target2,robo1_wins,robo2_wins;
	private PhysicsWorld physics_world;
	private Body robo1_body,robo2_body;
	private Sprite left1,left2,right1,right2;
	/**
	 * A grenade's index is its slot, and the slot is the throwing player's remaining count after
	 * the decrement, or the next free one while that slot's grenade is still in the scene. Five
	 * throws fill slots 4, 3, 2, 1, 0 in that order.
	 */
	private Sprite []grenade1=new Sprite[5];
	private Sprite []grenade2=new Sprite[5];
	public Sprite []powers=new Sprite[5];
	private Body []grenade_body1=new Body[5];
	private Body []grenade_body2=new Body[5];
	/**
	 * These are the static boundary bodies; createPlatform gives them the tags platform,
	 * partition, wallleft and wallright, and beginContact compares against those tags.
	 */
	public Body platform_body,partition_body,wall_right,wall_left;
	/**
	 * The update handler ends the match as soon as either health value is 0 or below; a grenade
	 * landing on the platform takes one from the robot on that half.
	 */
	private int health1_value=5;
	private int health2_value=5;
	/**
	 * A throw needs a count above 0, and a catch adds one only while the count is below 5. So the
	 * count stays within 0 to 5, the same range as the HUD tiles.
	 */
	private int grenade1_value=5;
	private int grenade2_value=5;
	/**
	 * beginContact sets these flags and the update handler clears them. The grenade body is
	 * destroyed in that handler, outside the physics step, because Box2D does not allow bodies to
	 * be destroyed from inside contact callbacks.
	 */
	private boolean [] to_be_deleted1={false,false,false,false,false}; 
	private boolean [] to_be_deleted2={false,false,false,false,false}; 
	/**
	 * Entry i is the tag given to the grenade body in slot i, and find_Body_position maps a tag
	 * back to its slot.
	 */
	private String[]  userdata1={"g10","g11","g12","g13","g14"};
	private String[] userdata2={"g20","g21","g22","g23","g24"};
	/**
	 * Indexed like pow. Only slots 0 and 1 are filled, because the spawn timer picks index 0 or 1.
	 */
	private Body []power_body=new Body[2];

	/**
	 * Set when a robot, the platform or the partition touches a power body, and cleared by the
	 * update handler once it has applied and removed a power.
	 */
	private boolean power_to_be_deleted;
	private Sprite power_invisible;
	/**
	 * These power sprites are reused across spawns. The spawn timer skips any one that is still
	 * attached, so a sprite is never attached twice.
	 */
	private Sprite []pow= {new Sprite(50,250, resource_manager.level_invisiblepower_region, vbx),
			new Sprite(60,300, resource_manager.level_speedpower_region, vbx),
			new Sprite(0,0, resource_manager.level_sizepower_region, vbx)	};
	/**
	 * Both timers are registered on the engine rather than on this scene, so pausing the scene
	 * alone would not stop them. The pause handler unregisters them explicitly, and resume and
	 * replay register them again.
	 */
	private TimerHandler power_timer,normal_timer;
	/**
	 * Builds the backdrop layers, the pause button, the arrows, the physics world and its bodies,
	 * the HUD and the per-frame handler. initialisePhysics must run before createPlatform,
	 * createRoboPhysics, createpower and setContactListener, since all of them use physics_world.
	 */
	@Override
	public void createScene() {
		level_bg= new Sprite(240, 160, resource_manager.level_bg_region, vbx);
		level_city= new Sprite(240, 200, resource_manager.level_city_region, vbx);
		clouds= new Sprite(240, 160, resource_manager.level_cloud_region, vbx);
		road= new Sprite(240, 160, resource_manager.level_road_region, vbx);
		robo1_animation=new AnimatedSprite(50, 150, resource_manager.level_robo1_region, vbx);
		robo2_animation=new AnimatedSprite(400, 150, resource_manager.level_robo2_region, vbx);
		grenade_rem1=new AnimatedSprite(150, 280, resource_manager.level_grenade1_remaining_region, vbx);
		grenade_rem2=new AnimatedSprite(300, 280, resource_manager.level_grenade2_remaining_region, vbx);
		health1=new AnimatedSprite(50, 280, resource_manager.level_health1_remaining_region, vbx);
		health2=new AnimatedSprite(400, 280, resource_manager.level_health2_remaining_region, vbx);
		// Tile 5 matches the starting counts of 5 in all four counters.
		grenade_rem1.setCurrentTileIndex(5);
		grenade_rem2.setCurrentTileIndex(5);
		health1.setCurrentTileIndex(5);
		health2.setCurrentTileIndex(5);
		resource_manager.loadMusic();
		if(!resource_manager.level_bg_music.isPlaying()||resource_manager.level_bg_music!=null)
		{
			resource_manager.level_bg_music.play();
			resource_manager.level_bg_music.setVolume(0.5f);
			resource_manager.level_bg_music.setLooping(true);
		}
		//create pause_button
		pause_button= new TiledSprite(50, 300, resource_manager.level_pause_region, vbx){

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// The button acts only on release, but it returns true for every event. Its
				// presses are therefore consumed and never reach onSceneTouchEvent, so tapping
				// pause does not start an aim.
				if(pSceneTouchEvent.isActionUp())
				{
					resource_manager.select.play();
					resource_manager.level_bg_music.pause();
					pause_button.setCurrentTileIndex(1);
					setOnSceneTouchListenerBindingOnActionDownEnabled(false);
					setTouchAreaBindingOnActionDownEnabled(false);
					unregisterTouchArea(left1);
					unregisterTouchArea(left2);
					unregisterTouchArea(right1);
					unregisterTouchArea(right2);
					unregisterTouchArea(pause_button);
					// The physics world and the per-frame handler need no such step. They are
					// registered on this scene and stop while the modal child scene is set.
					engine.unregisterUpdateHandler(power_timer);
					engine.unregisterUpdateHandler(normal_timer);
					final Scene pause_scene=new Scene();
					pause_scene.setBackgroundEnabled(false);
					pause_bg= new Sprite(240, 320, resource_manager.pause_bg_region, vbx);
					// Slides the pause panel from y 240 down to y 180 over half a second.
					pause_bg.registerEntityModifier(new MoveYModifier(0.5f,240,180));
					// The menu buttons are children of pause_bg, so their coordinates are local to
					// the panel. Each sits 50 below the previous one: y 220, 170, 120 and 70.
					resume_btn=new ButtonSprite(240,220,resource_manager.level_resume_region,vbx){

						@Override
						protected void onManagedUpdate(float pSecondsElapsed) {
							super.onManagedUpdate(pSecondsElapsed);
						}

						@Override
						public boolean onAreaTouched(
								TouchEvent pSceneTouchEvent,
								float pTouchAreaLocalX,
								float pTouchAreaLocalY) {
							if(pSceneTouchEvent.isActionUp())
							{
								resource_manager.select.play();
								resource_manager.level_bg_music.play();
								// createpower always sets power_timer, but normal_timer exists
								// only after a size power has been taken, hence the null check.
								engine.registerUpdateHandler(power_timer);
								if(normal_timer!=null)
									engine.registerUpdateHandler(normal_timer);
								// clearChildScene lets this scene update again. Then the bindings
								// and touch areas removed by the pause handler are restored as the
								// same set of five.
								clearChildScene();
								this.setIgnoreUpdate(false);
								setOnSceneTouchListenerBindingOnActionDownEnabled(true);
								setTouchAreaBindingOnActionDownEnabled(true);
								registerTouchArea(pause_button);
								registerTouchArea(left1);
								registerTouchArea(left2);
								registerTouchArea(right1);
								registerTouchArea(right2);
								pause_button.setCurrentTileIndex(0);
								pause_bg.detachSelf();
								// The panel and its buttons are dropped after use; the next pause
								// builds a fresh menu.
								pause_bg.detachChildren();
								resume_btn=null;
								replay_btn2=null;
								mainmenu_btn=null;
								quit_btn=null;
								pause_scene.detachSelf();
								pause_scene.dispose();
							}
							return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
						}
					};
					replay_btn2= new ButtonSprite(240, resume_btn.getY()-50, resource_manager.level_replay_region, vbx){

						@Override
						public boolean onAreaTouched(
								TouchEvent pSceneTouchEvent,
								float pTouchAreaLocalX,
								float pTouchAreaLocalY) {
							if(pSceneTouchEvent.isActionUp())
							{
								resource_manager.select.play();
								engine.registerUpdateHandler(power_timer);
								if(normal_timer!=null)
									engine.registerUpdateHandler(normal_timer);
								this.setIgnoreUpdate(false);
								clearChildScene();
								setOnSceneTouchListenerBindingOnActionDownEnabled(true);
								setTouchAreaBindingOnActionDownEnabled(true);
								registerTouchArea(pause_button);
								registerTouchArea(left1);
								registerTouchArea(left2);
								registerTouchArea(right1);
								registerTouchArea(right2);
								pause_button.setCurrentTileIndex(0);
								pause_bg.detachSelf();
								pause_bg.detachChildren();
								resume_btn=null;
								replay_btn2=null;
								mainmenu_btn=null;
								quit_btn=null;
								pause_scene.detachSelf();
								pause_scene.dispose();
								// This path matches resume except that it ends by resetting
								// counters, HUD and robot positions through reload_game.
								reload_game();
							}
							return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
						}
					};
					mainmenu_btn=new ButtonSprite(240, replay_btn2.getY()-50, resource_manager.level_mainmenu_region, vbx){

						@Override
						public boolean onAreaTouched(
								TouchEvent pSceneTouchEvent,
								float pTouchAreaLocalX,
								float pTouchAreaLocalY) {
							if(pSceneTouchEvent.isActionUp())
							{
								resource_manager.select.play();
								gotoMainmenu();
							}
							return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
						}
					};
					quit_btn=new ButtonSprite(240,mainmenu_btn.getY()-50,resource_manager.level_quit_region,vbx){

						@Override
						public boolean onAreaTouched(
								TouchEvent pSceneTouchEvent,
								float pTouchAreaLocalX,
								float pTouchAreaLocalY) {
							if(pSceneTouchEvent.isActionUp())
							{
								// Terminates the process at once; nothing in this scene is
								// disposed first.
								System.exit(0);
							}
							return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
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
					setIgnoreUpdate(true);
					// With modal draw off, the frozen level stays visible under the menu. With
					// modal update and modal touch on, this scene's update handlers stop and
					// touches go only to the menu.
					setChildScene(pause_scene,false, true, true);
				}
				return true;
			}

		};
		// Half scale is the robots' normal size; the timer started by a size power restores
		// exactly this value.
		robo1_animation.setScale(0.5f);
		robo2_animation.setScale(0.5f);
		// Attach order is draw order: sky, clouds, city, road, then the pause button. Everything
		// attached later, including robots and HUD, draws on top.
		attachChild(level_bg);
		attachChild(clouds);
		attachChild(level_city);
		attachChild(road);
		attachChild(pause_button);
		move_Clouds();
		setOnSceneTouchListener(this);
		//Create movement buttons
		left1= new Sprite(50,50, resource_manager.level_left_region,vbx){
			// The flag is true between press and release on this arrow. onManagedUpdate passes it
			// to Game_mechanics.move_left on every frame, so the arrow steers only through this
			// flag.
			boolean hold1;
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown())
				{
					hold1=true;
					// Plays the walk frames 5 to 6 in a loop while held; release returns to the
					// idle frames 0 to 4.
					robo1_animation.setFlippedHorizontal(true);
					robo1_animation.animate(new long[]{150,150},5,6,true);
				}
				else if(pSceneTouchEvent.isActionUp())
				{
					hold1=false;
					robo1_animation.animate(new long[]{150,150,150,150,150},0,4,true);
				}
				return true;
			}
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				Game_mechanics.move_left(robo1_body,hold1);
				super.onManagedUpdate(pSecondsElapsed);
			}
		};
		left2=new Sprite(345, 50, resource_manager.level_left_region, vbx){
			boolean hold2;
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown())
				{
					hold2=true;
					// For the same direction, robot 2 uses the opposite flip to robot 1. Its walk
					// frames are 6 to 7 and its idle frames 0 to 5.
					robo2_animation.setFlippedHorizontal(false);
					robo2_animation.animate(new long[]{150,150},6,7,true);
				}
				else if(pSceneTouchEvent.isActionUp())
				{
					hold2=false;
					robo2_animation.animate(new long[]{150,150,150,150,150,150},0,5,true);
				}
				return true;
			}
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				Game_mechanics.move_left(robo2_body,hold2);
				super.onManagedUpdate(pSecondsElapsed);
			}
		};
		// Uses the left-arrow texture; the 180-degree rotation set further down makes it point the
		// other way.
		right1= new Sprite(100,50, resource_manager.level_left_region,vbx){
			boolean hold1;
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown())
				{
					hold1=true;
					robo1_animation.setFlippedHorizontal(false);
					robo1_animation.animate(new long[]{150,150},5,6,true);
				}
				else if(pSceneTouchEvent.isActionUp())
				{
					hold1=false;
					robo1_animation.animate(new long[]{150,150,150,150,150},0,4,true);
				}
				return true;
			}
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				Game_mechanics.move_right(robo1_body,hold1);
				super.onManagedUpdate(pSecondsElapsed);
			}
		};
		right2=new Sprite(400, 50, resource_manager.level_left_region, vbx){
			boolean hold2;
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown())
				{
					hold2=true;
					robo2_animation.setFlippedHorizontal(true);
					robo2_animation.animate(new long[]{150,150},6,7,true);
				}
				else if(pSceneTouchEvent.isActionUp())
				{
					hold2=false;
					robo2_animation.animate(new long[]{150,150,150,150,150,150},0,5,true);
				}
				return true;
			}
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				Game_mechanics.move_right(robo2_body,hold2);
				super.onManagedUpdate(pSecondsElapsed);
			}
		};
		//create the power
		power_invisible=new Sprite((int)(Math.random()*480),320,resource_manager.level_invisiblepower_region,vbx);
		target1= new Sprite(0, 0, resource_manager.level_target_region, vbx);
		target2= new Sprite(480, 0, resource_manager.level_target_region, vbx);
		right1.setRotation(180);
		right2.setRotation(180);
		attachChild(left1);
		attachChild(left2);
		attachChild(right1);
		attachChild(right2);
		// The physics world must exist before the platform, robot and power bodies are made in it.
		initialisePhysics();
		createPlatform();
		createRoboPhysics();
		createpower();
		attachChild(robo1_animation);
		attachChild(robo2_animation);
		robo1_animation.animate(new long[]{150,150,150,150,150},0,4,true);
		robo2_animation.animate(new long[]{150,150,150,150,150,150},0,5,true);
		attachChild(health1);
		attachChild(health2);
		attachChild(grenade_rem1);
		attachChild(grenade_rem2);
		registerTouchArea(pause_button);
		registerTouchArea(left1);
		registerTouchArea(left2);
		registerTouchArea(right1);
		registerTouchArea(right2);
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		physics_world.setContactListener(createContactListener());
		// Runs once per frame outside the physics step. There it ends the match, and it destroys
		// the bodies that beginContact has flagged.
		registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void reset() {

			}

			@Override
			public void onUpdate(float pSecondsElapsed) {
				// Once the game-over scene is set with modal update, this handler stops running.
				// The block therefore builds the menu once per match end, and reload_game's reset
				// of health keeps it from firing again after replay.
				if((health1_value<=0)||(health2_value<=0))
				{
					resource_manager.level_bg_music.pause();
					unregisterTouchArea(left1);
					unregisterTouchArea(right1);
					unregisterTouchArea(left2);
					unregisterTouchArea(right2);
					unregisterTouchArea(pause_button);
					final Scene gameoverscene= new Scene();
					gameoverscene.setBackgroundEnabled(false);
					setTouchAreaBindingOnActionDownEnabled(false);
					setOnSceneTouchListenerBindingOnActionDownEnabled(false);
					// Dithering is switched on before the game-over panel is drawn.
					gameover_bg= new Sprite(240,200,resource_manager.level_gameover_region,vbx){

						@Override
						protected void preDraw(GLState pGLState, Camera pCamera) {
							super.preDraw(pGLState, pCamera);
							pGLState.enableDither();
						}

					};
					replay_btn=new ButtonSprite(200,150,resource_manager.level_replay_region,vbx){

						@Override
						public boolean onAreaTouched(
								TouchEvent pSceneTouchEvent,
								float pTouchAreaLocalX,
								float pTouchAreaLocalY) {
							if(pSceneTouchEvent.isActionUp())
							{
								resource_manager.select.play();
								resource_manager.level_bg_music.play();
								this.setIgnoreUpdate(false);
								clearChildScene();
								setOnSceneTouchListenerBindingOnActionDownEnabled(true);
								setTouchAreaBindingOnActionDownEnabled(true);
								registerTouchArea(left1);
								registerTouchArea(right1);
								registerTouchArea(left2);
								registerTouchArea(right2);
								registerTouchArea(pause_button);
								gameover_bg.detachChildren();
								gameover_bg.detachSelf();
								replay_btn=null;
								mainmenu_btn=null;
								gameover_bg=null;
								gameoverscene.detachSelf();
								gameoverscene.dispose();
								// Restores the same five touch areas as the pause menu's resume,
								// then resets the match through reload_game.
								reload_game();
							}
							return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
						}
					};
					mainmenu_btn=new ButtonSprite(200, 200, resource_manager.level_mainmenu_region, vbx){

						@Override
						public boolean onAreaTouched(
								TouchEvent pSceneTouchEvent,
								float pTouchAreaLocalX,
								float pTouchAreaLocalY) {
							if(pSceneTouchEvent.isActionUp())
							{
								resource_manager.select.play();
								gotoMainmenu();
							}
							return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
						}

					};
					gameoverscene.attachChild(gameover_bg);
					gameover_bg.attachChild(replay_btn);
					gameover_bg.attachChild(mainmenu_btn);
					gameoverscene.registerTouchArea(replay_btn);
					gameoverscene.registerTouchArea(mainmenu_btn);
					// Player 2's defeat is checked first. If both health values reach 0 in the
					// same frame, robot 1 is shown as winner.
					if(health2_value<=0)
					{
						robo1_wins=new	Sprite(200,100,resource_manager.level_robo1win_region,vbx);
						gameover_bg.attachChild(robo1_wins);
					}
					else if(health1_value<=0)
					{
						robo2_wins=new Sprite(200,100,resource_manager.level_robo2win_region,vbx);
						gameover_bg.attachChild(robo2_wins);
					}
					setChildScene(gameoverscene, false, true, true);

				}
				// At most one grenade per slot is removed per frame. A player 2 flag takes
				// precedence, and a player 1 flag in the same slot waits for the next frame.
				for(int i=0;i<=4;i++)
				{
					if(to_be_deleted2[i])
					{
						// The connector is unregistered before the body is destroyed, so nothing
						// keeps copying a destroyed body's position to the sprite.
						PhysicsConnector pc=physics_world.getPhysicsConnectorManager().findPhysicsConnectorByShape(grenade2[i]);
						physics_world.unregisterPhysicsConnector(pc);
						// The explosion starts at the grenade's last position, before the grenade
						// sprite is detached.
						explosion2[i]=new AnimatedSprite(grenade2[i].getX(), grenade2[i].getY(),resource_manager.level_explosion_region,vbx);
						Game_mechanics.animate_n_remove_explosion(explosion2[i]);
						grenade2[i].detachSelf();
						to_be_deleted2[i]=false;
						grenade_body2[i].setActive(false);
						physics_world.destroyBody(grenade_body2[i]);
					}
					else if(to_be_deleted1[i])
					{
						PhysicsConnector pc=physics_world.getPhysicsConnectorManager().findPhysicsConnectorByShape(grenade1[i]);
						physics_world.unregisterPhysicsConnector(pc);
						explosion1[i]=new AnimatedSprite(grenade1[i].getX(), grenade1[i].getY(),resource_manager.level_explosion_region,vbx);
						Game_mechanics.animate_n_remove_explosion(explosion1[i]);
						explosion1[i]=null;
						grenade1[i].detachSelf();
						to_be_deleted1[i]=false;
						grenade_body1[i].setActive(false);
						physics_world.destroyBody(grenade_body1[i]);

					}
					// The power is the one in slot i, taken only while its sprite is in the scene.
					if(power_to_be_deleted && i<power_body.length && pow[i].hasParent())
					{
						power_to_be_deleted=false;
						// The partition stands at x 240, so the power goes to the robot on the
						// half where it lies. A power at exactly x 240 goes to robot 1.
						if(pow[i].getX()<=240)
						{
							checkPower(power_body[i], robo1_animation);
							PhysicsConnector pc1=physics_world.getPhysicsConnectorManager().findPhysicsConnectorByShape(pow[i]);
							physics_world.unregisterPhysicsConnector(pc1);
							pow[i].detachSelf();
							power_invisible=null;
							power_body[i].setActive(false);
							physics_world.destroyBody(power_body[i]);
						}
						else 
						{
							checkPower(power_body[i], robo2_animation);
							PhysicsConnector pc1=physics_world.getPhysicsConnectorManager().findPhysicsConnectorByShape(pow[i]);
							physics_world.unregisterPhysicsConnector(pc1);
							pow[i].detachSelf();
							power_invisible=null;
							power_body[i].setActive(false);
							physics_world.destroyBody(power_body[i]);

						}
					}
				}
			}

		});
	}
	public void initialisePhysics()
	{
		// Gravity is standard Earth gravity pointing down the y axis. Bodies are not allowed to
		// sleep.
		physics_world= new PhysicsWorld(new Vector2(0,-SensorManager.GRAVITY_EARTH),false);
		registerUpdateHandler(physics_world);
	}
	public void createPlatform()
	{
		// Density 1, elasticity 0.05 and friction 0.5 are shared by the floor, partition and both
		// walls.
		FixtureDef plat_fix_def=PhysicsFactory.createFixtureDef(1,0.05f,0.5f, false);
		// The shapes are a 480 by 10 floor at (240, 20), a 20 by 200 partition at (240, 100), and
		// 1 by 320 walls at x 0 and x 480. PhysicsFactory sizes the static bodies from these
		// rectangles.
		Rectangle boundary_rect[]={
				new Rectangle(240, 20, 480, 10, vbx),
				new Rectangle(240, 100, 20, 200,vbx),
				new Rectangle(0,160, 1,320,vbx),
				new Rectangle(480,160, 1,320,vbx)
		};
		// The rectangles only size the bodies, so those attached to the scene are hidden.
		for(int i=0;i<3;i++)
		{
			boundary_rect[i].setVisible(false);
			attachChild(boundary_rect[i]);
		}
		platform_body=PhysicsFactory.createBoxBody(physics_world, boundary_rect[0], BodyType.StaticBody, plat_fix_def);
		partition_body=PhysicsFactory.createBoxBody(physics_world, boundary_rect[1], BodyType.StaticBody, plat_fix_def);
		wall_left=PhysicsFactory.createBoxBody(physics_world, boundary_rect[2], BodyType.StaticBody, plat_fix_def);
		wall_right=PhysicsFactory.createBoxBody(physics_world, boundary_rect[3], BodyType.StaticBody, plat_fix_def);
		platform_body.setUserData("platform");
		wall_left.setUserData("wallleft");
		wall_right.setUserData("wallright");
		partition_body.setUserData("partition");
	}
	public void createRoboPhysics()
	{
		// Zero elasticity stops the robots from bouncing off the floor or partition.
		FixtureDef robo_fix_def=PhysicsFactory.createFixtureDef(1, 0, 0.5f, false);
		robo1_body=PhysicsFactory.createBoxBody(physics_world, robo1_animation, BodyType.DynamicBody, robo_fix_def);
		robo2_body=PhysicsFactory.createBoxBody(physics_world, robo2_animation, BodyType.DynamicBody, robo_fix_def);
		// Position is synced but rotation is not, so the robot sprites stay upright whatever the
		// bodies do.
		physics_world.registerPhysicsConnector(new PhysicsConnector(robo1_animation, robo1_body,true, false));
		physics_world.registerPhysicsConnector(new PhysicsConnector(robo2_animation, robo2_body,true,false));
		robo1_body.setUserData("robo1");
		robo2_body.setUserData("robo2");
	}
	/**
	 * Resets the counters and the health and grenade HUD, and puts both robots and their bodies
	 * back at their starting x with their idle animation.
	 */
	private void reload_game()
	{
		health1_value=5;
		health2_value=5;
		grenade1_value=5;
		grenade2_value=5;
		health1.setCurrentTileIndex(health1_value);
		health2.setCurrentTileIndex(health2_value);
		grenade_rem1.setCurrentTileIndex(grenade1_value);
		grenade_rem2.setCurrentTileIndex(grenade2_value);
		robo1_animation.setPosition(50,250);
		robo2_animation.setPosition(400,250);
		// The bodies are placed too, at the sprites' centres, since the connectors move the sprites to them.
		robo1_body.setTransform((50+robo1_animation.getWidth()/2)/PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT,(250+robo1_animation.getHeight()/2)/PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT,0);
		robo2_body.setTransform((400+robo2_animation.getWidth()/2)/PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT,(250+robo2_animation.getHeight()/2)/PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT,0);
		robo1_animation.animate(new long[]{150,150,150,150,150},0,4,true);
		robo2_animation.animate(new long[]{150,150,150,150,150,150},0,5,true);
	}
	/**
	 * Only beginContact does any work. It changes counters and sets flags, and leaves body
	 * destruction to the update handler.
	 */
	private ContactListener createContactListener()
	{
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
				// Every body made here gets a String tag, which these casts and the equals calls
				// depend on. A contact is handled only when fixture A carries a robot or boundary
				// tag and fixture B a grenade or power tag; the reverse order matches no branch.
				String body1=(String)contact.getFixtureA().getBody().getUserData();
				String body2=(String)contact.getFixtureB().getBody().getUserData();
				int position1,position2;
				Body body_b=contact.getFixtureB().getBody();
				if((body1.equals("robo1")||body1.equals("robo2")||body1.equals("partition")||body1.equals("platform")||body1.equals("wallleft")|| body1.equals("wallright"))&&(body2.equals("g10")||body2.equals("g11")||body2.equals("g12")||body2.equals("g13")||body2.equals("g14")))
				{
					// The slot found here is always 0 to 4, never -1, because body2 has just
					// matched one of userdata1's tags.
					position1=find_Body_position(userdata1,body_b);
					if(body1.equals("robo1"))
					{
						// Touching a robot counts as a catch. The grenade is removed, and the
						// catching robot gets one back while below 5, whichever player threw it.
						to_be_deleted1[position1]=true;
						if(grenade1_value<5)
						{
							grenade1_value++;
							grenade_rem1.setCurrentTileIndex(grenade1_value);
							// Plays catch frames 11 to 12 once, then onAnimationFinished returns
							// to idle frames 0 to 4.
							robo1_animation.animate(new long[]{250,250},11,12,false,new IAnimationListener() {
								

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
										int pOldFrameIndex, int pNewFrameIndex) {

								}

								@Override
								public void onAnimationFinished(
										AnimatedSprite pAnimatedSprite) {
									robo1_animation.animate(new long[]{150,150,150,150,150},0,4,true);
								}
							});

						}
					}
					else if(body1.equals("robo2"))
					{
						to_be_deleted1[position1]=true;
						if(grenade2_value<5){
							grenade2_value++;
							grenade_rem2.setCurrentTileIndex(grenade2_value);
							robo2_animation.animate(new long[]{250,250},12,13,false,new IAnimationListener() {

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
										int pOldFrameIndex, int pNewFrameIndex) {

								}

								@Override
								public void onAnimationFinished(
										AnimatedSprite pAnimatedSprite) {
									robo2_animation.animate(new long[]{150,150,150,150,150,150},0,5,true);
								}
							});
						}
					}
					else if(body1.equals("platform"))
					{
						// A grenade on the platform damages the half it lands on. For example, one
						// at x 300 drops health2 from 5 to 4 and sets health2's tile to 4.
						to_be_deleted1[position1]=true;
						if((health1_value>0)||(health2_value>0))
						{
							if(grenade1[position1].getX()<=240){
								health1_value--;
								health1.setCurrentTileIndex(health1_value);
								robo1_animation.animate(new long[]{250,250},9,10,false,new IAnimationListener() {
									
								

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
										robo1_animation.animate(new long[]{150,150,150,150,150},0,4,true);
									}
								});
							}
							else
							{
								health2_value--;
								health2.setCurrentTileIndex(health2_value);
								robo2_animation.animate(new long[]{250,250},10,11,false,new IAnimationListener() {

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
										robo2_animation.animate(new long[]{150,150,150,150,150,150},0,5,true);
									}
								});
							}
						}
					}
					else if(body1.equals("wallright")|| body1.equals("wallleft"))
					{
						// Wall hits only apply a torque of 20, and the grenade stays in play. A
						// grenade touching the partition matches the outer test but no inner
						// branch, so it is left in the world too.
						body_b.applyTorque(20);
					}
				}
				else if((body1.equals("robo1")||body1.equals("robo2")||body1.equals("partition")||body1.equals("platform")||body1.equals("wallleft")|| body1.equals("wallright"))&&(body2.equals("g20")||body2.equals("g21")||body2.equals("g22")||body2.equals("g23")||body2.equals("g24")))
				{
					// This branch mirrors the one above for player 2's grenades, with slots taken
					// from userdata2 and flags in to_be_deleted2.
					position2=find_Body_position(userdata2, body_b);
					if(body1.equals("robo1"))
					{
						to_be_deleted2[position2]=true;
						if(grenade1_value<5)
						{
							grenade1_value++;
							grenade_rem1.setCurrentTileIndex(grenade1_value);
							robo1_animation.animate(new long[]{250,250},11,12,false,new IAnimationListener() {
								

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
										int pOldFrameIndex, int pNewFrameIndex) {

								}

								@Override
								public void onAnimationFinished(
										AnimatedSprite pAnimatedSprite) {
									robo1_animation.animate(new long[]{150,150,150,150,150},0,4,true);
								}
							});

						}
					}
					else if(body1.equals("robo2"))
					{
						to_be_deleted2[position2]=true;
						if(grenade2_value<5)
						{
							grenade2_value++;
							grenade_rem2.setCurrentTileIndex(grenade2_value);
							robo2_animation.animate(new long[]{250,250},12,13,false,new IAnimationListener() {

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
										int pOldFrameIndex, int pNewFrameIndex) {

								}

								@Override
								public void onAnimationFinished(
										AnimatedSprite pAnimatedSprite) {
									robo2_animation.animate(new long[]{150,150,150,150,150,150},0,5,true);
								}
							});
						}
					}
					else if(body1.equals("platform"))
					{
						to_be_deleted2[position2]=true;
						if((health1_value>0)||(health2_value>0))
						{
							if(grenade2[position2].getX()<=240)
							{
								health1_value--;
								health1.setCurrentTileIndex(health1_value);
								robo1_animation.animate(new long[]{250,250},9,10,false,new IAnimationListener() {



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
										robo1_animation.animate(new long[]{150,150,150,150,150},0,4,true);
									}
								});
							}
							else
							{
								health2_value--;
								health2.setCurrentTileIndex(health2_value);
								robo2_animation.animate(new long[]{250,250},10,11,false,new IAnimationListener() {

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
										robo2_animation.animate(new long[]{150,150,150,150,150,150},0,5,true);
									}
								});
							}
						}
					}
					else if(body1.equals("wallright")|| body1.equals("wallleft"))
					{
						contact.getFixtureB().getBody().applyTorque(20);
					}
				}
				else if((body1.equals("robo1")||body1.equals("robo2")||body1.equals("platform")||body1.equals("partition"))&&(body2.equals("Biggify")||body2.equals("Invisible")||body2.equals("Speed")))
				{
					// Which power was touched is not recorded. The update handler applies and
					// removes the attached power with the lowest slot.
					power_to_be_deleted=true;
				}
			}
		};
	}
	/**
	 * Searches the five tags in order. Returns -1 when none matches, which callers avoid by
	 * testing the tag before calling.
	 */
	private int find_Body_position(String[] userdata,Body body)
	{
		for(int i=0;i<=4;i++)
		{
			if(body.getUserData().equals(userdata[i]))
			{
				return i;
			}
		}
		return -1;
	}
	/**
	 * Returns the given slot, or the next one after it, wrapping, whose grenade is no longer in the
	 * scene. When all five are in the scene it returns the slot before the given one.
	 */
	private int find_free_slot(Sprite[] grenades,int slot)
	{
		// A null slot has never been used and counts as free. The loop takes at most four steps,
		// so it ends even when every grenade is in flight.
		for(int i=0;i<4 && grenades[slot]!=null && grenades[slot].hasParent();i++)
			slot=(slot+1)%5;
		return slot;
	}
	private void createpower()
	{
		// nextInt(6) gives 0 to 5, so the interval is 15 to 20 seconds. It is chosen once and then
		// repeats unchanged.
		int rnd_value = new Random().nextInt(6)+15;
		power_timer= new TimerHandler(rnd_value, true, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				// Math.random is below 1, so the index is 0 or 1, and switch case 2 is never
				// reached.
				int random_power=(int)(Math.random()*2);
				// A power still in the scene is left to fall; its sprite cannot be attached twice.
				if(pow[random_power].hasParent())
					return;
				attachChild(pow[random_power]);
				FixtureDef power_fix_def=PhysicsFactory.createFixtureDef(0.5f, 0, 0.5f,false);
				power_body[random_power]=PhysicsFactory.createBoxBody(physics_world, pow[random_power], BodyType.DynamicBody, power_fix_def);
				switch(random_power)
				{
				case 0:power_body[random_power].setUserData("Invisible");
				break;
				case 1:power_body[random_power].setUserData("Biggify");
				break;
				case 2:power_body[random_power].setUserData("Speed");
				break;
				}
				// The power's sprite follows both the position and the rotation of its body as it
				// falls.
				physics_world.registerPhysicsConnector(new PhysicsConnector(pow[random_power],
						power_body[random_power],true,true));
			}

		});
		engine.registerUpdateHandler(power_timer);
	}
	/**
	 * Applies the effect named by the power body's tag to the given robot. Size and invisibility
	 * are undone after 5 seconds by a one-shot engine timer.
	 */
	private void checkPower(Body power_body,final AnimatedSprite robo)
	{
		if(power_body.getUserData().equals("Biggify"))
		{
			Game_mechanics.power_size(robo);
			// Keeping the timer in the field lets the pause and resume handlers unregister it and
			// register it again.
			normal_timer=new TimerHandler(5,new ITimerCallback() {

				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					robo.setScale(0.5f);
				}
			});
			engine.registerUpdateHandler(normal_timer);
		}
		else if(power_body.getUserData().equals("Speed"))
		{
			Game_mechanics.power_speed(robo);
		}
		else if(power_body.getUserData().equals("Invisible"))
		{
			Game_mechanics.power_invisible(robo);
			TimerHandler normal_timer=new TimerHandler(5,new ITimerCallback() {

				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					robo.setVisible(true);
				}
			});
			engine.registerUpdateHandler(normal_timer);
		}
		else if(power_body.getUserData().equals("Healthy"))
		{
			health1_value=Game_mechanics.power_health(health1_value);
		}
	}
	/**
	 * Counters are reset and the power timer stopped before the audio is released and the menu
	 * scene is requested.
	 */
	private void gotoMainmenu() 
	{
		reload_game();
		engine.unregisterUpdateHandler(power_timer);
		resource_manager.level_bg_music.release();
		resource_manager.select.release();
		Scene_Manager.getInstance().createmenuScene();
	}




	/**
	 * No action is taken here for the back key.
	 */
	@Override
	public void onBackKeyPressed() {

	}

	@Override
	public Scene_Manager.sceneType getSceneType() {
		return Scene_Manager.sceneType.LEVEL_SCENE;
	}
	/**
	 * Moves the clouds 2 units every 50 ms, which is 40 units per second, on a background thread.
	 * Once x passes 470, i is reset to 0, which restarts the loop before it reaches 960. The
	 * clouds wrap about every 12 seconds and the thread ends once disposeScene clears the field.
	 */
	public void move_Clouds()
	{
		final Sprite cloud=clouds;
		Thread move_clouds_thread= new Thread(new Runnable() {
			
			@Override
			public void run() {
				for(int i=0;i<=960 && clouds==cloud;i+=2)
				{
					if(cloud.getX()>470)
					{
						// The assignment i=0 places the cloud at x 0 and also restarts the loop
						// counter. After the loop's i+=2, the next step moves it to x 2.
						cloud.setPosition(i=0,cloud.getY());
						try {
							Thread.sleep(50);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}

					}
					else
					{
						cloud.setPosition(i,cloud.getY());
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
	@Override
	public void disposeScene() {
		level_bg.detachSelf();
		level_bg=null;
		clouds.detachSelf();
		clouds=null;
		level_city.detachSelf();
		level_city=null;
		detachSelf();
		dispose();
	}


	/**
	 * A press shows the aim target, a move drags it, and a release removes it and throws a grenade
	 * from the release point. Game_mechanics.check_position picks the side for each event: false
	 * means robot 1, true means robot 2.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		if(pSceneTouchEvent.isActionDown()){
			if(!Game_mechanics.check_position(pSceneTouchEvent))
			{
				// The HUD tile mirrors the grenade count. A press with no grenades left shows no
				// target and starts no spinner.
				if(grenade_rem1.getCurrentTileIndex()>0)
				{
					robo1_animation.animate(new long[]{250,250},13,14,true);
					// target1 starts as the unattached sprite made in createScene, so the first
					// press takes the else branch and attaches that sprite.
					if(target1==null)
					{
						target1=new Sprite(pSceneTouchEvent.getX(),pSceneTouchEvent.getY(),resource_manager.level_target_region,vbx);
						attachChild(target1);
					}
					else
					{
						target1.setPosition(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
						attachChild(target1);
					}
					// Spins the target 2 degrees every 20 ms, which is 100 degrees per second. The
					// thread exits once action-up or cancel sets target1 to null, and reads the
					// field once a turn, as that may happen at any moment.
					new Thread(new Runnable() {
						int rotation=0;
						@Override
						public void run() {
							Sprite target;
							while((target=target1)!=null)
							{
								target.setRotation(rotation);
								rotation+=2;
								try {
									Thread.sleep(20);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
						}
					}).start();
				}
			}
			else
			{
				if(grenade_rem2.getCurrentTileIndex()>0)
				{
					robo2_animation.animate(new long[]{250,250},14,15,true);
					if(target2==null)
					{
						target2=new Sprite(pSceneTouchEvent.getX(),pSceneTouchEvent.getY(),resource_manager.level_target_region,vbx);
						attachChild(target2);
					}
					else
					{
						target2.setPosition(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
						attachChild(target2);
					}
					// This spinner works like target1's, reading target2 and exiting once the
					// release sets it to null.
					new Thread(new Runnable() {
						int rotation=0;
						@Override
						public void run() {
							Sprite target;
							while((target=target2)!=null)
							{
								target.setRotation(rotation);
								rotation+=2;
								try {
									Thread.sleep(20);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
						}
					}).start();
				}
			}
		}
		else if(pSceneTouchEvent.isActionUp()||pSceneTouchEvent.isActionCancel())
		{
			// The side is judged again on release. A press on one half released on the other
			// therefore throws for the player on the release side, and the first target stays
			// attached.
			if(!Game_mechanics.check_position(pSceneTouchEvent))
			{
				if(target1!=null)
				{
					target1.detachSelf();
					target1=null;
				}
				robo1_animation.animate(new long[]{150,150,150,150,150},0,4,true);
				// The count is checked again here, so a release with none left only restores the
				// idle animation.
				if(grenade1_value>0)
				{
					grenade1_value--;
					grenade_rem1.setCurrentTileIndex(grenade1_value);
					// The decremented count is used as the slot. With 5 left, the first throw uses
					// slot 4, and its body is tagged "g14". A slot whose grenade is still in the
					// scene is passed over, so a catch cannot hand a flying grenade's slot on.
					int slot=find_free_slot(grenade1,grenade1_value);
					grenade1[slot]=new Sprite(pSceneTouchEvent.getX(),pSceneTouchEvent.getY(), resource_manager.level_grenade_region, vbx);
					attachChild(grenade1[slot]);
					FixtureDef grenade_fix_def=PhysicsFactory.createFixtureDef(1, 0, 0.5f, false);
					grenade_body1[slot]=PhysicsFactory.createBoxBody(physics_world, grenade1[slot], BodyType.DynamicBody, grenade_fix_def);
					grenade_body1[slot].setUserData(userdata1[slot]);
					physics_world.registerPhysicsConnector(new PhysicsConnector(grenade1[slot],
							grenade_body1[slot],true,true));
					// The impulse is applied at the world centre, so it adds no spin. It pushes
					// the grenade right by 1.5 and up by 2.
					grenade_body1[slot].applyLinearImpulse(1.5f, 2,grenade_body1[slot].getWorldCenter().x,grenade_body1[slot].getWorldCenter().y);
				}
			}
			else
			{
				if(target2!=null)
				{
					target2.detachSelf();
					target2=null;
				}
				robo2_animation.animate(new long[]{150,150,150,150,150,150},0,5,true);
				if(grenade2_value>0)
				{
					grenade2_value--;
					grenade_rem2.setCurrentTileIndex(grenade2_value);
					int slot=find_free_slot(grenade2,grenade2_value);
					grenade2[slot]=new Sprite(pSceneTouchEvent.getX(),pSceneTouchEvent.getY(), resource_manager.level_grenade_region, vbx);
					attachChild(grenade2[slot]);
					FixtureDef grenade_fix_def=PhysicsFactory.createFixtureDef(1, 0, 0.5f, false);
					grenade_body2[slot]=PhysicsFactory.createBoxBody(physics_world,grenade2[slot], BodyType.DynamicBody, grenade_fix_def);
					grenade_body2[slot].setUserData(userdata2[slot]);
					physics_world.registerPhysicsConnector(new PhysicsConnector(grenade2[slot],
							grenade_body2[slot],true,true));
					// Player 2 throws leftward, with the same upward push of 2.
					grenade_body2[slot].applyLinearImpulse(-1.5f, 2,grenade_body2[slot].getWorldCenter().x,grenade_body2[slot].getWorldCenter().y);
				}
			}
		}
		else if(pSceneTouchEvent.isActionMove())
		{
			// Dragging moves only the target on the half where the finger currently is.
			if(!Game_mechanics.check_position(pSceneTouchEvent))
			{
				if(target1!=null){
					target1.setPosition(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
				}
			}
			else if(Game_mechanics.check_position(pSceneTouchEvent))
			{
				if(target2!=null){
					target2.setPosition(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
				}
			}
		}
		// Returning false reports the event to the engine as unhandled.
		return false;
	}
}
