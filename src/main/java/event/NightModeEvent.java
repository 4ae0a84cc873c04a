package event;

/**
 * The day/night choice changed; open screens apply it again.
 */
public class NightModeEvent {
}
