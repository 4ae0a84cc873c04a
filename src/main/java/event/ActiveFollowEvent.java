package event;

public class ActiveFollowEvent {
    public int position;
    public boolean isFrom24Active;
    public boolean isFromTotalActive;
    public int followState;
    public int beFollowed;
    public int privacyDays;
    public int privacyWho;
}
