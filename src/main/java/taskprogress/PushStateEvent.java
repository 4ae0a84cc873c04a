package taskprogress;

/**
 * Posted when the reading task changes state.
 */
public class PushStateEvent {
}
