/*
 * Shows a two-step splash. The background image fades in. The first touch hides it and fades in
 * the second logo, and the next touch asks the scene manager for the main menu. Both sprites turn
 * on dithering before each draw. The touch listener reacts only to action-down events and consumes
 * them by returning true.
 */
package com.example.cotr;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;

public class Splash_scene extends Base_scene{

	private Sprite splash;
	private Sprite andengine_logo;

	@Override
	public void createScene() {
		//bg image
		splash= new Sprite(0, 0,resource_manager.splash_region , vbx){
			@Override
			protected void preDraw(GLState pGLState, Camera pCamera) {
				super.preDraw(pGLState, pCamera);
				pGLState.enableDither();
			}
		};
		andengine_logo = new Sprite(240, 160, resource_manager.andengine_logo_region, vbx){
			@Override
			protected void preDraw(GLState pGLState, Camera pCamera) {
				super.preDraw(pGLState, pCamera);
				pGLState.enableDither();
			}
		};

		splash.setScale(1.0f);
		// Moves splash to the same point as the logo, so the two images replace each other in
		// place.
		splash.setPosition(240, 160);

		setOnSceneTouchListenerBindingOnActionDownEnabled(true);

		attachChild(splash);
		animateLogo(splash);
		//to just switch scenes through touch events implements the interface and code as below
		this.setOnSceneTouchListener(new IOnSceneTouchListener() {

			@Override
			public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
				if(pSceneTouchEvent.isActionDown()){

					// splash is hidden only here, so a visible splash means the logo has not been
					// shown yet.
					if(splash.isVisible()){
						splash.setVisible(false);
						attachChild(andengine_logo);
						animateLogo(andengine_logo);
					}else{
						Scene_Manager.getInstance().createmenuScene();
					}
					return true;
				}

				return false;
			}
		});

	}

	public void animateLogo(Sprite sp){
		sp.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// Fades alpha from 0 to 1 over two seconds; the blend function set above lets the partly
		// transparent frames show through.
		sp.registerEntityModifier(new AlphaModifier(2.0f, 0.0f, 1.0f));
	}

	@Override
	public void onBackKeyPressed() {
		// Back on the splash ends the whole process instead of returning to another scene.
		System.exit(0);	
	}

	@Override
	public Scene_Manager.sceneType getSceneType() {
		return Scene_Manager.sceneType.SPLASH_SCENE;
	}

	@Override
	public void disposeScene() {
		splash.detachSelf();
		splash = null;
		andengine_logo.detachSelf();
		andengine_logo = null;
		this.detachSelf();
		this.dispose();
	}

}
