package event;

/** Asks an open personal home to reload its tabs and data. */
public class PersonHomeRefreshEvent {
}
