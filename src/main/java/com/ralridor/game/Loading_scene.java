/*
 * Shows a loading screen while a robot walks across it, then starts the level. Building the scene
 * requests an interstitial ad and shows it once that ad reports loaded. It also attaches the
 * background, a looping progress animation and the walking robot, and has the resource manager
 * load music. walk then moves the robot from a background thread. Leaving the scene with the back
 * key before the walk ends stops the level from being created.
 */
package com.ralridor.game;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.InterstitialAd;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;

public class Loading_scene extends Base_scene{

	private ButtonSprite continue_game;
	private Sprite loading_bg;
	private AnimatedSprite walking_robo;
	private AnimatedSprite progress_sprite;
	private int progress=0 ;
	private InterstitialAd interstitialad;
	
	
	@Override
	public void createScene() {
		interstitialad = new InterstitialAd(activity);
		interstitialad.loadAd();
		interstitialad.setListener(new AdListener() {

			@Override
			public void onAdLoaded(Ad ad, AdProperties arg1) {
				// Shows the ad only if the loaded one is this scene's own.
				if (ad == interstitialad){
					interstitialad.showAd();
				}
			}

			@Override
			public void onAdFailedToLoad(Ad arg0, AdError arg1) { 
			}

			@Override
			public void onAdExpanded(Ad arg0) {
			}

			@Override
			public void onAdDismissed(Ad arg0) {
			}

			@Override
			public void onAdCollapsed(Ad arg0) {
			}
			
		});
		
		loading_bg= new Sprite(0, 0,resource_manager.loading_bg_region,vbx);

		walking_robo=new AnimatedSprite(40, 240, resource_manager.walking_robo_region, vbx);
		progress_sprite=new AnimatedSprite(40, 240, resource_manager.progress_loading_region, vbx);
		// Loops frames 5 and 6 at 50 ms each for the walking motion.
		walking_robo.animate(new long[]{50,50}, 5, 6, true);
		
		

		attachChild(loading_bg);
		attachChild(progress_sprite);
		attachChild(walking_robo);

		long [] animation_data = {150, 150, 150, 150, 150, 150,150,150};
		// Eight frames, 0 to 7, at 150 ms each, so one loop of the progress animation takes 1.2 s.
		progress_sprite.animate(animation_data,0,7,true);

		resource_manager.loadMusic();

		walk();
	}

	@Override
	public void onBackKeyPressed() {
		Scene_Manager.getInstance().createmenuScene();
	}

	@Override
	public Scene_Manager.sceneType getSceneType() {
		return Scene_Manager.sceneType.LOADING_SCENE; 
	}

	/**
	 * Runs on its own thread. Every 50 ms the robot moves by a step that grows by one each time
	 * (0, 1, 2, ...). Starting from x 40, it passes 320 after 25 steps (x 340), about 1.25 s. The
	 * level then starts only if this loading scene is still the current one.
	 */
	public void walk() {
		Thread walking = new Thread(new Runnable(){
			@Override
			public void run() {
				// The walk keeps its own reference, since disposeScene clears the field.
				final AnimatedSprite robo = walking_robo;
				try {
					// Resets the step size so every walk starts from a step of 0.
					progress=0;
					while(robo.getX()<320){
						Thread.sleep(50);
						robo.setPosition(robo.getX()+progress , robo.getY());
						progress=progress+1;
					}
					// Comparing with this scene stops a stale walk from opening the level after
					// the player has gone back to the menu.
					if (Scene_Manager.getInstance().getCurrentScene() == Loading_scene.this){
						Scene_Manager.getInstance().createLevelScene();
					}
				}catch (InterruptedException e) {
					e.printStackTrace();
				}
			}	
		});
		walking.start();
	}

	@Override
	public void disposeScene() {
		loading_bg.detachSelf();
		loading_bg=null;
		walking_robo.detachSelf();
		walking_robo=null;
		this.detachSelf();
		this.dispose();
	}

}
