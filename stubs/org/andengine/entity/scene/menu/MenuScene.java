package org.andengine.entity.scene.menu;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.input.touch.TouchEvent;

/**
 * Stand-in for AndEngine's MenuScene: a scene whose touch areas are its items. A down on an item
 * takes the touch (bound to the item) and selects it; the up unselects it and, when it lands on
 * the item that its down pressed, calls the click listener. buildAnimations centres the items on
 * the camera, stacked.
 */
public class MenuScene extends Scene {
	private final Camera mCamera;
	private final List<IMenuItem> mMenuItems = new ArrayList<IMenuItem>();
	private IOnMenuItemClickListener mOnMenuItemClickListener;
	private IMenuItem mSelectedMenuItem;

	public MenuScene(final Camera pCamera) {
		this.mCamera = pCamera;
		this.setTouchAreaBindingOnActionDownEnabled(true);
	}

	public void addMenuItem(final IMenuItem pMenuItem) {
		this.mMenuItems.add(pMenuItem);
		this.attachChild((Entity) pMenuItem);
		this.registerTouchArea(pMenuItem);
	}

	public void setOnMenuItemClickListener(final IOnMenuItemClickListener pOnMenuItemClickListener) {
		this.mOnMenuItemClickListener = pOnMenuItemClickListener;
	}

	public void buildAnimations() {
		float height = 0;
		for (final IMenuItem item : this.mMenuItems) {
			height += item.getHeight();
		}
		float y = this.mCamera.getCenterY() - height / 2;
		for (final IMenuItem item : this.mMenuItems) {
			item.setPosition(this.mCamera.getCenterX() - item.getWidth() / 2, y);
			y += item.getHeight();
		}
	}

	@Override
	protected boolean onAreaTouched(final ITouchArea pTouchArea, final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		final IMenuItem item = (IMenuItem) pTouchArea;
		if (pSceneTouchEvent.isActionDown()) {
			if (this.mSelectedMenuItem != null && this.mSelectedMenuItem != item) {
				this.mSelectedMenuItem.onUnselected();
			}
			this.mSelectedMenuItem = item;
			item.onSelected();
		} else if (pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel()) {
			final boolean pressed = this.mSelectedMenuItem == item;
			if (this.mSelectedMenuItem != null) {
				this.mSelectedMenuItem.onUnselected();
				this.mSelectedMenuItem = null;
			}
			if (pressed && pSceneTouchEvent.isActionUp() && item.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()) && this.mOnMenuItemClickListener != null) {
				this.mOnMenuItemClickListener.onMenuItemClicked(this, item, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		}
		return true;
	}

	public static interface IOnMenuItemClickListener {
		public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX, final float pMenuItemLocalY);
	}
}
