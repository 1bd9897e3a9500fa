package org.andengine.entity.scene.menu.item.decorator;

import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.sprite.Sprite;

/**
 * Stand-in for AndEngine's ScaleMenuItemDecorator: scaled while selected. Here the decorator is
 * itself the sprite that is attached and touched: it takes the wrapped item's position and region
 * and answers with its id.
 */
public class ScaleMenuItemDecorator extends Sprite implements IMenuItem {
	private final IMenuItem mMenuItem;
	private final float mSelectedScale;
	private final float mUnselectedScale;

	public ScaleMenuItemDecorator(final IMenuItem pMenuItem, final float pSelectedScale, final float pUnselectedScale) {
		super(pMenuItem.getX(), pMenuItem.getY(), pMenuItem.getTextureRegion(), null);
		this.mMenuItem = pMenuItem;
		this.mSelectedScale = pSelectedScale;
		this.mUnselectedScale = pUnselectedScale;
		this.setScale(pUnselectedScale);
	}

	@Override
	public int getID() {
		return this.mMenuItem.getID();
	}

	@Override
	public void onSelected() {
		this.setScale(this.mSelectedScale);
	}

	@Override
	public void onUnselected() {
		this.setScale(this.mUnselectedScale);
	}
}
