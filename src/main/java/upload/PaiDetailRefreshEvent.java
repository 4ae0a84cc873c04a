package upload;

import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;

/**
 * A moment's detail to show again, as the detail request answers it.
 */
public class PaiDetailRefreshEvent {
    private final ModuleDataEntity.DataEntity entity;

    public PaiDetailRefreshEvent(ModuleDataEntity.DataEntity entity) {
        this.entity = entity;
    }

    public ModuleDataEntity.DataEntity getEntity() {
        return entity;
    }
}
