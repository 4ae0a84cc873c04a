package stream;

/** Told of each event of the stream being set up. */
public interface StreamListener {

    void onStreamEvent();
}
