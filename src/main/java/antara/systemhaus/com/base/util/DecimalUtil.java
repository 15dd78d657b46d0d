package antara.systemhaus.com.base.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class DecimalUtil {

    /**
     * Adds in decimal, so 0.1 and 0.2 give 0.3, and rounds half up to the given scale.
     */
    public static Double somar(Double a, Double b, int scale) {
        return BigDecimal.valueOf(a).add(BigDecimal.valueOf(b)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }
}
