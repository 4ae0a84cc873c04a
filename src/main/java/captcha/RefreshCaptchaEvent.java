package captcha;

/** Asks the screen showing an image captcha to fetch a new one. */
public class RefreshCaptchaEvent {
}
