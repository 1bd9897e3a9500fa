/*
 * Shows a splash image that fades in; the first tap swaps it for a fading-in engine logo, and a
 * later tap asks Scene_Manager for the menu. Both sprites are built in createScene and torn down
 * in disposeScene, and the splash's visibility is the only tap state.
 */
package com.ralridor.game;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;

import android.opengl.GLES20;

public class Splash_scene extends Base_scene {
	private Sprite splash;
	private Sprite andengine_logo;

	@Override
	public void createScene() {
		
		splash = new Sprite(0, 0, resource_manager.splash_region, vbx) {
			@Override
			protected void preDraw(final GLState pGLState, final Camera pCamera) {
				super.preDraw(pGLState, pCamera);

				// Turns on GL dithering before every draw of this sprite, which softens colour
				// banding.
				pGLState.enableDither();
			}
		};

		andengine_logo = new Sprite(0, 0, resource_manager.andengine_logo_region, vbx) {
			@Override
			protected void preDraw(GLState pGLState, Camera pCamera) {
				super.preDraw(pGLState, pCamera);

				pGLState.enableDither();
			}
		};

		// Keeps the rest of a gesture bound to the listener that received its down event.
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);

		attachChild(splash);
		animateLogo(splash);

		// First tap swaps the splash for the engine logo, second tap opens the menu
		setOnSceneTouchListener(new IOnSceneTouchListener() {

			@Override
			public boolean onSceneTouchEvent(Scene pScene,TouchEvent pSceneTouchEvent) {

				if (pSceneTouchEvent.isActionDown()) {
					// A hidden splash means the logo is already up, so each later down event opens
					// the menu.
					if (splash.isVisible()) {
						splash.setVisible(false);
						attachChild(andengine_logo);
						animateLogo(andengine_logo);
					}else {
						Scene_Manager.getInstance().createmenuScene();
					}
					// Only down events are consumed; moves and ups return false.
					return true;
				}
				return false;
			}
		});
		
	}

	public void animateLogo(Sprite sprite) {
		// Standard alpha blending is needed for the fade below to show as transparency.
		sprite.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		// Fades alpha from 0 to 1 over 2 seconds.
		sprite.registerEntityModifier(new AlphaModifier(2, 0, 1));
	}

	@Override
	public void onBackKeyPressed() {
		// Back on the splash ends the whole process.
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
		// The scene detaches and disposes itself only after its sprites are removed.
		this.detachSelf();
		this.dispose();
	}

}
