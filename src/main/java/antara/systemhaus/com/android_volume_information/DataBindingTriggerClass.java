/*
 * An empty public class with no fields, constructors or methods.
 */
package antara.systemhaus.com.android_volume_information;

public class DataBindingTriggerClass {
}
