package attributes;

import android.util.AttributeSet;

public final class AttributeChecks {

    private AttributeChecks() {
    }

    /** True when there is no attribute set or it holds no attributes. */
    public static boolean isEmpty(AttributeSet attrs) {
        return attrs == null || attrs.getAttributeCount() == 0;
    }
}
