// Stands in for the store's billing service: answers unpaid unless a test has called setPaid(true).
package standin;

public final class BillingService {
    private static boolean paid;

    public static void setPaid(boolean value) {
        paid = value;
    }

    /**
     * Buys the membership; true when it was paid.
     */
    public static boolean buyVip() {
        return paid;
    }
}
