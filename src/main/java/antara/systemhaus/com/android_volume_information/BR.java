/*
 * Holds a single public integer constant, _all, set to zero.
 */
package antara.systemhaus.com.android_volume_information;

public class BR {
    public static final int _all = 0;
}
