/*
 * Fieldless marker; receivers react to its class alone, with no data.
 */
package event;

public class ReloadUserInfoEvent {
}
