/*
 * Tutorial screen that pages through six images. The first is shown at once, and each touch-down
 * stacks the next page on top until the last is reached. The back key returns to the main menu.
 */
package com.example.cotr;

import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class How_to extends Base_scene implements IOnSceneTouchListener
{
   private Sprite first_page;
   private Sprite[] how_to;
   private int position = 0;
   
   
   
   @Override	
   public void createScene() 
   {
	    
	   	// first_page shows the same image as how_to[0], so the touch handler never attaches
	   	// how_to[0].
	   	first_page = new Sprite(280,160,this.resource_manager.how_to_bg_region1,this.vbx);
	   	// allocated here because the base constructor calls createScene before field initializers run
	   	how_to = new Sprite[6];
		how_to[0] = new Sprite(284,160,this.resource_manager.how_to_bg_region1,this.vbx);
	   	how_to[1] = new Sprite(284,160,this.resource_manager.how_to_bg_region2,this.vbx);
	   	how_to[2] = new Sprite(284,160,this.resource_manager.how_to_bg_region3,this.vbx);
	   	how_to[3] = new Sprite(284,160,this.resource_manager.how_to_bg_region4,this.vbx);
	   	how_to[4] = new Sprite(284,160,this.resource_manager.how_to_bg_region5,this.vbx);
	   	how_to[5] = new Sprite(284,160,this.resource_manager.how_to_bg_region6,this.vbx);
	   	attachChild(first_page);
	   	this.setOnSceneTouchListener(this);
		   
		   
	}

   public enum tutorial
	 {
	   Screen1,
	   Screen2,
	   Screen3,
		     
	 };

   @Override
   public void onBackKeyPressed() 
   {
	  Scene_Manager.getInstance().createmenuScene();	
	   
   }
   @Override
   public Scene_Manager.sceneType getSceneType() 
   {
	   return Scene_Manager.sceneType.HOW_TO_SCENE;
   }
	
   @Override
   public void disposeScene() 
   {
	   // Detaches all six pages, including any that were never attached because the user stopped
	   // early.
	   for(int i = 0; i < how_to.length ; i++)
	   {
		   how_to[i].detachSelf();
		   how_to[i] = null;
	   }
	   first_page.detachSelf();
	   first_page = null;
	   this.detachSelf();
	   this.dispose();
	   
	   
   }
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) 
	{
		// position runs from 0 to 5. The first touch attaches how_to[1] and the fifth attaches
		// how_to[5]. Later touches do nothing, which keeps the index inside the array.
		if(pSceneTouchEvent.isActionDown() && position < 5)
		{
		   position++;
		   this.attachChild(how_to[position]);
		}
		return false;
	}
	
}
