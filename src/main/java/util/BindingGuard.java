package util;

/**
 * Sink for binding variables that a layout declares but does not use. Accepts any value.
 */
public final class BindingGuard {

    private BindingGuard() {
    }

    public static void check(Object variable) {
    }
}
