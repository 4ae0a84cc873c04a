/*
 * Has no fields; posting an instance is itself the whole signal.
 */
package event;

public class PayResultRefreshEvent {
}
