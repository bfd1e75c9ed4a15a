package standin;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * Stand-in for the device's GPU (OpenGL ES 1.x). It draws nothing: it hands out fresh texture
 * names, answers GL_MAX_TEXTURE_SIZE, and returns 0 / false / null for every other call.
 */
public final class StandInGL implements InvocationHandler {
	public static final int MAX_TEXTURE_SIZE = 4096;

	private int mNextTextureName = 1;

	public static GL10 create() {
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
				new Class<?>[] { GL10.class, GL11.class }, new StandInGL());
	}

	@Override
	public synchronized Object invoke(Object proxy, Method method, Object[] args) {
		String name = method.getName();
		if (name.equals("glGenTextures") && args[1] instanceof int[]) {
			int[] names = (int[]) args[1];
			int offset = (Integer) args[2];
			for (int i = 0; i < (Integer) args[0]; i++) {
				names[offset + i] = mNextTextureName++;
			}
		} else if (name.equals("glGetIntegerv") && (Integer) args[0] == GL10.GL_MAX_TEXTURE_SIZE
				&& args[1] instanceof int[]) {
			((int[]) args[1])[(Integer) args[2]] = MAX_TEXTURE_SIZE;
		} else if (name.equals("hashCode")) {
			return System.identityHashCode(proxy);
		} else if (name.equals("equals")) {
			return proxy == args[0];
		} else if (name.equals("toString")) {
			return "StandInGL";
		}
		// Unlike a real GL context, every other call is ignored: nothing is drawn, and the call
		// returns 0, false or null.
		Class<?> type = method.getReturnType();
		if (type == boolean.class) {
			return false;
		}
		if (type == int.class) {
			return 0;
		}
		if (type == float.class) {
			return 0f;
		}
		return null;
	}
}
