/*
 * Immutable event with four strings: a tag, a reward pid, a reward uid and a header, taken by the
 * constructor in that order. All four share one type, so swapped arguments compile without error.
 */
package webevent;

public class RewardListEvent {
    private final String tag;
    private final String rewardPid;
    private final String rewardUid;
    private final String header;

    public RewardListEvent(String tag, String rewardPid, String rewardUid, String header) {
        this.tag = tag;
        this.rewardPid = rewardPid;
        this.rewardUid = rewardUid;
        this.header = header;
    }

    public String getTag() {
        return tag;
    }

    public String getRewardPid() {
        return rewardPid;
    }

    public String getRewardUid() {
        return rewardUid;
    }

    public String getHeader() {
        return header;
    }
}
