/*
 * Main menu with a fading background, sliding Credits and How-to buttons, a looping robot
 * animation, and a Play item held in a child MenuScene. The buttons are touch areas on this scene,
 * and this class is also the child menu's click listener. Play opens the loading scene and Credits
 * opens the credits scene, both through Scene_Manager. The back key ends the process.
 */
package com.example.cotr;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class Main_menu extends Base_scene implements MenuScene.IOnMenuItemClickListener
{
    private AnimatedSprite robo_animated;
    private Sprite menu;
    private ButtonSprite credits;
    private ButtonSprite howto;
    private final int MENU_PLAY = 0;
   	private MenuScene childmenu;
	
	@Override
	public void createScene() 
	{
	   this.menu = new Sprite(240.0f,160.0f,this.resource_manager.menu_bg_region,this.vbx);
	   // Standard alpha blending, so the fade below blends with what is behind it, going from
	   // fully transparent to opaque over 1.5 seconds.
	   this.menu.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
	   this.menu.registerEntityModifier(new AlphaModifier(1.5f,0.0f,1.0f));
	   this.credits = new ButtonSprite(100.0f,280.0f,this.resource_manager.credit_region,this.vbx)
	   {
	        public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) 
			{
				// Reacts on touch-down, unlike the release used by the other scenes' buttons.
				if(pSceneTouchEvent.isActionDown())
				{
					Main_menu.this.resource_manager.select.play();
					Scene_Manager.getInstance().createCreditsScene();
				}
				 return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	        }
	   };
	   this.howto = new ButtonSprite(380.0f,280.0f,this.resource_manager.how_to_region,this.vbx)
	   {
	          @Override
	          public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
	    				float pTouchAreaLocalX, float pTouchAreaLocalY) 
	    	   {
	    			// Only the select sound plays here; no scene is opened.
	    			if(pSceneTouchEvent.isActionDown())
	    			{
	    				Main_menu.this.resource_manager.select.play();
	    			}
	    			 return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	    		}
	   };
	   // Both buttons slide along Y from 320 to 280 over one second.
	   this.credits.registerEntityModifier(new MoveYModifier(1.0f, 320, 280));
	   this.howto.registerEntityModifier(new MoveYModifier(1.0f,320,280));
	   
	   this.registerTouchArea(this.credits);
	   this.registerTouchArea(this.howto);
	   this.attachChild(this.menu);
	   this.attachChild(this.credits);
	   this.attachChild(this.howto);
	   this.createMenuChildScene();
	   // Attached after the background and buttons, so it is drawn on top of them.
	   this.robo_animated = new AnimatedSprite(240.0f,160.0f,this.resource_manager.robo_menu_animation_region,this.vbx);
	   long[] duration_robo = {50,50,50,50,50,50};
	   this.robo_animated.animate(duration_robo,0,5,true);
	   this.attachChild(this.robo_animated);
	   this.resource_manager.loadMusic();
	
	}
	@Override
	public void onBackKeyPressed() 
	{
	   // Ends the whole process rather than returning to an earlier scene.
	   System.exit(0);	
	}

	@Override
	public Scene_Manager.sceneType getSceneType()
	{
	    return Scene_Manager.sceneType.MAIN_MENU;
	}
	
	@Override
	public void disposeScene() 
	{  
		this.menu.detachSelf();
		this.menu = null;
		this.credits.detachSelf();
		this.credits = null;
		this.howto.detachSelf();
		this.howto = null;
		this.robo_animated.detachSelf();
		this.robo_animated = null;
		this.detachSelf();
		this.dispose();
		
	}
	 private void createMenuChildScene()
	   {
		   this.childmenu = new MenuScene(this.camera);
		   // The Play item grows to 1.2 scale while selected and returns to 1.0 otherwise. It also
		   // slides along Y from 0 to 160 over 1.5 seconds.
		   IMenuItem play_item = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_PLAY, this.resource_manager.play_region , this.vbx),1.2f,1.0f);
		   play_item.registerEntityModifier(new MoveYModifier(1.5f, 0.0f,160.0f));
		   this.childmenu.addMenuItem(play_item);
		   this.childmenu.setOnMenuItemClickListener(this);
		   // With its background off, the child menu lets the parent scene show through behind the
		   // Play item.
		   this.childmenu.setBackgroundEnabled(false);
		   this.childmenu.buildAnimations();
		   // The one-argument form attaches the menu non-modally, so it is drawn over this scene
		   // while the parent's button touch areas still receive touches.
		   this.setChildScene(this.childmenu);
	}
	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem,
			float pMenuItemLocalX, float pMenuItemLocalY)
	{
		switch(pMenuItem.getID())
		{
		 case MENU_PLAY:
			 this.resource_manager.select.play();
			 Scene_Manager.getInstance().createloadingScene();
			 break;
		}
		return false;
	}

}
