/*
 * Shows a credits image with a back button that plays the select sound and opens the main menu on
 * release. Holding a finger down scrolls the page and the button together by one unit per update.
 * Presses at y 240 or above increase their y, presses below 240 decrease it, and lifting the
 * finger stops the motion. Each new action-down removes the previous handler, so only one scroll
 * handler runs at a time.
 */
package com.ralridor.game;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class Credits_scene extends Base_scene implements IOnSceneTouchListener{

	private Sprite credits_page;
	
	private ButtonSprite back_btn;
	
	/**
	 * Handler from the latest action-down, kept so that action-up or the next action-down can
	 * remove it.
	 */
	private IUpdateHandler  pUpdateHandler;
	
	@Override
	public void createScene() {
		
		credits_page = new Sprite(0,0,resource_manager.credits_page_region,vbx);
		
		back_btn= new ButtonSprite(5, 20,resource_manager.continue_game_region,vbx)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionUp())
				{
					resource_manager.select.play();
					Scene_Manager.getInstance().createmenuScene();
				}
				return super.onAreaTouched(pSceneTouchEvent,pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};
		registerTouchArea(back_btn);
		setOnSceneTouchListener(this);
		// Binds the gesture to this scene's listener from its action-down, so the matching
		// action-up reaches onSceneTouchEvent and can stop the scroll.
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		attachChild(credits_page);
		attachChild(back_btn);
	}

	@Override
	public void onBackKeyPressed() {
		Scene_Manager.getInstance().createmenuScene();
	}

	@Override
	public Scene_Manager.sceneType getSceneType() {
		return Scene_Manager.sceneType.CREDITS_SCENE;
	}

	@Override
	public void disposeScene() {
		credits_page.detachSelf();
		back_btn.detachSelf();
		back_btn = null;
		credits_page = null;
		this.detachSelf();
		this.dispose();
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Example: a press at y 300 adds 1 to both sprites' y on every update; at the activity's
		// 60 updates per second that is about 60 units per second.
		if(pSceneTouchEvent.getY()>=240 && pSceneTouchEvent.isActionDown()){
			// Drops the handler left from an earlier press, so a new press never stacks a second
			// scroll on top of the first.
			unregisterUpdateHandler(pUpdateHandler);

			pUpdateHandler = new IUpdateHandler() {  
				@Override
				public void reset() {
				}

				@Override
				public void onUpdate(float pSecondsElapsed) {
					credits_page.setY(credits_page.getY()+1);
					back_btn.setY(back_btn.getY()+1);
				}
			}; 
			registerUpdateHandler(pUpdateHandler);
		}else if(pSceneTouchEvent.getY()<240 && pSceneTouchEvent.isActionDown()){
			unregisterUpdateHandler(pUpdateHandler);
			pUpdateHandler = new IUpdateHandler() {
				@Override
				public void reset() {
				}

				@Override
				public void onUpdate(float pSecondsElapsed) {
					credits_page.setY(credits_page.getY()-1);
					back_btn.setY(back_btn.getY()-1);
				}
			}; 
			registerUpdateHandler(pUpdateHandler);
		}else if(pSceneTouchEvent.isActionUp()){
			unregisterUpdateHandler(pUpdateHandler);
		}
		
		// Returning false leaves the event unconsumed for any other handling.
		return false;
	}

}
