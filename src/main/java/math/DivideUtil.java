package math;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Division to a number of decimal places, rounded half up.
 */
public class DivideUtil {

    public static final DivideUtil INSTANCE = new DivideUtil();

    private DivideUtil() {
    }

    /** a / b to scale decimals; 0 when b is 0. */
    public double divide(int a, int b, int scale) {
        if (b == 0) {
            return 0;
        }
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), scale, RoundingMode.HALF_UP).doubleValue();
    }
}
