package ui;

/** Helper a login page keeps for its views. */
public class LoginViewHelper {
}
