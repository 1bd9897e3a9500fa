package org.andengine.entity.scene.menu.item;

import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.shape.IAreaShape;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * Stand-in for AndEngine's IMenuItem: an entity of a MenuScene, known by its id, that is told
 * while it is pressed ("selected").
 */
public interface IMenuItem extends IAreaShape, ITouchArea {
	public int getID();

	public ITextureRegion getTextureRegion();

	public void registerEntityModifier(final IEntityModifier pEntityModifier);

	public void onSelected();

	public void onUnselected();
}
