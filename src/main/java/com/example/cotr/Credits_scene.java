/*
 * Credits screen with a credits image and a back button that returns to the main menu. Each
 * touch-down on the scene shifts both sprites by 5 units so the page can be scrolled.
 * Scene_Manager builds it through the Base_scene constructor and takes it down with disposeScene.
 */
package com.example.cotr;

import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class Credits_scene extends Base_scene implements IOnSceneTouchListener
{
  private Sprite credits_page;
  private ButtonSprite back_btn;
	@Override
	public void createScene() 
	{
		this.credits_page = new Sprite(240, 100, this.resource_manager.credits_page_region, this.vbx);
		// The back button acts on release: it plays the select sound and builds a fresh main menu
		// scene.
		this.back_btn = new ButtonSprite(45, 300, this.resource_manager.continue_game_region, this.vbx)
		{
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) 
			{
				if(pSceneTouchEvent.isActionUp())
				{
					resource_manager.select.play();
					Scene_Manager.getInstance().createmenuScene();
				}
				 return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};
		// Registering the touch area is what lets the button receive onAreaTouched calls.
		this.registerTouchArea(this.back_btn);
		this.setOnSceneTouchListener(this);
		this.setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		this.attachChild(this.credits_page);
		this.attachChild(this.back_btn);
		
	}

	@Override
	public void onBackKeyPressed() 
	{
		Scene_Manager.getInstance().createmenuScene();
		
	}

	@Override
	public Scene_Manager.sceneType getSceneType() 
	{
		return Scene_Manager.sceneType.CREDITS_SCENE;
	}

	@Override
	public void disposeScene() 
	{
		this.credits_page.detachSelf();
		this.back_btn.detachSelf();
		this.back_btn = null;
		this.credits_page = null;
		this.detachSelf();
		this.dispose();
		
	}
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) 
	{
		// A touch-down at y 240 or more adds 5 to both sprites' Y, and a lower one subtracts 5.
		// For example, a press at y 250 moves the page from 100 to 105. Returning false leaves the
		// event unhandled.
		if(pSceneTouchEvent.getY() >= 240 && pSceneTouchEvent.isActionDown())
		{
			this.credits_page.setY(credits_page.getY() + 5);
			this.back_btn.setY(back_btn.getY() + 5);
		}
		else if(pSceneTouchEvent.getY() < 240 && pSceneTouchEvent.isActionDown())
		{
			this.credits_page.setY(credits_page.getY() - 5);
			this.back_btn.setY(back_btn.getY() - 5);
			
		}
		return false;
	}

}
