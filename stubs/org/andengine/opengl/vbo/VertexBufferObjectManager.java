package org.andengine.opengl.vbo;

/**
 * Stand-in for AndEngine's VertexBufferObjectManager. Nothing is drawn, so it holds nothing.
 */
public class VertexBufferObjectManager {
}
