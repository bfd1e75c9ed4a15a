package standin;

/**
 * Stand-in for the app store's billing service. It answers unpaid: nothing is owned and every
 * purchase ends in failure. Only test code may install a Checkout that pays.
 */
public class StoreService {
	public interface Checkout {
		boolean pay(String sku);
	}

	public interface PurchaseListener {
		void purchased(String sku);

		void failed(String sku);
	}

	private static final Checkout UNPAID = new Checkout() {
		@Override
		public boolean pay(String sku) {
			return false;
		}
	};

	private static volatile Checkout sCheckout = UNPAID;

	/** For tests: null puts back the unpaid store. */
	public static void setCheckout(Checkout checkout) {
		sCheckout = checkout == null ? UNPAID : checkout;
	}

	public void purchase(String sku, PurchaseListener listener) {
		if (sCheckout.pay(sku)) {
			listener.purchased(sku);
		} else {
			listener.failed(sku);
		}
	}
}
