// Stand-in for the billing client (a billing service, not rebuilt here). There is no store here, so
// nothing is ever bought through it: a subscription is answered with an error through the handler,
// and the user stays unpaid.
package b.b.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class d_2 {

    public interface b_2 {

        void b();

        void a(String productId, l purchase);

        void c();

        void a(int errorCode, Throwable error);
    }

    public static final int BILLING_UNAVAILABLE = 3;

    private final b_2 handler;

    public d_2(Context context, String licenseKey, b_2 handler) {
        this.handler = handler;
    }

    public void c() {
    }

    /** No purchase flow is ever started, so no activity result is this client's own. */
    public boolean a(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void f() {
    }

    public boolean subscribe(Activity activity, String productId) {
        handler.a(BILLING_UNAVAILABLE, new IllegalStateException("Billing unavailable: " + productId + " not bought"));
        return false;
    }
}
