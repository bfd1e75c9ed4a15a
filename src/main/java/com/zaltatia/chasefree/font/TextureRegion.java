/*
 * Converts a pixel rectangle inside a texture into normalized texture coordinates for its two
 * corners.
 */
package com.zaltatia.chasefree.font;

class TextureRegion {	
	
	//************************** Data ****************************
	public float u1;
	public float v1;
	public float u2;
	public float v2;

	
	
	//************************** Constructor / Destructor ****************************
	public TextureRegion( float textureWidth, float textureHeight, float offsetX, float offsetY, float width, float height ) {
		u1 = offsetX / textureWidth;
		v1 = offsetY / textureHeight;
		// E.g. offset 64, width 32, texture width 256 gives u1 0.25, u2 0.375.
		u2 = u1 + width  / textureWidth;
		v2 = v1 + height / textureHeight;
	}

	
}
