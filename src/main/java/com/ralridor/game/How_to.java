package com.ralridor.game;

import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

/**
 * Tutorial: each release moves one page forward, and after the last page the menu opens.
 */
public class How_to extends Base_scene  implements IOnSceneTouchListener{

	private Sprite first_page;
	private Sprite[] how_to = new Sprite[4];
	private int position = 0;
	public enum tutorial{
		Screen1,Screen2,Screen3
	}
	
	@Override
	public void createScene() {
		first_page = new Sprite(0, 0,resource_manager.how_to_bg_region1,vbx);
		attachChild(first_page);
		setOnSceneTouchListener(this);
	}

	@Override
	public void onBackKeyPressed() {
		Scene_Manager.getInstance().createmenuScene();
	}

	@Override
	public Scene_Manager.sceneType getSceneType() {
		return Scene_Manager.sceneType.HOW_TO_SCENE;
	}

	@Override
	public void disposeScene() {
		for(int i=0 ; i<how_to.length; i++){
			// pages exist only after the first touch
			if(how_to[i] != null){
				how_to[i].detachSelf();
				how_to[i]=null;
			}
		}
		
		first_page.detachSelf();
		first_page=null;
		this.detachSelf();
		this.dispose();
	}
	
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// The pages are made and attached, all hidden, on the first touch only.
		if(how_to[0] == null){
		how_to[0] = new Sprite(0, 0,resource_manager.how_to_bg_region1,vbx);
		how_to[1] = new Sprite(0, 0,resource_manager.how_to_bg_region2,vbx);
		how_to[2] = new Sprite(0, 0,resource_manager.how_to_bg_region3,vbx);
		how_to[3] = new Sprite(0, 0,resource_manager.how_to_bg_region4,vbx);
		
		attachChild(how_to[0]);
		attachChild(how_to[1]);
		attachChild(how_to[2]);
		attachChild(how_to[3]);
				
		for(int i=0; i<how_to.length; i++)
		{
			how_to[i].setVisible(false);
		}
		}
		
		if(pSceneTouchEvent.isActionUp()){
			first_page.setVisible(false);
			// first_page shows the same image as page 0, so releases 1 to 3 show pages 1 to 3
			// and the fourth release opens the menu.
			if(position < 3){
				position++;
				how_to[position].setVisible(true);
				how_to[position-1].setVisible(false);
			}else{
				Scene_Manager.getInstance().createmenuScene();
			}
		}
		
		return false;
	}

}
