package event;

import com.qianfanyun.base.entity.forum.SortTypeEntity;

/** An option picked on a select screen, posted on the bus for the publish page that opened it. */
public class SelectEvent {
    public final int position;
    public String type;
    public String content;
    public String optionId;
    public int kindId;
    public SortTypeEntity.DataBean sortType;

    public SelectEvent(int position) {
        this.position = position;
    }
}
