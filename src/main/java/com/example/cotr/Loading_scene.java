/*
 * Loading screen that shows a looping progress animation while a background thread walks a robot
 * sprite across the screen. When the walk ends it reveals a continue button that starts the level.
 * Music is loaded during createScene, which also starts the walk.
 */
package com.example.cotr;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class Loading_scene extends Base_scene
{
   private Sprite  loading_bg;
   private Sprite  walking_robo;
   private AnimatedSprite progress_sprite;
   private ButtonSprite continue_game;
   private int progress = 0;
	
	@Override
	public void createScene() 
	{
	   this.loading_bg = new Sprite(240,160, this.resource_manager.loading_bg_region , this.vbx);
	   this.walking_robo = new Sprite(32.5f,80,this.resource_manager.walking_robo_region,this.vbx);
	   this.progress_sprite = new AnimatedSprite(180,30,this.resource_manager.progress_loading_region,this.vbx);
	   // Acts on release: it plays the select sound and builds the level scene. It can only be
	   // touched once the walk attaches and registers it.
	   this.continue_game = new ButtonSprite(350, 50, this.resource_manager.continue_game_region , this.vbx)
	   {
		   public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) 
			{
				if(pSceneTouchEvent.isActionUp())
				{
					resource_manager.select.play();
					Scene_Manager.getInstance().createLevelScene();
				}
				 return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
	   };
	   // The button is drawn rotated half a turn.
	   this.continue_game.setRotation(180);
	   this.attachChild(this.loading_bg);
	   this.attachChild(this.progress_sprite);
	   this.attachChild(this.walking_robo);
	   // Eight durations cover frames 0 to 7 on a loop, with frame 4 held twice as long, so one
	   // cycle takes 900 ms.
	   long progress_duration[] = {100,100,100,100,200,100,100,100};
	   this.progress_sprite.animate(progress_duration,0,7,true);
	   this.resource_manager.loadMusic();
	   this.walk();
	}

	@Override
	public void onBackKeyPressed() 
	{
		Scene_Manager.getInstance().createmenuScene();
	}

	@Override
	public Scene_Manager.sceneType getSceneType() 
	{
	   return Scene_Manager.sceneType.LOADING_SCENE;	
	}
	public void walk()
	{
		Thread  walking = new Thread(new Runnable() 
		{
			public void run()
			{
				// The walk keeps its own reference, since disposeScene clears the field.
				final Sprite robo = walking_robo;
				try
				{
					progress = 0;
					// Each 50 ms step moves the robot by progress, which grows by 1 per step, so
					// the robot speeds up. Starting from x 32.5, after n steps x is 32.5 +
					// n(n-1)/2, so the loop ends after 26 steps at x 357.5, about 1.3 seconds.
					while(robo.getX() < 350)
					{
					   Thread.sleep(50);
					   robo.setPosition(robo.getX() + progress,robo.getY() );	
					   progress = progress + 1;
				    }
				   // Shown, and touchable, only once the walk ends. The engine's own thread
				   // attaches it, as it walks the scene's children.
				   engine.runOnUpdateThread(new Runnable()
				   {
					   public void run()
					   {
						   attachChild(continue_game);
						   registerTouchArea(continue_game);
					   }
				   });
				}
				catch(InterruptedException e)
				{
					e.printStackTrace();
				}
			}
		});
		walking.start();	
	}
	@Override
	public void disposeScene() 
	{
	  this.loading_bg.detachSelf();
	  this.loading_bg = null;
	  this.walking_robo.detachSelf();
	  this.walking_robo = null;
	  this.detachSelf();
	  this.dispose();
		
	}

}
