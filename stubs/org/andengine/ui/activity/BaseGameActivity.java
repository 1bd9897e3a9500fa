/*
 * Imitates AndEngine's game activity base: onCreate builds the engine and its view, then runs the
 * resource, scene and populate callbacks one after another on the same thread, rethrowing checked
 * exceptions unchecked, while resume and pause start and stop the engine.
 */
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.IGameInterface;

/**
 * Stand-in for AndEngine's BaseGameActivity: creates the engine and a plain view that hands touches to it,
 * runs onCreateResources, onCreateScene and onPopulateScene in onCreate, and lets the engine tick while resumed.
 */
public abstract class BaseGameActivity extends Activity implements IGameInterface {
	private Engine mEngine;
	private RenderSurfaceView mRenderSurfaceView;
	private boolean mScenePopulated;
	/**
	 * Unlike AndEngine, whose getters hand out the engine's own managers, this stub creates these
	 * managers in the activity itself rather than taking them from the engine.
	 */
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final MusicManager mMusicManager = new MusicManager();

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		this.mEngine = this.onCreateEngine(this.onCreateEngineOptions());
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine);
		this.setContentView(this.mRenderSurfaceView);
		try {
			this.onCreateResources(new OnCreateResourcesCallback() {
				@Override
				public void onCreateResourcesFinished() {
					BaseGameActivity.this.createScene();
				}
			});
		} catch (final Exception e) {
			throw BaseGameActivity.rethrow(e);
		}
	}

	private void createScene() {
		try {
			this.onCreateScene(new OnCreateSceneCallback() {
				@Override
				public void onCreateSceneFinished(final Scene pScene) {
					BaseGameActivity.this.mEngine.setScene(pScene);
					if (!BaseGameActivity.this.mScenePopulated) {
						BaseGameActivity.this.mScenePopulated = true;
						BaseGameActivity.this.populateScene(pScene);
					}
				}
			});
		} catch (final Exception e) {
			throw BaseGameActivity.rethrow(e);
		}
	}

	private void populateScene(final Scene pScene) {
		try {
			this.onPopulateScene(pScene, new OnPopulateSceneCallback() {
				@Override
				public void onPopulateSceneFinished() {
				}
			});
		} catch (final Exception e) {
			throw BaseGameActivity.rethrow(e);
		}
	}

	private static RuntimeException rethrow(final Exception pException) {
		return (pException instanceof RuntimeException) ? (RuntimeException) pException : new RuntimeException(pException);
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.mEngine.start();
	}

	@Override
	protected void onPause() {
		this.mEngine.stop();
		super.onPause();
	}

	public Engine onCreateEngine(final EngineOptions pEngineOptions) {
		return new Engine(pEngineOptions);
	}

	public void onDestroyResources() throws Exception {
	}

	public Engine getEngine() {
		return this.mEngine;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mVertexBufferObjectManager;
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public FontManager getFontManager() {
		return this.mFontManager;
	}

	public SoundManager getSoundManager() {
		return this.mSoundManager;
	}

	public MusicManager getMusicManager() {
		return this.mMusicManager;
	}
}
