/*
 * An untextured GLSquare whose draw renders nothing and returns false, leaving only the inherited
 * geometry and hit test.
 */
package com.zaltatia.chasefree;

import com.zaltatia.chasefree.font.GLText;

import javax.microedition.khronos.opengles.GL10;

public class GLHitBox extends GLSquare
{
	public GLHitBox()
	{
		super(GL_SQUARE_NOTEXTURE);
	}
	
	@Override
	public boolean draw(GL10 gl, GLText glText, TextureHandler th, float colourAlphaMux, float fAlphaMux)
	{
		return false;
	}
}
