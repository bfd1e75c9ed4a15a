package standin;

/**
 * Stand-in for the licensing service. It always answers "not licensed": no key exists for it and
 * nothing makes it allow.
 */
public class LicenceService {
	public interface Callback {
		void allow();

		void dontAllow();
	}

	public void checkAccess(Callback callback) {
		callback.dontAllow();
	}
}
