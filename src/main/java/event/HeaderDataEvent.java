/*
 * Wraps one CompanyActivityEntity.DataEntity reference unchanged; getData returns that same
 * object, so any change to it is seen by every holder.
 */
package event;

import com.qianfanyun.base.entity.my.CompanyActivityEntity;

public class HeaderDataEvent {
    private final CompanyActivityEntity.DataEntity data;

    public HeaderDataEvent(CompanyActivityEntity.DataEntity data) {
        this.data = data;
    }

    public CompanyActivityEntity.DataEntity getData() {
        return data;
    }
}
